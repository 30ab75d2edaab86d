/*
 * Fetches paged service lists for a customer: ordinary service orders and refund records, both
 * parsed into the same ServiceOrderListBean type. Each method returns a cold Observable whose
 * subscription sends one request. Page index and size arrive already as strings and are forwarded
 * unchanged along with the customer and money ids. The order list passes them as separate
 * arguments, while the refund list packs them into a named parameter map. Successful results are
 * parsed with Gson and emitted once, and errors and failures surface as Throwables.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderListModel implements ServiceOrderListContract.Model {


    @Override
    public Observable<ServiceOrderListBean> getCustomerServiceOrderList(final Context context, final String customerId, final String pageIndex, final String pageSize, final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                EasySupportApi.getInstance().getCustomerServiceOrderList(customerId, pageIndex, pageSize, moneyId, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        ServiceOrderListBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceOrderListBean.class);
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

    @Override
    public Observable<ServiceOrderListBean> getCustomerServiceRefundList(final Context context, final String customerId, final String pageIndex, final String pageSize, final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                // The map is rebuilt on every subscription, so each request carries that call's
                // arguments. Its keys name each parameter, and a null argument is stored as a null
                // value because HashMap accepts nulls.
                HashMap<String, String> map = new HashMap<>();
                map.put("CustomerId", customerId);
                map.put("PageIndex", pageIndex);
                map.put("PageSize", pageSize);
                map.put("MoneyId", moneyId);
                EasySupportApi.getInstance().getCustomerServiceRefundList(map, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Same parsing as the order list: a refund page is also read into
                        // ServiceOrderListBean.
                        ServiceOrderListBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The code is passed on as the message text only; the parent onError is
                        // not invoked.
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
