/*
 * Holds one privilege and is the element type of AllPrivilegeBean's privilegeList and
 * CustomerPrivilegeBean's currentPrivilegeList; all members are plain accessors.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * A privilege of a member level.
 */
public class CurrentPrivilegeBean {
    private String title;
    private String summary;
    private String picUrl;
    /**
     * The discount stays text and is not parsed, so its format is as received.
     */
    private String discount;
    /**
     * The array is stored and returned as is, without copying, and is null until set.
     */
    private String[] privilegeDetailList;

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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String[] getPrivilegeDetailList() {
        return privilegeDetailList;
    }

    public void setPrivilegeDetailList(String[] privilegeDetailList) {
        this.privilegeDetailList = privilegeDetailList;
    }
}
