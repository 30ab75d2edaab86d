/*
 * Holds one row of the scan-to-buy cart list. The list adapter reads the row type through
 * getItemType from MultiItemEntity to choose a layout for the row. Every other field is text
 * filled through the setters; counts and price are Strings, so comparing or adding them needs
 * parsing first.
 */
package app.zalletix.a15921.model.javabean.scan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the scan-to-buy cart list: item type 1 a goods that can be bought, 2 one that can't.
 */
public class ScanBuyCartListBean implements MultiItemEntity {
    /**
     * Row type handed to the adapter. It stays 0 until set, and 0 matches neither 1 nor 2 from the
     * class comment.
     */
    private int itemType;
    private String itemCartId;
    private String picUrl;
    private String title;
    private String skuProperty;
    private String memberPrice;
    /**
     * Cart quantity and stock count are both text. Parse them before comparing, because string
     * order puts "10" before "9".
     */
    private String itemNum;
    private String storeCount;
    private String invalidCartTypeTips;

    /**
     * Returns the stored value unchanged, unlike ShoppingCartBean, which derives its row type from
     * the trade type.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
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

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }
}
