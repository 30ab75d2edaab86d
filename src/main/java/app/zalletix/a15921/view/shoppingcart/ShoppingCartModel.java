/*
 * Turns the callback-based EasySupportApi shopping cart requests into RxJava Observables for the
 * presenter. Each method builds an OnSubscribe that, when run, forwards its arguments to the
 * matching API call, and hands it to RequestHelper.create along with the context. The HttpCallback
 * passed with each call turns a success into one onNext followed by onCompleted, and, where the
 * method overrides the failure hooks, turns failures into onError. A method emits the raw result
 * string, an int read from the response, or a bean parsed from the result with JsonUtils. The
 * class keeps no state between calls.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.api.RequestHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * No fields are held, so one instance can serve every request, and onDestroy has nothing to
 * release.
 */
public class ShoppingCartModel implements ShoppingCartContract.Model {

    /**
     * Emits the cart as a NewShoppingCartBean parsed from the response's result JSON; the six
     * string arguments reach the API unchanged and in the same order.
     */
    @Override
    public Observable<NewShoppingCartBean> getUpdateCartItemList(Context context, String customerId, String cartItemIds, String storeId, String selectedDistributionModeId, String cityCode, String districtCode) {
        return RequestHelper.create(context, new Observable.OnSubscribe<NewShoppingCartBean>() {
            @Override
            public void call(Subscriber<? super NewShoppingCartBean> subscriber) {
                EasySupportApi.getInstance().getUpdateCartItemList(customerId, cartItemIds, storeId, selectedDistributionModeId, cityCode, districtCode, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        NewShoppingCartBean mShoppingCartObj = JsonUtils.getInstance().fromJson(response.getResult(), NewShoppingCartBean.class);
                        // onNext is followed at once by onCompleted, so each subscription yields
                        // at most one cart.
                        subscriber.onNext(mShoppingCartObj);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int i) {
                        // Only the numeric error code is kept, as the exception message; a code of
                        // 7, for example, reaches the subscriber as the message "7".
                        subscriber.onError(new Exception(String.valueOf(i)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The server's message becomes the exception message, which
                        // ShoppingCartPresenter.getShoppingCartList shows as a toast when this
                        // request fails inside its zip.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                });
            }
        });
    }

    //获取购物车数量
    @Override
    public Observable<String> getCartItemCountInfo(Context context, String userId, String customerId,String storeId, String includeList, String containSuit, String source, String cartIds) {
        // Emits the raw result string unparsed; includeList, containSuit, source and cartIds are
        // passed through as given.
        return RequestHelper.create(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The first API argument is read from AppSession.customer, not from the userId
                // parameter, so a session customer must be set before this runs; the "" +
                // concatenation turns the id into a String.
                EasySupportApi.getInstance().getCartItemCountInfo("" + AppSession.customer.getCustomerId(), customerId,storeId, includeList, containSuit, source, cartIds, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Exception(String.valueOf(i)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });

    }


    //删除购物车商品
    @Override
    public Observable<String> deleteCartItem(Context context, String isFinish,String cartItemIds) {
        // Emits the server's result string for the deletion of the given cart item ids; only
        // onSuccess and onError are overridden, so a failure response goes to HttpCallback's own
        // onFailure.
        return RequestHelper.create(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().deleteCartItem(isFinish,cartItemIds, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Exception(String.valueOf(i)));
                    }
                });
            }
        });
    }

    /**
     * On success the emitted result string is the order information that
     * ShoppingCartPresenter.checkGoodsStatus passes to toOrderCheckPage.
     */
    @Override
    public Observable<String> submitNewShoppingCartCalc(Context context, String customerId, String storeId, String cartItemIds, String selectedDistributionModeId, String cityCode, String districtCode) {
        return RequestHelper.create(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitNewShoppingCartCalc(customerId, storeId, cartItemIds, selectedDistributionModeId, cityCode, districtCode, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The whole response JSON, not just its message, becomes the Throwable
                        // message, because checkGoodsStatus parses that message back into a
                        // JSONObject to read Code, Message and Result.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }



    /**
     * Parses the result into a DeliveryTypeBean describing the delivery options for the given
     * store, cart items and distribution mode.
     */
    @Override
    public Observable<DeliveryTypeBean> getNewDeliveryBusinessList(Context context, String customerId, String storeId, String cartItemIds, String selectedDistributionModeId) {
        return RequestHelper.create(context, new Observable.OnSubscribe<DeliveryTypeBean>() {
            @Override
            public void call(Subscriber<? super DeliveryTypeBean> subscriber) {
                EasySupportApi.getInstance().getNewDeliveryBusinessList(customerId, storeId, cartItemIds, selectedDistributionModeId, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                       DeliveryTypeBean mDeliveryTypeBean= JsonUtils.getInstance().fromJson(response.getResult(), DeliveryTypeBean.class);
                        subscriber.onNext(mDeliveryTypeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                    }
                });

            }
        });
    }


    /**
     * Emits the integer stored under the key "num" in the response; a response holding num 3
     * yields 3.
     */
    @Override
    public Observable<Integer> getShopCartCount(Context context,String customerId, String storeId,String userId, String scope) {
        return RequestHelper.create(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getShopCartCount(customerId, storeId, userId, scope, new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                   int num= response.getInt("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Exception(String.valueOf(i)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // super.onFailure runs first, then the subscriber gets the message as an
                        // error, which ends any zip this Observable takes part in.
                        super.onFailure(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }


    /**
     * Nothing is held here, so destruction needs no cleanup.
     */
    @Override
    public void onDestroy() {

    }
}
