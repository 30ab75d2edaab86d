/*
 * Holds one article of the news list as text fields plus one int status, with paired accessors
 * that neither check nor convert; every time field, including created, startTime and endTime,
 * stays the text it was given.
 */
package app.zalletix.a15921.model.javabean.homepage;

/**
 * An article of the store's news list: an activity, a news item or a knowledge article.
 */
public class ArticleInfoBean {
    private String articleId;
    /**
     * Free text; nothing in this class checks its value or acts differently on it.
     */
    private String type;
    private String title;
    private String summary;
    private String picUrl;
    private String created;
    private String startTime;
    private String endTime;
    /**
     * A single string, not a collection; this class does not split it into names.
     */
    private String storeNameList;
    /**
     * Reads 0 when never set, as every int field here does.
     */
    private int activeStatus;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreNameList() {
        return storeNameList;
    }

    public void setStoreNameList(String storeNameList) {
        this.storeNameList = storeNameList;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }
}
