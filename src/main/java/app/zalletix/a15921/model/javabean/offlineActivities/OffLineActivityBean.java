/*
 * Holds one offline activity: title, place, contact and fee, the enrolment counts and enrolled
 * customers, and the customer's own code with its barcode and QR picture URLs. The only members
 * with meaning beyond storage are the three status constants, which are compared with the status
 * field; everything else is stored and returned unchanged.
 */
package app.zalletix.a15921.model.javabean.offlineActivities;

import java.util.List;

/**
 * An offline activity, and the customer's enrolment in it.
 */
public class OffLineActivityBean {
    /**
     * Only 2, 3 and 4 have names here; other values, including the 0 an unset status holds, have
     * no constant in this class, so code switching on status needs its own branch for them.
     */
    public static final int STATUS_END = 2;
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_PAUSE = 4;

    /**
     * The class implements neither Serializable nor Parcelable, so an instance cannot be put into
     * an Intent extra as it stands, unlike ids such as activityId.
     */
    private String activityId;
    private String title;
    private String summary;
    private String picUrl;
    private String activityTime;
    private String address;
    /**
     * The lng and lat values and the distance are kept as text; using them for a map or for
     * sorting needs parsing, and nothing here checks their format.
     */
    private String lng;
    private String lat;
    private String distance;
    private String telephone;
    private String contacts;
    /**
     * The fee is a double, and paymentText is its display text; the two are set separately and
     * nothing keeps them in step.
     */
    private double payment;
    private String paymentText;
    /**
     * Both counts are ints paired with tip strings (activityNumTips, enrollTips), and the tips are
     * not derived from the numbers here.
     */
    private int activityNum;
    private String activityNumTips;
    private int enrollNum;
    private String enrollTips;
    /**
     * The getter returns this list itself, not a copy, and it is null until set.
     */
    private List<OffLineCustomBean> customerList;
    private String activityDetailUrl;
    private String activityShowDetailUrl;
    /**
     * Compared with the constants above; e.g. a value of 3 matches STATUS_CANCEL.
     */
    private int status;
    /**
     * The code and the two picture URLs are stored side by side, and this class derives neither
     * picture from the code.
     */
    private String code;
    private String barCodeUrl;
    private String qrCodeUrl;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getPaymentText() {
        return paymentText;
    }

    public void setPaymentText(String paymentText) {
        this.paymentText = paymentText;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public String getActivityNumTips() {
        return activityNumTips;
    }

    public void setActivityNumTips(String activityNumTips) {
        this.activityNumTips = activityNumTips;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getEnrollTips() {
        return enrollTips;
    }

    public void setEnrollTips(String enrollTips) {
        this.enrollTips = enrollTips;
    }

    public List<OffLineCustomBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<OffLineCustomBean> customerList) {
        this.customerList = customerList;
    }

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public void setActivityDetailUrl(String activityDetailUrl) {
        this.activityDetailUrl = activityDetailUrl;
    }

    public String getActivityShowDetailUrl() {
        return activityShowDetailUrl;
    }

    public void setActivityShowDetailUrl(String activityShowDetailUrl) {
        this.activityShowDetailUrl = activityShowDetailUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
