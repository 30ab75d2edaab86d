/*
 * Wraps three discount-package requests to EasySupportApi as RxJava Observables for the presenter:
 * the activity type and package list for an item, the items inside a package, and buying a package
 * item. Each method builds an Observable whose call issues the request once per subscription and
 * turns the HttpCallback outcomes into stream events. Server responses, failed ones included, are
 * emitted as an HttpResponse followed by completion, while onError(int code) becomes an onError
 * event.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageModel implements DiscountPackageContract.Model {

    //获取商品活动类型以及活动列表
    @Override
    public Observable<HttpResponse> getItemPackageList(BaseActivity baseActivity, String customerId, String salerId, String itemId) {
        // Nothing is requested until subscription; each subscriber to this Observable triggers its
        // own call to getItemPackageList.
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                EasySupportApi.getInstance().getItemPackageList(customerId, itemId, new HttpCallback(baseActivity, true, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // The numeric code becomes the exception message, e.g. code 404 yields an
                    // Exception whose getMessage() is "404", so subscribers must parse it back if
                    // they need the number.
                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Exception(String.valueOf(code)));
                    }

                    // A failed response is emitted as a normal item and the stream completes, so
                    // the subscriber's onNext must inspect the response itself to tell failure
                    // from success.
                    @Override
                    public void onFailure(HttpResponse response) {
                        subscriber.onNext(response); //这里是为了在presenter那里共用一个onResponse
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    //获取券包商品列表
    @Override
    public Observable<HttpResponse> getPackageItemList(BaseActivity baseActivity, String customerId, String storeId, String packageId, String itemId, String packageItemIds) {
        // Same per-subscription pattern as getItemPackageList; packageItemIds is forwarded
        // unchanged along with the other identifiers.
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                EasySupportApi.getInstance().getPackageItemList(customerId, storeId, packageId, itemId, packageItemIds, new HttpCallback(baseActivity, true, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // Error codes reach the subscriber as an Exception carrying the code as its
                    // message.
                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Exception(String.valueOf(code)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    //购买分仓权益包商品
    @Override
    public Observable<HttpResponse> submitBuyPackageItem(BaseActivity baseActivity, String customerId, String packageId, String itemId) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                EasySupportApi.getInstance().submitBuyPackageItem(customerId, packageId, itemId, new HttpCallback(baseActivity, true, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Exception(String.valueOf(code)));
                    }

                    // The failed response is still emitted as an item first, so the shared onNext
                    // path sees it before the terminal events.
                    @Override
                    public void onFailure(HttpResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();

                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
