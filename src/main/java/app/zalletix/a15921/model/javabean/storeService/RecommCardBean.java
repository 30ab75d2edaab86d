/*
 * Holds seven text fields for one card, its id, title, picture, two prices and two statuses, with
 * a getter and setter for each and no logic between them.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * A service card recommended in the service area.
 */
public class RecommCardBean {
    private String cardId;
    private String title;
    private String picUrl;
    /**
     * Both prices are Strings; any comparison between them needs parsing first, and nothing here
     * checks that memberPrice is lower.
     */
    private String price;
    private String memberPrice;
    private String status;
    /**
     * status and itemStatus are separate values; nothing here derives one from the other or keeps
     * them in step.
     */
    private String itemStatus;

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

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
