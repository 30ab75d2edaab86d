/*
 * Describes one goods module of a page and, through the nested ModularData, each goods shown in
 * it. The outer bean holds module-wide settings as ints and text: identity, type and style codes,
 * title and icon, show-more and cart flags, an item total, and an optional advertisement with its
 * height, picture, type and link. The nested class holds per-goods prices as doubles and labels as
 * text. All accessors store and return values unchanged, so flags stay ints and unset values read
 * 0 or null.
 */
package app.zalletix.a15921.model.javabean.homepage;

import java.util.List;

/**
 * A goods module of a page: its title, ad, style, and its goods.
 */
public class HomeGoodsModulesBean {
    /**
     * An int here, while HomeServiceModulesBean keeps its modularId as text, so the two ids cannot
     * be compared without conversion.
     */
    private int modularId;
    private int modularType;
    private int modularStyle;
    private String modularTitle;
    private String modularIcon;
    /**
     * Flag-like ints such as this and isShowShoppingCart carry no meaning inside this class; an
     * unset flag reads 0.
     */
    private int isShowMore;
    /**
     * Set separately from modularDataList, so it may differ from the list's size; a total of 20
     * alongside 6 entries is possible.
     */
    private int itemTotal;
    private int isShowShoppingCart;
    /**
     * A plain int with no unit or range enforced; reads 0 when unset.
     */
    private int advertisementHeight;
    private String advertisementPicUrl;
    private int advertisementType;
    /**
     * linkId and linkValue are independent text fields; nothing here chooses between them by
     * advertisementType.
     */
    private String linkId;
    private String linkValue;
    /**
     * The held list itself, not a copy: the setter keeps the caller's list and the getter returns
     * it, so both sides see later changes; null until set.
     */
    private List<ModularData> modularDataList;

    public int getModularId() {
        return modularId;
    }

    public void setModularId(int modularId) {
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

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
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

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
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
     * A goods of a goods module.
     */
    public static class ModularData {
        private String localItemId;
        private String title;
        private String picUrl;
        /**
         * Price and memberPrice are doubles, so an amount like 19.9 is held as the nearest binary
         * value; round when formatting for display. Unset, they read 0.0, the same as a real zero
         * price.
         */
        private double price;
        private double memberPrice;
        /**
         * The label texts here, sviplabel, discount and reducePriceLabel, are stored as given;
         * discount is text, not a number, so nothing computes it from price and memberPrice.
         */
        private String memberPriceLabel;
        private String sviplabel;
        private String discount;
        private String reducePriceLabel;
        private String videoIconUrl;
        /**
         * itemTradeType, isPreSale and itemStatus are int codes with no meaning given here; each
         * reads 0 when unset.
         */
        private int itemTradeType;
        private int isPreSale;
        private int itemStatus;

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        public String getSviplabel() {
            return sviplabel;
        }

        public void setSviplabel(String sviplabel) {
            this.sviplabel = sviplabel;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        public int getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(int itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
            this.isPreSale = isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }
    }
}
