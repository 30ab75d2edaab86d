/*
 * Pairs an order id string with an int flag that reads 0 when never set; the class gives no
 * meaning to particular flag values.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * A service order just submitted.
 */
public class ServiceOrderBean {
    private String orderId;
    private int isNeedPay;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(int isNeedPay) {
        this.isNeedPay = isNeedPay;
    }
}
