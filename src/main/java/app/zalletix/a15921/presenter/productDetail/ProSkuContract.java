package app.zalletix.a15921.presenter.productDetail;

import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

/**
 * What the SKU requests hand a screen: a product's SKU information, and the kept area list (for the
 * delivery address of a SKU dialog) or that there is none.
 */
public interface ProSkuContract {
    void itemSkuInfo(ProSkuInfoBean skuInfoBean);

    void getAreaListSuccess(String areaList);

    void getAreaListError();
}
