package app.zalletix.a15921.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 限时活动商品
 */
@Deprecated
public class PromotionGoodsBean implements Serializable {
    private String picUrl;//商品图片
    private String localItemId;//商品id
    private String title;//商品title
    private String promotionPrice;//促销价格
    private String price;//原价
    private String memberPrice;
    private String likeNum;//喜欢数
    private String hasLike;//是否喜欢
    private String country;//国家
    private String discount;//折扣
    private String itemTradeType;//商品类型
    /**
     * Defaults to "0", so an instance whose pre-sale value is never set reports "0" rather than
     * null.
     */
    private String isPreSale = "0";//是否预售
    private String flagIconUrl;//标签
    private String updateTime;//更新时间
    private String itemType;//商品类型
    private String storeCount;//库存
    private String itemStatus;//商品状态
    /**
     * The initializer only runs as part of construction, which Java deserialization of this class
     * skips. For that reason the price getters go through getDecimalFormat instead of reading df
     * directly.
     */
    transient DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
    private String videoIconUrl;//视频角标
    private String memberPriceLabel;//会员价格下方标签

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    private String svipLabel;//svip
    private String reducePrice;//促销减免
    private String reducePriceLabel;//促销减免标签
    private String discountLabel;//折扣活动

    /**
     * Returns an empty string in place of null so views can show the label without a null check.
     * The other label getters return null when their field is unset.
     */
    public String getSvipLabel() {
        return svipLabel == null ? "" : svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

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

    // df is transient, so it is null after deserialization
    private DecimalFormat getDecimalFormat() {
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df;
    }

    /**
     * Formats to exactly two decimals using the default locale's symbols: "12.5" becomes "12.50"
     * and "3.14159" becomes "3.14". Rounding follows DecimalFormat's default HALF_EVEN mode. The
     * stored string is left untouched, so a value set and then read back can differ from what was
     * set.
     */
    public String getPromotionPrice() {
        return getDecimalFormat().format(NumberUtils.toDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Applies the same two-decimal formatting as getPromotionPrice, this time to the stored
     * original price.
     */
    public String getPrice() {
        return getDecimalFormat().format(NumberUtils.toDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return getDecimalFormat().format(NumberUtils.toDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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

    /**
     * Exposes the stored string as an int through NumberUtils.toInt, while the setter still takes
     * a String. The getter and setter types therefore differ for this property, as they also do
     * for storeCount and itemStatus.
     */
    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreCount() {
        return NumberUtils.toInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
