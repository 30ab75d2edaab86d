package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;

import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface ShoppingCartContract {
    interface View extends MvpView {
        /**
         * 显示请求加载
         */
        void showRequestLoading();

        /**
         * 请求出错
         *
         * @param message 错误信息
         */
        void onRequestError(String message);

        /**
         * 刷新列表
         */
        void refreshList();

        /**
         * 显示商品信息
         *
         * @param shoppingCartBean 购物车数据
         */
        void showShoppingCartList(NewShoppingCartBean shoppingCartBean);

        /**
         * 显示配送方式
         *
         * @param deliveryTypeBean 配送方式数据
         */
        void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean);

        /**
         * 跳转到结算页
         *
         * @param orderParams 参数
         */
        void toOrderCheckPage(String orderParams);

        void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean);

        /**
         * 更新商品数量结束
         */
        void updateCartGoodsCountFinish();
    }

    interface Model extends MvpModel {
        /**
         * 该门店购物车商品数量
         *
         * @param storeId      门店id
         * @param customerId   会员id
         * @param businessId   业务id
         * @param deliveryType 配送方式
         */
        Observable<Integer> getShopCartCount(Context content,String storeId, String customerId, String businessId, String deliveryType);

        /**
         * 获取购物车商品
         *
         * @param storeId      门店id
         * @param customerId   会员id
         * @param businessId   业务id
         * @param deliveryType 配送方式
         * @param regionCode   地址affcode
         * @param sortType     购物车商品排序
         */
        Observable<NewShoppingCartBean> getUpdateCartItemList(Context context, String storeId, String customerId, String businessId,
                                                              String deliveryType, String regionCode, String sortType);

        /**
         * 获取购物车商品数量
         *
         * @param storeId      门店id
         * @param customerId   会员id
         * @param businessId   业务id
         * @param regionCode   地址affcode
         * @param deliveryType 配送方式
         * @param sortType     购物车商品排序
         * @param type         数量类型
         */
        Observable<String> getCartItemCountInfo(Context context, String storeId, String customerId, String businessId, String regionCode, String deliveryType, String sortType, String type);

        /**
         * 计算订单的各项详细金额
         *
         * @param storeId         门店id
         * @param customerId      会员id
         * @param businessId      业务id
         * @param deliveryType    配送方式
         * @param regionCode      地址affcode
         * @param itemCartIdArray 购物项id数组
         */
        Observable<String> submitNewShoppingCartCalc(Context context, String storeId, String customerId, String businessId, String deliveryType, String regionCode, String itemCartIdArray);

        /**
         * 删除购物车商品
         *
         * @param storeId         门店id
         * @param itemCartIdArray 购物项id数组
         */
        Observable<String> deleteCartItem(Context context, String storeId, String itemCartIdArray);

        /**
         * 购物车---配送方式
         *
         * @param storeId    门店id
         * @param customerId 会员id
         * @param regionCode 地址affcode
         */
        Observable<DeliveryTypeBean> getNewDeliveryBusinessList(Context context, String storeId, String customerId, String regionCode, String businessId);
    }
}
