/*
 * Fetches store sale information for an item near a location and exposes it as an RxJava
 * Observable of NewSubbranchInfoBean. Subscribing issues the request; the response data is parsed
 * into the bean and emitted once before completion, while error codes and failed responses both
 * end the stream with onError.
 */
package app.zalletix.presenter.found;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class SubbranchInfoModel implements SubbranchInfoContract.Model {

    @Override
    public Observable<NewSubbranchInfoBean> getStoreSaleInfoList(BaseActivity baseActivity, String customerId, String storeId, String businessId,
                                                                 String itemId, String latitude, String longitude, String search) {
        return Observable.create(new Observable.OnSubscribe<NewSubbranchInfoBean>() {
            @Override
            public void call(Subscriber<? super NewSubbranchInfoBean> subscriber) {
                EasySupportApi.getInstance().getStoreSaleInfoList(customerId, storeId, businessId, itemId, NumberUtils.toDouble(latitude), NumberUtils.toDouble(longitude), search, new HttpCallback(baseActivity, true, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // Parsing runs inside the callback, so a parse exception is thrown out of
                        // onResult rather than passed to subscriber.onError by this code.
                        NewSubbranchInfoBean result = JsonUtils.getInstance().fromJson(response.getData(), NewSubbranchInfoBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Exception(String.valueOf(code)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The base class handles the failure first; the subscriber then receives
                        // an Exception whose message is the server's message.
                        super.onFailure(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
