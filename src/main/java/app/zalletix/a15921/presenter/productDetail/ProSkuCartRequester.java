/*
 * Builds request parameters for the product-spec actions and passes them to the EasySupportApi
 * singleton, which reports results through the caller's HttpCallback. Take-away and spec loading
 * pass their arguments straight through. Buying and adding to cart copy caller data into a fresh
 * string map keyed by the constants from ProSkuRequester. The class keeps no request state of its
 * own, and ProSkuPresenter sends the cart call only after the buy call succeeds.
 */
package app.zalletix.a15921.presenter.productDetail;

import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.CUSTOMER_ID_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.GROUP_ACTIVITY_ID_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.ITEM_COUNT_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.ITEM_ID_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.ITEM_TYPE_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.LIVE_ID_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.LIVE_TYPE_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.SKU_ID_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.STOCK_TYPE_KEY;
import static app.zalletix.a15921.presenter.productDetail.ProSkuRequester.VERIFY_GROUP_ORDER_KEY;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品规格 网络请求
 **/

public class ProSkuCartRequester {

    private Activity activity;

    public ProSkuCartRequester(Activity activity) {
        this.activity = activity;
    }

    public ProSkuCartRequester() {

    }

    /**外带请求*/
    void takeAwayRequest(String CustomerId, String ItemId, String ItemType, String SkuId, int takeawayNumber, String StoreId, int skuStockNum, String StockType, HttpCallback callback) {
        // Arguments are forwarded unchanged, but the API call takes SkuId before ItemType, the
        // reverse of this method's parameter order.
        EasySupportApi.getInstance().getTakeAwayFormCartItemCountInfo(CustomerId, ItemId, SkuId, ItemType, takeawayNumber, StoreId, skuStockNum, StockType, callback);
    }

    /**
     * 加入购物车/购买
     */
    void buyRequest(String customerId, String itemId, String itemType, Map<String, Object> map, String storeId,
                    int type, String groupActivityId, String liveId, String liveType, String stockType, HttpCallback callback) {
        // Every outgoing value is a String, so ItemCount and SkuId are converted with toString;
        // the caller's map must hold both, or toString on the missing value throws
        // NullPointerException.
        Map<String, String> buyMap = new HashMap<>();
        buyMap.put(CUSTOMER_ID_KEY, customerId);
        buyMap.put(ITEM_ID_KEY, itemId);
        buyMap.put(ITEM_TYPE_KEY, itemType);
        buyMap.put(ITEM_COUNT_KEY, map.get(ITEM_COUNT_KEY).toString());
        buyMap.put(SKU_ID_KEY, map.get(SKU_ID_KEY).toString());
        buyMap.put(LIVE_ID_KEY, liveId);
        buyMap.put(LIVE_TYPE_KEY, liveType);
        // A null or empty stock type is sent as "0", so the stock type field is present on every
        // buy request.
        buyMap.put(STOCK_TYPE_KEY, StringUtils2.isEmpty(stockType) ? "0" : stockType);

        // Type 3 marks a group-order purchase: IsVerifyExistGroupOrder becomes "1", and the group
        // activity id is added only when it is non-empty. Any other type sends "0" and no group
        // activity id.
        if(type == 3){
            buyMap.put(VERIFY_GROUP_ORDER_KEY, "1");
            if (!StringUtils2.isEmpty(groupActivityId)){
                buyMap.put(GROUP_ACTIVITY_ID_KEY, groupActivityId);
            }
        }else {
            buyMap.put(VERIFY_GROUP_ORDER_KEY, "0");
        }
        EasySupportApi.getInstance().submitBuyItem(buyMap, callback);
    }

    /**
     * 加入购物车
     */
    void addToCartRequest(String customerId, String itemId, String itemType, Map<String, Object> map, int type, String storeId,
                          String groupActivityId, String liveId, String liveType, String stockType,HttpCallback callback) {
        // Sends the same fields as buyRequest plus ProcessingId, which the map must also hold.
        // Unlike buyRequest, stockType is sent as given with no "0" default, and type 3 adds no
        // group activity id.
        Map<String, String> buyMap = new HashMap<>();
        buyMap.put(CUSTOMER_ID_KEY, customerId);
        buyMap.put(ITEM_ID_KEY, itemId);
        buyMap.put(ITEM_TYPE_KEY, itemType);
        buyMap.put(ITEM_COUNT_KEY, map.get(ITEM_COUNT_KEY).toString());
        buyMap.put(SKU_ID_KEY, map.get(SKU_ID_KEY).toString());
        if(type == 3){
            buyMap.put(VERIFY_GROUP_ORDER_KEY, "1");
        }else {
            buyMap.put(VERIFY_GROUP_ORDER_KEY, "0");
        }
        buyMap.put(LIVE_ID_KEY, liveId);
        buyMap.put(LIVE_TYPE_KEY, liveType);
        buyMap.put(STOCK_TYPE_KEY, stockType);
        buyMap.put("ProcessingId", map.get("ProcessingId").toString());
        EasySupportApi.getInstance().addShoppingCart(buyMap, callback);
    }

    /**
     * 加载商品规格
     */
    public void loadSkuInfoRequest(String customerId, String itemId,  String skuId,String code, HttpCallback callback) {
        // The code argument becomes the API's fourth parameter; ProSkuPresenter passes a region
        // code here.
        EasySupportApi.getInstance().getItemSkuInfo(customerId, itemId, skuId, code, callback);
    }

}
