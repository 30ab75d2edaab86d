/*
 * Holds one enrolled customer's picture URL, name and time as text for an activity's customer
 * list, with plain getters and setters only.
 */
package app.zalletix.a15921.model.javabean.offlineActivities;

/**
 * A customer enrolled in an offline activity.
 */
public class OffLineCustomBean {
    private String logoUrl;
    private String customerName;
    /**
     * Kept as text and passed on as given; no date parsing happens here.
     */
    private String time;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
