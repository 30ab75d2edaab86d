/*
 * Maps one SKU property-combination string to its skuId, with a toString that prints both values.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.io.Serializable;

/**
 * SKU 属性组合与 skuId 的对应关系
 */

public class ProPpathIdMapBean implements Serializable{

    private String skuId;
    /**
     * Stored as one opaque string; this bean neither splits nor validates it.
     */
    private String skuPropsGroup;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }

    /**
     * Prints skuId before skuPropsGroup, each quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "ProPpathIdMapBean{" +
                "skuId='" + skuId + '\'' +
                ", skuPropsGroup='" + skuPropsGroup + '\'' +
                '}';
    }
}
