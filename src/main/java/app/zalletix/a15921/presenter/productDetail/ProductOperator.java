package app.zalletix.a15921.presenter.productDetail;

import android.content.ContentValues;
import android.content.Context;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;

/**
 * Buying a product at once (a group buy too): asks the server whether the buy may go (EasySupport.SubmitBuyItem)
 * and hands its answer to an interceptor as a code: 0 it may; otherwise the refusal's code as a number
 * (6, 7: an order of it is still unpaid; 9: the group waits for members; 10: the group is full; 11: the
 * group buy is over; 12: the customer is in the group already), with what the answer carries (orderId,
 * orderNo, authToken). It also writes the parameters of the web order page of the buy.
 */
public class ProductOperator {
    private final Context context;

    /** What a buy asks for. */
    public static class BuyParams {
        public String customerId;
        public String itemId;
        public String itemType;
        public String itemCount;
        public String skuId;
        public String buyType;
        /** The product's group buy. */
        public String detailGroupActivityId;
        /** The group joined (a group of the group buy). */
        public String groupActivityId;
        public String groupSkuId;
        public String source;
        public String regionCode;
    }

    /** Where a buy's answer goes: its code and what it carries. */
    public interface BuyProIntercetor {
        void onIntercepte(int buyError, ContentValues contentValues);
    }

    private ProductOperator(Context context) {
        this.context = context;
    }

    public static ProductOperator getInstance(Context context) {
        return new ProductOperator(context);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public void buyPro(BuyParams params, final BuyProIntercetor interceptor) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("CustomerId", text(params.customerId));
        map.put("ItemId", text(params.itemId));
        map.put("ItemType", text(params.itemType));
        map.put("ItemCount", text(params.itemCount));
        map.put("SkuId", text(params.skuId));
        map.put("BuyType", text(params.buyType));
        map.put("GroupActivityId", text(params.detailGroupActivityId));
        map.put("GroupDetailId", text(params.groupActivityId));
        map.put("GroupSkuId", text(params.groupSkuId));
        map.put("Source", text(params.source));
        map.put("RegionCode", text(params.regionCode));
        EasySupportApi.getInstance().submitBuyItem(map, new HttpCallback(context, true, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                interceptor.onIntercepte(0, carried(response));
            }

            @Override
            public void onFailure(HttpResponse response) {
                int code;
                try {
                    code = Integer.parseInt(response.getCode());
                } catch (NumberFormatException e) {
                    code = -1;
                }
                interceptor.onIntercepte(code, carried(response));
            }

            @Override
            public void onError(int statusCode) {
                interceptor.onIntercepte(-1, new ContentValues());
            }
        });
    }

    /** What an answer's Result carries for the next step: the unpaid order, the buy's token. */
    private static ContentValues carried(HttpResponse response) {
        ContentValues values = new ContentValues();
        JSONObject result;
        try {
            result = response.getResultJson();
        } catch (JSONException e) {
            return values;
        }
        values.put("orderId", result.optString("orderId"));
        values.put("orderNo", result.optString("orderNo"));
        values.put("authToken", result.optString("authToken"));
        return values;
    }

    /** The query of the web order page of a buy: the goods, count and SKU, the store, and the group buy. */
    public String buildOrderParams(ProDetailBean detailBean, Map<String, Object> skuMap, String storeId, String groupSkuId, boolean isGroup) {
        StringBuilder params = new StringBuilder();
        params.append("storeCartItems[0].checked=true");
        params.append("&storeCartItems[0].addQuantity=").append(value(skuMap, "ItemCount"));
        params.append("&storeCartItems[0].skuId=").append(value(skuMap, "SkuId"));
        params.append("&storeCartItems[0].tmallShopId=").append(detailBean.getBusinessId());
        params.append("&storeCartItems[0].localItemId=").append(text(detailBean.getLocalItemId()));
        params.append("&storeId=").append(text(storeId));
        if (isGroup) {
            params.append("&groupActivityId=").append(text(detailBean.getGroupActivityId()));
            params.append("&groupSkuId=").append(text(groupSkuId));
            params.append("&isPromotion=1");
        } else {
            params.append("&isPromotion=").append(detailBean.getIsPromotion());
        }
        return params.toString();
    }

    private static String value(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }
}
