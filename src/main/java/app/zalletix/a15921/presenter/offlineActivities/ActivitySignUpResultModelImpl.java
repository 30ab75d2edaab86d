/*
 * Wraps the callback-based activity detail request in an RxJava Observable, and each subscription
 * starts one call. A successful response is parsed from JSON into an OffLineActivityBean, emitted,
 * and followed by completion. A failure is emitted as an error carrying the server message.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpResultModelImpl implements ActivitySignUpResultContract.Model {
    @Override
    public Observable<OffLineActivityBean> getCustomerActivityDetail(final BaseActivity context,
                                                                     final String customerId,
                                                                     final String activityDetailId,
                                                                     final String longitude,
                                                                     final String latitude) {

        return Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(Subscriber<? super OffLineActivityBean> subscriber) {
                // The coordinate strings are parsed here. A non-numeric value makes
                // Double.parseDouble throw NumberFormatException, and a null one throws
                // NullPointerException, both before the request is sent.
                EasySupportApi.getInstance().getCustomerActivityDetail(
                        activityDetailId,
                        Double.parseDouble(longitude),
                        Double.parseDouble(latitude),
                        new HttpCallback(context, true, false) {
                            @Override
                            public void onSuccess(HttpResponse httpResponse) throws Exception {
                                String content = httpResponse.getResult();
                                // Gson maps the raw result string onto the bean, and completion
                                // follows the single emission, so subscribers see exactly one
                                // item.
                                OffLineActivityBean bean = JsonUtils.getGson().fromJson(content,OffLineActivityBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                            }

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                // The superclass handling runs first. The error is then passed
                                // downstream as a Throwable whose message is the response message,
                                // which the presenter shows as a toast.
                                super.onFailure(httpResponse);
                                subscriber.onError(new Throwable(httpResponse.getMessage()));
                            }
                        }
                );
            }
        });
    }
}
