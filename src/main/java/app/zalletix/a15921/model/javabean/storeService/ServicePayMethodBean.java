/*
 * Holds one way left to pay for a booked service as four Strings: the method, a tip about it, the
 * order amount and the label for what is still to be paid. Each getter returns what its setter
 * stored, or null.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * A way left to pay for a booked service.
 */
public class ServicePayMethodBean {
    private String payMethod;
    private String payMethodTips;
    private String orderAmount;
    private String waitPayTitle;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodTips() {
        return payMethodTips;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getWaitPayTitle() {
        return waitPayTitle;
    }

    public void setWaitPayTitle(String waitPayTitle) {
        this.waitPayTitle = waitPayTitle;
    }
}
