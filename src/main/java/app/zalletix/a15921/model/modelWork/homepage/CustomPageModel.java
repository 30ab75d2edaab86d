/*
 * Supplies the custom pages' presenter with server data through the CustomPageContract.Model
 * methods. Template tabs and the customer's layout come back as Observables: each subscription
 * sends one request, and the answer's Result, read as the bean, goes to onNext followed by
 * onCompleted. A refused answer or a network error ends that stream with onError instead. Delivery
 * addresses, the switchable stores and the store switch just hand the caller's HttpCallback to
 * EasySupportApi, so the caller handles those answers itself.
 */
package app.zalletix.a15921.model.modelWork.homepage;

import android.content.Context;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.view.homepage.custompage.CustomPageContract;
import rx.Observable;
import rx.Subscriber;

/**
 * The data of the custom (template) pages: the customer's layout (which templates the home and found pages
 * use), a template's tabs, the customer's delivery addresses (for the default one), the stores the
 * customer can switch to and the switch itself.
 */
public class CustomPageModel implements CustomPageContract.Model {

    @Override
    public Observable<TemplateTabListBean> getTemplateTabList(final Context context, final String customerId, final String templateId, final int pageType) {
        // Nothing is requested until subscription, and each new subscriber sends its own request.
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                EasySupportApi.getInstance().getTemplateTabList(customerId, templateId, pageType, new HttpCallback(context, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        subscriber.onNext(JsonUtils.getInstance().fromJson(response.getResult(), TemplateTabListBean.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Ends the stream with the server's message as the error text; onCompleted
                        // is not called.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The status code goes into the text, so 500 gives "network error 500".
                        subscriber.onError(new Exception("network error " + statusCode));
                    }
                });
            }
        });
    }

    @Override
    public Observable<CustomerLayoutTypeBean> getCustomerLayoutType(final Context context, final int customerId, int layoutType) {
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // The int customer id is turned into text for the request, so 42 is sent as "42".
                EasySupportApi.getInstance().getCustomerLayoutType(String.valueOf(customerId), new HttpCallback(context, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        subscriber.onNext(JsonUtils.getInstance().fromJson(response.getResult(), CustomerLayoutTypeBean.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Exception("network error " + statusCode));
                    }
                });
            }
        });
    }

    /** The customer's delivery addresses (the answer's deliveryDetailList), to find the default one. */
    @Override
    public void getDefaultDelivery(HttpCallback httpCallback) {
        // Sends the session's customer id with the fixed values 1 and 100, whatever the caller
        // holds; the given callback receives the answer unchanged.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCustomerId(), 1, 100, httpCallback);
    }

    @Override
    public void submitSwitchStore(String storeId, HttpCallback httpCallback) {
        // No Observable here: the result of the switch reaches only the given callback.
        EasySupportApi.getInstance().submitSwitchStore(storeId, httpCallback);
    }

    /** The stores the customer can switch to in the city (its phone code), nearest the position first. */
    @Override
    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude, HttpCallback callback) {
        // The city code and position are passed through as text, unchanged.
        EasySupportApi.getInstance().getEnableSwitchStoreList(cityPhoneCode, longitude, latitude, callback);
    }
}
