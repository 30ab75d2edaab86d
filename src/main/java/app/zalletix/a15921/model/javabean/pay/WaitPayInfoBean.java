/*
 * Groups the amounts and timing of an unpaid order: three money figures as doubles, the end and
 * server times as unparsed strings, a cash-on-delivery hint and an int flag.
 */
package app.zalletix.a15921.model.javabean.pay;

/**
 * What an order waiting for payment costs and what the customer's balance covers.
 */
public class WaitPayInfoBean {
    /**
     * Money is held as binary doubles, so a value like 0.1 is not exact, and sums or comparisons
     * of payment, balance and extra amount can carry rounding error.
     */
    private double payment;
    private double accountAmount;
    private double extraAmount;
    /**
     * Both times are opaque strings that are null when unset; any countdown has to parse them
     * elsewhere.
     */
    private String endPayTime;
    private String serverTime;
    private String cashOnDeliveryTips;
    private int isReOpenGroup;

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    public int getIsReOpenGroup() {
        return isReOpenGroup;
    }

    public void setIsReOpenGroup(int isReOpenGroup) {
        this.isReOpenGroup = isReOpenGroup;
    }
}
