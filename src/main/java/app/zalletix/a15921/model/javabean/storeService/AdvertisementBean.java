/*
 * Carries a banner's type, picture address and link id and value as four String fields with plain
 * getters and setters. Nothing is checked or converted, and each field stays null until its setter
 * is called.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.io.Serializable;

/**
 * A banner of the store service or group-buying page and where a tap on it leads.
 */
public class AdvertisementBean implements Serializable {
    /**
     * Kept as text rather than an enum, so any value a caller sets is stored unchanged and the
     * class gives no meaning to particular values.
     */
    private String advertisementType;
    private String picUrl;
    private String linkId;
    private String linkValue;

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
}
