/*
 * Collects everything one service detail needs in nineteen fields: service text, price, sales
 * count and status, a list of picture addresses, a list of nested ServiceLabelListBean labels, a
 * detail tip and address, a like flag, a button title and colour, and the store's name, address,
 * phones, distance and coordinates. Nearly every value is a String; only lat and lng are doubles.
 * Each field has a plain getter and setter, nothing is computed, and both lists are stored and
 * returned as the same objects that were set.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The detail of a store service: the service, its price and labels, and the store that gives it.
 */
public class ServiceDetailBean {
    private String title;
    private String summary;
    private String memberPrice;
    /**
     * Sales count as text; parse it before comparing or summing.
     */
    private String saleNum;
    private String status;
    /**
     * Null until set; an empty list and a null one are different states for a caller to handle.
     */
    private List<String> picUrlList;
    private List<ServiceLabelListBean> serviceLabelList;
    private String serviceDetailTips;
    private String serviceDetailUrl;
    /**
     * hasLike is a String rather than a boolean, so callers must compare its text; nothing here
     * converts it.
     */
    private String hasLike;
    private String buttonTitle;
    /**
     * A colour kept as text; this class does not parse or check its format.
     */
    private String buttonBackgroundColor;
    private String storeName;
    private String address;
    /**
     * The two phone fields are kept apart; nothing here picks one when the other is empty.
     */
    private String telephone;
    private String mobilePhone;
    /**
     * Distance arrives as ready text, separate from lat and lng; nothing here computes it from the
     * coordinates.
     */
    private String distance;
    /**
     * lat and lng are primitive doubles, so a bean never given coordinates reads 0.0 for both
     * rather than null, which a caller cannot tell apart from a real point at 0,0.
     */
    private double lat;
    private double lng;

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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public List<ServiceLabelListBean> getServiceLabelList() {
        return serviceLabelList;
    }

    public void setServiceLabelList(List<ServiceLabelListBean> serviceLabelList) {
        this.serviceLabelList = serviceLabelList;
    }

    public String getServiceDetailTips() {
        return serviceDetailTips;
    }

    public void setServiceDetailTips(String serviceDetailTips) {
        this.serviceDetailTips = serviceDetailTips;
    }

    public String getServiceDetailUrl() {
        return serviceDetailUrl;
    }

    public void setServiceDetailUrl(String serviceDetailUrl) {
        this.serviceDetailUrl = serviceDetailUrl;
    }

    public String getHasLike() {
        return hasLike;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * A label of the service and what it promises.
     */
    public static class ServiceLabelListBean {
        /**
         * Each label holds its icon address, name, title and summary as four Strings with no
         * logic.
         */
        private String labelIconUrl;
        private String labelName;
        private String title;
        private String summary;

        public String getLabelIconUrl() {
            return labelIconUrl;
        }

        public void setLabelIconUrl(String labelIconUrl) {
            this.labelIconUrl = labelIconUrl;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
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
    }
}
