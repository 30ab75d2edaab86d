/*
 * Tracks one SKU choice on the product page: whether it is selected, its skuId, and the matching
 * ppath-id map entry and item info object.
 */
package app.zalletix.a15921.model.javabean.productDetail;

/**
 * 商品详细 -- SKU选中信息
 */

public class ProSkuIdInfoBean {
    /**
     * Exposed through isSelected and setSelected, so the bean property name is selected rather
     * than isSelected.
     */
    private boolean isSelected;
    /**
     * Held separately from the skuId inside proPpathIdMapBean; no code here keeps them equal.
     */
    private String skuId;
    private ProPpathIdMapBean proPpathIdMapBean;
    private ProSkuItemInfoBean proSkuItemInfoBean;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Accessor names drop the Bean suffix of the field they read and write.
     */
    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMapBean;
    }

    public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMapBean) {
        this.proPpathIdMapBean = proPpathIdMapBean;
    }

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfoBean;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfoBean) {
        this.proSkuItemInfoBean = proSkuItemInfoBean;
    }
}
