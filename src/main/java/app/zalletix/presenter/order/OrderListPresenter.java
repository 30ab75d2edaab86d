/*
 * Presenter for the order list screen that forwards view requests to OrderListModel and routes the
 * results back to the view. The two list loaders share the paging state kept by BasePresenter. A
 * call with showLoading set resets the page index and shows a loading indicator, and each
 * successful load advances the page index. Confirming receipt shows a toast, broadcasts refreshes
 * to two order tabs and opens the evaluation screen. After destroy() the model is null and each
 * public call does nothing.
 */
package app.zalletix.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;
import app.zalletix.a15921.view.evaluate.EvaluatsCenterActivity;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;

public class OrderListPresenter extends BasePresenter<OrdersListContract.View> implements OrdersListContract.Presenter {

    private OrderListModel model;

    public OrderListPresenter(Context context) {
        super(context);
        model = new OrderListModel();
    }

    @Override
    public void getCustomerAllOrderList(final boolean showLoading, int orderStatus, int pageIndex, String keywords) {

        // Guards against calls after destroy(), which sets the model to null.
        if (model != null) {
            if (showLoading) {
                // showLoading doubles as a restart flag: the page index is reset before the
                // request is built, so getPageIndex() below reads the reset value.
                resetPageIndex();
                showLoading();
            }

            // The context is cast to RxAppCompatActivity to bind the subscription to its
            // lifecycle, so this presenter must be built with such an activity or the cast throws
            // ClassCastException.
            model.getCustomerAllOrderList(context, orderStatus, getPageIndex(), getPageSize(), pageIndex, keywords)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                    .subscribe(new ViewSubscriber<OrderListBean>(getView()) {
                        @Override
                        public void onSuccess(OrderListBean data) {
                            OrderListPresenter.this.hideLoading();
                            // The page index moves on only after success, so after a failure the
                            // next call reads the same page index again.
                            OrderListPresenter.this.addPageIndex();
                            OrderListPresenter.this.getView().showOrderList(showLoading, data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            OrderListPresenter.this.hideLoading();
                            // On failure the view gets false and null, so showOrderList must
                            // accept null data.
                            OrderListPresenter.this.getView().showOrderList(false, null);
                        }
                    });
        }

    }

    @Override
    public void submitOrderConfirmReceipt(String orderId, String customerId) {
        if (model != null) {
            model.submitOrderConfirmReceipt(context, orderId, customerId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<String>(getView()) {
                        @Override
                        public void onSuccess(String data) {
                            OrderListPresenter.this.getView().showToast(data);
                            //1. 向订单页发广播
                            BroadcastHelper.sendRefreshOrderTab((Activity) OrderListPresenter.this.context, 0);
                            BroadcastHelper.sendRefreshOrderTab((Activity) OrderListPresenter.this.context, 3);
                            //2. 直接去到评价列表界面
                            Intent intent = new Intent(OrderListPresenter.this.context, EvaluatsCenterActivity.class);
                            // The context is also cast to Activity for the broadcasts above, and
                            // the evaluation screen opens after each successful confirmation,
                            // after both tabs have been told to refresh.
                            OrderListPresenter.this.context.startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    @Override
    public void getCustomerStoreOrderList(final boolean showLoading, int pageIndex) {
        if (model != null) {
            if (showLoading) {
                resetPageIndex();
                showLoading();
            }
            // Mirrors the all-orders loader: the same paging reset, lifecycle binding and success
            // and failure handling, but the results go to showStoreOrderList.
            model.getCustomerStoreOrderList(context, pageIndex, getPageIndex(), getPageSize())
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                    .subscribe(new ViewSubscriber<OrderOffLineListBean>(getView()) {
                        @Override
                        public void onSuccess(OrderOffLineListBean data) {
                            OrderListPresenter.this.hideLoading();
                            OrderListPresenter.this.addPageIndex();
                            OrderListPresenter.this.getView().showStoreOrderList(showLoading, data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            OrderListPresenter.this.hideLoading();
                            OrderListPresenter.this.getView().showStoreOrderList(false, null);
                        }
                    });
        }
    }



    @Override
    public void destroy() {
        // Dropping the model makes later load and confirm calls do nothing through their null
        // checks; subscriptions already started are not touched here.
        this.model = null;
    }
}
