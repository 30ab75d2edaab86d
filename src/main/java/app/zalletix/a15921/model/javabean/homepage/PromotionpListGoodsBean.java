/*
 * Describes one limited-time promotion module as a serializable bean: its identifiers, title,
 * server and activity times, display flags and the goods it contains. Most values are stored as
 * strings and returned unchanged. promotionStatus, itemTotal and isShowMore are converted to int
 * through NumberUtils.toInt when read, and getSvipSummary turns null into an empty string. Goods
 * are held as PromotionGoodsBean elements, so their prices reach callers already formatted to two
 * decimals. The nested PromotionpItemBean is a separate string record whose getters do no
 * formatting.
 */
package app.zalletix.a15921.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 限时活动商品
 */
public class PromotionpListGoodsBean implements Serializable {

    /**
     * Every String field here starts as null and is stored exactly as received.
     */
    private String promotionId;//活动id
    private String modularTtitle; //模块标题
    /**
     * Server time, start time and end time are all unparsed strings, so any comparison between
     * them needs parsing in a consistent format first.
     */
    private String serverTime; //服务器获取的当前时间
    private String startTime; //活动开始时间
    private String endTime;//活动结束时间
    private String picUrl; //活动图片
    /**
     * Read back as an int by getPromotionStatus, so the raw string only leaves this class through
     * toString.
     */
    private String promotionStatus;//活动状态
    private String promotionName;//活动名称
    private String promotionTag;//活动状态名称
    private String promotionStatusInfo; //活动状态信息
    private String itemTotal; //商品总数
    private String isShowMore;//是否显示“点击查看更多”
    private String businessLogo;
    private String businessName;
    private String businessId;
    private String storeId;
    /**
     * Kept as a string, so layout code must parse the height before using it.
     */
    private String advertisementHeight;
    private String promotionTips;
    /**
     * Starts at 1 rather than Java's int default of 0, so an unset value reads as true under the
     * 0/1 convention noted beside it.
     */
    private int isShowShoppingCart = 1;//0：false 1：true
    /**
     * Also starts at 1 instead of 0, so an unset value reads as 1.
     */
    private int isShowPromotionTime = 1;
    private String svipSummary; //SVIP文案
    /*
        活动列表
     */
    private List<PromotionGoodsBean> itemList;

    /**
     * Substitutes an empty string for null, so text views can show it directly.
     */
    public String getSvipSummary() {
        return svipSummary == null ? "" : svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Converts on every call rather than caching the result. What comes back for null or
     * non-numeric text depends on NumberUtils.toInt.
     */
    public int getPromotionStatus() {
        return NumberUtils.toInt(promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    /**
     * The count comes from the stored field and is not derived from itemList, so nothing here
     * keeps it equal to itemList.size().
     */
    public int getItemTotal() {
        return NumberUtils.toInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Returned as an int so callers can test it numerically; for example, a stored "1" reads as 1.
     */
    public int getIsShowMore() {
        return NumberUtils.toInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the stored list itself, or null when unset, so changes made through the returned
     * list affect this bean.
     */
    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings, so promotionStatus appears as its original text rather
        // than its int value. isShowShoppingCart, isShowPromotionTime and svipSummary are left
        // out.
        return "PromotionpListGoodsBean{" +
                "promotionId='" + promotionId + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", promotionStatus='" + promotionStatus + '\'' +
                ", promotionName='" + promotionName + '\'' +
                ", promotionTag='" + promotionTag + '\'' +
                ", promotionStatusInfo='" + promotionStatusInfo + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", promotionTips='" + promotionTips + '\'' +
                ", itemList=" + itemList +
                '}';
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * PromotionpListGoodsBean and is created through one. Java serialization of an item also
     * writes that enclosing bean. Its fields mirror part of PromotionGoodsBean, but every getter
     * returns the stored string as is, with no price formatting and no int conversion.
     */
    public class PromotionpItemBean implements Serializable {
        private String picUrl;
        private String localItemId;
        private String title;
        private String price;
        private String likeNum;
        private String memberPrice;
        private String hasLike;
        private String isPreSale;
        private String country;
        private String flagIconUrl;
        private String discount;
        private String itemTradeType;
        private String itemStatus;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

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

        /**
         * Unlike PromotionGoodsBean.getPrice, this returns the price text as stored, so "12.5"
         * stays "12.5".
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFlagIconUrl() {
            return flagIconUrl;
        }

        public void setFlagIconUrl(String flagIconUrl) {
            this.flagIconUrl = flagIconUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returned as a String here, whereas PromotionGoodsBean exposes its property of the same
         * name as an int.
         */
        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order, each one quoted.
            return "PromotionpItemBean{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", discount='" + discount + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", itemStatus='" + itemStatus + '\'' +
                    '}';
        }
    }

}
