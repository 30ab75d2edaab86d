/*
 * Loads the current customer's points task list and hands it to the view. loadPointTaskList wraps
 * a getPointNumTaskList request in an Observable, parses the data into IntegralTaskListBean and
 * emits it. The subscription is bound to the activity's lifecycle. A failure ends the stream with
 * a Throwable, which the subscriber ignores.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.integral.IntegralTaskListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralTaskPresenter extends BaseRxPresenter<IntegralTaskContract.View> {

    public IntegralTaskPresenter(Context context) {
        super(context);
    }

    public void loadPointTaskList() {
        Observable.create(new Observable.OnSubscribe<IntegralTaskListBean>() {
            @Override
            public void call(final Subscriber<? super IntegralTaskListBean> subscriber) {
                // Concatenating with "" makes the customer id a String for this API call.
                // AppSession.customer must be non-null.
                EasySupportApi.getInstance().getPointNumTaskList("" + AppSession.customer.getCustomerId(), new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        IntegralTaskListBean integralTaskListBean = JsonUtils.getInstance().fromJson(response.getData(), IntegralTaskListBean.class);
                        subscriber.onNext(integralTaskListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The base handler runs before the error is pushed to the subscriber.
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxSchedulers.bindToLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<IntegralTaskListBean>() {
            @Override
            public void call(IntegralTaskListBean pointNumTaskList) {
                getView().getPointNumTaskListFinish(pointNumTaskList);
            }
        }, new Action1<Throwable>() {
            // Without this error action, RxJava 1 would throw OnErrorNotImplementedException when
            // the request fails.
            @Override
            public void call(Throwable throwable) {
                // the failure is already reported by HttpCallback
            }
        });
    }

    /**
     * There is nothing to release, because this presenter keeps no model or state of its own.
     */
    @Override
    public void destroy() {

    }
}
