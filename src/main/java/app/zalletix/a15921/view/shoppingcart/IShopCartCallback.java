package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

/**
 * 购物车的 回调接口
 */

public interface IShopCartCallback {

    /**
     * 编辑购物车的方法
     * @param itemCartId 购物车ID
     */
    void editCartGoods(String itemCartId);

    /**
     * 跳转到满折活动的回调接口
     * @param fullCutId 满折活动的ID
     */
    void goFullCutActivity(String fullCutId);

    /**
     * 更改购物车商品数量
     * @param itemCartId 购物车ID
     * @param changeNum 更改数量
     */
    void changeCartNum(String itemCartId, String changeNum);

    /**
     * 清空异常商品回调接口
     * @param deliveryMode 配送方式
     */
    void cleanInvalidGoods(String deliveryMode);

    /**
     * 異常商品类型  购物车为空的处理
     */
    void onResetCart();

    /**
     * 组合购物车数据
     * @param bean
     */
    void goOrderSuccess(ShoppingCartBean bean);

    /**
     * 商品选中与否回调，刷新数据UI
     */
    void notifyDataChanged();
}
