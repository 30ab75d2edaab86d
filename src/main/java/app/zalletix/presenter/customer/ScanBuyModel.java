/*
 * Implements ScanBuyContract.Model for a scan-to-buy flow: store list, regions by city and phone
 * code, store statistics, items by barcode, SKU details and adding to the cart. Every method
 * follows one shape. RequestHelper.request wraps an OnSubscribe whose call starts an
 * EasySupportApi request. The HttpCallback then parses the result JSON into the method's bean
 * type, emits it once and completes, or forwards the server message as an onError Throwable. The
 * class keeps no fields, so its methods share no state and may be called in any order.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.api.RequestHelper;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.scan.AddShopCartBean;
import app.zalletix.a15921.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.a15921.model.javabean.scan.RegionListBean;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;
import app.zalletix.a15921.model.javabean.scan.StatisticsBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ScanBuyModel implements ScanBuyContract.Model {
    /**
     * Method parameters are captured by the anonymous OnSubscribe and HttpCallback, so they must
     * stay effectively final. The later methods mark them final explicitly, which has the same
     * effect.
     */
    @Override
    public Observable<ShopListBean> getScanPurchaseStoreList(Context context, String customerId, String itemId, String stockType, String regionCode, String packageId) {
        return RequestHelper.request(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(Subscriber<? super ShopListBean> subscriber) {
                // This is the only request in the class built with HttpCallback(context). The
                // other five use HttpCallback(context, true, false), so whatever those flags
                // control differs for the store list.
                EasySupportApi.getInstance().getScanPurchaseStoreList(customerId, itemId, stockType, regionCode, packageId, new HttpCallback(context) {
                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // If the result JSON fails to parse, the exception leaves onSuccess before
                        // onNext, and this code does not send it to the subscriber's onError.
                        ShopListBean result = JsonUtils.getInstance().fromJson(response.getResult(), ShopListBean.class);
                        // One item followed by completion, so a subscriber receives exactly one
                        // ShopListBean per request.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        // super.onError runs first, so the base callback's own handling happens
                        // before the subscriber is told. Only the message text is passed on, as a
                        // plain Throwable.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        });

    }

    @Override
    public Observable<RegionListBean> getRegionListByCityPhoneCode(Context context, String cityCode, String phoneCode) {

        return RequestHelper.request(context, new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(Subscriber<? super RegionListBean> subscriber) {
                // cityCode and phoneCode are both sent as given; neither is checked or defaulted
                // here.
                EasySupportApi.getInstance().getRegionListByCityPhoneCode(cityCode, phoneCode, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        RegionListBean result = JsonUtils.getInstance().fromJson(response.getResult(), RegionListBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        });

    }
    @Override
    public Observable<StatisticsBean> getScanPurchaseStatistics(Context context, String customerId, String storeId) {
        return RequestHelper.request(context, new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(Subscriber<? super StatisticsBean> subscriber) {
                EasySupportApi.getInstance().getScanPurchaseStatistics(customerId, storeId, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        StatisticsBean result = JsonUtils.getInstance().fromJson(response.getResult(), StatisticsBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
    @Override
    public Observable<GoodsListByBarCodeBean> getItemListByBarCode(Context context, String storeId, String customerId, String barCode) {
        return RequestHelper.request(context, new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                // storeId comes before customerId here, the reverse of getScanPurchaseStatistics.
                // Both are Strings, so swapped arguments would still compile.
                EasySupportApi.getInstance().getItemListByBarCode(storeId, customerId, barCode, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        GoodsListByBarCodeBean result = JsonUtils.getInstance().fromJson(response.getResult(), GoodsListByBarCodeBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
    /**
     * Takes the same customer, item, stock type, region and package ids as
     * getScanPurchaseStoreList, plus the scan-purchase store id and barcode.
     */
    @Override
    public Observable<ProSkuInfoBean> getItemSkuInfo( final Context context, final String customerId, final String itemId, final String stockType,
                                                      final String regionCode, final String packageId, final String scanPurchaseStoreId, final String barCode) {
        return RequestHelper.request(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(Subscriber<? super ProSkuInfoBean> subscriber) {
                // This is the only method that sends its arguments as a map, and the keys are the
                // field names handed to getItemSkuInfoFromMap, so renaming one changes what the
                // API receives. HashMap accepts null values, so a null argument goes in as a null
                // entry rather than being left out.
                HashMap<String, Object> params = new HashMap<>();
                params.put("CustomerId", customerId);
                params.put("ItemId", itemId);
                params.put("StockType", stockType);
                params.put("RegionCode", regionCode);
                params.put("PackageId", packageId);
                params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
                params.put("BarCode", barCode);
                EasySupportApi.getInstance().getItemSkuInfoFromMap( params, new HttpCallback(context, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        ProSkuInfoBean result = JsonUtils.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        });
    }
    @Override
    public Observable<AddShopCartBean> addShoppingCart(final Context context, final String customerId, final String stockType,
                                                       final String regionCode, final String listId, final String scanPurchaseStoreId,
                                                       final String barCode, final String itemId, final String propertyChildIds,
                                                       final String volume, final String isVirtual ) {
        return RequestHelper.request(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(Subscriber<? super AddShopCartBean> subscriber) {
                // Ten values are passed by position, all as Strings, so the order must match
                // addShoppingCartWithLive's parameters exactly. volume and isVirtual are Strings
                // too, so their formatting is left to the caller.
                EasySupportApi.getInstance().addShoppingCartWithLive(customerId, stockType, regionCode, listId,
                        scanPurchaseStoreId, barCode, itemId, propertyChildIds, volume, isVirtual,
                        new HttpCallback(context, true, false) {

                    @Override
                    public void onFailure(int statusCode) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // As in the other methods, the response is parsed into one AddShopCartBean
                        // and emitted once. A parse failure leaves onSuccess before onNext.
                        AddShopCartBean result = JsonUtils.getInstance().fromJson(response.getResult(), AddShopCartBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Only the message reaches the subscriber, so a caller cannot tell one
                        // server error from another except by its text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
