/*
 * Carries one SKU choice of a package order. fastjson annotations on both the fields and the
 * getters map it to the capitalized keys SkuId, ItemId and SkuCount, so serializing by field or by
 * getter gives the same names.
 */
package app.zalletix.a15921.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The SKU chosen for a goods of a discount package, as the package order sends it ("ItemInfo" entries).
 */
public class PackageItemSkuBean implements Serializable {
    @JSONField(name = "SkuId")
    private String skuId;
    @JSONField(name = "ItemId")
    private String itemId;
    /**
     * A primitive int, so it is 0 until setSkuCount runs.
     */
    @JSONField(name = "SkuCount")
    private int skuCount;

    public PackageItemSkuBean() {
    }

    /**
     * Fills only the two ids; skuCount keeps its default of 0 unless it is set afterwards.
     */
    public PackageItemSkuBean(String skuId, String itemId) {
        this.skuId = skuId;
        this.itemId = itemId;
    }

    @JSONField(name = "SkuId")
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @JSONField(name = "ItemId")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @JSONField(name = "SkuCount")
    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }
}
