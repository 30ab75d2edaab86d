/*
 * Holds a service code with its time and the addresses of its QR and bar code images, four Strings
 * behind plain accessors. It produces no image itself; it only stores the address strings it is
 * given.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * A service code of a booked service, to show in the store.
 */
public class ServiceCode {
    /**
     * The code text and its image addresses are set separately, so nothing here keeps them
     * consistent.
     */
    private String serviceCode;
    private String serviceTime;
    private String serviceQrCodeUrl;
    private String serviceBarCodeUrl;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceQrCodeUrl() {
        return serviceQrCodeUrl;
    }

    public void setServiceQrCodeUrl(String serviceQrCodeUrl) {
        this.serviceQrCodeUrl = serviceQrCodeUrl;
    }

    public String getServiceBarCodeUrl() {
        return serviceBarCodeUrl;
    }

    public void setServiceBarCodeUrl(String serviceBarCodeUrl) {
        this.serviceBarCodeUrl = serviceBarCodeUrl;
    }
}
