/*
 * Wraps the unread coupon list request in an Rx Observable. Each subscription sends one request.
 * The callback then either emits the parsed NoReadCouponBean and completes, or signals an error. A
 * network error carries its code as the exception message, and a server failure carries the
 * response message.
 */
package app.zalletix.a15921.presenter.homepage;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class NoReadCouponModel implements MainContract.Model {
    @Override
    public Observable<NoReadCouponBean> getNoReadCouponList(final BaseActivity activity, final String customerId) {
        // Observable.create defers the request until subscription, and each subscriber triggers
        // its own request.
        return Observable.create(new Observable.OnSubscribe<NoReadCouponBean>() {

            @Override
            public void call(final Subscriber<? super NoReadCouponBean> subscriber) {
                EasySupportApi.getInstance().getNoReadCouponList(customerId,
                        new HttpCallback(activity, true, false) {
                            @Override
                            public void onResult(HttpResponse res) throws Exception {
                                NoReadCouponBean noReadCouponBean = JsonUtils.getInstance().fromJson(res.getResult(), NoReadCouponBean.class);
                                // Emits exactly one bean and then completes.
                                subscriber.onNext(noReadCouponBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errCode) {
                                // The error code becomes the message text, so a code of 500 yields
                                // the message "500".
                                subscriber.onError(new Exception(String.valueOf(errCode)));
                            }

                            @Override
                            public void onFailure(HttpResponse res) {
                                // The base failure handling runs before the error is emitted.
                                super.onFailure(res);
                                subscriber.onError(new Exception(res.getMessage()));
                            }
                        });

            }

        });
    }
}
