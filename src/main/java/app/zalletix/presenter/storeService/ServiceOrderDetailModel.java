/*
 * Wraps two calls for one customer's service order as cold Observables: fetching the order's
 * detail and submitting its cancellation. Each subscription sends one request through the shared
 * API singleton. The detail call parses its JSON result with Gson into a bean, while the cancel
 * call emits the raw result string unparsed. In both, an HTTP error code or a failure response
 * ends the stream with a Throwable whose message is the code or the server message.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderDetailModel implements ServiceOrderDetailContract.Model {


    @Override
    public Observable<ServiceOrderDetailBean> getServiceOrderDetailByOrderId(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderDetailBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderDetailBean> subscriber) {
                EasySupportApi.getInstance().getServiceOrderDetailByOrderId(customerId, orderId, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The parsed bean is emitted and then the stream completes, so a
                        // subscriber gets one value followed by completion.
                        ServiceOrderDetailBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceOrderDetailBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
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

    /**
     * Callers receive the server's result string as is rather than a bean, and the order detail is
     * not fetched again here.
     */
    @Override
    public Observable<String> submitCancleServiceOrder(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitCancelServiceOrder(customerId, orderId, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Throwable carries only text, so the integer code is converted, e.g. 404
                        // becomes the message "404".
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The parent failure handling runs before the error reaches the
                        // subscriber.
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * The model holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
