/*
 * Wraps three data sources of the address and identity form as single-shot Observables: a locally
 * stored area list, a form submission through EasySupportApi, and a compressed image upload. Each
 * Observable does its work only when subscribed. It emits one value followed by completion, or one
 * error, by forwarding the matching callback to the subscriber. Callback errors become plain
 * Exceptions carrying either the server's message or a fixed text, so subscribers see only
 * getMessage().
 */
package app.zalletix.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.utils.AppUtils;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AddressDetailModel implements AddressDetailContract.Model{
    @Override
    public Observable<String> getAreaList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The list is read on the subscribing thread. A result that StringUtils2.isEmpty
                // rejects becomes an error instead of an emission, so subscribers never receive
                // that empty value.
                String oldAreas = AppUtils.getLocalAreaList();
                if (StringUtils2.isEmpty(oldAreas)) {
                    subscriber.onError(new Exception("地址库为空"));
                }else {
                    subscriber.onNext(oldAreas);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<HttpResponse> submitDeliveryDetail(Context context, View saveBtn,
                                                         String name, String mobile, String province,
                                                         String city, String area, String street,
                                                         String address, String postCode,
                                                         String bankNameOne, String bankName, String bankAccount,
                                                         String idCardFront, String idCardBack, String idCardNo,
                                                         String birthday, String sex, String note,
                                                         double longitude, double latitude,String storeId) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(final Subscriber<? super HttpResponse> subscriber) {
                // The request starts on subscription. Fields go to the API in parameter order,
                // with two 0 arguments after storeId.
                EasySupportApi.getInstance().submitDeliveryDetail(name, mobile, province, city, area, street, address,
                        postCode, bankNameOne, bankName, bankAccount, idCardFront, idCardBack, idCardNo, birthday, sex,
                        note, longitude, latitude, storeId, 0,0, new HttpCallback(context) {

                            @Override
                            public void onResult(HttpResponse httpResponse) throws Exception {
                                // A successful result is emitted once, and the stream completes.
                                subscriber.onNext(httpResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(HttpResponse httpResponse) {
                                // onFailure carries a server response, so its message is kept;
                                // onError only gives an int code, which is replaced by a fixed
                                // message.
                                subscriber.onError(new Exception(httpResponse.getMessage()));
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Exception("服务器开小差了"));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<JSONObject> postImage(final Context context, final Bitmap bitmap, final String imageName) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // The bitmap is compressed with BitmapUtils.compress before sending, and the
                // reply's JSON is emitted unchanged.
                EasySupportApi.getInstance().postEasyPostImageTwoUrl(BitmapUtils.compress(bitmap, 70), imageName, new JsonCallback(context) {
                    @Override
                    public void onResponse(JSONObject json) {
                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VolleyError e) {
                        // The VolleyError is discarded; subscribers get only the fixed retry
                        // message.
                        subscriber.onError(new Exception("上传失败，请重试"));
                    }
                });
            }
        });
    }
}
