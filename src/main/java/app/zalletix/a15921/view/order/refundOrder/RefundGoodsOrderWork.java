/*
 * Turns the after-sales goods-return API calls into RxJava 1 Observables, one method per request:
 * order details, courier tracking, the customer's refund account and submitting a return. Each
 * method follows the same path: on subscribe it sends one request through EasySupportApi with a
 * StandardCallback built from the caller's Context. On success the callback parses the JSON result
 * into a bean or passes on the server message, emits it and completes. A server failure becomes
 * onError with the server's message, and a transport error becomes onError with the status code as
 * its text. The class holds no state, so calls need no particular order.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 售后订单详情
 */
public class RefundGoodsOrderWork implements RefundGoodsOrderDetailContract.Work {

    /**
     * Emits at most one OrderBean, the first element of the response's "orderList" array, and
     * otherwise completes with no item.
     */
    @Override
    public Observable<OrderBean> getReturnGoodsInfoByGoodsId(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                // Observable.create runs this call once per subscriber, so nothing is sent until
                // subscription and each new subscription sends a fresh request.
                EasySupportApi.getInstance().getReturnGoodsInfoByGoodsId(customerId, orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(ApiResponse responseBean) throws Exception {
                        // With an empty result nothing is parsed and the stream goes straight to
                        // onCompleted, so subscribers see completion without any onNext.
                        if (!StringUtils2.isEmpty(responseBean.getResult())) {
                            // Only the "orderList" field is read, not the whole result; if it
                            // holds three orders, only the first reaches the subscriber and the
                            // other two are dropped.
                            List<OrderBean> list = JsonUtils.getInstance().listFromJson(responseBean.getString("orderList"), OrderBean.class);
                            if (!CollectionUtils.isEmpty(list)) {
                                subscriber.onNext(list.get(0));
                            }
                        }

                        // Runs on every path through onResult, so a successful response always
                        // ends the stream, whether or not an item was emitted.
                        subscriber.onCompleted();
                    }

                    // The base class handles the failure first; only then is the server's message
                    // passed to the subscriber as the error text.
                    @Override
                    public void onFailure(ApiResponse responseBean) {
                        super.onFailure(responseBean);

                        subscriber.onError(new Throwable(responseBean.getMessage()));
                    }

                    // This path does not call super; the numeric status becomes the Throwable
                    // message, so a 500 reaches the subscriber as the text "500".
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }

    /**
     * The whole result string is parsed as one ExpressInfoBean; sendCode is sent with the customer
     * and order ids to pick the shipment to track.
     */
    @Override
    public Observable<ExpressInfoBean> getExpressInfoByOrderId(final Context context, final String customerId, final String orderId,final String sendCode ) {
        return Observable.create(new Observable.OnSubscribe<ExpressInfoBean>() {
            @Override
            public void call(final Subscriber<? super ExpressInfoBean> subscriber) {
                EasySupportApi.getInstance().getExpressInfoByOrderId(customerId, orderId, sendCode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(ApiResponse responseBean) throws Exception {
                        // An empty result means completion with no item, so subscribers must allow
                        // for no tracking info at all.
                        if (!StringUtils2.isEmpty(responseBean.getResult())) {
                            ExpressInfoBean info = JsonUtils.getInstance()
                                    .fromJson(responseBean.getResult(), ExpressInfoBean.class);
                            subscriber.onNext(info);
                        }

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ApiResponse responseBean) {
                        super.onFailure(responseBean);

                        subscriber.onError(new Throwable(responseBean.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }

    /**
     * Sends the account type and bank details and emits the RefundAccountBean parsed from the
     * result, or completes with no item when the result is empty.
     */
    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(final Context context, final String customerId,
                                                                     final int refundAccountType, final String bankName, final String bankCardCode) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super  RefundAccountBean> subscriber) {
                EasySupportApi.getInstance().getNewCustomerRefundAccount(customerId, refundAccountType, bankName, bankCardCode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(ApiResponse responseBean) throws Exception {
                        if (!StringUtils2.isEmpty(responseBean.getResult())) {
                            RefundAccountBean refundAccountBean = JsonUtils.getInstance()
                                    .fromJson(responseBean.getResult(), RefundAccountBean.class);
                            subscriber.onNext(refundAccountBean);
                        }

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ApiResponse responseBean) {
                        super.onFailure(responseBean);

                        subscriber.onError(new Throwable(responseBean.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }

    /**
     * Passes every form field through unchanged, with bankInfo still as a bean, and emits the
     * server's message string rather than a parsed body.
     */
    @Override
    public Observable<String> submitApplyReturnGoods(final Context context, final int type, final String packageRelationIds,
                                                     final String goodsIds , final String goodsCount, final String reason, final String remark ,final String imgList ,
                                                     final String contractName, final String contractMobile, final RefundAccountBean bankInfo) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitApplyReturnGoods(type, packageRelationIds, goodsIds, goodsCount, reason, remark, imgList, contractName, contractMobile, bankInfo, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(ApiResponse responseBean) throws Exception {
                        // The message is emitted without checking the result, so each successful
                        // submission gives exactly one value before completion.
                        subscriber.onNext(responseBean.getMessage());

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ApiResponse responseBean) {
                        super.onFailure(responseBean);

                        subscriber.onError(new Throwable(responseBean.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }
}
