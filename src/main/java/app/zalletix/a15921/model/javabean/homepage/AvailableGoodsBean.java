/*
 * Holds one goods that cannot be bought now as eight text fields with paired accessors that store
 * values unchanged; even the quantities are text, so no numeric check applies here.
 */
package app.zalletix.a15921.model.javabean.homepage;

/**
 * A goods of the cart or order that cannot be bought now, with why.
 */
public class AvailableGoodsBean {
    private String localItemId;
    private String skuId;
    private String title;
    private String picUrl;
    private String skuProperty;
    /**
     * Both itemNum and num are text and unrelated in this class; neither is parsed, compared or
     * bounded.
     */
    private String itemNum;
    private String num;
    /**
     * The reason text exactly as given; reads null until set.
     */
    private String invalidCartTypeTips;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }
}
