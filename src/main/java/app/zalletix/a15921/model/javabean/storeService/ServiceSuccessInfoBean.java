/*
 * Holds the result of booking a service: a title and service name, two payment tip texts, the
 * balance still to pay, an order code with URLs for its QR and bar code images, and a list of
 * service codes. Getters return the stored values as they are.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * The result of booking a service: what is left to pay and the service codes.
 */
public class ServiceSuccessInfoBean {
    private String title;
    private String serviceName;
    private String paymentTips;
    private String paymentSubTips;
    /**
     * The only amount in these beans held as a double rather than a String. It is 0.0 when never
     * set, so a zero balance and an unset one look the same. A value such as 0.1 is not exact in
     * binary, so displaying it may need rounding.
     */
    private double balanceOrderAmount;
    private String serviceOrderCode;
    private String serviceOrderQrCodeUrl;
    private String serviceOrderBarCodeUrl;
    /**
     * Its elements are of type ServiceCode, not the ServiceCodeBean used by the order and refund
     * beans, so lists of one type cannot be passed where the other is expected.
     */
    private ArrayList<ServiceCode> serviceCodeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPaymentTips() {
        return paymentTips;
    }

    public void setPaymentTips(String paymentTips) {
        this.paymentTips = paymentTips;
    }

    public String getPaymentSubTips() {
        return paymentSubTips;
    }

    public void setPaymentSubTips(String paymentSubTips) {
        this.paymentSubTips = paymentSubTips;
    }

    public double getBalanceOrderAmount() {
        return balanceOrderAmount;
    }

    public void setBalanceOrderAmount(double balanceOrderAmount) {
        this.balanceOrderAmount = balanceOrderAmount;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public void setServiceOrderCode(String serviceOrderCode) {
        this.serviceOrderCode = serviceOrderCode;
    }

    public String getServiceOrderQrCodeUrl() {
        return serviceOrderQrCodeUrl;
    }

    public void setServiceOrderQrCodeUrl(String serviceOrderQrCodeUrl) {
        this.serviceOrderQrCodeUrl = serviceOrderQrCodeUrl;
    }

    public String getServiceOrderBarCodeUrl() {
        return serviceOrderBarCodeUrl;
    }

    public void setServiceOrderBarCodeUrl(String serviceOrderBarCodeUrl) {
        this.serviceOrderBarCodeUrl = serviceOrderBarCodeUrl;
    }

    public ArrayList<ServiceCode> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(ArrayList<ServiceCode> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }
}
