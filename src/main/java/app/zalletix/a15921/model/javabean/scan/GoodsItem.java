/*
 * Holds one goods found by a bar-code lookup as plain get/set pairs. Every field is a String, so
 * the member price arrives as text and needs parsing before any arithmetic.
 */
package app.zalletix.a15921.model.javabean.scan;

/**
 * A goods found by its bar code: its id, title, picture and member price.
 */
public class GoodsItem {
    private String localItemId;
    private String title;
    private String picUrl;
    /**
     * Text as set; null until the setter runs. Parse it before comparing, since "9.90" is greater
     * than "10.00" as a string.
     */
    private String memberPrice;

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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
