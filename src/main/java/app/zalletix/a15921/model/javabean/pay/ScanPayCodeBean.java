/*
 * Holds a QR image address and a payment code string for the scan page; both are returned exactly
 * as stored and are null until set.
 */
package app.zalletix.a15921.model.javabean.pay;

/**
 * The refreshed pay code shown on the scan-to-pay page.
 */
public class ScanPayCodeBean {
    private String qrCodeUrl;
    private String paymentCode;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }
}
