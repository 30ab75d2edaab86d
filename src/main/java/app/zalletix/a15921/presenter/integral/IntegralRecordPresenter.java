/*
 * Loads the current customer's points exchange records and hands them to the view. Each call
 * builds an Observable that requests getPointExchangeList with the customer id from AppSession and
 * the presenter's current page index. The data is parsed into ExchangeRecordList, emitted, and the
 * subscription is tied to the activity lifecycle. Errors end the stream and reach an empty
 * handler.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.integral.ExchangeRecordList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralRecordPresenter extends BaseRxPresenter<IntegralRecordContract.View> {
    public IntegralRecordPresenter(Context context) {
        super(context);
    }

    public void loadPointExchangeList(final boolean isRefresh) {
        Observable.create(new Observable.OnSubscribe<ExchangeRecordList>() {
            @Override
            public void call(final Subscriber<? super ExchangeRecordList> subscriber) {
                // The page index is read when the request is sent, and nothing in this method
                // resets or advances it; isRefresh is only passed on to the view.
                // AppSession.customer must be non-null, or this call throws a
                // NullPointerException.
                EasySupportApi.getInstance().getPointExchangeList(AppSession.customer.getCustomerId(), getPageIndex(), new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        ExchangeRecordList exchangeRecordList = JsonUtils.getInstance().fromJson(response.getData(), ExchangeRecordList.class);
                        subscriber.onNext(exchangeRecordList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxSchedulers.bindToLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<ExchangeRecordList>() {
            @Override
            public void call(ExchangeRecordList pointConversionList) {
                // isRefresh reaches the view unchanged, so the view decides how this page combines
                // with earlier ones.
                getView().getPointExchangeListFinish(isRefresh, pointConversionList);
            }
        }, new Action1<Throwable>() {
            // An error action is still needed: in RxJava 1, a subscribe without one throws
            // OnErrorNotImplementedException when the stream fails.
            @Override
            public void call(Throwable throwable) {
                // failure is already reported by HttpCallback.onFailure
            }
        });
    }

    @Override
    public void destroy() {

    }


}
