/*
 * Plain mutable holder for one reply record: a numeric dynamic id and strings for a title, names,
 * image links, the reply text and its time, each read or written by a single accessor with no
 * checks or conversion.
 */
package app.zalletix.a15921.model.javabean.comment;

/**
 * A guide's reply to the customer's comment on a dynamic, as the reply list shows it.
 */
public class CommenReplyBean {
    /**
     * dynamicId is a primitive long, so a bean never filled reads 0 rather than null, and a caller
     * cannot tell an unset id from an id of 0.
     */
    private long dynamicId;
    private String dynamicTitle;
    private String picUrl;
    private String guiderName;
    private String guiderLogo;
    private String customerName;
    private String replyContent;
    /**
     * replyTime is stored as text in the source's own format, so sorting or comparing replies by
     * it needs parsing.
     */
    private String replyTime;

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
