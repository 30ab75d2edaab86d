/*
 * Holds one goods line of an order as a plain serializable bean, with identifiers, title, picture
 * path, SKU, prices, counts, selection flags and display labels, each behind a getter and setter.
 * OrderListBean.expandMore hands each one to its order to build a goods row, and RefundAccountBean
 * carries an array of them. Only the selected count converts anything: it is stored as text and
 * read back as a parsed int.
 */
package app.zalletix.a15921.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * A goods of an order.
 */
public class OrderGoodsBean implements Serializable {
    private String itemOrderId;
    private String localItemId;
    private int storeId;
    private String title;
    private String picPath;
    private String productSKU;
    private String processingItemName;
    /**
     * The numeric prices and originalPriceString are set separately, and nothing here keeps the
     * text in step with originalPrice.
     */
    private double productPrice;
    private double originalPrice;
    private String originalPriceString;
    /**
     * The bought count num and the returned count returnNum are independent; no check holds
     * returnNum within num.
     */
    private int num;
    private int returnNum;
    /**
     * Kept as the raw text it was set with, while the getter turns it into an int, so setter and
     * getter have different types.
     */
    private String seletedNum;
    private boolean isChecked;
    private boolean catering;
    private int isFreeShipping;
    private String discountTag;
    private String bargainLabel;
    private String cateringLabel;
    private String svipLabel;

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPriceString() {
        return originalPriceString;
    }

    public void setOriginalPriceString(String originalPriceString) {
        this.originalPriceString = originalPriceString;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * The text is parsed through NumberUtils.toInt on every call, and the raw string is never
     * exposed. A value copied from one bean to another must go back in as text, for example
     * setSeletedNum(String.valueOf(other.getSeletedNum())).
     */
    public int getSeletedNum() {
        return NumberUtils.toInt(seletedNum);
    }

    public void setSeletedNum(String seletedNum) {
        this.seletedNum = seletedNum;
    }

    /**
     * Uses the getIsChecked and setIsChecked pair rather than isChecked, so any tool that maps
     * bean properties by accessor name sees the property as isChecked.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isCatering() {
        return catering;
    }

    public void setCatering(boolean catering) {
        this.catering = catering;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    public String getBargainLabel() {
        return bargainLabel;
    }

    public void setBargainLabel(String bargainLabel) {
        this.bargainLabel = bargainLabel;
    }

    public String getCateringLabel() {
        return cateringLabel;
    }

    public void setCateringLabel(String cateringLabel) {
        this.cateringLabel = cateringLabel;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }
}
