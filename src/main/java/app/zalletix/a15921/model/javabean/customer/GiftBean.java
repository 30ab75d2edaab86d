/*
 * Describes one gift with a type, title, summary and picture; all members are plain accessors.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * A gift of a level upgrade: a coupon (type 1) or points (type 0).
 */
public class GiftBean {
    /**
     * Defaults to 0, so under the class description a gift whose type was never set reads as
     * points.
     */
    private int type;
    private String title;
    private String summary;
    private String picUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
