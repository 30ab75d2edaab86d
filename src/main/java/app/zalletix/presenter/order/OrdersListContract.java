package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public class OrdersListContract {

    public interface View extends MvpView {

        void showOrderList(boolean isRefresh, OrderListBean data);

        void showStoreOrderList(boolean isRefresh, OrderOffLineListBean data);
    }

    interface Presenter {
        /**
         * 获取所有订单列表
         *
         * @param orderType
         * @param pageIndex
         * @param isRefresh
         * @param orderKey
         */
        void getCustomerAllOrderList(boolean isRefresh, int orderType, int pageIndex, String orderKey);

        /**
         * 获取门店订单列表
         *
         * @param isRefresh
         * @param pageIndex
         */
        void getCustomerStoreOrderList(boolean isRefresh, int pageIndex);

        /**
         * 确认收货
         *
         * @param orderId
         * @param customerId
         */
        void submitOrderConfirmReceipt(String orderId, String customerId);
    }

    interface Model {
        /**
         * 获取所有订单列表
         *
         * @param context
         * @param orderType
         * @param pageIndex
         * @param pageSize
         * @param orderStatus
         * @param keyword
         */
        Observable<OrderListBean> getCustomerAllOrderList(Context context, int orderType, int pageIndex, int pageSize, int orderStatus,
                                                          String keyword);

        /**
         * 获取门店订单列表
         *
         * @param context
         * @param pageIndex
         * @param pageSize
         * @param type
         */
        Observable<OrderOffLineListBean> getCustomerStoreOrderList(Context context, int pageIndex, int pageSize,
                                                                   int type);

        /**
         * 确认收货
         *
         * @param context
         * @param orderId
         * @param customerId
         */
        Observable<String> submitOrderConfirmReceipt(Context context, String orderId, String customerId);
    }
}
