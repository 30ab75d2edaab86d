/*
 * Carries a goods' picture, title and price as strings, returned exactly as set. It has no logic,
 * and the price stays text, so any arithmetic on it needs parsing first.
 */
package app.zalletix.a15921.model.javabean.scan;

/**
 * The goods just added to the scan-to-buy cart.
 */
public class AddShopCartBean {
    private String picUrl;
    private String title;
    private String memberPrice;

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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
