package app.zalletix.a15921.model.javabean.integral;

/**
 * The outcome of exchanging points for a coupon: the coupon's code.
 */
public class IntegralExchangeResultBean {
    private String exchageCode;

    public String getExchageCode() {
        return exchageCode;
    }

    public void setExchageCode(String exchageCode) {
        this.exchageCode = exchageCode;
    }
}
