/*
 * Drives the group-buy join flow and the group detail lookup. loadProductDetail fetches item
 * detail, copies it into skuInfo and opens the SKU dialog with a SkuListener. When the user buys,
 * SkuListener builds BuyParams through buildBuyParams, calls ProductOperator.buyPro and maps its
 * result code to a JoinGroupCallback code. requestGroupDetail fetches one group detail and patches
 * missing status fields through fillDefaultStatus. On a "001" failure it retries once, using the
 * groupDetailId read from the failure response. Progress goes to optional callbacks, and each one
 * is checked for null before it is called.
 */
package app.zalletix.a15921.presenter.groupOn;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.widget.Button;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.presenter.productDetail.ProductOperator;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 功能描述：团购业务处理类
 */

public class GroupOperator {
    private static final String TAG = "GroupOperator";

    /**
     * Passed to every HttpCallback and to ProductOperator.getInstance, so it is the context those
     * requests run against.
     */
    private Context context;
    /**
     * Created on the first successful loadProductDetail of this instance and then reused, so later
     * loads overwrite its fields one by one.
     */
    private ProSkuInfoBean skuInfo;

    /**
     * Returns a new GroupOperator on every call, so two callers never share skuInfo.
     */
    public static GroupOperator getInstance(Context context) {
        return newInstance(context);
    }
    /**
     * Synchronized on the class, but each call still constructs a separate object.
     */
    private static synchronized GroupOperator newInstance(Context context) {
        return new GroupOperator(context);
    }
    private GroupOperator(Context context) {
        this.context = context;
    }

    /**
     * 立即购买接口回调
     */
    public interface JoinGroupCallback {
        /**
         * Codes sent to onReqProInfoComplete and onJoinIntercepte. ERROR is sent only when the
         * item detail request fails or errors. UNKNOWN_ERROR is sent only for buy codes that
         * SkuListener does not map.
         */
        int SUCCESS = 0;//成功
        int GROUP_COMPLETE = 1;//成团已满
        int GROUP_ACTIVITY_FINISHE = 2;//团购活动已结束
        int JOIN_GROUP_YET = 3;//已加入该团购活动
        int HAS_ORDER_NOT_PAY = 4;//有已下单未支付的订单
        int WAITTING_GROUP_COMPLETE = 5;//待成团
        int UNKNOWN_ERROR = 6;//未知错误
        int ERROR = -1;//未知异常

        /**请求商品详情开始*/
        void onStartReqProInfo();

        /**请求商品详情完成
         */
        void onReqProInfoComplete(int code, ContentValues contentValues);

        /**请求立即购买开始*/
        void onStartReqBuyPro();

        /**参团拦截
         * @param contentValues 成功或有未支付订单时，包含 orderParams 和 proType
         * */
        void onJoinIntercepte(int code, ContentValues contentValues);
    }

    /**
     * Input for one join. loadProductDetail reads the customer, item and location fields,
     * buildBuyParams reads customerId, groupActivityId, skuId and source, and SkuListener reads
     * storeId and skuId.
     */
    public static class GroupParams {
        public String itemId;
        public String skuId;
        public String itemType;
        public String customerId;
        public String latitude;
        public String longitude;
        public String groupActivityId;
        public String buyType;
        public String source;
        /**如果门店活动*/
        public String storeId;
    }

    /**
     * Merges three sources: item identity from the server detail, the chosen SKU, count and region
     * from the dialog's skuMap, and customer, group and source from skuParams. skuMap must hold
     * ItemCount, SkuId and RegionCode, because toString on a missing key throws
     * NullPointerException.
     */
    public ProductOperator.BuyParams buildBuyParams(ProDetailBean detailBean, Map<String, Object> skuMap, GroupParams skuParams) {
        ProductOperator.BuyParams params = new ProductOperator.BuyParams();
        params.customerId = skuParams.customerId;
        // The server detail supplies detailGroupActivityId and the caller supplies
        // groupActivityId, so both values reach the buy request.
        params.detailGroupActivityId = detailBean.getGroupActivityId();
        params.groupActivityId = skuParams.groupActivityId;
        // Fixed at "1" for every purchase built here, whatever skuParams.buyType holds.
        params.buyType = "1";
        params.itemCount = skuMap.get("ItemCount").toString();
        params.itemId = detailBean.getLocalItemId();
        params.itemType = String.valueOf(detailBean.getItemType());
        params.skuId = skuMap.get("SkuId").toString();
        // groupSkuId takes the caller's skuId, while skuId above takes the one picked in the
        // dialog.
        params.groupSkuId = skuParams.skuId;
        params.source = skuParams.source;
        params.regionCode = skuMap.get("RegionCode").toString();
        return params;
    }

    /**
     * Bridges the SKU dialog to the buy request. It keeps the detail, params and callback of the
     * loadProductDetail call that created it, so each dialog session buys against the detail
     * fetched for it.
     */
    public class SkuListener implements ProDetailSkuDialog.SkuOperationListener {
        ProDetailBean detailBean;
        GroupParams params;
        JoinGroupCallback joinCallback;

        SkuListener(ProDetailBean detailBean, GroupParams groupParams, JoinGroupCallback joinCallback){
            this.joinCallback=joinCallback;
            this.params=groupParams;
            this.detailBean=detailBean;
        }

        @Override
        public void addCart(Map<String, Object> map, Button btn) {

        }

        @Override
        public void buyNow(final Map<String, Object> map, Button btn) {
            final ProductOperator productOperator = ProductOperator.getInstance(context);
            // Fired before the request is sent, so the caller can show progress until
            // onJoinIntercepte arrives.
            if(joinCallback!=null)joinCallback.onStartReqBuyPro();
            productOperator.buyPro(buildBuyParams(detailBean, map, params), new ProductOperator.BuyProIntercetor() {
                @Override
                public void onIntercepte(int buyError, ContentValues contentValues) {
                    // Maps buyPro's code to a join code: 9 becomes WAITTING_GROUP_COMPLETE, 10
                    // GROUP_COMPLETE, 11 GROUP_ACTIVITY_FINISHE and 12 JOIN_GROUP_YET. 6 or 7
                    // becomes HAS_ORDER_NOT_PAY and 0 becomes SUCCESS. Any other value, such as 8,
                    // becomes UNKNOWN_ERROR.
                    int code;
                    if (buyError == 9) {
                        code = JoinGroupCallback.WAITTING_GROUP_COMPLETE;
                    } else if (buyError == 10) {
                        code = JoinGroupCallback.GROUP_COMPLETE;
                    } else if (buyError == 11) {
                        code = JoinGroupCallback.GROUP_ACTIVITY_FINISHE;
                    } else if (buyError == 12) {
                        code = JoinGroupCallback.JOIN_GROUP_YET;
                    } else if (buyError == 7 || buyError == 6) {
                        //有未支付订单，拦截下单
                        contentValues.put("orderParams", productOperator.buildOrderParams(detailBean, map, params.storeId, params.skuId, true));
                        // Only this branch and the success branch add orderParams and proType, so
                        // the caller can read those keys only for HAS_ORDER_NOT_PAY and SUCCESS.
                        contentValues.put("proType", detailBean.getItemType());
                        code = JoinGroupCallback.HAS_ORDER_NOT_PAY;
                    } else if (buyError == 0) {//成功
                        // Builds the same order parameters as the unpaid-order branch, from the
                        // dialog map and the caller's storeId and skuId.
                        contentValues.put("orderParams", productOperator.buildOrderParams(detailBean, map, params.storeId, params.skuId, true));
                        contentValues.put("proType", detailBean.getItemType());
                        code = JoinGroupCallback.SUCCESS;
                    }else{
                        code=JoinGroupCallback.UNKNOWN_ERROR;
                    }

                    // Called exactly once per interception, with the mapped code and the
                    // ContentValues that buyPro handed in.
                    if(joinCallback!=null)joinCallback.onJoinIntercepte(code,contentValues);
                }
            });
        }
    }

    /**
     * Requests item detail using the customer, item and location fields of params. On success it
     * fills skuInfo and shows skuDialog wired to a new SkuListener. onReqProInfoComplete fires
     * once for each outcome, with null ContentValues every time.
     */
    public void loadProductDetail(Activity activity, final GroupParams params, final JoinGroupCallback joinCallback, final ProDetailSkuDialog skuDialog) {
        Map<String, String> query = new HashMap<>();
        query.put("CustomerId", params.customerId);
        query.put("ItemId", params.itemId);
        query.put("ItemType", params.itemType);
        query.put("Longitude", params.longitude);
        query.put("Latitude", params.latitude);
        HttpCallback callback = new HttpCallback(context) {
            @Override
            public void onResult(HttpResponse res) {
                // Parses the whole result into ProDetailBean. The fields below feed the dialog,
                // and the full bean goes to SkuListener for the later buy.
                final ProDetailBean proDetailBean = JsonUtils.getInstance().fromJson(res.getResult(), ProDetailBean.class);
                if (skuInfo == null) {
                    skuInfo = new ProSkuInfoBean();
                }
                // Fields not copied here keep whatever an earlier load on this instance left in
                // skuInfo.
                skuInfo.setPpathIdMap(proDetailBean.getPpathIdMap());
                skuInfo.setItemInfoList(proDetailBean.getItemInfoList());
                skuInfo.setPicUrl(proDetailBean.getPicUrl());
                skuInfo.setStockTypeName(proDetailBean.getStockTypeName());
                skuInfo.setTitle(proDetailBean.getTitle());
                skuInfo.setMaxCrossBorderProductAmount(proDetailBean.getMaxCrossBorderProductAmount());
                skuInfo.setMemberPrice(proDetailBean.getMemberPrice());
                skuInfo.setGroupPrice(proDetailBean.getGroupPrice());
                skuInfo.setPrice(proDetailBean.getPrice());
                skuInfo.setIsPromotion(proDetailBean.getIsPromotion());
                skuInfo.setLevelName(proDetailBean.getLevelName());
                skuInfo.setStoreCount(proDetailBean.getStoreCount());
                skuInfo.setGroupLimitQuantity(proDetailBean.getGroupLimitQuantity());
                skuInfo.setIsPreSale(proDetailBean.getIsPreSale());
                skuInfo.setSkuProps(proDetailBean.getSkuProps());
                skuInfo.setLimitQuantity(proDetailBean.getLimitQuantity());
                skuInfo.setIsCrossBorderProduct(proDetailBean.getIsCrossBorderProduct());
                skuInfo.setDeliveryTypeList(proDetailBean.getDeliveryTypeList());

                // Hands the SKU info and item id to the dialog before the listener and mode are
                // set and the dialog is shown.
                skuDialog.setProDetailBean(skuInfo, params.itemId, "", 0, params.source);
                skuDialog.setSkuOperationListener(new SkuListener(proDetailBean,params,joinCallback));
                skuDialog.setOperationType(3, 1);
                skuDialog.show();
                // Success is reported only after the dialog is already showing.
                if(joinCallback!=null)joinCallback.onReqProInfoComplete(JoinGroupCallback.SUCCESS,null);
            }

            @Override
            public void onFailure(HttpResponse res) {
                if(joinCallback!=null)joinCallback.onReqProInfoComplete(JoinGroupCallback.ERROR,null);
            }

            @Override
            public void onError(int code) {
                if(joinCallback!=null)joinCallback.onReqProInfoComplete(JoinGroupCallback.ERROR,null);
            }
        };
        // Fired before the request is sent, so onStartReqProInfo always comes before
        // onReqProInfoComplete.
        if(joinCallback!=null)joinCallback.onStartReqProInfo();
        EasySupportApi.getInstance().getNewItemDetail(query, callback);
    }

    /**
     * CODE_SUCCESS and CODE_ERROR go to onReqComplete. onPreRequestAgain fires just before the
     * single automatic retry and carries the id that retry will use, which may be null.
     */
    public interface ReqGroupDetailInfoCallback {
        int CODE_SUCCESS = 1;//请求成功
        int CODE_ERROR = 2;//请求异常

        void onPreRequestAgain(String groupDetailId);

        /**
         * 请求团购详情后回调
         */
        void onReqComplete(int code, GroupOnDetailBean groupOnDetailBean);
    }

    /**
     * 请求团购详情
     * 返回 001 且未重新请求过时，取 groupDetailId 重新请求
     */
    public void requestGroupDetail(final String customerId, final String groupDetailId, final boolean isRequestAgain, final ReqGroupDetailInfoCallback callback) {

        // isRequestAgain is passed to the API and is also captured by the callback, where it
        // decides whether a "001" failure may trigger a retry.
        EasySupportApi.getInstance().getCustomerGroupDetail(customerId, groupDetailId, isRequestAgain, new HttpCallback(context, false, false) {

            @Override
            public void onResult(HttpResponse res) throws Exception {

                // With a null callback, the result is not parsed at all.
                if (callback != null) {
                    GroupOnDetailBean groupOnDetailBean = JsonUtils.getInstance().fromJson(res.getResult(), GroupOnDetailBean.class);
                    LogUtils.log(TAG, "groupOnDetailBean = " + groupOnDetailBean);
                    // Missing status fields are patched before the bean reaches the caller.
                    fillDefaultStatus(groupOnDetailBean, isRequestAgain);
                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_SUCCESS, groupOnDetailBean);
                }
            }

            @Override
            public void onError(int errCode) {
                if(callback!=null){
                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                }
            }

            @Override
            public void onFailure(HttpResponse res) {
                // Stays null when the failure body lacks the field. The retry still runs, passing
                // null.
                String groupDetailId = null;
                //如果团购详情状态出现异常，请求groupDetailId重新请求
                if ((res.getCode().equals("001")) && !isRequestAgain) {
                    // A missing groupDetailId makes getField throw JSONException. The exception is
                    // logged and the flow continues to the retry.
                    try {
                        groupDetailId = res.getField("groupDetailId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w(TAG, "没有返回groupDetailId！");
                    }
                    // The retry passes true for isRequestAgain, so a second "001" failure falls to
                    // the else branch and ends with CODE_ERROR instead of retrying again.
                    if (callback != null) callback.onPreRequestAgain(groupDetailId);
                    //正常异常处理，重新请求
                    requestGroupDetail(customerId, groupDetailId, true, callback);
                } else {
                    // Covers any non-"001" failure and every failure of the retry itself.
                    if (callback != null) {
                        callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                    }
                }
            }
        });
    }

    /**
     * Patches the bean in place. A groupStatus of 0 is set to "3". A null groupDetailStatus is set
     * to "1" only on the first request; on a retry it stays null and is only logged as an error.
     */
    private void fillDefaultStatus(GroupOnDetailBean groupOnDetailBean, boolean isRequestAgain) {

        if (groupOnDetailBean.getGroupStatus() == 0) {
            groupOnDetailBean.setGroupStatus("3");
            Log.w(TAG, "groupStatus 为null");
        }

        if (groupOnDetailBean.getGroupDetailStatus() == null) {
            if (!isRequestAgain) {
                groupOnDetailBean.setGroupDetailStatus("1");
                Log.w(TAG, "groupDetailStatus 为null");
            } else {
                Log.e(TAG, "groupDetailStatus不可为null");
            }

        }
    }

}
