/*
 * Holds one goods entry for the list pages: id, stock, SKU flag, title, picture and price. The
 * item number is stored as text and turned into an int on each read through NumberUtils.toInt, the
 * same pattern ProSkuItemInfoBean uses for its cart count. The class is Serializable, which lets
 * it sit in the goods lists of NextDayServiceBean and SpeedinessBean.
 */
package app.zalletix.a15921.model.javabean.productList;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * A goods of the take-away and quick-delivery lists, with how many of it are in the cart.
 */
public class TakeAwayGoodsBean implements Serializable {
    private String localItemId;
    /**
     * An int stock count, unlike the string price; it is 0 if never set.
     */
    private int storeCount;
    private boolean hasSku;
    /**
     * Kept as the string passed to setItemNum, while getItemNum returns an int, so the setter and
     * getter types differ.
     */
    private String itemNum;
    private String title;
    private String picUrl;
    private String memberPrice;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public boolean isHasSku() {
        return hasSku;
    }

    public void setHasSku(boolean hasSku) {
        this.hasSku = hasSku;
    }

    /**
     * Parses on every call. The result for null or non-numeric text is whatever NumberUtils.toInt
     * returns.
     */
    public int getItemNum() {
        return NumberUtils.toInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
