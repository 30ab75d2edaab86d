/*
 * Drives the network work of the product detail screen: detail, coupon, live and evaluation loads,
 * favoriting, package info, cart, direct and bargain buying, and group-buy ordering. Each method
 * wraps the response in an HttpCallback that parses JSON with JsonUtils and passes a bean or list
 * to one of four listeners set through the setters. Those listeners must be in place before
 * results arrive, because they are called without null checks. Detail-side loads go through
 * ProductRequestHelper, while cart, buy, favorite and package calls go straight to EasySupportApi.
 * Direct buying builds a query-style parameter string from the request map, the product bean and
 * the response token. Group buying hands off to ProductOperator and GroupOperator and maps their
 * server codes to local ones.
 */
package app.zalletix.a15921.presenter.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15921.presenter.groupOn.GroupOperator;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情 presenter
 **/

public class ProductPresenter {

    private Activity activity;
    /**
     * Created in the constructor and used for the detail, coupon, live and evaluation loads.
     */
    private ProductRequestHelper requester;
    private ProductDetailContract productDetailContract;
    private ProSkuDialogContract skuDialogContract;

    /**
     * Must be set before collectProduct or loadPackageInfo results arrive.
     */
    private CollectCallbackListener collectListener;
    private PackageListListener packageListener;

    public ProductPresenter(Activity activity) {
        this.activity = activity;
        this.requester = new ProductRequestHelper();
    }

    public void setPackageListener(PackageListListener packageListener) {
        this.packageListener = packageListener;
    }

    public void setCollectCallbackListener(CollectCallbackListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setProductDetailContract(ProductDetailContract productDetailContract) {
        this.productDetailContract = productDetailContract;
    }

    public void setSkuDialogContract(ProSkuDialogContract skuDialogContract) {
        this.skuDialogContract = skuDialogContract;
    }

    /**
     * 加载商品详情
     */
    public void loadProductDetail(String customerId, String itemId, double customerLat, double customerLng, String skuId, String bargainId, String businessId, String regionCode) {
        // A failure reported through onFailure reaches the detail contract via error, while
        // onError does nothing.
        HttpCallback callback = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                ProDetailBean mBean = JsonUtils.getInstance().fromJson(res.getData(), ProDetailBean.class);
                productDetailContract.getProductDetailBean(mBean);
            }

            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                productDetailContract.error(res);
            }
        };

        requester.loadDetailRequest(customerId, itemId, customerLat, customerLng, bargainId, businessId, regionCode, callback);
    }

    /**
     * 加载商品优惠券
     */
    public void loadCouponList(String customerId, String itemId) {
        HttpCallback callback = new HttpCallback(activity) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // The response carries two JSON list strings, availableCouponList and
                // inAvailableCouponList, which are parsed separately into the usable and unusable
                // coupon lists.
                List<CashCouponBean> availableCashCouponList = JsonUtils.getInstance().listFromJson(
                        res.getString("availableCouponList"),
                        CashCouponBean.class);

                List<CashCouponBean> unAvailableCashCouponList = JsonUtils.getInstance().listFromJson(
                        res.getString("inAvailableCouponList"),
                        CashCouponBean.class);

                productDetailContract.itemCouponList(availableCashCouponList, unAvailableCashCouponList);
            }

            @Override
            public void onError(int statusCode) {
                // On error the contract is still called, with null for both lists.
                productDetailContract.itemCouponList(null, null);
            }
        };

        requester.loadCouponRequest(customerId, itemId, callback);
    }

    /**
     * 直播信息
     */
    public void loadLiveInfo(int itemType, String itemId) {
        HttpCallback callback = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // liveList is parsed as a list of LiveInfoBean. Both onError and onFailure pass
                // null instead.
                List<LiveInfoBean> liveInfoBeanList = JsonUtils.getInstance().listFromJson(
                        res.getString("liveList"),
                        LiveInfoBean.class);
                productDetailContract.itemLiveInfo(liveInfoBeanList);
            }

            @Override
            public void onError(int statusCode) {
                productDetailContract.itemLiveInfo(null);
            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                productDetailContract.itemLiveInfo(null);
            }
        };

        requester.loadLiveRequest(itemType, itemId, callback);
    }

    /**
     * 评价信息
     */
    public void loadEvaluationInfo(int itemType, String itemId) {
        HttpCallback callback = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // The whole data payload is one evaluation bean; on error the contract receives
                // null.
                ProEvaluationInfoBean evaluationInfoBean = JsonUtils.getInstance().fromJson(res.getData(), ProEvaluationInfoBean.class);
                productDetailContract.itemEvaluationInfo(evaluationInfoBean);
            }

            @Override
            public void onError(int statusCode) {
                productDetailContract.itemEvaluationInfo(null);
            }
        };

        requester.loadEvaluationRequest(itemType, itemId, callback);
    }

    /**
     * 商品收藏
     */
    public void collectProduct(int itemId, int itemType, String customerId, int collectFlag) {

        HttpCallback callback = new HttpCallback(activity) {

            @Override
            public void onResult(HttpResponse res) throws Exception {
                // requestSuccess carries no data, so the listener learns nothing from it about
                // which collectFlag was sent.
                collectListener.requestSuccess();
            }

            @Override
            public void onError(int statusCode) {

            }
        };

        // The int itemId is sent in its decimal string form, so 42 goes out as "42".
        EasySupportApi.getInstance().submitNewCustomerFavor(itemType, String.valueOf(itemId), customerId,
                collectFlag, callback);
    }

    /**
     * 请求商品套餐信息
     */
    public void loadPackageInfo(String packageId) {
        HttpCallback mCallBack = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                ProDetailPackageInfoBean bean = JsonUtils.getInstance().fromJson(res.getData(), ProDetailPackageInfoBean.class);
                packageListener.packageItemInfoCallback(bean);
            }

            @Override
            public void onError(int statusCode) {

            }
        };
        // The customer id comes from the session, not from a parameter, and is converted to a
        // String by concatenation.
        EasySupportApi.getInstance().getItemPackageInfo(AppSession.CustomerSession.getCustomerId()+"",packageId,mCallBack);
    }

    /**
     * 加入购物车
     */
    public void addToCart(View v, final Map<String,String> map){
        HttpCallback callback = new HttpCallback(activity, true, true) {
            @Override
            public void onResult(HttpResponse mData) throws Exception {
                // The reported count is the ItemCount from the request map, parsed with
                // NumberUtils, not a value from the response.
                skuDialogContract.addCartSuccess(NumberUtils.parseInt(0, map.get("ItemCount")));
            }

            @Override
            public void onError(int statusCode) {

            }
        };

        EasySupportApi.getInstance().addShoppingCart(map, callback.withView(v));
    }

    /**
     * 直接购买（请求后在回调里再生成订单）
     */

    public void buyProduct(View v, final ProDetailBean productDetail, final int buyType, final Map<String, String> map) {
        HttpCallback callback = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // On success, the response's authToken is folded into the parameter string that
                // goes to buyResult.
                String buyParams = buildBuyParams(map,buyType,productDetail,res);
                skuDialogContract.buyResult(buyParams);
            }

            @Override
            public void onError(int statusCode) {

            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                // Even on failure, a non-empty data payload is turned into buy parameters and
                // passed with the error; empty data passes an empty string instead.
                if (!StringUtils2.isEmpty(res.getData())) {
                    String buyParams = buildBuyParams(map,buyType,productDetail,res);
                    skuDialogContract.contractError(1, res, buyParams);
                } else {
                    skuDialogContract.contractError(1, res,"");
                }
            }
        };

        EasySupportApi.getInstance().submitBuyItem(map, callback.withView(v));
    }

    //生成支付参数信息
    private String buildBuyParams(Map<String,String> map, int buyType, ProDetailBean productDetail, HttpResponse res){
        // Builds a query-style string for a single cart entry at index 0. With ItemCount 2, SkuId
        // 7, business id 9, ItemId 5 and StoreId 3 the prefix is
        // storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=7&storeCartItems[0].tmallShopId=9&storeCartItems[0].localItemId=5&storeId=3.
        // The type-1, live and token fields follow. Map values go in with no encoding, and a
        // missing key prints as null.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(String.format("storeCartItems[0].checked=%s", "true"));
        sBuffer.append(String.format("&storeCartItems[0].addQuantity=%s", map.get("ItemCount")));
        sBuffer.append(String.format("&storeCartItems[0].skuId=%s", map.get("SkuId")));
        sBuffer.append(String.format("&storeCartItems[0].tmallShopId=%s", productDetail.getBusinessId()));

        sBuffer.append(String.format("&storeCartItems[0].localItemId=%s", map.get("ItemId")));
        sBuffer.append(String.format("&storeId=%s", map.get("StoreId")));

        // Cross-border and promotion fields are added only for item type 1. isPromotion comes from
        // the bean unless the product has a group activity and buyType is 3; in that case
        // groupActivityId is added and isPromotion is set to 1.
        if (productDetail.getItemType() == 1) {
            sBuffer.append(String.format("&storeCartItems[0].isCrossBorder=%s", productDetail.getIsCrossBorderProduct()));

            if (StringUtils2.isEmpty(productDetail.getGroupActivityId())) {
                sBuffer.append(String.format("&isPromotion=%s", productDetail.getIsPromotion()+""));

            } else {
                if (buyType == 3) {//团购
                    sBuffer.append(String.format("&groupActivityId=%s", productDetail.getGroupActivityId()));
                    sBuffer.append(String.format("&isPromotion=%s", "1"));
                } else {
                    sBuffer.append(String.format("&isPromotion=%s", productDetail.getIsPromotion()+""));
                }
            }
        }
        // The two live fields are appended on every call; a null or empty value leaves nothing
        // after the equals sign.
        sBuffer.append(String.format("&liveId=%s", StringUtils2.isEmpty(map.get(ProSkuRequester.LIVE_ID_KEY)) ? "" : map.get(ProSkuRequester.LIVE_ID_KEY)));
        sBuffer.append(String.format("&liveWatchType=%s", StringUtils2.isEmpty(map.get(ProSkuRequester.LIVE_TYPE_KEY)) ? "" : map.get(ProSkuRequester.LIVE_TYPE_KEY)));
        // The response data is parsed again as JSON to read authToken, which optString returns
        // empty when the field is absent. The token passes through StringUtils2.encode. If the
        // data is not valid JSON, the exception is printed, the token field is left out, and the
        // rest of the string is still returned.
        try {
            JSONObject mJsonObject = new JSONObject(res.getData().toString());
            String authToken = mJsonObject.optString("authToken");
            sBuffer.append(String.format("&authToken=") + StringUtils2.encode(authToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sBuffer.toString();
    }

    /**
     * 直接砍价购
     */

    public void buyDirectly(View v, final Map<String, String> smbBuyItemDataMap) {
        HttpCallback callback = new HttpCallback(activity, false, false) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                // Bargain buying skips buildBuyParams: the raw response data goes straight to
                // buyResult, and any failure passes an empty parameter string.
                skuDialogContract.buyResult(res.getData());
            }

            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                skuDialogContract.contractError(1, res, "");
            }
        };

        EasySupportApi.getInstance().submitBuyBargain(smbBuyItemDataMap, callback.withView(v));
    }

    /**下单*/
    public void buyGroupProduct(ProDetailBean bean,Map<String, Object> map){
        // Only onJoinIntercepte acts; it forwards the mapped local code and values to the detail
        // contract. The other stages are left empty.
        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {

            }

            @Override
            public void onReqProInfoComplete(int serverCode, ContentValues cv) {

            }

            @Override
            public void onStartReqBuyPro() {

            }

            @Override
            public void onJoinIntercepte(int serverCode, ContentValues cv) {
                productDetailContract.joinGroupImmediately(serverCode,cv);
            }
        };

        // Always builds join parameters, so the bean's group list must have a first entry.
        GroupOperator.GroupParams groupParams = buildGroupParams(bean, true);
        interceptBuy(bean,groupParams,callback,map);
    }

    /**
     *下单拦截实现
     */
    private void interceptBuy(final ProDetailBean bean, final GroupOperator.GroupParams groupParams,final GroupOperator.JoinGroupCallback callback,final Map<String, Object> map) {
        // onStartReqBuyPro fires before the purchase is sent. The null checks let interceptBuy run
        // without a callback.
        final ProductOperator operator = ProductOperator.getInstance(activity);

        if (callback != null)
            callback.onStartReqBuyPro();

        // The purchase parameters come from GroupOperator, built from the bean, the caller's map
        // and groupParams. The outcome comes back through onIntercepte.
        operator.buyPro(GroupOperator.getInstance(activity).buildBuyParams(bean, map, groupParams), new ProductOperator.BuyProIntercetor() {
            @Override
            public void onIntercepte(int serverCode, ContentValues cv) {
                // Maps server codes to local ones: 9 to 5, 10 to 1, 11 to 2, 12 to 3, 6 or 7 to 4,
                // 0 to 0, and anything else to 6. Only 0, 6 and 7 add orderParams and proType to
                // cv. For example, server code 7 gives local 4, with order parameters built from
                // groupParams.storeId and groupParams.skuId, which buildGroupParams fills with the
                // group head detail id and the store id.
                int localCode = 1;

                if (serverCode == 9) {
                    localCode = 5;
                } else if (serverCode == 10) {
                    localCode = 1;
                } else if (serverCode == 11) {
                    localCode = 2;
                } else if (serverCode == 12) {
                    localCode = 3;
                } else if (serverCode == 7 || serverCode == 6) {
                    cv.put("orderParams", operator.buildOrderParams(bean, map, groupParams.storeId, groupParams.skuId, true));
                    cv.put("proType",bean.getItemType());
                    localCode = 4;
                } else if (serverCode == 0){
                    cv.put("orderParams", operator.buildOrderParams(bean, map, groupParams.storeId, groupParams.skuId, true));
                    cv.put("proType",bean.getItemType());
                    localCode = 0;
                } else {
                    localCode = 6;
                }

                if (callback != null)
                    callback.onJoinIntercepte(localCode, cv);
            }

        });

    }


    /** 构建参数
     * @param bean 商品详情
     * @return
     */
    private GroupOperator.GroupParams buildGroupParams(ProDetailBean bean, boolean isJoin) {
        // Fills the parameters from the bean, the session customer id and the app's saved
        // coordinates, all as strings. itemType is fixed to "1", buyType takes the bean's group
        // activity id, and skuId takes AppUtils.getStoreId.
        GroupOperator.GroupParams groupParams = new GroupOperator.GroupParams();
        groupParams.customerId = String.valueOf(AppSession.CustomerSession.getCustomerId());
        groupParams.buyType = bean.getGroupActivityId();
        groupParams.itemId = bean.getLocalItemId();
        groupParams.itemType = "1";
        groupParams.longitude = String.valueOf(App.getContext().customerLng);
        groupParams.latitude = String.valueOf(App.getContext().customerLat);
        groupParams.skuId = String.valueOf(AppUtils.getStoreId(activity));

        // Joining reads the first group in the bean's group list, so that list must be non-empty
        // or get(0) throws. Otherwise storeId is empty and groupActivityId is "0".
        if (isJoin) {
            groupParams.storeId = bean.getGroupList().get(0).getGroupHeadDetailId();
            groupParams.groupActivityId = bean.getGroupList().get(0).getGroupId();
        } else {
            groupParams.storeId = "";
            groupParams.groupActivityId = "0";
        }

        return groupParams;
    }

    /**
     * 套餐信息回调
     */
    public interface PackageListListener {
        void packageItemInfoCallback(ProDetailPackageInfoBean bean);
    }

    /**
     * 收藏/取消收藏回调
     */
    public interface CollectCallbackListener{
        void requestSuccess();
    }
}
