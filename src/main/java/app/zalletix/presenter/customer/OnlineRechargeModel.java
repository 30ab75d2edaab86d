/*
 * Wraps the online recharge endpoints for the recharge presenter. It loads the recharge options
 * for a customer and business, submits a payment for an amount through a chosen channel, and
 * fetches the outcome of a finished recharge. The first two return Observables that call the API
 * only on subscription, parse the JSON result into a bean, emit it once and complete. Their
 * failures become Exceptions carrying either the status code or the server message. The last
 * passes the caller's HttpCallback straight to the API, so that caller does its own parsing and
 * error handling.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeDataBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * desc   :线上充值
 */

public class OnlineRechargeModel implements OnlineRechargeContract.Model {
    @Override
    public Observable<OnlineRechargeBean> getOnlineRechargeInfo(BaseActivity context, String customerId, String businessId) {
        // The request goes out on each subscription, so re-subscribing after an error repeats the
        // call.
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>(){
            @Override
            public void call(Subscriber<? super OnlineRechargeBean> subscriber) {
                EasySupportApi.getInstance().getOnlineRechargeInfo(customerId, businessId, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        OnlineRechargeBean result = JsonUtils.getInstance().fromJson(response.getResult(), OnlineRechargeBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }


                    @Override
                    public void onError(HttpResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }


    /**
     * amount and payChannelId are forwarded as strings without checks here, so any formatting or
     * validation must happen before subscribing.
     */
    @Override
    public Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(BaseActivity context , String customerId, String amount, String payChannelId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeDataBean>(){
            @Override
            public void call(Subscriber<? super OnlineRechargeDataBean> subscriber) {
                EasySupportApi.getInstance().submitPayOnlineRecharge(customerId, amount, payChannelId, new HttpCallback(context, true, false) {
                   @Override
                   public void onFailure(int statusCode) {
                       subscriber.onError(new Exception(String.valueOf(statusCode)));
                   }

                   @Override
                   public void onSuccess(HttpResponse response) throws Exception {
                       // Emitting and then completing gives subscribers exactly one value for each
                       // successful submission.
                       OnlineRechargeDataBean result = JsonUtils.getInstance().fromJson(response.getResult(), OnlineRechargeDataBean.class);
                           subscriber.onNext(result);
                           subscriber.onCompleted();
                   }

                   @Override
                   public void onError(HttpResponse response) {
                       // As in the other methods, the server message becomes the exception text.
                       subscriber.onError(new Exception(response.getMessage()));
                   }
               });

            }
        });
    }


    /**
     * Unlike the other two methods, this one returns nothing and does not adapt to Rx, so results
     * arrive only through the supplied callback.
     */
    @Override
    public void getRechargeSuccessInfo(BaseActivity context, String customerId, String rechargeId, HttpCallback callback) {
        EasySupportApi.getInstance().getRechargeSuccessInfo(customerId, rechargeId, callback);
    }

}
