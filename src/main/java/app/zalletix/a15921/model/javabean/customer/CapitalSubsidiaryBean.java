/*
 * Holds one entry of the wallet history, with every field as text and no parsing or checks.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * A record of the customer's wallet account: a spending (type 0) or an income.
 */
public class CapitalSubsidiaryBean {
    private String title;
    private String tradeNo;
    private String time;
    /**
     * Per the class description "0" marks a spending; since the field is a String, it must be
     * compared as the text "0", not the number 0.
     */
    private String type;
    /**
     * Kept as text exactly as received, so sign and decimal format are whatever the source sent.
     */
    private String money;
    private String orderId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
