/*
 * Holds seven text fields, a code, a title, a person name, a price, a code id and QR and bar code
 * image addresses, each with a getter and setter and no logic. It implements Serializable, so all
 * seven Strings travel with it through standard Java serialization.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.io.Serializable;

/**
 * A service code of a service order, or a person booked to serve it.
 */
public class ServiceCodeBean implements Serializable {
    /**
     * serviceCode and serviceCodeId are separate fields; neither is derived from the other.
     */
    private String serviceCode;
    private String title;
    private String servicePersonName;
    /**
     * Price is text; parse it before any sum.
     */
    private String price;
    private String serviceCodeId;
    /**
     * Image addresses as text; this class does not fetch or check them.
     */
    private String serviceQrCodeUrl;
    private String serviceBarCodeUrl;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServicePersonName() {
        return servicePersonName;
    }

    public void setServicePersonName(String servicePersonName) {
        this.servicePersonName = servicePersonName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceCodeId() {
        return serviceCodeId;
    }

    public void setServiceCodeId(String serviceCodeId) {
        this.serviceCodeId = serviceCodeId;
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
