/*
 * Turns two callback-based EasySupportApi requests into RxJava 1 Observables: one fetches an
 * order's detail, the other the goods that can be returned for an order. Each subscription starts
 * a fresh request. The HttpCallback turns the outcome into at most one onNext followed by
 * onCompleted, or into a single onError. A response whose data is empty or parses to nothing
 * completes with no item, so subscribers must not assume onNext will arrive.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RefundGoodsSelectWorker implements RefundGoodsSelectConstract.Work {
    @Override
    public Observable<OrderBean> getOrderDetailByOrderId(final Context context, final String customerId, final String orderId) {
        // Nothing is requested until something subscribes, and every new subscriber triggers its
        // own network call.
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(Subscriber<? super OrderBean> subscriber) {
                fetchOrderDetail(subscriber);
            }

            public void fetchOrderDetail(final Subscriber<? super OrderBean> subscriber) {
                EasySupportApi.getInstance()
                        .getOrderDetailByOrderId(customerId, orderId, new HttpCallback(context, false, false) {
                            @Override
                            public void onSuccess(HttpResponse response) throws Exception {
                                // An empty data payload skips parsing and goes straight to
                                // onCompleted.
                                if (!StringUtils2.isEmpty(response.getData())) {
                                    // Only the first element of the "orderList" array is emitted;
                                    // a list of three orders yields just the one at index 0.
                                    List<OrderBean> orderBeans = JsonUtils.getInstance().listFromJson(response.getJSONArray("orderList"), OrderBean.class);
                                    if (!CollectionUtils.isEmpty(orderBeans)) {
                                        subscriber.onNext(orderBeans.get(0));
                                    }
                                }
                                // Reached on every normal return from onSuccess, including empty
                                // data or an empty list, so the stream always terminates.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int i) {
                                // The integer failure code becomes the Throwable message; code
                                // 500, for example, gives the message "500", which the presenter
                                // shows as a toast.
                                subscriber.onError(new Throwable(String.valueOf(i)));
                            }

                            @Override
                            public void onBusinessError(HttpResponse response) {
                                // The base class's business error handling runs first, and then
                                // the server message is passed downstream as the error.
                                super.onBusinessError(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<RefundGoodsSelectionBean> getReturnGoodsListByOrderId(final Context context, final int orderType, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<RefundGoodsSelectionBean>() {
            @Override
            public void call(Subscriber<? super RefundGoodsSelectionBean> subscriber) {
                fetchReturnGoodsList(subscriber);
            }

            public void fetchReturnGoodsList(final Subscriber<? super RefundGoodsSelectionBean> subscriber) {

                EasySupportApi.getInstance().getReturnGoodsListByOrderId(orderType, orderId,
                        new HttpCallback(context, false, false) {
                            @Override
                            public void onSuccess(HttpResponse response) throws Exception {
                                if (!StringUtils2.isEmpty(response.getData())) {
                                    // Unlike the order detail, the whole data payload, not a named
                                    // array, is parsed as a single RefundGoodsSelectionBean.
                                    RefundGoodsSelectionBean refundGoodsSelectionBean = JsonUtils.getInstance().fromJson(response.getData(),
                                            RefundGoodsSelectionBean.class);

                                    // A null parse result is not forwarded; the stream still
                                    // completes below.
                                    if (refundGoodsSelectionBean != null) {
                                        subscriber.onNext(refundGoodsSelectionBean);
                                    }
                                }
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int i) {
                                subscriber.onError(new Throwable(String.valueOf(i)));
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
