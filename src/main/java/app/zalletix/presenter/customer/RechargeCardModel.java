/*
 * Backs the recharge-card flow: one call looks up a card by its secret key and password, and
 * another credits that card to the customer's account balance. Both wrap an API request in an
 * Observable that starts on subscription, parses the JSON result into a RechargeBean, emits it
 * once and completes. Nothing here enforces calling the lookup before the credit call. Unlike the
 * other customer models, both error paths let HttpCallback's own onError run first.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.customer.RechargeBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * desc   :充值卡充值
 */

public class RechargeCardModel implements RechargeCardContract.Model {
    @Override
    public Observable<RechargeBean> getRechargeableCardInfo(BaseActivity context, String customerId, String secretKey, String pwd) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {

            @Override
            public void call(Subscriber<? super RechargeBean> subscriber) {
                EasySupportApi.getInstance().getRechargeableCardInfo(customerId, secretKey, pwd, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        // A transport failure yields an Exception whose message is just the status
                        // code, such as "500".
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        RechargeBean rechargeBean = JsonUtils.getInstance().fromJson(response.getResult(), RechargeBean.class);
                        subscriber.onNext(rechargeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Calling super first lets HttpCallback's own onError handling run before
                        // the subscriber sees the error, whereas the wallet and online-recharge
                        // models skip this step.
                        super.onError(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }


    /**
     * Both methods return RechargeBean, so subscribers read the lookup result and the credit
     * result through the same type.
     */
    @Override
    public Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity context, String customerId, String secretKey, String pwd) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>(){
            @Override
            public void call(Subscriber<? super RechargeBean> subscriber) {
                EasySupportApi.getInstance().submitRechargeableCardToAccountBalance(customerId, secretKey, pwd, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        RechargeBean rechargeBean = JsonUtils.getInstance().fromJson(response.getResult(), RechargeBean.class);
                        // One emission followed by completion, so a successful credit yields a
                        // single RechargeBean.
                        subscriber.onNext(rechargeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Same order as the lookup: base handling first, then the subscriber's
                        // onError with the server message.
                        super.onError(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
