/*
 * Holds nine text fields about one card, from id and title through prices, status, validity text,
 * summary and service count, with a getter and setter for each. No field is computed or checked,
 * so both prices and the count arrive and leave as Strings.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * The detail of a service card.
 */
public class CardDetailBean {
    private String cardId;
    private String title;
    private String picUrl;
    /**
     * Price and memberPrice are separate strings; nothing here compares them or picks one, so the
     * caller decides which to show.
     */
    private String price;
    private String memberPrice;
    private String status;
    private String validityTips;
    private String summary;
    /**
     * A count kept as text; parse it before comparing or adding.
     */
    private String serviceCount;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }
}
