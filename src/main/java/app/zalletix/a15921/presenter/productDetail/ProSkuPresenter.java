/*
 * Runs the product-spec dialog's network actions and sends the results to two view contracts: spec
 * data goes to the ProSkuContract, and take-away, cart and error outcomes go to the
 * ProSkuDialogContract. Each public method builds an HttpCallback bound to the activity, attaches
 * the triggering view with withView, and hands it to a ProSkuCartRequester created in the
 * constructor. Adding a spec to the cart is a two-step chain, with the cart request started only
 * from the buy request's success callback. Both contracts must be set before a response arrives,
 * because the callbacks call them without null checks.
 */
package app.zalletix.a15921.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.Map;

/**
 * 商品规格 presenter
 **/

public class ProSkuPresenter {

    private ProSkuDialogContract skuDialogContract;//数据回调
    private ProSkuContract skuContract;//规格信息回调
    private ProSkuCartRequester cartRequester;//网络请求

    private Activity activity;
    /**
     * Both start as empty strings. addSkuToCart overwrites both and setLiveId overwrites only
     * liveId; the cart step reads them when the buy step succeeds.
     */
    private String liveId = "", liveType = "";// 直播参数

    public ProSkuPresenter(Activity activity) {
        this.activity = activity;
        this.cartRequester = new ProSkuCartRequester(activity);
    }


    public void setSkuDialogContract(ProSkuDialogContract skuDialogContract) {
        this.skuDialogContract = skuDialogContract;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 外带
     */
    public void takeAwayCart(String customerId,String itemId, String ItemType, String SkuId, int takeawayNumber,
                             String StoreId, int skuStockNum, String StockType, View view) {
        HttpCallback callback = new HttpCallback(activity, true, true) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // The response fields localItemId, itemNum and shoppingCartNum are passed to the
                // dialog in that order.
                String localItemId = res.getString("localItemId");
                int latestAddNum = res.getInt("itemNum");
                int shoppingCartNum = res.getInt("shoppingCartNum");
                skuDialogContract.takeAwayCartResult(localItemId, latestAddNum, shoppingCartNum);

            }

            @Override
            public void onError(int statusCode) {

            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                // Take-away failures use error code 0, the same code as the cart step of
                // addSkuToCart.
                skuDialogContract.contractError(0, res, null);
            }
        };

        cartRequester.takeAwayRequest(customerId,  itemId, ItemType, SkuId,  takeawayNumber, StoreId, skuStockNum, StockType, callback.withView(view));
    }

    public void addSkuToCart(View view, String customerId, String itemId, String ItemType, Map<String, Object> map, String buyStoreId, int count, String StoreId, String groupActivityId, String liveId, String liveType, String StockType) {
        // Stored on the presenter because the nested cart callback reads the fields, not these
        // parameters. A setLiveId or addSkuToCart call made before the buy step returns changes
        // what the cart request sends.
        this.liveId = liveId;
        this.liveType = liveType;

        HttpCallback callback = new HttpCallback(activity, true, true) {
            @Override
            public void onResult(HttpResponse res) throws Exception {

                // Runs only after the buy request succeeds and reuses the same map, count and
                // stock type. count is passed as the group-order type again, so a value of 3 sets
                // IsVerifyExistGroupOrder to "1" in both requests.
                cartRequester.addToCartRequest(customerId, itemId, ItemType, map, count, StoreId, groupActivityId, ProSkuPresenter.this.liveId, ProSkuPresenter.this.liveType, StockType, new HttpCallback(activity, true, true) {
                    @Override
                    public void onResult(HttpResponse res) throws Exception {
                        skuDialogContract.addCartSuccess(res.getInt("shoppingCartNum"));
                    }

                    @Override
                    public void onError(int statusCode) {

                    }

                    @Override
                    public void onFailure(HttpResponse res) {
                        super.onFailure(res);
                        skuDialogContract.contractError(0, res, null);
                    }
                });
            }

            @Override
            public void onError(int statusCode) {

            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                // Code 1 marks a failure in the buy step and code 0 a failure in the cart step, so
                // the dialog can tell which request failed.
                skuDialogContract.contractError(1, res, null);
            }
        };

        // count goes in as buyRequest's type, so 3 makes this a group-order check. This step uses
        // the liveId and liveType arguments directly.
        cartRequester.buyRequest(customerId, itemId, ItemType, map, buyStoreId, count, groupActivityId, liveId, liveType, StockType, callback.withView(view));

    }


    /**
     * 加载规格
     */
    public void loadSkuInfo(String CustomerId, String ItemId, String SkuId, String RegionCode, View view) {
        HttpCallback callback = new HttpCallback(activity) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // The whole data payload is parsed as one ProSkuInfoBean. onError does nothing, so
                // the view gets no spec callback on error.
                ProSkuInfoBean bean = JsonUtils.getInstance().fromJson(res.getData(), ProSkuInfoBean.class);
                skuContract.itemSkuInfo(bean);
            }

            @Override
            public void onError(int statusCode) {

            }
        };

        cartRequester.loadSkuInfoRequest(CustomerId, ItemId, SkuId, RegionCode, callback.withView(view));
    }

}
