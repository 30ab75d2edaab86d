/*
 * Holds one service of the store service area as five Strings: its id, title, summary, picture URL
 * and member price. The price is text with no parsing here, so sorting or summing prices means
 * parsing them first, and each field is null until its setter runs.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * A service of the store service area.
 */
public class StoreServiceBean {
    private String serviceId;
    private String title;
    private String summary;
    private String picUrl;
    private String memberPrice;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
