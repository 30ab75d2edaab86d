/*
 * Turns each callback-based EasySupportApi request into an Observable built with
 * Observable.create. Each subscription sends its own request, and nothing is cached. The shared
 * Answer callback turns a server refusal or a network failure into onError. Each request's
 * onResult parses the answer, emits at most one value and then completes.
 * RefundOrderApplyPresenter subscribes to these observables and binds them to the activity's
 * lifecycle.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 退款+退货申请的数据: the reasons, the refund account, the refund the application changes, and the
 * submission of a refund or a goods return.
 */
public class RefundOrderApplyWork implements RefundOrderApplyConstract.Work {

    /** Hands a refused answer or a failed request to the subscriber as an error with the answer's text. */
    private abstract static class Answer extends HttpCallback {
        /**
         * The subscriber that receives failures as onError.
         */
        private final Subscriber<?> subscriber;

        Answer(Context context, Subscriber<?> subscriber) {
            super(context, false, false);
            this.subscriber = subscriber;
        }

        @Override
        public void onFailure(HttpResponse response) {
            // The server's own message becomes the Throwable text, which the presenter passes to
            // the view for a failed return.
            subscriber.onError(new Throwable(response.getMessage()));
        }

        @Override
        public void onError(int statusCode) {
            // The status code is ignored, and every network failure gets the same fixed message.
            subscriber.onError(new Throwable("网络连接失败"));
        }
    }

    @Override
    public Observable<List<RefundCauseBean>> getReasonList(final Context context, final int customerId, final int payFailType) {
        // The request is sent only when subscribed, and again on each new subscription.
        return Observable.create(new Observable.OnSubscribe<List<RefundCauseBean>>() {
            @Override
            public void call(final Subscriber<? super List<RefundCauseBean>> subscriber) {
                EasySupportApi.getInstance().getReasonList(customerId, payFailType, new Answer(context, subscriber) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The reasons are read from the "refundResonList" field of the answer,
                        // using that key exactly as written.
                        subscriber.onNext(JsonUtils.getInstance().listFromJson(response.getString("refundResonList"), RefundCauseBean.class));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(final Context context, final String customerId, final int accountType,
                                                                     final String applyId, final String itemInfoJson) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super RefundAccountBean> subscriber) {
                EasySupportApi.getInstance().getNewCustomerRefundAccount(customerId, accountType, applyId, itemInfoJson, new Answer(context, subscriber) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The whole result body is parsed as one account bean.
                        subscriber.onNext(JsonUtils.getInstance().fromJson(response.getResult(), RefundAccountBean.class));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderBean> getRefundInfoByMoneyId(final Context context, final String customerId, final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new Answer(context, subscriber) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // An empty result, or an empty "orderList", completes with no value, so
                        // the presenter's onSuccess never runs. With two orders in the list, only
                        // the first is emitted.
                        if (!StringUtils2.isEmpty(response.getResult())) {
                            List<OrderBean> list = JsonUtils.getInstance().listFromJson(response.getString("orderList"), OrderBean.class);
                            if (!CollectionUtils.isEmpty(list)) {
                                subscriber.onNext(list.get(0));
                            }
                        }
                        // Completes in every branch, whether or not a value was emitted.
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<HttpResponse> submitApplyRefund(final Context context, final String customerId, final String tid, final String reasonId,
                                                      final String remark, final String submitType, final String moneyId,
                                                      final RefundAccountBean refundAccountBean) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(final Subscriber<? super HttpResponse> subscriber) {
                EasySupportApi.getInstance().submitApplyRefund(customerId, tid, reasonId, remark, submitType, moneyId, refundAccountBean,
                        new Answer(context, subscriber) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                // The raw response is handed on untouched for the view to read.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }

    @Override
    public Observable<HttpResponse> submitNewApplyReturnGoods(final Context context, final int customerId, final String tid, final String reasonId,
                                                              final String remark, final String itemInfoJson, final String submitType,
                                                              final String returnGoodsId, final String tmallShopId, final String pictruePaths,
                                                              final RefundAccountBean resultAccountBean) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(final Subscriber<? super HttpResponse> subscriber) {
                // pictruePaths here is the comma-joined address string the presenter builds from
                // the uploads, not file paths.
                EasySupportApi.getInstance().submitNewApplyReturnGoods(customerId, tid, reasonId, remark, itemInfoJson, pictruePaths,
                        submitType, returnGoodsId, tmallShopId, resultAccountBean, new Answer(context, subscriber) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }
}
