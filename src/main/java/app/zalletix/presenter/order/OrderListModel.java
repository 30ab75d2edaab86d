/*
 * Wraps three order-related calls on the EasySupportApi singleton as RxJava Observables for the
 * order list presenter. Each method builds an Observable whose subscribe step sends the request,
 * so nothing is sent until something subscribes and each subscription sends its own request. The
 * HttpCallback then drives the subscriber. A result becomes one emitted value followed by
 * completion, while code errors and business errors both end the stream with onError. No state is
 * kept between calls.
 */
package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class OrderListModel implements OrdersListContract.Model {

    @Override
    public Observable<OrderListBean> getCustomerAllOrderList(final Context context, final int orderStatus, final int customerId, final int storeId, final int pageIndex, final String keywords) {
        // The API call sits inside the OnSubscribe, so it starts when a subscriber attaches, not
        // when this method returns.
        return Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(final Subscriber<? super OrderListBean> subscriber) {
                EasySupportApi.getInstance().getNewCustomerAllOrderList(orderStatus, customerId, storeId, pageIndex, keywords, new HttpCallback(context, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The response's data field is parsed as JSON into an OrderListBean,
                        // emitted once, and the stream then completes, so a successful request
                        // yields exactly one item.
                        OrderListBean orderListBean = JsonUtils.getInstance().fromJson(response.getData(), OrderListBean.class);
                        subscriber.onNext(orderListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // Only the numeric code survives, as the Throwable message; for example,
                        // code 500 gives the message "500".
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onBusinessError(HttpResponse response) {
                        // The base handling runs first, then the server's message becomes the
                        // error message, so this error carries server text rather than a code.
                        super.onBusinessError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> submitOrderConfirmReceipt(final Context context, final String orderId, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitOrderConfirmReceipt(orderId, customerId, new HttpCallback(context, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The response body is not read: success emits the same fixed confirmation
                        // text, which the presenter shows as a toast.
                        subscriber.onNext("确认收货成功");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onBusinessError(HttpResponse response) {
                        super.onBusinessError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }


    @Override
    public Observable<OrderOffLineListBean> getCustomerStoreOrderList(final Context context, final int pageIndex, final int customerId, final int storeId) {
        return Observable.create(new Observable.OnSubscribe<OrderOffLineListBean>() {
            @Override
            public void call(final Subscriber<? super OrderOffLineListBean> subscriber) {
                // Same shape as the full order list, but the data is parsed into
                // OrderOffLineListBean and the request takes no status or keyword filter.
                EasySupportApi.getInstance().getCustomerStoreOrderList(pageIndex, customerId, storeId, new HttpCallback(context, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        OrderOffLineListBean orderListBean = JsonUtils.getInstance().fromJson(response.getData(), OrderOffLineListBean.class);
                        subscriber.onNext(orderListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onBusinessError(HttpResponse response) {
                        super.onBusinessError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

}
