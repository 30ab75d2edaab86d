/*
 * Describes a promotion module: module id and title, promotion id, a numeric status with its
 * display text, and show values for the promotion time, a more link and a shopping cart. It also
 * holds a server time, an end time and a list of PromotionpItemBean goods. Every field, in both
 * classes, has a plain get/set pair, and no setter converts or checks its value. OnceCardBean, by
 * contrast, turns isShowMore from text into an int. Numeric fields default to 0 and object fields
 * to null until set.
 */
package app.zalletix.a15921.model.javabean.customizedView;

import java.util.List;

/**
 * A promotion module of a page: the promotion's state and times, and its goods.
 */
public class PromotionpBean {
    private String modularId;
    private String modularTitle;
    private String promotionId;
    /**
     * promotionStatus is an int and promotionStatusInfo is separate text. They are set
     * independently, so nothing here keeps the text matching the number.
     */
    private int promotionStatus;
    private String promotionStatusInfo;
    /**
     * isShowPromotionTime, isShowMore and isShowShoppingCart are plain ints with no boolean view.
     * Callers decide which values mean shown.
     */
    private int isShowPromotionTime;
    /**
     * serverTime and endTime are both unparsed text. Working out the time left means parsing both
     * with the same format, and the caller must handle a null or malformed value.
     */
    private String serverTime;
    private String endTime;
    private int isShowMore;
    private int isShowShoppingCart;
    /**
     * The setter keeps the given list reference, so later changes made through that list show
     * here.
     */
    private List<PromotionpItemBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public List<PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<PromotionpItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * A goods of a promotion module.
     */
    public static class PromotionpItemBean {
        private String localItemId;
        private String title;
        private String picUrl;
        private String price;
        private String memberPrice;
        /**
         * discount and reducePriceLabel are kept as text beside price and memberPrice. Nothing
         * here derives the discount from the two prices.
         */
        private String discount;
        private String reducePriceLabel;
        /**
         * videoIconUrl stays null when never set; nothing here supplies a default.
         */
        private String videoIconUrl;
        /**
         * itemTradeType is text, while isPreSale and itemStatus are ints that read 0 until set.
         */
        private String itemTradeType;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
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

        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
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
