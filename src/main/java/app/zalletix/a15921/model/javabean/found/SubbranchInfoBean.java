package app.zalletix.a15921.model.javabean.found;

import java.io.Serializable;

/**
 * A store of the shop (a branch), as the store lists and the store map show it.
 */
public class SubbranchInfoBean implements Serializable {
    private String storeId;
    private String tmallShopId;
    private String storeNo;
    private String storeName;
    private String areaCode;
    private String address;
    private String telephone;
    private String city;
    /**
     * There are no double setters for lat, lng and distance; the only way to set them is the
     * string setters below.
     */
    private double lat;
    private double lng;
    private double distance;
    private String saleActivity;
    private String bannerUrl;
    /**
     * Pictures as an array, stored and returned by reference.
     */
    private String[] picUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public void setSaleActivity(String saleActivity) {
        this.saleActivity = saleActivity;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * For example, "31.23" gives 31.23, while "abc" or null gives 0.
     */
    public void setLat(String lat) {
        this.lat = toDouble(lat);
    }

    public void setLng(String lng) {
        this.lng = toDouble(lng);
    }

    /**
     * Same parsing as setLat. A missing or unparsable distance reads as 0, which cannot be told
     * apart from a store at zero distance.
     */
    public void setDistance(String distance) {
        this.distance = toDouble(distance);
    }

    /**
     * Returns 0 for null and for any text Double.parseDouble rejects. parseDouble ignores leading
     * and trailing whitespace, so " 12.5 " gives 12.5.
     */
    private static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
