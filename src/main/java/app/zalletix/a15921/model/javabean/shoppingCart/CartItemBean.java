/*
 * Describes one goods in the cart, with every field held as text, including prices, counts and
 * yes/no markers. Only the selection marker passes through a rule: its getter turns the stored
 * String into a boolean that is true just for "1". Items sit in CartActivityItemBean lists, and
 * ShoppingCartBean holds those lists in turn.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

/**
 * A goods in the cart; selected is "1" or "0".
 */
public class CartItemBean {
    /**
     * Id of this cart row. It is kept apart from localItemId, the goods id that GoodsItem also
     * carries.
     */
    private String itemCartId;
    private String localItemId;
    private String title;
    private String picUrl;
    private String skuProperty;
    private String processingItemName;
    /**
     * Both prices are text as set. Parse them before comparing, since "9.90" is greater than
     * "10.00" as a string.
     */
    private String price;
    private String memberPrice;
    /**
     * The four counts from here on are Strings too. Nothing here checks that the quantity lies
     * between the minimum buy count and the limit.
     */
    private String itemNum;
    private String limitItemNum;
    private String buyItemNum;
    private String minItemBuyNum;
    private String storeCount;
    /**
     * Yes/no markers such as this one and isPromotion are passed through as raw Strings.
     * isSelected is different: its getter interprets the value.
     */
    private String isOverLimitItemNum;
    private String isPromotion;
    private String promotionLimitQuantityTips;
    private String invalidCartType;
    private String invalidCartTypeTips;
    /**
     * Stored raw, and read back only as a boolean through getIsSelected.
     */
    private String isSelected;

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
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

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getLimitItemNum() {
        return limitItemNum;
    }

    public void setLimitItemNum(String limitItemNum) {
        this.limitItemNum = limitItemNum;
    }

    public String getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(String buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public String getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public void setMinItemBuyNum(String minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getIsOverLimitItemNum() {
        return isOverLimitItemNum;
    }

    public void setIsOverLimitItemNum(String isOverLimitItemNum) {
        this.isOverLimitItemNum = isOverLimitItemNum;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getInvalidCartType() {
        return invalidCartType;
    }

    public void setInvalidCartType(String invalidCartType) {
        this.invalidCartType = invalidCartType;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }

    /**
     * Returns true only for exactly "1". The values "0", null, "true" and " 1" all give false.
     * Calling equals on the literal keeps a null field from throwing.
     */
    public boolean getIsSelected() {
        return "1".equals(isSelected);
    }

    /**
     * Takes the raw String, so the setter and getter types differ. For example, setIsSelected("1")
     * followed by getIsSelected() gives true. There is no way to read the raw value back.
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
