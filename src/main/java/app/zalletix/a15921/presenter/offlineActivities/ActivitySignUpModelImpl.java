/*
 * Wraps the activity sign-up request in an RxJava Observable: on subscription it sends the
 * activity id, name and mobile through EasySupportApi, then emits the returned activityDetailId
 * and completes, or signals an error built from the error code or the response message.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpModelImpl implements ActivitySignUpContract.Model {
    @Override
    public Observable<String> submitBusinessActivitySignUp(final BaseActivity context,
                                                           final String activityId,
                                                           final String name,
                                                           final String mobile) {
        // Nothing is sent until subscription, and each new subscriber sends its own request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                EasySupportApi.getInstance().submitBusinessActivitySignUp(
                        activityId,
                        name,
                        mobile,
                        new HttpCallback(context, true, false) {
                            @Override
                            public void onSuccess(HttpResponse httpResponse) throws Exception {
                                String activityDetailId = httpResponse.getString("activityDetailId");
                                // Success emits exactly one value before completing.
                                subscriber.onNext(activityDetailId);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The numeric code becomes the exception message text, so code 404
                                // arrives as the message "404".
                                subscriber.onError(new Exception(String.valueOf(errorCode)));
                            }

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                // The base failure handling runs before the subscriber receives
                                // the error.
                                super.onFailure(httpResponse);
                                subscriber.onError(new Exception(httpResponse.getMessage()));
                            }
                        });
            }
        });
    }
}
