/*
 * Wraps two area-list requests as RxJava Observables, which ChooseCityPresenter subscribes to.
 * Each method hands RequestHelper.request an OnSubscribe whose call starts an EasySupportApi
 * request. The HttpCallback then parses the result JSON into one AreaBean, emits it and completes,
 * or turns the server error message into onError. The class holds no state, so onDestroy has
 * nothing to release.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.api.RequestHelper;
import app.zalletix.a15921.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class AreaModel implements MvpModel{



    /**
     * Calls getScanPurchaseAreaList with areaId, a different endpoint from fetchAreas, which calls
     * getCateringAreaList with no id. Both emit the same AreaBean type, so the presenter shows
     * either result through one showData.
     */
    public Observable<AreaBean> fetchChildAreas(final Context context, final int areaId) {
        return RequestHelper.request(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                EasySupportApi.getInstance().getScanPurchaseAreaList(areaId, new HttpCallback(context) {
                    @Override
                    public void onFailure(int statusCode) {

                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The whole result string is parsed into one AreaBean. If parsing throws,
                        // the exception leaves onSuccess before onNext, and this code does not
                        // pass it to the subscriber.
                        AreaBean areaBean = JsonUtils.getInstance().fromJson(response.getResult(), AreaBean.class);

                        // One item and then completion, so downstream sees exactly one AreaBean
                        // per request.
                        subscriber.onNext(areaBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Only the message survives. The rest of the HttpResponse is dropped, so
                        // subscribers can show the text but cannot branch on status.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    public Observable<AreaBean> fetchAreas(final Context context) {
        return RequestHelper.request(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                EasySupportApi.getInstance().getCateringAreaList(new HttpCallback(context) {
                    @Override
                    public void onFailure(int statusCode) {

                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        AreaBean areaBean = JsonUtils.getInstance().fromJson(response.getResult(), AreaBean.class);

                        subscriber.onNext(areaBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
    @Override
    public void onDestroy() {

    }
}
