/*
 * Defines the request parameter keys shared by the product-detail presenters, and loads spec data
 * and the region list for a ProSkuContract. loadSkuInfo sends a caller-built map through
 * EasySupportApi and parses the reply into a ProSkuInfoBean. loadAreaList reads the region list
 * through AppUtils on an RxJava IO thread and reports success or error on the Android main thread.
 * setSkuContract must be called before any result arrives, since both paths call the contract
 * without a null check.
 */
package app.zalletix.a15921.presenter.productDetail;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 商品规格 presenter
 **/

public class ProSkuRequester {

    /**
     * Server parameter names. ProSkuCartRequester imports them statically and ProductPresenter
     * reads the live keys when building buy parameters, so renaming one changes every request
     * built from it.
     */
    public static final String CUSTOMER_ID_KEY = "CustomerId";
    public static final String ITEM_ID_KEY = "ItemId";
    public static final String ITEM_TYPE_KEY = "ItemType";
    public static final String ITEM_COUNT_KEY = "ItemCount";
    public static final String SKU_ID_KEY = "SkuId";
    public static final String STORE_ID_KEY = "StoreId";

    public static final String LIVE_ID_KEY = "LiveId";
    public static final String LIVE_TYPE_KEY = "LiveType";
    public static final String STOCK_TYPE_KEY = "StockType";

    public static final String VERIFY_GROUP_ORDER_KEY = "IsVerifyExistGroupOrder";
    public static final String GROUP_ACTIVITY_ID_KEY = "GroupActivityId";

    public static final String REGION_CODE_KEY = "RegionCode";

    public static final String EMPTY_KEY_ONE = "";

    public static final String PACKAGE_ID_KEY = "PackageId";
    public static final String EMPTY_KEY_TWO = "";
    public static final String BARGAIN_ID_KEY = "BargainId";

    /**
     * Must be an Activity if loadSkuInfo is used, since it is cast to Activity for the
     * HttpCallback; any other Context throws ClassCastException.
     */
    private Context context;
    private ProSkuContract skuContract;

    public ProSkuRequester(Context context) {
        this.context = context;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }


    /**
     * 构造数据 参数传入
     */
    public void loadSkuInfo(Map<String, Object> map) {
        HttpCallback callback = new HttpCallback((Activity) context, true, true) {
            @Override
            public void onResult(HttpResponse res) throws Exception {

                ProSkuInfoBean bean = JsonUtils.getInstance().fromJson(res.getData(), ProSkuInfoBean.class);

                skuContract.itemSkuInfo(bean);

            }

            @Override
            public void onError(int statusCode) {

            }
        };

        // The caller's map is sent as it is, so it must already hold every spec-request parameter
        // under the keys above.
        EasySupportApi.getInstance().getItemSkuInfoFromMap(map, callback);
    }

    /**
     * 请求地区列表
     */
    public void loadAreaList() {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
               // Runs on the IO scheduler set below, so any blocking work in getAreaList stays off
               // the main thread.
               String value = AppUtils.getAreaList();
                // Null or empty counts as no data: the subscriber gets an error, which becomes
                // getAreaListError. Otherwise the value is emitted once and the stream completes.
                if (StringUtils2.isEmpty(value)) {
                    subscriber.onError(new Exception(""));
                }else {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        // observeOn puts both this callback and the error callback on the main
                        // thread, so the contract may update views directly.
                        skuContract.getAreaListSuccess(value);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        skuContract.getAreaListError();
                    }
                });

    }
}
