/*
 * Carries the outcome of buying the card: order id, validity and gift text as plain strings, plus
 * a list of gift entries, each with an image address and a title. Values are only stored and
 * returned; nothing parses the date or checks the list.
 */
package app.zalletix.a15921.model.javabean.pay;

import java.util.List;

/**
 * The result of paying for the black (S)VIP card, with the gifts it brings.
 */
public class BlackVipPaySuccessBean {
    private String orderId;
    /**
     * The validity is kept as text exactly as set, so its format is whatever the producer
     * supplied.
     */
    private String validDate;
    private String giftTips;
    /**
     * This list is null until set, so callers that iterate it have to handle that case.
     */
    private List<BlackVipGiftBean> giftItemList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getGiftTips() {
        return giftTips;
    }

    public void setGiftTips(String giftTips) {
        this.giftTips = giftTips;
    }

    public List<BlackVipGiftBean> getGiftItemList() {
        return giftItemList;
    }

    public void setGiftItemList(List<BlackVipGiftBean> giftItemList) {
        this.giftItemList = giftItemList;
    }

    /**
     * A gift of the VIP card.
     */
    public static class BlackVipGiftBean {
        private String picUrl;
        private String title;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
