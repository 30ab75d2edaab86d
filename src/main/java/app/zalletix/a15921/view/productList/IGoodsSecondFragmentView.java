package app.zalletix.a15921.view.productList;

import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;

import java.util.List;

/**
 * The goods list of a category level: it receives a page of goods (of type T) and the brands to filter them by.
 */
public interface IGoodsSecondFragmentView<T> extends IBaseView<Object> {
    void loadThreeGoodsData(List<T> goodsList);

    void loadItemBrandList(List<GoodsAllBrandBean> brandList);
}
