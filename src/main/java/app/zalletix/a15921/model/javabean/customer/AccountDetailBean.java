/*
 * Holds one response of wallet records as plain fields: a total and two record lists, each nested
 * class carrying one record's text fields through getters and setters that do no checks or
 * conversion.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

/**
 * A page of the customer's wallet records: recharges or spendings, with the total count.
 */
public class AccountDetailBean {
    /**
     * Kept as text, unlike the int totals of the order page beans; it stays null until set, so a
     * count read from it must allow for null or non-numeric text.
     */
    private String total;
    /**
     * Both lists stay null until set, since nothing here gives them an empty default, so callers
     * check for null before iterating.
     */
    private List<RechargeAccountBean> rechargeAccountList;
    private List<AcountConsumptionBean> acountConsumptionList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RechargeAccountBean> getRechargeAccountList() {
        // Returns the stored list itself, not a copy, so adding or removing through it changes
        // this bean.
        return rechargeAccountList;
    }

    public void setRechargeAccountList(List<RechargeAccountBean> rechargeAccountList) {
        // Stores the given reference as is; passing null clears the recharge records.
        this.rechargeAccountList = rechargeAccountList;
    }

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public void setAcountConsumptionList(List<AcountConsumptionBean> acountConsumptionList) {
        this.acountConsumptionList = acountConsumptionList;
    }

    /**
     * A recharge of the wallet.
     */
    public static class RechargeAccountBean {
        private String title;
        private String tradeNo;
        private String rechargeableCardNo;
        /**
         * Time as text in whatever form it arrives; nothing here parses or formats it.
         */
        private String time;
        /**
         * Amount as text, passed on exactly as received, with no parsing or rounding here.
         */
        private String money;
        private String donateAmountTips;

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

        public String getRechargeableCardNo() {
            return rechargeableCardNo;
        }

        public void setRechargeableCardNo(String rechargeableCardNo) {
            this.rechargeableCardNo = rechargeableCardNo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDonateAmountTips() {
            return donateAmountTips;
        }

        public void setDonateAmountTips(String donateAmountTips) {
            this.donateAmountTips = donateAmountTips;
        }
    }

    /**
     * A spending from the wallet ("1" type: not an order).
     */
    public static class AcountConsumptionBean {
        private String title;
        private String tradeNo;
        private String time;
        private String money;
        /**
         * A string, so a check for the non-order kind must compare with the text "1", not with a
         * number.
         */
        private String type;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
