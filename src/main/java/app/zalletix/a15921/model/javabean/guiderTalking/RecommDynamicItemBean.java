/*
 * Carries one short dynamic entry with paired accessors that store and return values unchanged;
 * its pictures come both as a single picUrl and as a dynamicPicUrl array, each set separately.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

/**
 * A guide's dynamic as a short entry (a related dynamic, or one the customer collected).
 */
public class RecommDynamicItemBean {
    private String dynamicId;
    private String dynamicTitle;
    private String picUrl;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so changes
     * through either show in this bean; null until set.
     */
    private String[] dynamicPicUrl;
    private int likeNum;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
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

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public void setDynamicPicUrl(String[] dynamicPicUrl) {
        this.dynamicPicUrl = dynamicPicUrl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
