/*
 * Carries one recommended goods through four text fields with paired accessors; nothing is
 * checked, and a field never set reads back null.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

/**
 * A goods a guide's dynamic recommends.
 */
public class DynamicDetailGoodsBean {
    private String localItemId;
    private String title;
    /**
     * Price is held as text exactly as set; nothing here parses, rounds or formats it.
     */
    private String price;
    private String picUrl;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
