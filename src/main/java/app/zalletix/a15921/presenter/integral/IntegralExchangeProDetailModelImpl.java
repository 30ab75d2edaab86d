/*
 * Supplies two coupon requests as RxJava Observables, both keyed by customer id and coupon id: one
 * fetches the coupon's details and the other submits a points exchange for it. Each subscription
 * sends one EasySupportApi call. On success the response data is logged, parsed into the bean
 * type, emitted once, and the stream completes. A failed response or error status ends the stream
 * with an Exception whose message is the server message or the status code as text.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import rx.Observable;
import rx.Subscriber;

public class IntegralExchangeProDetailModelImpl implements IntegralExchangeProDetailContract.Model{

    @Override
    public Observable<CouponDetailBean> getCouponInfo(final BaseActivity activity, final String customerId, final String CouponId) {
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {

            @Override
            public void call(final Subscriber<? super CouponDetailBean> subscriber) {
                EasySupportApi.getInstance().getCouponInfo(customerId,CouponId, new HttpCallback(activity,true,false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Logging before parsing keeps the raw payload visible even when fromJson
                        // throws.
                        LogUtils.error(response.getData());
                        // The whole data payload maps to CouponDetailBean, unlike the detail-list
                        // model, which reads a named field.
                        CouponDetailBean bean = JsonUtils.getInstance().fromJson(response.getData(), CouponDetailBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Unlike the other callbacks in this package, super.onFailure is not
                        // called here, so only the Exception reports the failure.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A 404 status, for example, reaches the subscriber as an Exception with
                        // the message "404".
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }
                });
            }
        });

    }

    /**
     * Follows the same flow as getCouponInfo but calls submitPointExchange. Because
     * Observable.create runs per subscription, subscribing twice sends two submissions.
     */
    @Override
    public Observable<IntegralExchangeResultBean> submitPointExchane(final BaseActivity activity, final String customerId, final String CouponId) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangeResultBean>() {

            @Override
            public void call(final Subscriber<? super IntegralExchangeResultBean> subscriber) {
                EasySupportApi.getInstance().submitPointExchange(customerId,CouponId, new HttpCallback(activity,true,false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        LogUtils.error(response.getData());
                        // The whole data payload is parsed into IntegralExchangeResultBean before
                        // it is emitted.
                        IntegralExchangeResultBean bean = JsonUtils.getInstance().fromJson(response.getData(), IntegralExchangeResultBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // As in getCouponInfo, super.onFailure is not called, so the subscriber's
                        // error is the only report.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }
}
