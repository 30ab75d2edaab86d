/*
 * Callbacks that hand a loaded page of take-away goods, a load failure, or the goods category to a
 * view.
 */
package app.zalletix.a15921.view.product.productMenu.takeAwayProduce;

import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;

import java.util.List;

/**
 * @类概述：外卖商品列表视图回调
 */

public interface TakeAwayListView {
    /**
     * 分类商品加载结束
     *
     * @param totalCount  分类商品总数量
     * @param pageGoodsList 要显示的商品列表
     */
     void onTakeAwayListLoad(List<TakeAwayGoodsBean> pageGoodsList, int totalCount);

     /**
      * Called when the goods list fails to load; no error detail is passed.
      */
     void onTakeAwayListError();

    /**
     * 类目加载结束
     *
     * @param goodsClass
     */
     void onClassLoad(GoodsClassBean goodsClass);
}
