/*
 * Serializable holder for a collected store: shop name, logo, signature, shop id, a picture URL
 * array, city, distance and store id. Values are stored as text; getDistance parses the distance
 * to double and getStoreId parses the store id to int on every read with NumberUtils, so these
 * setters take strings while their getters return numbers. The remaining fields are returned
 * exactly as stored.
 */
package app.zalletix.a15921.model.javabean.found;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class CollectStoreBean implements Serializable {
    private String tmallShopName;
    private String tmallShopLogo;
    private String tmallShopSignature;
    private String tmallShopId;
    /**
     * Stored and returned as the same array reference.
     */
    private String[] picUrlList;
    private String city;
    /**
     * Kept as text; getDistance converts it, and its unit is not set here.
     */
    private String distance;
    private String storeId;

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Parsed on each call, so repeated reads repeat the conversion.
     */
    public double getDistance() {
        return NumberUtils.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Same pattern as distance, parsed to int on each read.
     */
    public int getStoreId() {
        return NumberUtils.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
