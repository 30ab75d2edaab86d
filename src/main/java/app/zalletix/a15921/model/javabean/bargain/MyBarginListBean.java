/*
 * Holds one page of bargain records: a list of the nested item records plus a total kept as text.
 * Both classes are plain mutable holders, and each accessor only reads or writes a single field,
 * with no parsing, validation or defaults. Every field therefore stays null until a setter or a
 * deserializer fills it. Callers that need numbers from total or from the item's price and amount
 * fields must parse the strings themselves and must handle null or non-numeric text.
 */
package app.zalletix.a15921.model.javabean.bargain;

import java.util.List;

/**
 * A page of the customer's bargains (砍价) with the total count.
 */
public class MyBarginListBean {
    /**
     * The list is stored and returned by reference, so changes a caller makes through the getter's
     * result show up in this bean; it is null, not empty, when never set.
     */
    private List<MyBarginItemBean> customerBargainList;
    /**
     * Total is text, not a number, and nothing checks it against the size of customerBargainList,
     * so a page may hold fewer entries than this count.
     */
    private String total;

    public List<MyBarginItemBean> getCustomerBargainList() {
        return customerBargainList;
    }

    public void setCustomerBargainList(List<MyBarginItemBean> customerBargainList) {
        this.customerBargainList = customerBargainList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One bargain of the customer: the goods, the bargain's state and amounts.
     */
    public static class MyBarginItemBean {
        /**
         * The three ids are separate strings with no link enforced between them, so a caller
         * cannot assume one is set because another is.
         */
        private String orderId;
        private String bargainId;
        private String bargainDetailId;
        private String bargainType;
        private String storeName;
        /**
         * status and statusLabel are set independently, and nothing here keeps the label in step
         * with the status, so a display should not derive one from the other.
         */
        private String status;
        private String statusLabel;
        private String buttonText;
        private String localItemId;
        private String title;
        private String picUrl;
        /**
         * All price and amount fields are strings, so arithmetic such as bargainPrice minus
         * bottomPrice needs parsing first. Nothing checks the fields against each other; for
         * example, hasBargainAmount plus restBargainAmount is not forced to equal bargainAmount.
         */
        private String price;
        private String bottomPrice;
        private String bargainPrice;
        private String bargainAmount;
        private String hasBargainAmount;
        private String restBargainAmount;
        private String bargainAmountLabel;
        /**
         * bargainEndTime and serverTime are raw strings in whatever format the source sends, so
         * any time difference between them requires parsing both in the same format.
         */
        private String bargainEndTime;
        private String serverTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        public String getBargainDetailId() {
            return bargainDetailId;
        }

        public void setBargainDetailId(String bargainDetailId) {
            this.bargainDetailId = bargainDetailId;
        }

        public String getBargainType() {
            return bargainType;
        }

        public void setBargainType(String bargainType) {
            this.bargainType = bargainType;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public void setStatusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(String bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getBargainPrice() {
            return bargainPrice;
        }

        public void setBargainPrice(String bargainPrice) {
            this.bargainPrice = bargainPrice;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }

        public String getHasBargainAmount() {
            return hasBargainAmount;
        }

        public void setHasBargainAmount(String hasBargainAmount) {
            this.hasBargainAmount = hasBargainAmount;
        }

        public String getRestBargainAmount() {
            return restBargainAmount;
        }

        public void setRestBargainAmount(String restBargainAmount) {
            this.restBargainAmount = restBargainAmount;
        }

        public String getBargainAmountLabel() {
            return bargainAmountLabel;
        }

        public void setBargainAmountLabel(String bargainAmountLabel) {
            this.bargainAmountLabel = bargainAmountLabel;
        }

        public String getBargainEndTime() {
            return bargainEndTime;
        }

        public void setBargainEndTime(String bargainEndTime) {
            this.bargainEndTime = bargainEndTime;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }
    }
}
