/*
 * Holds what a recharge screen reads: minimum and maximum amounts as text, a tip text, a list of
 * strings and a list of PayMethod entries. Every field, here and in PayMethod, is read and written
 * through a plain get/set pair, and no method validates, parses or combines values.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

/**
 * What the online recharge offers: amount limits, tips and the pay methods.
 */
public class OnlineRechargeBean {
    /**
     * Amounts are kept as text, and nothing here parses them or checks that the minimum does not
     * exceed the maximum. Callers comparing an amount must convert both limits and handle null or
     * non-numeric text.
     */
    private String minRechargeAmount;
    private String maxRechargeAmount;
    private String rechargeTips;
    private List<String> onlineRechargeList;
    private List<PayMethod> supportPayMethodList;

    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    /**
     * The setter stores the caller's list itself, not a copy, and the getter returns that same
     * list. Later changes made through either reference are therefore seen by both, and a null
     * list stays null.
     */
    public void setOnlineRechargeList(List<String> onlineRechargeList) {
        this.onlineRechargeList = onlineRechargeList;
    }

    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    /**
     * A pay method of the online recharge.
     */
    public static class PayMethod {
        private String payMethod;
        private String title;
        private String picUrl;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
