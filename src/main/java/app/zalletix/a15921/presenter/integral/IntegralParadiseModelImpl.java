/*
 * Fetches one page of the exchange list as an RxJava Observable. Each subscription sends a
 * getNewPointExchangeList request with the given customer id, page index and page size. The data
 * payload is parsed into IntegralExchangePageBean, emitted once, and the stream completes. A
 * failed response or an error status ends the stream with a Throwable carrying the server message
 * or the status code.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class IntegralParadiseModelImpl implements IntegralParadiseContract.Model {
    @Override
    public Observable<IntegralExchangePageBean> getNewPointExchaneList(final Context context, final String customerId, final int pageIndex, final int pageSize) {

        // The request is sent only when something subscribes, and it is sent again for each new
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<IntegralExchangePageBean>() {
            @Override
            public void call(final Subscriber<? super IntegralExchangePageBean> subscriber) {
                EasySupportApi.getInstance().getNewPointExchangeList(customerId, pageIndex, pageSize, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        IntegralExchangePageBean bean = JsonUtils.getInstance()
                                .fromJson(response.getData(), IntegralExchangePageBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // super.onFailure runs first, so the base callback's own failure handling
                        // happens before the subscriber sees the error.
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The status code is turned into text, e.g. 401 becomes a Throwable with
                        // the message "401".
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }

}
