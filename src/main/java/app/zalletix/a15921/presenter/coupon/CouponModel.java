/*
 * Wraps the callback-based customer coupon list request in an RxJava Observable that emits one
 * parsed NewCouponBean and then completes, or ends with an error. Observable.create runs call on
 * each subscribe, so the request is sent only when something subscribes, and again for every new
 * subscriber.
 */
package app.zalletix.a15921.presenter.coupon;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class CouponModel implements CouponContract.Model {

    @Override
    public Observable<NewCouponBean> getCouponList(final BaseActivity appContext, String couponStatus, String storeId, String pageNo, String pageSize, String updateFlag) {
        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(final Subscriber<? super NewCouponBean> subscriber) {
                // The customer id comes from the shared session and is turned into text by string
                // concatenation. Arguments follow the API's own order, with the update flag before
                // page number and size, which differs from this method's parameter order.
                EasySupportApi.getInstance().getCustomerCouponList(
                        AppSession.CustomerSession.getCustomerId()+"",storeId,updateFlag, pageNo,pageSize,new HttpCallback(appContext,true,true) {
                            @Override
                            public void onResult(HttpResponse httpResponse) throws Exception {
                                // The raw result string is parsed into a NewCouponBean, and onNext
                                // followed by onCompleted makes the stream carry a single value.
                                NewCouponBean couponBean= JsonUtils.getInstance().fromJson(httpResponse.getResult(),NewCouponBean.class);
                                subscriber.onNext(couponBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                // The numeric error code becomes the exception message, so
                                // subscribers can read it back through getMessage().
                                subscriber.onError(new Exception(String.valueOf(i)));
                            }

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                subscriber.onError(new Exception(httpResponse.getMessage()));
                            }
                        });
            }
        });
    }

}
