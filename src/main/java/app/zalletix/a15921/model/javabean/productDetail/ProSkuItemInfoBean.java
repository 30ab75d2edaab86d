/*
 * Holds one SKU's data as plain get/set pairs, with every field except quantity kept as a string.
 * The cart count is stored as the text it was set with and turned into an int only when read,
 * through NumberUtils.toInt, so its setter takes a String while its getter returns an int. The
 * class is Serializable, so every field type it holds has to stay serializable as well.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * A SKU of a product: its price, stock and picture, and how many of it are in the cart.
 */
public class ProSkuItemInfoBean implements Serializable {
    private String skuId;
    private String valueName;
    private String picUrl;
    private String memberPrice;
    private String remark;
    /**
     * An int, while the cart count beside it is stored as text; it is 0 until setQuantity is
     * called.
     */
    private int quantity;
    /**
     * Kept as the raw string passed to setShoppingCartNum; only getShoppingCartNum turns it into a
     * number.
     */
    private String shoppingCartNum;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Parses the stored text again on each call, with no caching. What comes back for null or
     * non-numeric text is whatever NumberUtils.toInt returns.
     */
    public int getShoppingCartNum() {
        return NumberUtils.toInt(shoppingCartNum);
    }

    public void setShoppingCartNum(String shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }
}
