/*
 * Loads the current customer's sign points list and submits a sign push tips setting identified by
 * an int type value. Both methods follow one path: an Observable wraps an EasySupportApi call made
 * with the customer id from AppSession and emits the result on success. The subscription is bound
 * to the activity's lifecycle. Each method reports completion through its own view callback and
 * ignores errors.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.integral.CustomerSignPointList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SignInPresenter extends BaseRxPresenter<SignInContract.View> {

    public SignInPresenter(Context context) {
        super(context);
    }

    public void loadCustomerSignPointList(){
        Observable.create(new Observable.OnSubscribe<CustomerSignPointList>() {
            @Override
            public void call(final Subscriber<? super CustomerSignPointList> subscriber) {
                // AppSession.customer must be non-null, or this throws a NullPointerException
                // before any request is sent.
                EasySupportApi.getInstance().getCustomerSignPointList(AppSession.customer.getCustomerId(), new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The whole data payload is parsed into CustomerSignPointList.
                        CustomerSignPointList customerSignPointList = JsonUtils.getInstance().fromJson(response.getData(), CustomerSignPointList.class);
                        subscriber.onNext(customerSignPointList);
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
        }).compose(RxSchedulers.bindToLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<CustomerSignPointList>() {
            @Override
            public void call(CustomerSignPointList customerSignPointList) {
                getView().getCustomerSignPointListFinish(customerSignPointList);
            }
        }, new Action1<Throwable>() {
            // An error action is needed, since RxJava 1 throws OnErrorNotImplementedException for
            // a failed stream that has none.
            @Override
            public void call(Throwable throwable) {
                // failure already reported by HttpCallback.onFailure
            }
        });
    }

    /**
     * typeVal is sent with the customer id exactly as given; this presenter does not check it.
     */
    public void submitSignPushTips(final int typeVal){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitSignPushTips(AppSession.customer.getCustomerId(), typeVal, new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The raw data string is emitted, but the subscriber discards it; only the
                        // fact of success reaches the view.
                        subscriber.onNext(response.getData());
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
        }).compose(RxSchedulers.bindToLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<String>() {
            @Override
            public void call(String o) {
                // The view is told the submission finished but receives no payload.
                getView().submitSignPushTipsFinish();
            }
        }, new Action1<Throwable>() {
            // As in loadCustomerSignPointList, this action keeps a failure from raising
            // OnErrorNotImplementedException.
            @Override
            public void call(Throwable throwable) {
                // failure already reported by HttpCallback.onFailure
            }
        });
    }

    /**
     * There is nothing to release, because this presenter holds no model or state of its own.
     */
    @Override
    public void destroy() {

    }
}
