/*
 * Wraps the chosen package SKUs so fastjson writes them under the key "ItemInfo";
 * DiscountBottomBean.getSkuJson builds and serializes it.
 */
package app.zalletix.a15921.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PackageItemInfoBean implements Serializable {
    @JSONField(name = "ItemInfo")
    private List<PackageItemSkuBean> itemInfo;

    @JSONField(name = "ItemInfo")
    public List<PackageItemSkuBean> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        this.itemInfo = itemInfo;
    }
}
