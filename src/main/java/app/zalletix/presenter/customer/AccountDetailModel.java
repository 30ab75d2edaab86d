/*
 * Adapts two paged account history requests, one for consumption records and one for recharge
 * records, into RxJava Observables that each emit an AccountDetailBean. Both methods follow the
 * same path. On subscribe they call the shared EasySupportApi instance with the token converted to
 * an int, plus pageIndex and column, and then forward the callback's outcome to the subscriber. A
 * success parses the JSON result and completes the stream. An error code or a failed response ends
 * it with an Exception whose message carries that code or the response message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.customer.AccountDetailBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class AccountDetailModel implements AccountDetailContract.Model{

    /**
     * The request is issued on subscription, not when this method is called, so building the
     * Observable without subscribing sends nothing.
     */
    @Override
    public Observable<AccountDetailBean> getAccountConsumptionList(final BaseActivity appContext,
                                                                   final String accessToken, final int pageIndex,
                                                                   final int column) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {
                // accessToken arrives as a String but the API takes an int, so NumberUtils.toInt
                // converts it first; pageIndex and column pass through unchanged.
                EasySupportApi.getInstance().getAccountConsumptionList(NumberUtils.toInt(accessToken), pageIndex, column,
                        new HttpCallback(appContext, true, false) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                // The result JSON is parsed into an AccountDetailBean and emitted
                                // once before the stream completes.
                                AccountDetailBean data = JsonUtils.getInstance().fromJson(response.getResult(),
                                        AccountDetailBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                // The error code is carried as the exception message text, for
                                // example code 500 gives the message "500".
                                subscriber.onError(new Exception(String.valueOf(i)));
                            }

                            @Override
                            public void onFailure(HttpResponse response) {
                                // super.onFailure runs first so the base callback's own failure
                                // handling still happens before the subscriber gets the error; the
                                // onError path above does not call super.
                                super.onFailure(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<AccountDetailBean> getRechargeAccountList(final BaseActivity appContext,
                                                                final String accessToken, final int pageIndex,
                                                                final int column) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {
                // This has the same flow as getAccountConsumptionList and only the API method
                // differs, so keep both callbacks in step when changing error or result handling.
                EasySupportApi.getInstance().getRechargeAccountList(NumberUtils.toInt(accessToken), pageIndex, column,
                        new HttpCallback(appContext, true, false) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                AccountDetailBean data = JsonUtils.getInstance().fromJson(response.getResult(),
                                        AccountDetailBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Exception(String.valueOf(i)));
                            }

                            @Override
                            public void onFailure(HttpResponse response) {
                                // As with the consumption list, base failure handling runs before
                                // the error reaches the subscriber.
                                super.onFailure(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }
}
