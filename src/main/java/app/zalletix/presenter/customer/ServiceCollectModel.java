/*
 * Wraps two calls on the shared EasySupportApi instance as RxJava Observables: one fetches a page
 * of a customer's favorited services, the other submits a favorite state for a service. Each
 * Observable is cold, so the HTTP request starts only when something subscribes, and starts again
 * for every new subscriber. A successful response body is parsed from JSON and emitted once, then
 * the stream completes. A failed response ends the stream with an error that carries the response
 * message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class ServiceCollectModel implements ServiceCollectContract.Model{
    @Override
    public Observable<ServiceCollectListBean> getServiceFavorList(BaseActivity context, final String customerId, final String pageIndex, final String pageSize) {
        // Putting the request inside OnSubscribe means calling this method sends nothing, so
        // callers can attach lifecycle and scheduler operators before the request starts.
        return Observable.create(new Observable.OnSubscribe<ServiceCollectListBean>() {
            @Override
            public void call(Subscriber<? super ServiceCollectListBean> subscriber) {
                subscribeData(subscriber);
            }

            private void subscribeData(final Subscriber<? super ServiceCollectListBean> subscriber) {
                EasySupportApi.getInstance().getServiceFavorList(customerId, pageIndex, pageSize, new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The whole body is mapped onto ServiceCollectListBean, and onCompleted
                        // follows onNext, so a subscriber gets exactly one list per successful
                        // request.
                        ServiceCollectListBean serviceCollectListBean = JsonUtils.getInstance().fromJson(response.getBody(),
                                ServiceCollectListBean.class);
                        subscriber.onNext(serviceCollectListBean);
                        subscriber.onCompleted();
                    }

                    // Status changes are ignored, so the stream emits nothing until either success
                    // or failure arrives.
                    @Override
                    public void onStatusChanged(int statusCode) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The base failure handling runs first. The Throwable passed on holds only
                        // the response message, so subscribers do not get the status code.
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> submitCollectState(BaseActivity context, final String customerId, final String serviceId, final String isFaver) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeData(subscriber);
            }

            private void subscribeData(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitFavorService(customerId, serviceId, isFaver, new HttpCallback(context) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Here the body is read as a JSON value of type String rather than as a
                        // bean. The presenter uses this emission only as a success signal.
                        String result = JsonUtils.getInstance().fromJson(response.getBody(), String.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onStatusChanged(int statusCode) {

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
