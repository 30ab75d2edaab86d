/*
 * Fetches a customer's wallet from the backend and hands it to the wallet presenter as an RxJava
 * Observable. Each subscription sends one getCustomerWallet request, and the HTTP callback either
 * parses the JSON result into a MyWalletBean, emits it and completes, or ends the stream with an
 * error.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.customer.MyWalletBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * desc   : 钱包
 */

public class MyWalletModel implements MyWalletContract.Model {
    @Override
    public Observable<MyWalletBean> getCustomerWallet(BaseActivity context, String customerId) {
        // Observable.create defers the request, so nothing is sent until subscription, and every
        // new subscriber triggers another call.
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {

            @Override
            public void call(Subscriber<? super MyWalletBean> subscriber) {
                EasySupportApi.getInstance().getCustomerWallet(customerId, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        // Transport-level failures carry only the status code, so a 404 becomes an
                        // Exception whose message is "404".
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        MyWalletBean myWalletBean = JsonUtils.getInstance().fromJson(response.getResult(), MyWalletBean.class);
                        subscriber.onNext(myWalletBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Server-reported errors use the response message as the exception text,
                        // so subscribers can tell them apart from bare status codes.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
