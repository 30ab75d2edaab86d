/*
 * Holds everything a product detail page reads about one item in a single mutable bean: identity
 * and media, seller, prices, stock, SKU data, delivery, promotions, coupons, group buying with a
 * nested group-entry class, bargain, brand and store. It only stores values; no method computes or
 * validates anything. Prices and most ids are strings and yes/no switches are mostly ints, so
 * callers convert them. Arrays and lists are handed out as the very objects stored, so changes
 * made through a getter show in the bean.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.util.List;

/**
 * The product detail: the product, its prices, SKUs, promotions, group buying and bargain.
 */
public class ProDetailBean {
    /**
     * This has the same name and type as the field in ProSkuInfoBean. That bean also stores the
     * title, picture, prices, limits and the same three SKU arrays, so those values can be copied
     * across one to one.
     */
    private String localItemId;
    /**
     * The item type is an int code; this class gives its values no meaning, and an unset one is 0.
     */
    private int itemType;
    private String title;
    private String picUrl;
    /**
     * The gallery is an array of picture paths, separate from the single picUrl, and is null until
     * set.
     */
    private String[] picsPathList;
    private String videoUrl;
    /**
     * The duration is kept as text, so any arithmetic on it needs parsing first.
     */
    private String videoDuration;
    private int businessId;
    private String businessName;
    private String businessMobile;
    /**
     * This is a list while the gallery is an array; each getter returns whichever container was
     * set, possibly null.
     */
    private List<String> belongIndustryList;
    private String stockTypeName;
    /**
     * This int flag pairs with the string cap below; because the cap is text, checking an amount
     * against it needs parsing.
     */
    private int isCrossBorderProduct;
    private String maxCrossBorderProductAmount;
    /**
     * All prices and points are strings. They keep the exact text received but cannot be compared
     * or added without parsing, and an empty or malformed string would fail at that parse, not
     * here.
     */
    private String price;
    private String memberPrice;
    private String memberPriceLabel;
    private String exchangePoint;
    private String levelName;
    /**
     * Stock count and purchase limit are plain ints with no range checks, so zero or negative
     * values are stored as given.
     */
    private int storeCount;
    private int limitQuantity;
    /**
     * The pre-sale switch and its status are separate ints, and nothing here ties one to the
     * other.
     */
    private int isPreSale;
    private int preSaleStatus;
    private int hasLike;
    private int isShowPackageItem;
    /**
     * The three SKU arrays are set and returned independently. Nothing here checks that their
     * lengths or entries agree, so any consistency between them rests on whoever fills the bean.
     */
    private ProSkuPropsBean[] skuProps;
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;
    /**
     * The list is null until set; to a caller, an empty list and a null list are different states.
     */
    private List<DeliveryTypeBean> deliveryTypeList;
    private List<ItemServiceTipsBean> itemServiceTipsList;
    /**
     * The server time is a string, like the promotion and group end times further down; none of
     * them is parsed here.
     */
    private String serverTime;
    /**
     * A promotion is described by two int switches, an int id and three text fields. An unset id
     * reads as 0, the same as a real id of 0 would.
     */
    private int isPromotion;
    private int isPromotionPage;
    private int promotionId;
    private String promotionName;
    private String promotionTag;
    private String promotionDiscountTips;
    private String promotionLimitQuantityTips;
    /**
     * The full-reduce id is a string while the promotion id is an int, so the two cannot be
     * compared directly.
     */
    private int isFullReduce;
    private String fullReduceId;
    private String fullReduceName;
    /**
     * The tips are a string array, and the getter returns the stored array itself, so writing into
     * it changes this bean.
     */
    private String[] fullReduceTipsList;
    /**
     * Free shipping uses two int flags plus tips, a memo and a region array; unset flags read as
     * 0.
     */
    private int isFreeShipping;
    private int isFreeShippingByItem;
    private String freeShippingTips;
    private String freeShippingMemo;
    private String[] freeShippingRegionList;
    /**
     * Coupons are held as an array of ProDetailCouponBean and are null until set.
     */
    private ProDetailCouponBean[] couponList;
    /**
     * In the group-buy fields, the ids, type, price and member count are strings, while the status
     * and quantity limits are ints.
     */
    private String groupActivityId;
    private String groupDetailId;
    /**
     * The field and its accessors are spelled groupStauts, and renaming any of them changes the
     * bean property name that reflection-based mapping would use.
     */
    private int groupStauts;
    private String groupType;
    private String groupPrice;
    private String groupNum;
    private int groupLimitQuantity;
    /**
     * Each ProDetailGroupBean also has a surplusNum. This one belongs to the product and the
     * nested one to a single group, and nothing keeps the two in step.
     */
    private int surplusNum;
    /**
     * The groups of this product are held as nested group entries, and the list is null until set.
     */
    private List<ProDetailGroupBean> groupList;
    /**
     * The bargain ids, type and end time are strings; bottomPrice below is the only boolean in the
     * bean and defaults to false.
     */
    private String bargainId;
    private String bargainDetailId;
    private String bargainType;
    private String bargainEndTime;
    private boolean bottomPrice;
    /**
     * The brand and store fields are stored and returned as set. Their accessors come after the
     * nested class but still belong to this outer bean.
     */
    private String brandId;
    private String brandName;
    private String brandLogo;
    private String storeName;
    /**
     * The promotion and group end times are strings that are null until set; any comparison with
     * serverTime needs parsing elsewhere.
     */
    private String promotionEndTime;
    private String groupEndTime;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    /**
     * Returns the stored array, not a copy.
     */
    public String[] getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public void setBusinessMobile(String businessMobile) {
        this.businessMobile = businessMobile;
    }

    public List<String> getBelongIndustryList() {
        return belongIndustryList;
    }

    public void setBelongIndustryList(List<String> belongIndustryList) {
        this.belongIndustryList = belongIndustryList;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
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

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getPreSaleStatus() {
        return preSaleStatus;
    }

    public void setPreSaleStatus(int preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    public void setIsShowPackageItem(int isShowPackageItem) {
        this.isShowPackageItem = isShowPackageItem;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public List<ItemServiceTipsBean> getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public void setItemServiceTipsList(List<ItemServiceTipsBean> itemServiceTipsList) {
        this.itemServiceTipsList = itemServiceTipsList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsPromotionPage() {
        return isPromotionPage;
    }

    public void setIsPromotionPage(int isPromotionPage) {
        this.isPromotionPage = isPromotionPage;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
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

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public void setPromotionDiscountTips(String promotionDiscountTips) {
        this.promotionDiscountTips = promotionDiscountTips;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public int getIsFullReduce() {
        return isFullReduce;
    }

    public void setIsFullReduce(int isFullReduce) {
        this.isFullReduce = isFullReduce;
    }

    public String getFullReduceId() {
        return fullReduceId;
    }

    public void setFullReduceId(String fullReduceId) {
        this.fullReduceId = fullReduceId;
    }

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public int getIsFreeShippingByItem() {
        return isFreeShippingByItem;
    }

    public void setIsFreeShippingByItem(int isFreeShippingByItem) {
        this.isFreeShippingByItem = isFreeShippingByItem;
    }

    public String getFreeShippingTips() {
        return freeShippingTips;
    }

    public void setFreeShippingTips(String freeShippingTips) {
        this.freeShippingTips = freeShippingTips;
    }

    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }

    public void setFreeShippingMemo(String freeShippingMemo) {
        this.freeShippingMemo = freeShippingMemo;
    }

    public String[] getFreeShippingRegionList() {
        return freeShippingRegionList;
    }

    public void setFreeShippingRegionList(String[] freeShippingRegionList) {
        this.freeShippingRegionList = freeShippingRegionList;
    }

    public ProDetailCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(ProDetailCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public int getGroupStauts() {
        return groupStauts;
    }

    public void setGroupStauts(int groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public List<ProDetailGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupBean> groupList) {
        this.groupList = groupList;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    public String getBargainType() {
        return bargainType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(String bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    /**
     * This boolean accessor uses the is-prefix, so its bean property name is bottomPrice.
     */
    public boolean isBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(boolean bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    /**
     * A group of customers buying the product together.
     */
    public static class ProDetailGroupBean {
        /**
         * Identifies one group and its head entry as strings; the head's name and logo are display
         * text stored as given.
         */
        private String groupId;
        private String groupHeadDetailId;
        private String headCustomerName;
        private String headCustomerLogo;
        /**
         * The remaining count is an int with no range check, and an unset value reads as 0.
         */
        private int surplusNum;
        /**
         * The end time is kept as text; nothing in this class reads or compares it.
         */
        private String endTime;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupHeadDetailId() {
            return groupHeadDetailId;
        }

        public void setGroupHeadDetailId(String groupHeadDetailId) {
            this.groupHeadDetailId = groupHeadDetailId;
        }

        public String getHeadCustomerName() {
            return headCustomerName;
        }

        public void setHeadCustomerName(String headCustomerName) {
            this.headCustomerName = headCustomerName;
        }

        public String getHeadCustomerLogo() {
            return headCustomerLogo;
        }

        public void setHeadCustomerLogo(String headCustomerLogo) {
            this.headCustomerLogo = headCustomerLogo;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * These brand accessors follow the nested class but read and write the outer bean's fields.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    /**
     * Like every setter here, this stores the reference as given, null included, with no checks.
     */
    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }
}
