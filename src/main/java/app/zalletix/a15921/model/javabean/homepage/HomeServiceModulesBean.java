/*
 * Describes one store-service module of a page and, through the nested ModularData, each service
 * in it. Its module fields match HomeGoodsModulesBean's except that the icon and cart flag are
 * absent and modularId is text. The nested service entry holds only an id, texts, a picture and
 * one member price. Accessors store and return values unchanged.
 */
package app.zalletix.a15921.model.javabean.homepage;

import java.util.List;

/**
 * A store-service module of a page: its title, ad, style, and its services.
 */
public class HomeServiceModulesBean {
    /**
     * Text here but an int in HomeGoodsModulesBean; as text, "007" and "7" are different values.
     */
    private String modularId;
    private int modularType;
    private int modularStyle;
    private String modularTitle;
    /**
     * An int flag whose values this class does not interpret; reads 0 when unset.
     */
    private int isShowMore;
    /**
     * Set separately from modularDataList, so it may differ from that list's size.
     */
    private int itemTotal;
    private int advertisementHeight;
    private String advertisementPicUrl;
    /**
     * Stored next to linkId and linkValue without choosing between them; an unset type reads 0.
     */
    private int advertisementType;
    private String linkId;
    private String linkValue;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so changes show on
     * both sides; null until set, not empty.
     */
    private List<ModularData> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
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

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * A store service of a service module.
     */
    public static class ModularData {
        private String serviceId;
        private String title;
        private String summary;
        private String picUrl;
        /**
         * Only a member price is held, as a double: the service entry has no regular price field,
         * and an unset price reads 0.0, the same as a real zero.
         */
        private double memberPrice;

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

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }
    }
}
