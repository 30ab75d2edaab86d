/*
 * Holds the data needed to choose a SKU and buy an item: title, picture, prices including group
 * and bargain prices, stock and limits, the three SKU arrays, processing options and delivery
 * types. Extending LitePal's DataSupport gives each instance the library's save, update and delete
 * methods, so one object serves both as a transfer bean and as a database row. All members are
 * plain stored values with no logic or validation.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * The SKU choice of a product (its props, SKUs, prices and stock), also kept in the local database by local item
 * id.
 */
public class ProSkuInfoBean extends DataSupport {
    /**
     * No annotation here constrains this column, so any uniqueness by local item id depends on how
     * callers query and save.
     */
    private String localItemId;
    private String title;
    private String picUrl;
    private String stockTypeName;
    /**
     * The region code has no counterpart field in ProDetailBean, so copying fields across from a
     * detail leaves it null.
     */
    private String regionCode;
    private int isCrossBorderProduct;
    private String maxCrossBorderProductAmount;
    private String price;
    private String memberPrice;
    /**
     * The group and bargain prices are strings kept beside the normal and member prices; nothing
     * here picks which price applies.
     */
    private String groupPrice;
    private String bargainPrice;
    private String exchangePoint;
    private String levelName;
    /**
     * These counts and limits are ints that are 0 when unset, with no checks against negative
     * values.
     */
    private int storeCount;
    private int limitQuantity;
    private int groupLimitQuantity;
    private int isPromotion;
    private int isPreSale;
    /**
     * The group activity id is a string, matching the ProDetailBean field of the same name.
     */
    private String groupActivityId;
    /**
     * Getters return the stored arrays and lists themselves, so edits made through them change
     * this object and anything later saved from it.
     */
    private ProSkuPropsBean[] skuProps;
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;
    /**
     * The processing options exist only in this bean; ProDetailBean has no such field.
     */
    private List<ProProcessingBean> processingList;
    private List<DeliveryTypeBean> deliveryTypeList;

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

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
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

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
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

    public List<ProProcessingBean> getProcessingList() {
        return processingList;
    }

    public void setProcessingList(List<ProProcessingBean> processingList) {
        this.processingList = processingList;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    /**
     * Stores the list reference as given, null included.
     */
    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }
}
