/*
 * Supplies the service codes that can be returned for one customer's order, as a cold Observable
 * around the callback API. Each subscription sends one request. The JSON result is parsed with
 * Gson into a ServiceCodeListBean and emitted once before completion, while HTTP error codes and
 * failure responses are turned into Throwable errors.
 */
package app.zalletix.presenter.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class ServiceCodeModel implements ServiceCodeContract.Model {
    @Override
    public Observable<ServiceCodeListBean> getEnableReturnServiceCodeList(final BaseActivity activity, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ServiceCodeListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceCodeListBean> subscriber) {
                EasySupportApi.getInstance().getEnableReturnServiceCodeList(customerId, orderId, new HttpCallback(activity, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The result string is parsed without consulting response.isSuccess(),
                        // unlike MineServiceDetailPresenter; a Gson exception leaves onSuccess
                        // through its throws clause.
                        ServiceCodeListBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceCodeListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Unlike onFailure, the parent onError is not called here, so the code
                        // reaches only the subscriber, as the error message text.
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
