/*
 * Wraps the paged points-detail request in an RxJava Observable. Each subscription sends one
 * EasySupportApi call with the customer id, detail type, page index and page size, and the
 * HttpCallback results are forwarded to the subscriber. On success the list is emitted once and
 * the stream completes; on a failed response or error status it ends with an error.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class IntegralDetailModelImpl implements IntegralDetailContract.Model{

    @Override
    public Observable<List<IntegralDetailBean>> getPointDetailList(final Context context, final String customerId, final String detailType, final int pageIndex, final String pageSize) {
        // Observable.create defers the request until subscribe, so each subscriber triggers its
        // own request rather than sharing one.
        return Observable.create(new Observable.OnSubscribe<List<IntegralDetailBean>>() {
            @Override
            public void call(final Subscriber<? super List<IntegralDetailBean>> subscriber) {
                EasySupportApi.getInstance().getPointDetailList(customerId, detailType, pageIndex, pageSize,
                        new HttpCallback(context, true, false) {
                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onSuccess(HttpResponse httpResponse) throws Exception {
                        // Parses only the "pointDetailList" field, not the whole data payload; if
                        // parsing throws, onNext is never reached.
                        List<IntegralDetailBean> pointDetailList = JsonUtils.getInstance().listFromJson(httpResponse.getString("pointDetailList"), IntegralDetailBean.class);
                        subscriber.onNext(pointDetailList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only the numeric status reaches the subscriber, e.g. a 500 status
                        // becomes an error whose message is "500".
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }
}
