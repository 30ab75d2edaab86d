/*
 * Fetches one page of the customer's bargain list and exposes it as an Rx Observable, so the
 * request starts only when someone subscribes. The HTTP callback turns the outcome into stream
 * events. A successful response body is parsed with Gson into one bean, which is emitted once and
 * then completed. Both failure paths end the stream with an error instead.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 跟我一起砍啊-列表页model
 */

public class MyBarginListModelImpl implements MyBarginListContract.Model {

    /**
     * The context must really be an RxAppCompatActivity, because the stream is composed with the
     * ioToMain transformer through that cast. Any other Context throws ClassCastException as soon
     * as this method runs.
     */
    @Override
    public Observable<MyBarginListBean> getMyBarginList(final Context context, final int status, final int customerId,
                                                        final String pageIndex, final String pageSize) {
        // Nothing is requested until subscription, and each new subscriber triggers a request of
        // its own.
        return Observable.create(new Observable.OnSubscribe<MyBarginListBean>() {
            @Override
            public void call(final Subscriber<? super MyBarginListBean> subscriber) {
                // The numeric status is sent to the API as a string (2 becomes "2"); the page
                // index and page size pass through unchanged.
                EasySupportApi.getInstance().getCustomerBargainList(customerId, String.valueOf(status), pageIndex, pageSize,
                        new HttpCallback(context, true, false) {
                            @Override
                            public void onSuccess(HttpResponse response) throws Exception {
                                MyBarginListBean myBarginListBean =
                                        JsonUtils.getGson().fromJson(response.getContent(), MyBarginListBean.class);
                                // onNext must come before onCompleted; after completion the
                                // subscriber ignores further emissions.
                                subscriber.onNext(myBarginListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int i) {
                                // Only the failure code survives, as the Throwable message: code
                                // 404 produces the message "404".
                                subscriber.onError(new Throwable(String.valueOf(i)));
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                // The base handling runs first, and then the subscriber receives
                                // the server's error message as the stream error.
                                super.onError(response);
                                subscriber.onError(new Throwable(response.getErrorMessage()));
                            }
                        });

            }
        }).compose(RxSchedulers.<MyBarginListBean>ioToMain((RxAppCompatActivity) context));
    }

    /**
     * The model holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
    }
}
