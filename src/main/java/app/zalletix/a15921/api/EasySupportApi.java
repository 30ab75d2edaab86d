/*
 * Builds request bodies for the EasySupport service and passes them to one shared RequestClient,
 * with one public method per remote API name. Each public method fills a JSONObject with fixed
 * keys, or copies a caller's map into one, and then takes one of three paths. Ordinary calls use
 * sendJsonRequest. Calls that add some fields only after client.sign has seen the body use
 * sendJsonRequestChecked. Calls made before or without a login use clearUserToken followed by a
 * direct client.post. Both send helpers read the token pair from AppSession.customerSession on
 * every call, and when a session exists they give the callback a listener that resends a copy of
 * the body with freshly read tokens; a few live-video calls skip all of this and post to
 * AppSession.liveBaseUrl with lower-case keys.
 */
package app.zalletix.a15921.api;

import android.os.Build;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.CityBean;
import app.zalletix.a15921.model.javabean.customer.ProvinceBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.RequestClient;
import com.sylarix.module.common.BaseHttpCallback;
import com.sylarix.module.common.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for every EasySupport call. getInstance hands out one shared object, but the
 * constructor is public, so code can also build a separate instance with its own RequestClient.
 */
public class EasySupportApi {
    /**
     * Filled lazily by getInstance and null until the first call.
     */
    private static EasySupportApi instance = null;

    /**
     * Every request built here goes through this one client, and each method sets or clears the
     * user token on it just before posting. Inside each method the order matters: the token is set
     * first, then the post runs.
     */
    private RequestClient client;

    /**
     * False by default and changed only through setDebug.
     */
    private boolean debug = false;


    /**
     * Builds the client from the application context, the app version read through SystemUtils and
     * the device identifier held on the context. Through getInstance this runs once, when the
     * shared instance is first created.
     */
    public EasySupportApi() {
        client = new RequestClient(App.getContext(),
                new SystemUtils().getAppVersion(App.getContext()),
                App.getContext().deviceUniqueIndentify, true);
    }

    /**
     * Creates the instance on first use under a lock on the class. The second null check inside
     * the lock stops a caller that was waiting for the lock from building a second instance.
     */
    public static EasySupportApi getInstance() {
        if (instance == null) {
            synchronized (EasySupportApi.class) {
                if (instance == null) {
                    instance = new EasySupportApi();
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean getDebug() {
        return this.debug;
    }

    /**
     * Hands the tag to the shared client for cancellation. No other state in this class changes.
     */
    public void cancelRequest(Object requestTag) {
        client.cancelRequest(requestTag);
    }

    /**
     * Sends jsonData under apiName with the current session's token pair. When a customer session
     * exists, it also arms the callback with a resend listener. Example: a logged-in caller gets a
     * listener holding a copy of the body, while a guest (null session) posts with two empty token
     * strings and gets no listener.
     */
    private void sendJsonRequest(String url, final String apiName, JSONObject jsonData,
                                 final BaseHttpCallback callback) {
        final String baseUrl = url;
        // Empty strings are the token pair sent when no customer is logged in.
        String userToken = "";
        String userSecret = "";
        if (AppSession.customerSession != null) {
            userToken = AppSession.customerSession.getUserToken();
            userSecret = AppSession.customerSession.getUserSecret();
        }

        // Only a logged-in session gets a resend listener. The listener's requestAgain
        // dereferences AppSession.customerSession when it runs.
        if (AppSession.customerSession != null) {
            JSONObject jsonData2 = null;
            try {
                // The round trip through toString gives the listener its own JSONObject, so later
                // changes to jsonData do not alter what a resend carries.
                jsonData2 = new JSONObject(jsonData.toString());
                final JSONObject finalJsonData2 = jsonData2;
                callback.setRequestAgainListener(new RequestAgainListener(apiName) {
                    @Override
                    public void requestAgain() {
                        // Tokens are read again at resend time, so if the session's token changed
                        // after the first attempt, the resend uses the new pair.
                        client.setUserToken(AppSession.customerSession.getUserToken(), AppSession.customerSession.getUserSecret());
                        // A resend posts to the url argument captured at call time. The first
                        // attempt below reads AppSession.apiBaseUrl at send time instead. Every
                        // caller in this class passes AppSession.apiBaseUrl, so both point to the
                        // same place.
                        client.post(baseUrl, apiName, finalJsonData2, callback);
                    }
                });
            } catch (JSONException e) {
                // A failed copy only skips the resend listener. The first request is still sent
                // below.
                e.printStackTrace();
            }
        }

        // The token pair is set right before posting because the same client serves every request,
        // and the previous request may have left a different pair on it.
        client.setUserToken(userToken, userSecret);
        client.post(AppSession.apiBaseUrl, apiName, jsonData, callback);
    }

    /**
     * Same flow as sendJsonRequest, except that both the first attempt and the resend go through
     * postSigned. Callers in this class first call applyUserToken and client.sign on part of the
     * body, then add the remaining fields, and only then call this method.
     */
    private void sendJsonRequestChecked(String url, final String apiName, JSONObject jsonData,
                                        final BaseHttpCallback callback) {
        final String baseUrl = url;
        String userToken = "";
        String userSecret = "";
        if (AppSession.customerSession != null) {
            userToken = AppSession.customerSession.getUserToken();
            userSecret = AppSession.customerSession.getUserSecret();
        }

        if (AppSession.customerSession != null) {
            JSONObject jsonData2 = null;
            try {
                // The copy is taken after the post-sign fields were added, so a resend carries the
                // same full body as the first attempt.
                jsonData2 = new JSONObject(jsonData.toString());
                final JSONObject finalJsonData2 = jsonData2;
                callback.setRequestAgainListener(new RequestAgainListener(apiName) {
                    @Override
                    public void requestAgain() {
                        client.setUserToken(AppSession.customerSession.getUserToken(), AppSession.customerSession.getUserSecret());
                        // The resend also uses postSigned, so both attempts take the same posting
                        // path.
                        client.postSigned(baseUrl, apiName, finalJsonData2, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // As in sendJsonRequest, the pair is set again right before the post, even though the
        // caller already applied it before signing.
        client.setUserToken(userToken, userSecret);
        client.postSigned(AppSession.apiBaseUrl, apiName, jsonData, callback);
    }

    /**
     * Map-based twin of sendJsonRequest: it posts key/value strings through postMap instead of a
     * JSON body, with the same token and resend rules.
     */
    private void sendMapRequest(String baseUrl, final String apiName, Map<String, String> jsonData,
                                final BaseHttpCallback callback) {
        final String baseUrl2 = baseUrl;
        String userToken = "";
        String userSecret = "";
        if (AppSession.customerSession != null) {
            userToken = AppSession.customerSession.getUserToken();
            userSecret = AppSession.customerSession.getUserSecret();
        }

        if (AppSession.customerSession != null) {

            // Entries are copied into a new HashMap, so the resend keeps the values present now
            // even if the caller's map changes later.
            final Map<String, String> jsonData2 = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : jsonData.entrySet()) {
                jsonData2.put(entry.getKey(), entry.getValue());
            }

            // Registered only inside the session check, for the same reason as in the JSON
            // helpers: requestAgain reads the session again when it runs.
            callback.setRequestAgainListener(new RequestAgainListener(apiName) {
                @Override
                public void requestAgain() {
                    client.setUserToken(AppSession.customerSession
                            .getUserToken(), AppSession.customerSession.getUserSecret());
                    client.postMap(baseUrl2, apiName, jsonData2, callback);
                }
            });
        }

        // The first post reads AppSession.apiBaseUrl, while a resend uses the baseUrl argument
        // captured above.
        client.setUserToken(userToken, userSecret);
        client.postMap(AppSession.apiBaseUrl, apiName, jsonData, callback);
    }

    /**
     * Puts the logged-in token pair on the client, or two empty strings for a guest. Methods call
     * it right before client.sign, so the client holds the current pair when signing runs.
     */
    private void applyUserToken() {
        if (AppSession.customerSession != null) {
            client.setUserToken(AppSession.customerSession.getUserToken(), AppSession.customerSession.getUserSecret());
        } else {
            client.setUserToken("", "");
        }
    }

    /**
     * Used by calls that run without a login, such as the version check, verify codes and login
     * itself. It overwrites whatever pair an earlier request left on the client.
     */
    private void clearUserToken() {
        client.setUserToken("", "");
    }

    /**
     * 获取用户Token信息
     *
     * @param callback
     */
    public void getUserTokenInfo(HttpCallback callback) {
        // AppSession.customerSession must be set. A null session throws a NullPointerException out
        // of this method, because only JSONException is caught.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession
                    .getCustomerId());
            jsonData.put("OldRefreshToken", AppSession.customerSession
                    .getRefreshToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request goes out with an empty token pair and the refresh token in the body. Because
        // it posts directly, the callback gets no resend listener.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetUserTokenInfo", jsonData, callback);
    }

    /**
     * 获取顾客首页信息
     *
     * @param customerId
     * @param templateId
     * @param longitude
     * @param latitude
     * @param version
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerHome(String customerId, String templateId, String longitude, String latitude,
                                String version, int pageIndex, int pageSize, HttpCallback callback) {
        // longitude and latitude must be non-null because equals is called on them. A
        // NullPointerException there leaves the method, since the catch only takes JSONException.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            // Only when both values are exactly the string "0" are they replaced by empty strings.
            // Example: ("0","0") sends "" and "", while ("0","30.5") or ("0.0","0.0") are sent
            // unchanged.
            if (longitude.equals("0") && latitude.equals("0")) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
            jsonData.put("Version", version);

            // pageIndex and pageSize are ints and go in as JSON numbers. templateId is a string.
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Goes through sendJsonRequest, so a logged-in session gets a resend listener and a guest
        // posts with empty tokens.
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerHome", jsonData, callback);
    }

    /**
     * 获取导购信息及推荐商品列表
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param callback
     */
    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex,
                                 HttpCallback callback) {
        // PageSize is fixed at 20 here, so pageIndex counts pages of 20 and the caller cannot
        // change the size.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("GuiderId", guiderId);
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewGuiderInfo", jsonData, callback);
    }

    /**
     * 获取积分兑换商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getPointExchangeList(int customerId, int pageIndex, HttpCallback callback) {
        // PageSize is fixed at 20. getNewPointExchangeList, further down, takes the size from the
        // caller and uses a different API name.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPointExchangeList", jsonData, callback);
    }

    /**
     * 获取最新的客户端版本
     *
     * @param businessId
     * @param version
     * @param moreStoreId
     * @param innerVersion
     * @param callback
     */
    public void getCustomerVersionInfo(String businessId, String version, String moreStoreId,
                                       String innerVersion, HttpCallback callback) {
        // Besides the caller's values, the body carries the device's SDK level as a number and its
        // model name, both read from Build, plus a fixed AppType string.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BusinessId", businessId);
            jsonData.put("Version", version);
            jsonData.put("AppType", "android");
            jsonData.put("MoreStoreId", moreStoreId);
            jsonData.put("SystemVersion", Build.VERSION.SDK_INT);
            jsonData.put("PhoneType", Build.MODEL);
            jsonData.put("InnerVersion", innerVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent with an empty token pair straight through client.post, so it works without a login
        // and gets no resend listener.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetCustomerVersionInfo", jsonData, callback);
    }

    /**
     * Adds CurrentCity from the saved preference. A blank value, or the default "000000" in any
     * letter case, is sent as an empty string. Example: a saved "123456" is sent as is, and
     * nothing saved yields "000000", which becomes "". A JSONException is thrown to the caller,
     * and every caller here catches Exception.
     */
    private void addCurrentCity(JSONObject jsonData) throws JSONException {
        String cityCode = PreferenceUtils.getString(App.getContext(), "currentCity", "000000");
        if (StringUtils2.isBlank(cityCode)
                || cityCode.equalsIgnoreCase("000000")) {
            jsonData.put("CurrentCity", "");
        } else {
            jsonData.put("CurrentCity", cityCode);
        }
    }

    /**
     * 通过关键字搜索商品
     *
     * @param customerId         顾客ID
     * @param guiderId           导购ID
     * @param keyWord            关键字
     * @param pageIndex          页码
     * @param pageSize           页面大小
     * @param orderType          排序方式
     * @param orderTypeIndex     排序位次
     * @param jsonBrandId        品牌编号
     * @param jsonItemCategoryId 分类编号
     * @param callback
     */
    public void searchProductsByKeyword(String customerId, int guiderId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonBrandId, String jsonItemCategoryId, int categoryPlatformType, HttpCallback callback) {
        // The filters jsonBrandId and jsonItemCategoryId are caller-built strings sent as string
        // values, not as JSON arrays.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("GuiderId", guiderId);
            jsonData.put("KeyWord", keyWord);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("JsonBrandId", jsonBrandId);
            jsonData.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonData.put("CategoryPlatformType", categoryPlatformType);
            // CurrentCity comes from saved preferences, not from a parameter. It is appended last,
            // so if it throws, the earlier fields stay in the body and the request is still sent.
            addCurrentCity(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewSearchProductListByKeyword", jsonData, callback);
    }

    /**
     * 获取优惠券商品列表
     *
     * @param customerId
     * @param recordId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param jsonBrandId
     * @param callback
     */
    public void getItemListByCouponRecordId(String customerId, String recordId, int pageIndex,
                                            int pageSize, int orderType, int orderTypeIndex, String jsonBrandId, int type, HttpCallback callback) {
        // Same paging and ordering fields as the keyword search, keyed by the coupon record
        // instead of a keyword.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RecordId", recordId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("JsonBrandId", jsonBrandId);
            // type goes under the Type key. As in the other product-list calls, the saved city is
            // appended last.
            jsonData.put("Type", type);
            addCurrentCity(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemListByCouponRecordId", jsonData, callback);
    }

    /**
     * 获取品牌商品列表
     *
     * @param brandId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategoryId
     * @param callback
     */
    public void getBrandItemList(String brandId, String customerId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategoryId, HttpCallback callback) {
        // Body keyed by BrandId, with paging, ordering and category filters passed through
        // unchanged.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BrandId", brandId);
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("JsonItemCategoryId", jsonItemCategoryId);
            // The city filter is added last. If it throws, the fields already put are kept and the
            // request still goes out.
            addCurrentCity(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBrandItemList", jsonData, callback);
    }

    /**
     * 获取顾客消息列表
     *
     * @param customerId
     * @param businessId
     * @param messageFrom
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize, HttpCallback callback) {
        // All caller values are passed through unchanged. PageSize is put before PageIndex, which
        // has no effect on the JSON keys.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BusinessId", businessId);
            jsonData.put("MessageFrom", messageFrom);
            jsonData.put("PageSize", pageSize);
            jsonData.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerMessageList", jsonData, callback);
    }

    /**
     * 获取热门搜索词
     *
     * @param customerId
     * @param callback
     */
    public void getHotSearchWordList(int customerId, HttpCallback callback) {
        // Only the customer id is sent. The catch exists because JSONObject.put declares
        // JSONException.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetHotSearchWordList", jsonData, callback);
    }

    /**
     * 获取商品大分类
     *
     * @param customerId
     * @param businessId
     * @param callback
     */

    public void getCustomerProTypeList(String customerId, String businessId, HttpCallback callback) {
        // Body holds only CustomerId and BusinessId and takes the standard session path.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerProTypeList", jsonData, callback);

    }

    /**
     * 获取商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param businessType
     * @param typeId
     * @param businessId
     * @param orderType
     * @param callback
     */
    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, HttpCallback callback) {
        // PageSize is fixed at 20. businessType and typeId are passed through as strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BusinessId", businessId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", 20);
            jsonData.put("BusinessType", businessType);
            jsonData.put("TypeId", typeId);
            jsonData.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewCustomerProductList", jsonData, callback);
    }

    /**
     * 获取消息详情
     *
     * @param messageId
     * @param callback
     */
    public void getCustomerMessageDetail(String messageId, HttpCallback callback) {
        // CustomerId is read from the session rather than passed in. With no session, the
        // NullPointerException is caught below and the request goes out with MessageId alone.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("MessageId", messageId);
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerMessageDetail", jsonData, callback);
    }

    /**
     * 卖场自提门店列表
     *
     * @param customerId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getStoreListByLocation(int customerId, String businessId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, HttpCallback callback) {
        // Uses "0".equals, so a null longitude or latitude does not throw here and takes the else
        // branch.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
            // currentCity comes from the caller here, not from the saved preference that
            // addCurrentCity reads.
            jsonData.put("CurrentCity", currentCity);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStoreListByLocation", jsonData, callback);
    }

    /**
     * 通过导购Code获取导购信息
     *
     * @param guiderCode
     * @param callback
     */
    public void getGuiderInfoByGuiderCode(String guiderCode, HttpCallback callback) {
        // MoreStoreId comes from AppSession.getMoreStoreId() rather than from a parameter.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("GuiderCode", guiderCode);
            jsonData.put("MoreStoreId", AppSession.getMoreStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted directly with an empty token pair, so it needs no login and gets no resend
        // listener.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetGuiderInfoByGuiderCode", jsonData, callback);
    }

    /**
     * 通过导购Id获取指定顾客的导购信息
     *
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void getGuiderInfoByGuiderId(String customerId, String guiderId, String longitude, String latitude, HttpCallback callback) {
        // Coordinates are sent exactly as given. The zero-to-empty rule used by getCustomerHome
        // does not apply here.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("GuiderId", guiderId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetGuiderInfoByGuiderId", jsonData, callback);
    }

    /**
     * 获取活动或TIPS列表
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageType
     * @param callback
     */
    public void getActiveInformationList(int customerId, String businessId, int pageIndex, int pageType, BaseHttpCallback callback) {
        // Takes a BaseHttpCallback rather than HttpCallback. PageSize is fixed at 20, and pageType
        // goes in as a number.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BusinessId", businessId);
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", 20);
            jsonData.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetActiveInfomationList", jsonData, callback);
    }

    /**
     * 意见反馈
     *
     * @param customerId
     * @param adviseContent
     * @param mobile
     * @param qq
     * @param deviceModel
     * @param deviceSysName
     * @param deviceSysVersion
     * @param appVersion
     * @param callback
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String qq,
                                     String deviceModel, String deviceSysName, String deviceSysVersion,
                                     String appVersion, BaseHttpCallback callback) {
        // Device and app details all come from the caller. Nothing is read from Build here, unlike
        // getCustomerVersionInfo.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("AdviseContent", adviseContent);
            jsonData.put("Mobile", mobile);
            jsonData.put("QQ", qq);
            jsonData.put("DeviceModel", deviceModel);
            jsonData.put("DeviceSysName", deviceSysName);
            jsonData.put("DeviceSysVersion", deviceSysVersion);
            jsonData.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCustomerAdvise", jsonData, callback);
    }

    /**
     * 获取顾客信息
     *
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void getCustomerInfo(int customerId, int guiderId, HttpCallback callback) {
        // Both ids are ints and go in as JSON numbers.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerInfo", jsonData, callback);
    }

    /**
     * 修改顾客信息
     *
     * @param customerId
     * @param sex
     * @param province
     * @param city
     * @param area
     * @param mobile
     * @param address
     * @param nickName
     * @param realName
     * @param birthDay
     * @param headLogo
     * @param callback
     */

    public void updateCustomerInfo(String customerId, String sex, String province,
                                   String city, String area, String mobile,
                                   String address, String nickName, String realName,
                                   String birthDay, String headLogo, BaseHttpCallback callback) {
        // Every field except Mobile is always put, so empty strings overwrite server values
        // exactly as given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RealName", realName);
            jsonData.put("NickName", nickName);
            // Mobile is left out when it is empty or contains any asterisk. Example: "12****34" is
            // dropped, while "1234" is sent.
            if (!(StringUtils2.isEmpty(mobile) || mobile.contains("*"))) {
                jsonData.put("Mobile", mobile);
            }
            jsonData.put("Sex", sex);
            jsonData.put("Province", province);
            jsonData.put("City", city);
            jsonData.put("Area", area);
            jsonData.put("Address", address);
            jsonData.put("BirthDay", birthDay);
            // headLogo is sent under the key Logo.
            jsonData.put("Logo", headLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.UpdateCustomerInfo", jsonData, callback);
    }

    /**
     * 获取收藏页面列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, HttpCallback callback) {
        // Paging values are strings here, so they are sent as JSON strings rather than numbers.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewCustomerFavorList", jsonData, callback);
    }

    /**
     * 获取品牌收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, HttpCallback callback) {
        // Same body shape as getNewCustomerFavorList, posted under a different API name.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBrandFavorList", jsonData, callback);
    }

    /**
     * 品牌收藏
     *
     * @param customerId
     * @param brandId
     * @param favorType
     * @param callback
     */
    public void submitBrandFavor(String customerId, String brandId, String favorType, HttpCallback callback) {
        // favorType is passed through as a string. The method does not check its value.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BrandId", brandId);
            jsonData.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitBrandFavor", jsonData, callback);
    }

    /**
     * 获取国家商品列表
     *
     * @param customerId
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCountryItemList(String customerId, String typeId, String pageIndex, String pageSize, HttpCallback callback) {
        // typeId is sent under the key CountryId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CountryId", typeId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCountryItemList", jsonData, callback);
    }

    /**
     * 一级列表或者二级列表
     *
     * @param modularType
     * @param customerId
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getModularItemList(int modularType, String customerId, String typeId, String pageIndex, String pageSize, HttpCallback callback) {
        // typeId is sent under the key ModularId, and modularType goes in as a number.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("ModularType", modularType);
            jsonData.put("CustomerId", customerId);
            jsonData.put("ModularId", typeId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetModularItemList", jsonData, callback);
    }

    /**
     * 提交顾客收藏
     *
     * @param itemType
     * @param customerId
     * @param favorTypeId
     * @param favorType
     * @param callback
     */
    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId, int favorType, HttpCallback callback) {
        // itemType and favorType go in as numbers, favorTypeId as a string.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("ItemType", itemType);
            jsonData.put("CustomerId", customerId);
            jsonData.put("FavorTypeId", favorTypeId);
            jsonData.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitNewCustomerFavor", jsonData, callback);
    }

    /**
     * 获取商品详情
     *
     * @param customerId
     * @param localItemId
     * @param callback
     */
    public void getItemInfo(String customerId, String localItemId, HttpCallback callback) {
        // Looks the item up by LocalItemId. getItemInfoByBarCode, below, sends BarCode instead.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemInfo", jsonData, callback);
    }

    /**
     * 获取商品详情BarCode
     *
     * @param customerId
     * @param barCode
     * @param callback
     */
    public void getItemInfoByBarCode(String customerId, String barCode, HttpCallback callback) {
        // Same shape as getItemInfo, with the scanned bar code in place of the local item id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemInfoByBarCode", jsonData, callback);
    }

    /**
     * 获取门店SALE
     *
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param callback
     */
    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSize, double longitude, double latitude,
                                     String currentCity, HttpCallback callback) {
        // Paging values are strings here, while the coordinates are doubles.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("StoreId", storeId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            // Only when both doubles are exactly 0 do they become empty strings. Example: (0, 0)
            // sends "" and "", while (0, 31.2) sends both as numbers.
            if (longitude == 0 && latitude == 0) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
            jsonData.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStoreSaleInfoList", jsonData, callback);
    }

    /**
     * 获取积分明细接口
     *
     * @param customerId
     * @param pointType
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getPointDetailList(String customerId, String pointType, int pageIndex, String pageSize, HttpCallback callback) {
        // pageIndex is an int but pageSize is a string, and each keeps its own JSON type.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PointType", pointType);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPointDetailList", jsonData, callback);
    }

    /**
     * 获取优惠券信息
     *
     * @param customerId
     * @param couponId
     * @param callback
     */
    public void getCouponInfo(String customerId, String couponId, BaseHttpCallback callback) {
        // Takes a BaseHttpCallback. The body is just the customer and coupon ids.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCouponInfo", jsonData, callback);
    }

    /**
     * 提交领取优惠券
     *
     * @param customerId
     * @param couponId
     * @param callback
     */
    public void submitCoupon(int customerId, String couponId, BaseHttpCallback callback) {
        // customerId is an int here, while getCouponInfo takes a String. Both go under CustomerId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCoupon", jsonData, callback);
    }

    /**
     * 领取商品优惠券
     *
     * @param customerId
     * @param couponId
     * @param localItemId
     * @param callback
     */
    public void submitItemCoupon(int customerId, String couponId, String localItemId, HttpCallback callback) {
        // Adds LocalItemId, which ties the claim to one item's coupon.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CouponId", couponId);
            jsonData.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitItemCoupon", jsonData, callback);
    }

    /**
     * 获取个人中心信息
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerMineInfo(int customerId, HttpCallback callback) {
        // Only CustomerId is sent, as a number.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerMineInfo", jsonData, callback);
    }

    /**
     * 获取积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getNewPointExchangeList(String customerId, int pageIndex, int pageSize, HttpCallback callback) {
        // The caller chooses PageSize here, unlike getPointExchangeList, which fixes it at 20.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewPointExchaneList", jsonData, callback);
    }

    /**
     * 提交积分兑换
     *
     * @param customerId
     * @param exchangeId
     * @param callback
     */
    public void submitPointExchange(String customerId, String exchangeId, HttpCallback callback) {
        // exchangeId is sent under the key ExchageId, spelled exactly as written.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ExchageId", exchangeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitPointExchane", jsonData, callback);
    }

    /**
     * 获取用户登录信息
     *
     * @param guiderCode    导购编码
     * @param mobile        电话
     * @param type          类型
     * @param password      密码
     * @param businessId
     * @param moreStoreId
     * @param verifyCode
     * @param phoneAreaCode 国际代码
     * @param callback
     */
    public void getMobileLogin(String guiderCode, String mobile, int type, String password,
                               String businessId, String moreStoreId, String verifyCode,
                               String phoneAreaCode, HttpCallback callback) {
        // Builds the login body. Type is an int, and every other credential is passed through as
        // given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("GuiderCode", guiderCode);
            jsonData.put("Mobile", mobile);
            jsonData.put("Password", password);
            jsonData.put("Type", type);
            jsonData.put("BusinessId", businessId);
            jsonData.put("MoreStoreId", moreStoreId);
            jsonData.put("VerifyCode", verifyCode);
            jsonData.put("PhoneAreaCode", phoneAreaCode);

            // The mobile number is saved locally before the request is sent, so it is stored even
            // if the login later fails.
            AppUtils.saveLoginMobile(mobile);

            if (type == 0 && (!"000".equals(businessId) || !"0".equals(businessId))) {
                // Coordinates come from the App context, not from parameters. If both are exactly
                // 0, they are sent as empty strings.
                double lng = App.getContext().customerLng;
                double lat = App.getContext().customerLat;
                if (lng == 0 && lat == 0) {
                    jsonData.put("Longitude", "");
                    jsonData.put("Latitude", "");
                } else {
                    jsonData.put("Longitude", lng);
                    jsonData.put("Latitude", lat);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login runs with an empty token pair and posts directly, so no resend listener is
        // attached.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetMobileLogin", jsonData, callback);
    }

    /**
     * 获取最新验证码
     *
     * @param mobile        手机
     * @param type          类型
     * @param businessId
     * @param moreStoreId
     * @param phoneAreaCode 国际代码
     * @param callback
     */
    public void getNewVerifyCode(String mobile, int type, String businessId, String moreStoreId,
                                 String phoneAreaCode, HttpCallback callback) {
        // Verify-code request body. No customer id is included, since the user may not be logged
        // in.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("Mobile", mobile);
            jsonData.put("Type", type);
            jsonData.put("BusinessId", businessId);
            jsonData.put("MoreStoreId", moreStoreId);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Token cleared and posted directly, like login, so it works before a session exists.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetNewVerifyCode", jsonData, callback);
    }

    /**
     * 绑定昵称和手机号
     *
     * @param customerId        顾客id
     * @param mobile            手机号
     * @param userNick          昵称
     * @param avatar            头像
     * @param password          密码
     * @param callback
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar,
                                  String password, BaseHttpCallback callback) {
        // Chooses between the signed and plain paths depending on userNick. All sending happens
        // inside the try.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Mobile", mobile);

            // Avatar is only included when non-empty, so the signed body differs depending on
            // whether one was chosen.
            if (!StringUtils2.isEmpty(avatar)) {
                jsonData.put("Avatar", avatar);
            }

            jsonData.put("Password", password);

            // With a nickname, the body is signed first, UserNick is added afterwards, and the
            // request goes through postSigned. Without one, UserNick is never added and the plain
            // path is used.
            if (!StringUtils2.isEmpty(userNick)) {
                applyUserToken();
                // At this point the body holds CustomerId, Mobile, Password and possibly Avatar.
                // UserNick is not yet in it.
                client.sign(jsonData, "EasySupport.BindNickAndMobile");
                jsonData.put("UserNick", userNick);
                sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.BindNickAndMobile", jsonData, callback);
            } else {
                // Because the send is inside the try, an exception while building the body means
                // nothing is sent from this method.
                sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.BindNickAndMobile", jsonData, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新密码
     *
     * @param mobile        手机号
     * @param password      密码
     * @param businessId
     * @param moreStoreId
     * @param verifyCode
     * @param phoneAreaCode 国际代码
     * @param callback
     */
    public void getMobileUpdatePwd(String mobile, String password, String businessId,
                                   String moreStoreId, String verifyCode, String phoneAreaCode,
                                   BaseHttpCallback callback) {
        // Password reset body, identified by mobile and verify code rather than by customer id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("Mobile", mobile);
            jsonData.put("Password", password);
            jsonData.put("BusinessId", businessId);
            jsonData.put("MoreStoreId", moreStoreId);
            jsonData.put("VerifyCode", verifyCode);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs without a login: the token is cleared and the request is posted directly, with no
        // resend listener.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetMobileUpatePwd", jsonData, callback);
    }

    /**
     * 单条删除消息
     *
     * @param customerId
     * @param messageId  消息Id
     * @param callback
     */
    public void deleteCustomerMessage(String customerId, int messageId, BaseHttpCallback callback) {
        // messageId is an int here and goes in as a JSON number.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.DeleteCustomerMessage", jsonData, callback);
    }

    /**
     * 通过优惠券查询门店列表信息
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId
     * @param callback
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude, String customerId, HttpCallback callback) {
        // Boxed Double coordinates. Comparing them with 0 unboxes them.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CouponId", couponId);
            jsonData.put("BusinessId", businessId);
            // A null longitude or latitude throws on unboxing. The exception is caught below, and
            // the request goes out without coordinates or CustomerId.
            if (longitude == 0 && latitude == 0) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStoreListByCoupon", jsonData, callback);
    }

    /**
     * 获取门店列表
     *
     * @param businessId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getStoreListByBusinessId(String businessId, String longitude, String latitude, HttpCallback callback) {
        // BusinessId plus coordinates. CustomerId is not a parameter.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BusinessId", businessId);
            // CustomerId comes from AppSession.getCustomerId() rather than from customerSession
            // directly.
            jsonData.put("CustomerId", AppSession.getCustomerId());
            // Null-tolerant "0".equals check. Only a pair of exact "0" strings is blanked.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStoreListByBusinessId", jsonData, callback);
    }

    /**
     * 获取红包信息
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerNewCouponInfo(int customerId, HttpCallback callback) {
        // Only CustomerId is sent, as a number.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerNewCouponInfo", jsonData, callback);
    }

    /**
     * 上传新图
     *
     * @param imgData
     * @param fileName
     * @param callback
     */
    public void postEasyPostImageTwoUrl(String imgData, String fileName, BaseHttpCallback callback) {
        // Uses a string map instead of JSON and posts with postMap directly, so no resend listener
        // is attached.
        Map<String, String> jsonData = new HashMap<String, String>();
        try {
            jsonData.put("ImageName", fileName);

            // The token is cleared before signing, so the signing step runs with an empty token
            // pair.
            clearUserToken();
            // The map holds only ImageName when it is signed. ImageData is added after signing.
            client.signMap(jsonData, "EasySupport.PostEasyPostImageTwoUrl");

            jsonData.put("ImageData", imgData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The post sits outside the try, so the request is sent even if signing threw.
        client.postMap(AppSession.apiBaseUrl, "EasySupport.PostEasyPostImageTwoUrl", jsonData, callback);
    }

    /**
     * 获取导购信息
     *
     * @param guiderId
     * @param callback
     */
    public void getGuiderMobile(int guiderId, BaseHttpCallback callback) {
        // GuiderId is put before the session lookup. With no session, the NullPointerException is
        // caught and the request carries GuiderId alone.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("GuiderId", guiderId);
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetGuiderMobile", jsonData, callback);
    }

    /**
     * 获取优惠券
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCouponWelfareList(String customerId, int pageIndex, int pageSize, HttpCallback callback) {
        // All paging values are ints. The body has no other filters.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetConponaWelfareList", jsonData, callback);
    }

    /**
     * 获取优惠券详情
     *
     * @param customerId
     * @param recordId
     * @param callback
     */
    public void getCouponDetail(int customerId, int recordId, double longitude, double latitude, HttpCallback callback) {
        // Primitive doubles, so no null case exists here.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RecordId", recordId);
            // Only (0, 0) becomes empty strings. Example: (0, 0) sends "" and "", while (113.2, 0)
            // sends both numbers.
            if (longitude == 0 && latitude == 0) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCouponDetail", jsonData, callback);
    }

    /**
     * 获取近期即将过期或最新发布的优惠券
     *
     * @param customerId customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize, HttpCallback callback) {
        // type and couponType are ints here. getCustomerCouponList, below, sends the same keys as
        // strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Type", type);
            jsonData.put("CouponType", couponType);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetUpdateCouponList", jsonData, callback);
    }

    /**
     * 获取某类型的优惠券列表
     *
     * @param customerId customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, HttpCallback callback) {
        // Every value is a string, so PageIndex and PageSize go in as JSON strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Type", type);
            jsonData.put("CouponType", couponType);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCouponList", jsonData, callback);
    }

    /**
     * 获取订单列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param dataType
     * @param orderId
     * @param callback
     */
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int pageSize, int dataType,
                                           String orderId, HttpCallback callback) {
        // orderId is put as given, together with the numeric dataType and paging values.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DataType", dataType);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewCustomerAllOrderList", jsonData, callback);
    }

    /**
     * 自提门店订单列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        // Pickup-order list, paged by numeric index and size.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerStoreOrderList", jsonData, callback);
    }

    /**
     * 提交取消订单
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void submitCancelOrder(int customerId, String orderId, HttpCallback callback) {
        // Only the customer and order ids are sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCancleOrder", jsonData, callback);
    }

    /**
     * 获取快递信息列表
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getExpressInfoList(int customerId, String orderId, HttpCallback callback) {
        // Same API as getExpressInfoListByPackage, with the package id fixed to an empty string.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetExpressInfoList", jsonData, callback);
    }

    /**
     * 获取快递信息列表(通过包裹Id)
     *
     * @param customerId
     * @param orderId
     * @param packageId
     * @param callback
     */
    public void getExpressInfoListByPackage(int customerId, String orderId, String packageId, HttpCallback callback) {
        // Same API as getExpressInfoList, with the caller's package id in place of the empty one.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetExpressInfoList", jsonData, callback);
    }

    /**
     * 提交退货快递信息
     *
     * @param customerId
     * @param orderId
     * @param expressName
     * @param expressNo
     * @param expressRemark
     * @param expressId
     * @param returnGoodsId
     * @param callback
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName,
                                            String expressNo, String expressRemark, int expressId,
                                            String returnGoodsId, BaseHttpCallback callback) {
        // Collects the express details that are signed. ExpressRemark is held back until after
        // signing.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ExpressName", expressName);
            jsonData.put("ExpressNo", expressNo);
            jsonData.put("ReturnGoodsId", returnGoodsId);
            jsonData.put("ExpressId", expressId);

            // The token is applied before signing, so the client holds the current pair when sign
            // runs.
            applyUserToken();
            client.sign(jsonData, "EasySupport.SubmitReturnGoodExpressInfo");
            // ExpressRemark is added only after the signature step.
            jsonData.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted through the signed path with the full body, including ExpressRemark.
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitReturnGoodExpressInfo", jsonData, callback);
    }

    /**
     * 获取退货原因列表
     *
     * @param customerId
     * @param reasonType
     * @param callback
     */
    public void getReasonList(int customerId, int reasonType, HttpCallback callback) {
        // reasonType goes in as a number alongside the customer id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetReasonList", jsonData, callback);
    }

    /**
     * 提交申请退货
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param accountBean
     * @param callback
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                       String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean accountBean, HttpCallback callback) {
        // Return-goods body. The account fields are read from accountBean.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("PicInfo", picInfo);
            jsonData.put("ReturnType", returnType);
            jsonData.put("ReturnGoodsId", returnGoodsId);
            jsonData.put("BusinessId", businessId);
            // accountBean must be non-null. A null bean throws here and is caught, and the request
            // then goes out without the account fields, without signing, and without the remarks.
            jsonData.put("RefundAccountType", accountBean.getAccountType());
            jsonData.put("AlipayAccount", accountBean.getAlipayAccount());
            jsonData.put("AlipayRealName", accountBean.getAlipayRealName());
            jsonData.put("BankRealName", accountBean.getBankRealName());
            jsonData.put("BankName", accountBean.getBankName());
            jsonData.put("BankCardNo", accountBean.getBankCardNo());

            // Signing covers the fields above. JsonItemInfo and ReasonRemark are added after it.
            applyUserToken();
            client.sign(jsonData, "EasySupport.SubmitApplyReturnGoods");
            jsonData.put("JsonItemInfo", jsonItemInfo);
            jsonData.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitApplyReturnGoods", jsonData, callback);
    }

    /**
     * 提交申请退款
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param refundType
     * @param moneyId
     * @param accountBean
     * @param callback
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                                  String refundType, String moneyId, RefundAccountBean accountBean, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // callback.prepare() runs before the body is built and outside the try, so a null callback
        // throws before anything is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("RefundType", refundType);
            jsonData.put("MoneyId", moneyId);
            jsonData.put("RefundAccountType", accountBean.getAccountType());
            jsonData.put("AlipayAccount", accountBean.getAlipayAccount());
            jsonData.put("AlipayRealName", accountBean.getAlipayRealName());
            jsonData.put("BankRealName", accountBean.getBankRealName());
            jsonData.put("BankName", accountBean.getBankName());
            jsonData.put("BankCardNo", accountBean.getBankCardNo());

            applyUserToken();
            // In this call, ReasonRemark is the only field added after signing.
            client.sign(jsonData, "EasySupport.SubmitApplyRefund");
            jsonData.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitApplyRefund", jsonData, callback);
    }

    /**
     * 提交申请退款(无账户)
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param refundType
     * @param moneyId
     * @param callback
     */
    public void submitApplyRefundWithoutAccount(String customerId, String orderId, String reasonId, String reasonRemark,
                                                String refundType, String moneyId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // As in submitApplyRefund, prepare is called before the try.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("RefundType", refundType);
            jsonData.put("MoneyId", moneyId);
            // The account type is fixed at 5, and every account field is an empty string. The
            // posted API name is the same as submitApplyRefund.
            jsonData.put("RefundAccountType", 5);
            jsonData.put("AlipayAccount", "");
            jsonData.put("AlipayRealName", "");
            jsonData.put("BankRealName", "");
            jsonData.put("BankName", "");
            jsonData.put("BankCardNo", "");

            applyUserToken();
            // Signed under the SubmitApplyRefund name, which matches the API name posted below.
            client.sign(jsonData, "EasySupport.SubmitApplyRefund");
            jsonData.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitApplyRefund", jsonData, callback);
    }

    /**
     * 获取订单对应的快递信息列表
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param callback
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // prepare is called on the callback before the body is built, as in several calls in this
        // class.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetExpressInfoByOrderId", jsonData, callback);
    }

    /**
     * 获取新退款账户信息
     *
     * @param customerId
     * @param orderType
     * @param typeId
     * @param jsonMoneyId
     * @param callback
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonMoneyId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Same prepare-then-build order as the other refund calls.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderType", orderType);
            jsonData.put("TypeId", typeId);

            applyUserToken();
            client.sign(jsonData, "EasySupport.GetNewCustomerRefundAccount");
            // jsonMoneyId is sent under the key JsonItemInfo, and only after signing.
            jsonData.put("JsonItemInfo", jsonMoneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.GetNewCustomerRefundAccount", jsonData, callback);
    }

    /**
     * 提交保存退款账号(根据货品Id)
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param accountBean
     * @param callback
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean accountBean, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Saves refund account details keyed by returnGoodsId. This call is not signed.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReturnGoodsId", returnGoodsId);
            jsonData.put("RefundAccountType", accountBean.getAccountType());
            jsonData.put("AlipayAccount", accountBean.getAlipayAccount());
            jsonData.put("AlipayRealName", accountBean.getAlipayRealName());
            jsonData.put("BankRealName", accountBean.getBankRealName());
            jsonData.put("BankName", accountBean.getBankName());
            jsonData.put("BankCardNo", accountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the refund-apply calls, this goes through the plain path without client.sign.
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitRefundAccountByGoodsId", jsonData, callback);
    }

    /**
     * 提交保存退款账号(根据金额Id)
     *
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param accountBean
     * @param callback
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean accountBean, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Same account fields as submitRefundAccountByGoodsId, keyed by MoneyId instead of
        // ReturnGoodsId.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("MoneyId", moneyId);
            jsonData.put("RefundAccountType", accountBean.getAccountType());
            jsonData.put("AlipayAccount", accountBean.getAlipayAccount());
            jsonData.put("AlipayRealName", accountBean.getAlipayRealName());
            jsonData.put("BankRealName", accountBean.getBankRealName());
            jsonData.put("BankName", accountBean.getBankName());
            jsonData.put("BankCardNo", accountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitRefundAccountByMoneyId", jsonData, callback);
    }

    /**
     * 获取金额退款信息(根据金额Id)
     *
     * @param customerId
     * @param moneyId
     * @param callback
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Read-only lookup by MoneyId, sent through the plain path.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetRefundInfoByMoneyId", jsonData, callback);
    }

    /**
     * 获取退货信息(根据货品Id)
     *
     * @param customerId
     * @param goodsId
     * @param callback
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // goodsId goes under GoodsId. This call is not signed.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", jsonData, callback);
    }

    /**
     * 获取快递公司名称列表
     *
     * @param customerId
     * @param callback
     */
    public void getExpressNameList(String customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only CustomerId is sent. prepare is called before the body is built.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetExpressNameList", jsonData, callback);
    }

    /**
     * 提交订单前订单详情
     *
     * @param orderId
     * @param callback
     */
    public void getWaitPayOrderInfoByOrderId(String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // CustomerId is read from the session first. With no session, the NullPointerException is
        // caught and the body is sent with none of its fields.
        callback.prepare();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            // IsTabaoOrder is always 0 here, as in getOrderDetailByOrderId.
            jsonData.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", jsonData, callback);
    }

    /**
     * 加减购物车
     *
     * @param customerId
     * @param itemCartId
     * @param itemNum
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param callback
     */
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum,
                                     String deliveryTypeId, String pickStoreId,
                                     String regionCode, String scanPurchaseStoreId, HttpCallback callback) {
        // All values, including itemNum, are strings and go in as JSON strings. The call takes the
        // plain sendJsonRequest path without client.sign.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemCartId", itemCartId);
            jsonData.put("ItemNum", itemNum);
            jsonData.put("DeliveryTypeId", deliveryTypeId);
            jsonData.put("PickStoreId", pickStoreId);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCartItemCountInfo", jsonData, callback);
    }

    /**
     * 删除购物车
     *
     * @param customerId
     * @param jsonItemCartId
     * @param callback
     */
    public void deleteCartItem(String customerId, String jsonItemCartId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            // The caller's string of cart ids is sent under the plural key ItemCartIds.
            jsonData.put("ItemCartIds", jsonItemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.DeleteCartItem", jsonData, callback);
    }

    /**
     * 重新获取购物车的信息
     *
     * @param customerId
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param callback
     */
    public void getShopCartCount(String customerId, String deliveryTypeId, String pickStoreId, String regionCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Cart count lookup for the given delivery type, store and region.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DeliveryTypeId", deliveryTypeId);
            jsonData.put("PickStoreId", pickStoreId);
            jsonData.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetShopCartCount", jsonData, callback);
    }

    /**
     * VIP 身份
     *
     * @param customerId
     * @param callback
     */
    public void getUpdateCustomerPrivilegeInfo(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only CustomerId is sent, as a number.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", jsonData, callback);
    }

    /**
     * VIP 用户可用的礼包
     *
     * @param customerId
     * @param callback
     */
    public void getPackageByLevelList(int customerId, int Level, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            // The Level parameter goes under VIPLevel.
            jsonData.put("VIPLevel", Level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPackageByLevelList", jsonData, callback);
    }

    /**
     * VIP 用户提交更新
     *
     * @param customerId
     * @param callback
     */
    public void submitUpdateLevelByPoint(int customerId, int Level, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            // Same body as getPackageByLevelList but a different API name, so the two calls differ
            // only on the server side.
            jsonData.put("VIPLevel", Level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitUpdateLevelByPoint", jsonData, callback);
    }

    /**
     * 购物车跳转列表结算
     *
     * @param customerId     顾客Id
     * @param jsonItemCartId Json商品Id(结算)
     * @param deliveryTypeId 配送类型
     * @param pickStoreId    自提门店Id
     * @param regionCode     配送地区Code
     * @param callback
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartId, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, HttpCallback callback) {
        // Body for cart checkout. The delivery, store and region fields are signed.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DeliveryTypeId", deliveryTypeId);
            jsonData.put("PickStoreId", pickStoreId);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("ScanPurchaseStoreId", scanPurchaseStoreId);

            // The token is applied, then the partial body is signed. JsonItemCartIds is added only
            // afterwards.
            applyUserToken();
            client.sign(jsonData, "EasySupport.SubmitNewShoppingCartCalc");
            jsonData.put("JsonItemCartIds", jsonItemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitNewShoppingCartCalc", jsonData, callback);
    }

    /**
     * 获取评价列表
     *
     * @param customerId     顾客Id
     * @param evaluationType 评价类型
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // evaluationType, pageSize and pageIndex go in as numbers.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("EvaluationType", evaluationType);
            jsonData.put("PageSize", pageSize);
            jsonData.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemOrderEvaluationList", jsonData, callback);
    }

    /**
     * 提交评价
     *
     * @param customerId        顾客Id
     * @param localItemId
     * @param itemOrderId
     * @param evaluationContent
     * @param picUrls           评价图
     * @param callback
     */
    public void submitItemEvaluation(String customerId, String localItemId, String itemOrderId, String evaluationContent, String picUrls, HttpCallback callback) {
        // Evaluation body. PicUrls is signed together with the ids.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("LocalItemId", localItemId);
            jsonData.put("ItemOrderId", itemOrderId);
            jsonData.put("PicUrls", picUrls);

            applyUserToken();
            // EvaluationContent is added after signing.
            client.sign(jsonData, "EasySupport.SubmitItemEvaluation");
            jsonData.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitItemEvaluation", jsonData, callback);
    }

    /**
     * 获取商品详情
     *
     * @param params
     * @param callback
     */
    public void getNewItemDetail(Map<String, String> params, HttpCallback callback) {
        // Delegates to postMapRequest. A null params or callback means no request is sent and the
        // callback is never called.
        postMapRequest("EasySupport.GetNewItemDetail", params, callback);
    }

    /**
     * 商品评价
     *
     * @param params
     * @param callback
     */
    public void getItemEvaluationList(Map<String, String> params, HttpCallback callback) {
        // Map passed straight to postMapRequest under GetItemEvaluationList.
        postMapRequest("EasySupport.GetItemEvaluationList", params, callback);
    }

    /**
     * 商品详情加入购物车
     *
     * @param params
     * @param callback
     */
    public void addShoppingCart(Map<String, String> params, HttpCallback callback) {
        // Map passed to postMapRequest. addShoppingCartWithLive, further down, posts to the same
        // AddShoppingCart API with fixed keys.
        postMapRequest("EasySupport.AddShoppingCart", params, callback);
    }

    /**
     * 立即购买跳转购物车结算
     *
     * @param params
     * @param callback
     */
    public void submitBuyItem(Map<String, String> params, HttpCallback callback) {
        // Map passed to postMapRequest under SubmitBuyItem.
        postMapRequest("EasySupport.SubmitBuyItem", params, callback);
    }

    /**
     * 通过向服务器传入map key-value 对   请求数据
     *
     * @param apiName
     * @param params
     * @param callback
     */
    public void postMapRequest(String apiName, Map<String, String> params, HttpCallback callback) {
        // Returns silently on a null params map or callback, so the caller gets no callback at all
        // in that case.
        if (params == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        JSONObject jsonData = new JSONObject();
        try {
            // Each entry becomes a JSON field with a string value. A put that throws stops the
            // copy, but the partial body is still sent.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonData.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through sendJsonRequest, so map-based calls also get the resend listener when
        // logged in.
        sendJsonRequest(AppSession.apiBaseUrl, apiName, jsonData, callback);
    }

    /**
     * 列表购物车结算跳转大购物车页面
     *
     * @param customerId
     * @param jsonItemCartId
     * @param deliveryTypeId 配送类型
     * @param pickStoreId
     * @param regionCode
     * @param callback
     */
    public void getUpdateCartItemList(String customerId, String jsonItemCartId, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, HttpCallback callback) {
        // Same fields and signing order as submitNewShoppingCartCalc, under a different API name.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DeliveryTypeId", deliveryTypeId);
            jsonData.put("PickStoreId", pickStoreId);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("ScanPurchaseStoreId", scanPurchaseStoreId);

            applyUserToken();
            // The partial body is signed before JsonItemCartIds is added.
            client.sign(jsonData, "EasySupport.GetUpdateCartItemList");
            jsonData.put("JsonItemCartIds", jsonItemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.GetUpdateCartItemList", jsonData, callback);
    }

    /**
     * 提交购物车之后的订单详情
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getOrderDetailByOrderId(String customerId, String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // IsTabaoOrder is fixed at 0, matching getWaitPayOrderInfoByOrderId.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetOrderDetailByOrderId", jsonData, callback);
    }

    /**
     * 获取二维码Url
     *
     * @param customerId
     * @param qrCode
     * @param callback
     */
    public void getQRCodeUrl(String customerId, String qrCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // qrCode goes under QRCode, and prepare runs first.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetQRCodeUrl", jsonData, callback);
    }

    /**
     * 根据Id获取动态详情
     *
     * @param params
     * @param callback
     */
    public void getDynamicDetail(Map<String, String> params, HttpCallback callback) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.GetDynamicDetail", params, callback);
    }

    /**
     * 判断是否存在IM账户
     *
     * @param customerId
     * @param callback
     */
    public void isExistIMAccount(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only the numeric customer id is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.IsExistIMAccount", jsonData, callback);
    }

    /**
     * 收藏商家
     *
     * @param customerId
     * @param memberId
     * @param type
     * @param callback
     */
    public void submitFavorBusiness(int customerId, int memberId, int type, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // memberId is sent under the key BusinessId, and type as a number.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BusinessId", memberId);
            jsonData.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitFavorBusiness", jsonData, callback);
    }

    /**
     * 查询账户余额信息
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerWallet(String customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only CustomerId is sent, as a string.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerWallet", jsonData, callback);
    }

    /**
     * 查询账户余额历史
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Numeric paging values. The body shape is the same as getAccountConsumptionList.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetRechargeAccountList", jsonData, callback);
    }

    /**
     * 查询账户消费历史
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Same body as getRechargeAccountList, posted under a different API name.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAccountConsumptionList", jsonData, callback);
    }

    /**
     * 支付成功返回信息
     *
     * @param customerId
     * @param orderNo
     * @param callback
     */
    public void getPaySuccessInfo(int customerId, String orderNo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // orderNo goes under OrderNo, with a numeric customer id.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPaySuccessInfo", jsonData, callback);
    }

    /**
     * 获取账户余额支付与手机验证码
     *
     * @param orderId       订单Id
     * @param phoneAreaCode 国际区号
     * @param callback
     */
    public void getNewAccountVerifyCode(String orderId, String phoneAreaCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // CustomerId comes from the session. A null session is caught, and the body then goes out
        // empty.
        callback.prepare();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewAccountVerifyCode", jsonData, callback);
    }

    /**
     * 获取商家支付方式列表
     *
     * @param orderId
     * @param callback
     */
    public void getBusinessPayMethod(String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // CustomerId is read from the session first, so with no session neither field is put.
        callback.prepare();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBusinessPayMethod", jsonData, callback);
    }

    /**
     * 订单支付
     *
     * @param customerId
     * @param orderNo
     * @param pageFrom
     * @param payType
     * @param verifyCode
     * @param accountBalancePwd
     * @param callback
     */
    public void submitNewPayOrderByOrderId(int customerId, String orderNo, int pageFrom, int payType,
                                           String verifyCode, String accountBalancePwd, HttpCallback callback) {
        // Payment body. The verify code and balance password go in as given.
        JSONObject jsonData = new JSONObject();
        // Uses the plain sendJsonRequest path without client.sign.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderNo", orderNo);
            jsonData.put("PageFrom", pageFrom);
            jsonData.put("PayType", payType);
            jsonData.put("VerifyCode", verifyCode);
            jsonData.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitNewPayOrderByOrderId", jsonData, callback);
    }

    /**
     * 获取领取福利券的顾客列表
     *
     * @param customerId
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getReceiveWalfCouponCustomerList(int customerId, int couponId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // All four values are ints and go in as JSON numbers.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CouponId", couponId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetReceiveWalfCouponCustomerList", jsonData, callback);
    }

    /**
     * 获取导购自动回复信息
     *
     * @param customerId
     * @param callback
     */
    public void getGuiderAutoReplyMessage(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only the numeric customer id is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetGuiderAutoReplyMessage", jsonData, callback);
    }

    /******************************************************动态**********************************************************************/

    /**
     * 获取动态喜欢列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Numeric paging values for the liked-posts list.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetDynamicFavorList", jsonData, callback);
    }

    /**
     * 提交动态喜欢/ 取消喜欢
     *
     * @param customerId
     * @param dynamicId
     * @param praiseType
     * @param callback
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // praiseType goes in as a number next to the string ids.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DynamicId", dynamicId);
            jsonData.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitDynamicPraise", jsonData, callback);
    }

    /**
     * 提交动态回复
     *
     * @param customerId
     * @param replyedId    被回复Id
     * @param replyType    回复类型
     * @param replyContent 回复内容
     * @param callback
     */
    public void submitDynamicReply(String customerId, long replyedId, int replyType, String replyContent, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // replyedId is a long and goes in as a JSON number.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ReplyedId", replyedId);
            jsonData.put("ReplyType", replyType);

            applyUserToken();
            // The signature covers the ids and ReplyType. ReplyContent is added afterwards.
            client.sign(jsonData, "EasySupport.SubmitDynamicReply");
            jsonData.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitDynamicReply", jsonData, callback);
    }

    /**
     * 删除动态回复
     *
     * @param customerId 顾客Id
     * @param replyId    回复Id
     * @param callback   回调
     */
    public void deleteDynamicReply(String customerId, String replyId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Reply deletion keyed by a string reply id.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.DeleteDynamicReply", jsonData, callback);
    }

    /**
     * 获取动态评论列表
     *
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param dynamicId  动态Id
     * @param callback   回调
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Paging values are ints, and dynamicId is a string.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DynamicId", dynamicId);
            jsonData.put("PageSize", pageSize);
            jsonData.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetDynamicCommentList", jsonData, callback);
    }

    /**
     * 提交动态评论
     *
     * @param customerId     顾客Id
     * @param dynamicId      动态Id
     * @param commentContent 评论内容
     * @param callback       回调
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DynamicId", dynamicId);

            // The token is applied and the ids are signed. CommentContent is added after the
            // signature.
            applyUserToken();
            client.sign(jsonData, "EasySupport.SubmitDynamicComment");
            jsonData.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitDynamicComment", jsonData, callback);
    }

    /**
     * 删除动态评论
     *
     * @param customerId 顾客Id
     * @param commentId  评论Id
     * @param callback   回调
     */
    public void deleteDynamicComment(String customerId, String commentId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Comment deletion keyed by a string comment id.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.DeleteDynamicComment", jsonData, callback);
    }

    /**
     * 提交确认收货
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Confirms receipt for one order id.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitOrderConfirmReceipt", jsonData, callback);
    }

    /**
     * 获取地址省市县列表
     *
     * @param customerId
     * @param callback
     */
    public void getAreaList(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only the numeric customer id is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAreaList", jsonData, callback);
    }

    /**
     * 删除收货地址
     *
     * @param customerId
     * @param deliveryId
     */
    public void deleteDeliveryDetail(int customerId, String deliveryId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            // A single deliveryId string goes under the plural key DeliveryIds.
            jsonData.put("DeliveryIds", deliveryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.DeleteDeliveryDetail", jsonData, callback);
    }

    /**
     * 设置默认收货地址
     *
     * @param customerId
     * @param deliveryId
     * @param isDefault
     * @param callback
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String isDefault, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // isDefault is passed through as a string.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("DeliveryId", deliveryId);
            jsonData.put("IsDefault", isDefault);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitDefaultDelivery", jsonData, callback);
    }

    /**
     * 提交编辑收货地址
     *
     * @param customerId
     * @param provinceName
     * @param cityName
     * @param regionName
     * @param provinceCode
     * @param cityCode
     * @param regionCode
     * @param detailAdress
     * @param isDefault
     * @param deliveryId
     * @param receiverName
     * @param receiverMobile
     * @param realName
     * @param cardNo
     * @param cardPositivePic
     * @param cardNativePic
     * @param locationAdress
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName,
                                     String regionName, String provinceCode, String cityCode,
                                     String regionCode, String detailAdress, String isDefault,
                                     String deliveryId, String receiverName, String receiverMobile,
                                     String realName, String cardNo, String cardPositivePic,
                                     String cardNativePic, String locationAdress, double longitude,
                                     double latitude, String addressType, int isFromHomeAddress, int isSelected, HttpCallback callback) {
        // Address body. CityCode is resolved locally rather than taken straight from the caller.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ProvinceCode", provinceCode);

            // CityCode is looked up in the cached area list. When the cache is blank or nothing
            // matches, CityCode is left out of the body.
            String owaAreaList = AppUtils.getAreaListJson();
            List<ProvinceBean> provinceBeanList;
            if (!StringUtils2.isBlank(owaAreaList)) {
                JsonUtils jsonUtils = JsonUtils.getInstance();
                provinceBeanList = jsonUtils.listFromJson(owaAreaList, ProvinceBean.class);
                for (ProvinceBean provinceBean : provinceBeanList) {
                    // Province codes must match exactly. The inner search runs for every province
                    // with that code, so a later duplicate would overwrite CityCode.
                    if (provinceBean.getProvinceCode().equals(provinceCode)) {
                        List<CityBean> cityBeanList = provinceBean.getCityList();
                        for (CityBean cityBean : cityBeanList) {
                            // The checks run in order for each city, and the first city that
                            // passes any of them wins: its code contains cityCode, its phone area
                            // code equals cityCode, or its name equals cityName. An empty cityCode
                            // matches the first city, because every string contains the empty
                            // string. Example: cityCode "0100" matches a city coded "110100".
                            if (cityBean.getCityCode().contains(cityCode)) {
                                jsonData.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if ((!StringUtils2.isBlank(cityBean.getPhoneAreaCode())) && cityBean.getPhoneAreaCode().equals(cityCode)) {
                                jsonData.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if (cityBean.getCityName().equals(cityName)) {
                                jsonData.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }
            // The caller's cityCode is never sent itself. Only the resolved code from the cache
            // is.
            jsonData.put("RegionCode", regionCode);
            jsonData.put("DetailAdress", detailAdress);
            jsonData.put("IsDefault", isDefault);
            jsonData.put("DeliveryId", deliveryId);
            jsonData.put("ReceiverName", receiverName);
            jsonData.put("ReceiverMobile", receiverMobile);
            jsonData.put("ProvinceName", provinceName);
            jsonData.put("CityName", cityName);
            jsonData.put("RegionName", regionName);
            jsonData.put("RealName", realName);
            jsonData.put("CardNo", cardNo);
            jsonData.put("CardPositivePic", cardPositivePic);
            jsonData.put("CardNativePic", cardNativePic);
            jsonData.put("LocationAdress", locationAdress);
            // Coordinates are sent as numbers even when both are 0, unlike the calls that blank
            // them.
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
            jsonData.put("AddressType", addressType);
            jsonData.put("IsFromHomeAddress", isFromHomeAddress);
            jsonData.put("IsSelected", isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitDeliveryDetail", jsonData, callback);
    }

    /**
     * 获取收货地址列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Numeric paging values for the address list.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetDeliveryDetailList", jsonData, callback);
    }

    /**
     * Message center lookup. Only CustomerId is sent, and prepare runs first.
     */
    public void getMessageCenter(String customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetMessageCenter", jsonData, callback);
    }

    /**
     * Comment replies list with numeric paging values.
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCommentReplyList", jsonData, callback);
    }

    /**
     * 获取积分任务列表
     *
     * @param customerId
     * @param callback
     */
    public void getPointNumTaskList(String customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only CustomerId is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPointNumTaskList", jsonData, callback);
    }

    /**
     * 获取签到列表
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerSignPointList(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Only the numeric customer id is sent.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerSignPointList", jsonData, callback);
    }

    /**
     * 签到推送Tips
     *
     * @param customerId
     * @param pushType
     * @param callback
     */
    public void submitSignPushTips(int customerId, int pushType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // pushType goes in as a number.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitSignPushTips", jsonData, callback);
    }

    /**
     * 获取订单对应的状态
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, HttpCallback callback) {
        // orderId is an int here, while most order calls take it as a string.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetOrderStatusByOrderId", jsonData, callback);
    }

    /**
     * 获取活动对应的商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param promotionId
     * @param callback
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, HttpCallback callback) {
        // promotionId is a string, and the paging values are ints.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("PromotionId", promotionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPromotionItemList", jsonData, callback);
    }

    /**
     * 获取顾客详细信息
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerDetailInfo(int customerId, HttpCallback callback) {
        // Only the numeric customer id is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerDetailInfo", jsonData, callback);
    }

    /**
     * 获取拼团活动列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param advertisementType
     * @param excludeGroupId
     * @param callback
     */
    public void getAllGroupActivityList(String customerId, int pageIndex, int pageSize, String advertisementType, String excludeGroupId, HttpCallback callback) {
        // advertisementType and excludeGroupId are passed through as strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("AdvertisementType", advertisementType);
            jsonData.put("ExcludeGroupId", excludeGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAllGroupActivityList", jsonData, callback);
    }

    /**
     * 获取用户的拼单列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param groupStatus
     * @param callback
     */
    public void getCustomerGroupList(String customerId, String pageIndex, String pageSize, String groupStatus, HttpCallback callback) {
        // Paging values and status are strings and go in as JSON strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("GroupStatus", groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerGroupList", jsonData, callback);
    }

    /**
     * 获取商品类一级分类二级分类列表
     *
     * @param customerId
     * @param firstLevelId
     * @param callback
     */
    public void getItemCategoryList(String customerId, String firstLevelId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("FirstLevelId", firstLevelId);
            // IsShowAllianceCategoryType is fixed to the string "0".
            jsonData.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemCategoryList", jsonData, callback);
    }

    /**
     * 获取品牌分类列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBrandClassList(String customerId, String pageIndex, String pageSize, HttpCallback callback) {
        // Paging values are strings here.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBrandClassList", jsonData, callback);
    }

    /**
     * 获取快速达商品列表
     *
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategoryId
     * @param keyWord
     * @param callback
     */
    public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWord, HttpCallback callback) {
        // Every value is a string, including the paging and ordering values.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("StoreId", storeId);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetQuickDeliveryItemList", jsonData, callback);
    }

    /**
     * 获取品牌列表
     *
     * @param customerId
     * @param BrandClassId
     * @param callback
     */
    public void getAllBrandList(String customerId, String BrandClassId, HttpCallback callback) {
        // BrandClassId is passed through as given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BrandClassId", BrandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAllBrandList", jsonData, callback);
    }

    /**
     * 获取供应商列表
     *
     * @param customerId
     * @param SupplierType
     * @param callback
     */
    public void getSupplierList(String customerId, String SupplierType, HttpCallback callback) {
        // SupplierType is passed through as given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("SupplierType", SupplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetSupplierList", jsonData, callback);
    }

    /**
     * 获取个人拼单主团详情
     * 或者获取参与的拼单详情
     *
     * @param customerId
     * @param id
     * @param isGroupDetail
     * @param callback
     */
    public void getCustomerGroupDetail(String customerId, String id, boolean isGroupDetail, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // 主团对应的是GroupDetailId
        // 参团对应的是GroupId
        String apiName = isGroupDetail ? "EasySupport.GetCustomerGroupDetail"
                : "EasySupport.GetCustomerAttendGroupDetail";
        try {
            jsonData.put("CustomerId", customerId);
            // The key choice follows the same flag as the API name above, so the two always match.
            if (isGroupDetail) {
                jsonData.put("GroupDetailId", id);
            } else {
                jsonData.put("GroupId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, apiName, jsonData, callback);
    }

    /**
     * 获取团下面的团员列表
     *
     * @param customerId
     * @param id
     * @param pageIndex
     * @param pageSize
     * @param isGroupDetail 是否为主团
     * @param callback
     */
    public void getGroupCustomerList(String customerId, String id, String pageIndex, String pageSize, boolean isGroupDetail, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            // The id that is not in use is sent as 0 rather than left out. Example: isGroupDetail
            // true with id "12" sends GroupDetailId "12" and GroupId 0.
            if (isGroupDetail) {
                jsonData.put("GroupDetailId", id);
                jsonData.put("GroupId", 0);
            } else {
                jsonData.put("GroupId", id);
                jsonData.put("GroupDetailId", 0);
            }
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetGroupCustomerList", jsonData, callback);
    }

    /********************************************* 记录顾客上次登录时间 *****************************************/
    public void updateCustomerLoginTime(String customerId, HttpCallback callback) {
        // Only CustomerId is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.UpdateCustomerLoginTime", jsonData, callback);
    }

    /**
     * 获取自提订单号详情
     *
     * @param customerId
     * @param recordId
     * @param callback
     */
    public void getCustomerStoreOrderDetail(String customerId, String recordId, HttpCallback callback) {
        // recordId goes under RecordId.
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerStoreOrderDetail", jsonData, callback);
    }

    /**
     * 获取应用广告信息
     *
     * @param customerId
     * @param callback
     */
    public void getAppAdvertisementInfo(String customerId, HttpCallback callback) {
        // Only CustomerId is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAppAdvertisementInfo", jsonData, callback);
    }

    /**
     * 修改手机号
     *
     * @param customerId
     * @param mobile
     * @param oldVerifyCode
     * @param newVerifyCode
     * @param phoneAreaCode 国际代码
     * @param callback
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode, String newVerifyCode, String phoneAreaCode, HttpCallback callback) {
        // The old and new verify codes go in the same request.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Mobile", mobile);
            jsonData.put("OldVerifyCode", oldVerifyCode);
            jsonData.put("NewVerifyCode", newVerifyCode);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitModifyMobile", jsonData, callback);
    }

    /*
    Begin :获取修改手机号验证码
     */
    public void getNewModifyMobileVerifyCode(int customerId, int Type, String mobile, String phoneAreaCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // prepare runs on the callback before the body is built.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Type", Type);
            jsonData.put("Mobile", mobile);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewModifyMobileVerifyCode", jsonData, callback);
    }
    /*
    End :获取修改手机号验证码
     */

    /*
    Begin :获取修改余额密码验证码
     */
    public void getNewModifyAccountBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, HttpCallback callback) {
        // Numeric customer id. The mobile and area code go in as strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Mobile", mobile);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", jsonData, callback);
    }
    /*
     End ：获取修改余额密码验证码
     */

    /*
    Begin :修改余额密码
     */
    public void submitModifyAccountBalancePwd(int customerId, String accountBalancePwd, String verifyCode, HttpCallback callback) {
        // The new balance password and its verify code go in as given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("AccountBalancePwd", accountBalancePwd);
            jsonData.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitModifyAccountBalancePwd", jsonData, callback);
    }
    /*
    End ：修改余额密码
     */

    /**
     * 获取满减活动商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param fullReduceId
     * @param callback
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId, HttpCallback callback) {
        // fullReduceId is a string, and the paging values are ints.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("FullReduceId", fullReduceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetFullReduceItemList", jsonData, callback);
    }

    /**
     * 获取商品所有优惠劵
     *
     * @param customerId
     * @param localItemId
     * @param callback
     */
    public void getItemCouponList(String customerId, String localItemId, HttpCallback callback) {
        // localItemId goes under LocalItemId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemCouponList", jsonData, callback);
    }

    /**
     * 批量加入购物车
     *
     * @param customerId
     * @param jsonItemIds
     * @param callback
     */
    public void batchAddShoppingCart(int customerId, String jsonItemIds, HttpCallback callback) {
        // jsonItemIds is a caller-built string and is sent as a string value.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("JsonItemIds", jsonItemIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.BatchAddShoppingCart", jsonData, callback);
    }

    /**
     * 获取订单的退货明细
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, HttpCallback callback) {
        // Numeric customer id with a string order id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetReturnGoodsListByOrderId", jsonData, callback);
    }

    /**
     * 提交申请退货
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param accountBean
     * @param callback
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                          String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean accountBean, HttpCallback callback) {
        // Same body and signing order as submitApplyReturnGoods. accountBean must be non-null.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("PicInfo", picInfo);
            jsonData.put("ReturnType", returnType);
            jsonData.put("ReturnGoodsId", returnGoodsId);
            jsonData.put("BusinessId", businessId);
            jsonData.put("RefundAccountType", accountBean.getAccountType());
            jsonData.put("AlipayAccount", accountBean.getAlipayAccount());
            jsonData.put("AlipayRealName", accountBean.getAlipayRealName());
            jsonData.put("BankRealName", accountBean.getBankRealName());
            jsonData.put("BankName", accountBean.getBankName());
            jsonData.put("BankCardNo", accountBean.getBankCardNo());

            // Signed and posted under SubmitNewApplyReturnGoods. JsonItemInfo and ReasonRemark are
            // added after signing.
            applyUserToken();
            client.sign(jsonData, "EasySupport.SubmitNewApplyReturnGoods");
            jsonData.put("JsonItemInfo", jsonItemInfo);
            jsonData.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.SubmitNewApplyReturnGoods", jsonData, callback);
    }

    /**
     * 获取发现页面列表
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, HttpCallback callback) {
        // The coordinates and city are passed through unchanged, with no zero check.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
            jsonData.put("CurrentCity", currentCity);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetUpdateCustomerFound", jsonData, callback);
    }

    /**
     * The parameter names and keys do not line up: plateformId goes to PlatformId, shareType to
     * ShareTypeId and pageType to ShareType.
     */
    public void submitSendPointByShare(String customerId, int plateformId, String shareType, int pageType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PlatformId", plateformId);
            jsonData.put("ShareTypeId", shareType);
            jsonData.put("ShareType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitSendPointByShare", jsonData, callback);
    }

    /**
     * 获取外卖商品列表
     *
     * @param takeAwayConfigBean
     * @param callback
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean, HttpCallback callback) {
        // Every value comes from the config bean. A null bean throws on the first getter, and the
        // exception is caught, so an empty body is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", takeAwayConfigBean.getCustomerId());
            jsonData.put("OrderType", takeAwayConfigBean.getOrderType());
            jsonData.put("OrderTypeIndex", takeAwayConfigBean.getOrderTypeIndex());
            jsonData.put("JsonItemCategoryId", takeAwayConfigBean.getJsonItemCategoryId());
            jsonData.put("PageIndex", takeAwayConfigBean.getPageIndex());
            jsonData.put("PageSize", takeAwayConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetTakeAwayFormItemList", jsonData, callback);
    }

    /**
     * 通过关键字搜索商品列表
     *
     * @param takeAwaySearchConfigBean
     * @param callback
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean takeAwaySearchConfigBean, HttpCallback callback) {
        // Values come from the search bean. The keyword goes under KeyWord.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", takeAwaySearchConfigBean.getCustomerId());
            jsonData.put("StoreId", takeAwaySearchConfigBean.getStoreId());
            jsonData.put("KeyWord", takeAwaySearchConfigBean.getKeyword());
            jsonData.put("PageIndex", takeAwaySearchConfigBean.getPageIndex());
            jsonData.put("PageSize", takeAwaySearchConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", jsonData, callback);
    }

    /**
     * 获取充值卡信息
     *
     * @param customerId
     * @param cardNo
     * @param verfyCode
     * @param callback
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verfyCode, HttpCallback callback) {
        // cardNo and verfyCode go under CardNo and VerifyCode.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CardNo", cardNo);
            jsonData.put("VerifyCode", verfyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetRechargeableCardInfo", jsonData, callback);
    }

    /**
     * 提交充值
     *
     * @param customerId
     * @param cardNo
     * @param verfyCode
     * @param callback
     */
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verfyCode, HttpCallback callback) {
        // Same body as getRechargeableCardInfo, posted under the submit API.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CardNo", cardNo);
            jsonData.put("VerifyCode", verfyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonData, callback);
    }

    /**
     * 获取在线充值信息
     *
     * @param customerId
     * @param rechargeAmount
     * @param callback
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, HttpCallback callback) {
        // rechargeAmount is passed through as a string.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RechargeAmount", rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetOnlineRechargeInfo", jsonData, callback);
    }

    /**
     * 提交在线支付
     *
     * @param customerId
     * @param rechargeAmount
     * @param payMethod
     * @param callback
     */
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payMethod, HttpCallback callback) {
        // payMethod is passed through as a string under PayMethod.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RechargeAmount", rechargeAmount);
            jsonData.put("PayMethod", payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitPayOnlineRecharge", jsonData, callback);
    }

    /**
     * 获取支付成功的页面信息
     *
     * @param customerId
     * @param rechargeOrderId
     * @param callback
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, HttpCallback callback) {
        // rechargeOrderId goes under RechargeOrderId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetRechargeSuccessInfo", jsonData, callback);
    }

    /**
     * 获取供应商商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param callback
     */
    public void getSupplierItemList(String customerId, String supplierId, int pageIndex, int pageSize,
                                    int orderType, int orderTypeIndex, String jsonItemCategoryId, HttpCallback callback) {
        // Supplier product list. Paging and ordering values are ints.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("SupplierId", supplierId);
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("JsonItemCategoryId", jsonItemCategoryId);

            // CurrentCity is taken from saved preferences, as in the other product-list calls.
            addCurrentCity(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetSupplierItemList", jsonData, callback);
    }

    /**
     * 获取配送商家列表
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param sortType
     * @param callback
     */
    public void getNewDeliveryBusinessList(String customerId, String longitude, String latitude, String sortType, HttpCallback callback) {
        // sortType and the coordinates are passed through as strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
            jsonData.put("SortType", sortType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewDeliveryBusinessList", jsonData, callback);
    }

    /**
     * 加购物车
     *
     * @param customerId
     * @param itemId
     * @param skuId
     * @param itemNum
     * @param countType
     * @param processingId
     * @param stockType
     * @param regionCode
     * @param callback
     */
    public void getTakeAwayFormCartItemCountInfo(String customerId, String itemId, String skuId, String itemNum, int countType,
                                                 String processingId, int stockType, String regionCode, HttpCallback callback) {
        // countType and stockType go in as numbers, and the rest as strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
            jsonData.put("SkuId", skuId);
            jsonData.put("ItemNum", itemNum);
            jsonData.put("CountType", countType);
            jsonData.put("StockType", stockType);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("ProcessingId", processingId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonData, callback);
    }

    /**
     * 获取新的发现页面列表
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String Version, String templateId, HttpCallback callback) {
        // Version and TemplateId travel with the paging values.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("Version", Version);

            jsonData.put("TemplateId", templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomFoundList", jsonData, callback);
    }

    /**
     * liveId goes under LiveId.
     */
    public void getLiveInfo(String customerId, String liveId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetLiveInfo", jsonData, callback);
    }

    /**
     * 获取商品详情
     *
     * @param itemId
     * @param longitude
     * @param latitude
     * @param stockType
     * @param regionCode
     * @param bargainId  砍价的活动id
     * @param callback
     */
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude, String stockType, String regionCode, String bargainId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
            jsonData.put("ItemId", itemId);
            // StockType is parsed with NumberUtils.parseInt, with 0 as its first argument, and
            // then turned back into a String. getItemSkuInfo sends the parsed value as a number
            // instead.
            jsonData.put("StockType", NumberUtils.parseInt(0, stockType) + "");
            jsonData.put("RegionCode", regionCode);
            jsonData.put("BargainId", bargainId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetUpdateItemDetail", jsonData, callback);
    }

    /**
     * Numeric customer id with a string item id.
     */
    public void getItemLiveInfo(int customerId, String itemId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemLiveInfo", jsonData, callback);
    }

    /**
     * 获取商品Sku
     *
     * @param itemId
     * @param callback
     */
    public void getItemSkuInfo(String itemId, String stockType, String regionCode, String packageId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session, and StockType is sent as a parsed number.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ItemId", itemId);
            jsonData.put("StockType", NumberUtils.parseInt(0, stockType));
            jsonData.put("RegionCode", regionCode);
            jsonData.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemSkuInfo", jsonData, callback);
    }

    /**
     * 获取商品Sku
     *
     * @param callback
     */
    public void getItemSkuInfoFromMap(Map<String, Object> paramMap, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {

            // Values keep their Java types, so numbers go in as JSON numbers. A null paramMap
            // throws and is caught, and an empty body is still sent.
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                jsonData.put(entry.getKey(), entry.getValue());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemSkuInfo", jsonData, callback);
    }

    /**
     * 获取评论信息
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemEvaluationInfo(int customerId, String itemId, HttpCallback callback) {
        // Numeric customer id with a string item id.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemEvaluationInfo", jsonData, callback);
    }

    /**
     * PageSize is fixed at 20.
     */
    public void getLiveChannelList(int customerId, int pageIndex, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetLiveChannelList", jsonData, callback);
    }

    /**
     * 获取视频预告内容
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            // PageSize is fixed at 10 here, unlike the channel list's 20.
            jsonData.put("PageSize", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetLiveAdvanceNoticeList", jsonData, callback);
    }

    /**
     * 获取商品详情ProductCode
     *
     * @param customerId
     * @param productCode
     * @param storeNo
     * @param callback
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo, HttpCallback callback) {
        // productCode and storeNo are passed through as given.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ProductCode", productCode);
            jsonData.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemInfoByProductCode", jsonData, callback);
    }

    /**
     * 获取商品二维码信息
     *
     * @param customerId
     * @param itemId
     * @param storeNo
     * @param callback
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo, HttpCallback callback) {
        // Same lookup shape as getItemInfoByProductCode, keyed by ItemId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
            jsonData.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemInfoByQrCode", jsonData, callback);
    }

    /**
     * 获取rmtp播放地址
     *
     * @param customerId
     * @param tvId
     * @param channelId
     * @param callback
     */
    public void getRtmpPlayUrl(String customerId, String tvId, String channelId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("customerId", customerId);
            jsonData.put("tmallShopId", tvId);
            jsonData.put("liveId", channelId);
            // isEnableHearBeatCheck is always sent as the string "1".
            jsonData.put("isEnableHearBeatCheck", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted with postUrl to a path appended to AppSession.liveBaseUrl. No token is set and no
        // resend listener is attached.
        client.postUrl(AppSession.liveBaseUrl + "getRTMPPlayURL", jsonData, callback);
    }

    /**
     * 获取mp4播放地址
     *
     * @param customerId
     * @param tvId
     * @param channelId
     * @param callback
     */
    public void getMp4VodPlayUrl(String customerId, String tvId, String channelId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("customerId", customerId);
            jsonData.put("tmallShopId", tvId);
            jsonData.put("liveId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same body as getRtmpPlayUrl without the heartbeat flag, posted to the MP4 path.
        client.postUrl(AppSession.liveBaseUrl + "getMP4VODPlayURL", jsonData, callback);
    }

    /**
     * 获取直播视频商品列表
     *
     * @param customerId
     * @param channelId
     * @param callback
     */
    public void getLiveItemList(String customerId, String channelId, HttpCallback callback) {
        // Unlike the live-URL calls, this goes through the EasySupport API with capitalised keys.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("LiveId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetLiveItemList", jsonData, callback);
    }

    /**
     * 提交视频开始播放推送
     *
     * @param channelId
     * @param liveType  类型
     * @param callback
     */
    public void submitLiveAdvanceNoticePush(String channelId, int liveType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session. liveType goes in as a number under Type.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("LiveId", channelId);
            jsonData.put("Type", liveType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitLiveAdvanceNoticePush", jsonData, callback);
    }

    /**
     * 退出视频直播间通知
     *
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void submitCustomerLeaveLiveChannel(String customerId, String liveId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("customerId", customerId);
            jsonData.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted to the live base URL with lower-case keys and no token handling.
        client.postUrl(AppSession.liveBaseUrl + "submitCustomerLeaveLiveChannel", jsonData, callback);
    }

    /**
     * businessId is sent under the key StoreId, and the paging values as strings.
     */
    public void getStorePickList(String customerId, String businessId, String mLongitude, String mLatitude, String pageIndex, String pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("Longitude", mLongitude);
            jsonData.put("Latitude", mLatitude);
            jsonData.put("StoreId", businessId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStorePickList", jsonData, callback);

    }

    /**
     * 根据版本获取访客信息
     *
     * @param version
     * @param businessId
     * @param moreStoreId
     * @param callback
     */
    public void getVisitorInfoByVersion(String version, String businessId, String moreStoreId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("Version", version);
            jsonData.put("BusinessId", businessId);
            jsonData.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs without a login: the token is cleared and the request is posted directly.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetVisitorInfoByVersion", jsonData, callback);
    }

    /**
     * Same body as getItemCategoryFilterList, posted under the brand filter API.
     */
    public void getItemBrandFilterList(int customerId, String categoryType, String categoryLevelId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CategoryType", categoryType);
            jsonData.put("CategoryLevelId", categoryLevelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemBrandFilterList", jsonData, callback);
    }

    /**
     * 获取商品分类筛选项
     *
     * @param customerId
     * @param categoryType
     * @param categoryLevelId
     * @param callback
     */
    public void getItemCategoryFilterList(int customerId, String categoryType, String categoryLevelId, HttpCallback callback) {
        // Same body as getItemBrandFilterList, posted under the category filter API.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("CategoryType", categoryType);
            jsonData.put("CategoryLevelId", categoryLevelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemCategoryFilterList", jsonData, callback);
    }

    /**
     * 获取模板文章列表
     *
     * @param customerId
     * @param modularId
     * @param modularType
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getModularArticleList(int customerId, String modularId, String modularType, String pageIndex, String pageSize, BaseHttpCallback callback) {
        // Takes a BaseHttpCallback. The paging values are strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("ModularId", modularId);
            jsonData.put("ModularType", modularType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetModularArticleList", jsonData, callback);
    }

    /**
     * 获取次日达商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param storeId
     * @param jsonItemCategoryId
     * @param keyWord
     * @param regionCode
     * @param callback
     */
    public void getNextDayServiceItemList(String customerId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String storeId, String jsonItemCategoryId, String keyWord, String regionCode, HttpCallback callback) {
        // Every value is a string, including regionCode.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("OrderType", orderType);
            jsonData.put("OrderTypeIndex", orderTypeIndex);
            jsonData.put("StoreId", storeId);
            jsonData.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonData.put("KeyWord", keyWord);
            jsonData.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNextDayServiceItemList", jsonData, callback);
    }

    /**
     * 品牌商品筛选
     *
     * @param customerId
     * @param brandId
     * @param callback
     */
    public void getBrandCategoryFilterList(String customerId, String brandId, HttpCallback callback) {
        // brandId goes under BrandId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("BrandId", brandId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBrandCategoryFilterList", jsonData, callback);
    }

    /**
     * 鲜货商品筛选
     *
     * @param customerId
     * @param callback
     */
    public void getQuickDeliveryCategoryFilterList(String customerId, HttpCallback callback) {
        // Only CustomerId is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetQuickDeliveryCategoryFilterList", jsonData, callback);
    }

    /**
     * 次日达商品筛选
     *
     * @param customerId
     * @param callback
     * @param regionCode
     */
    public void getNextDayServiceCategoryFilterList(String customerId, HttpCallback callback, String regionCode) {
        // The callback comes before regionCode in the parameter list, unlike most methods here.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNextDayServiceCategoryFilterList", jsonData, callback);
    }

    /**
     * 供应商商品筛选
     *
     * @param customerId
     * @param supplierId
     * @param callback
     */
    public void getSupplierCategoryFilterList(String customerId, String supplierId, HttpCallback callback) {
        // supplierId goes under SupplierId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("SupplierId", supplierId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetSupplierCategoryFilterList", jsonData, callback);
    }

    /**
     * 获取次日达城市列表
     *
     * @param callback
     */
    public void getNextDayServiceAreaList(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session. With no session, the caught exception leaves the
            // body empty.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNextDayServiceAreaList", jsonData, callback);
    }

    /**
     * 获取区域是否开启次日达
     *
     * @param regionCode
     * @param callback
     */
    public void getIsSupportNextDayService(String regionCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session, and regionCode is then added.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetIsSupportNextDayService", jsonData, callback);
    }

    /**
     * 获取礼包和计件款列表
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemPackageList(String customerId, String itemId, HttpCallback callback) {
        // itemId goes under ItemId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemPackageList", jsonData, callback);
    }

    /**
     * 获取礼包商品列表
     *
     * @param customerId
     * @param storeId
     * @param packageId
     * @param packageNum
     * @param jsonPackageItemInfo
     * @param callback
     */
    public void getPackageItemList(String customerId, String storeId, String packageId, String packageNum, String jsonPackageItemInfo, HttpCallback callback) {
        // jsonPackageItemInfo is sent as a string value.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("StoreId", storeId);
            jsonData.put("PackageId", packageId);
            jsonData.put("PackageNum", packageNum);
            jsonData.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPackageItemList", jsonData, callback);
    }

    /**
     * 获取未读优惠券数量列表
     *
     * @param customerId
     * @param callback
     */
    public void getNoReadCouponList(String customerId, HttpCallback callback) {
        // Only CustomerId is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNoReadCouponList", jsonData, callback);
    }

    /**
     * 获取礼包和计件款
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemPackageInfo(String customerId, String itemId, HttpCallback callback) {
        // Same body as getItemPackageList, posted under a different API name.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemPackageInfo", jsonData, callback);
    }

    /**
     * 提交礼包或计件款商品购买
     *
     * @param packageId
     * @param packageNum
     * @param jsonPackageItemInfo
     * @param callback
     */
    public void submitBuyPackageItem(String packageId, String packageNum, String jsonPackageItemInfo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session, and the package fields come from the caller.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("PackageId", packageId);
            jsonData.put("PackageNum", packageNum);
            jsonData.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitBuyPackageItem", jsonData, callback);
    }

    /**
     * 获取鲜货服务统计数量
     *
     * @param callback
     */
    public void getQuickDeliveryStatistics(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Only the session's customer id is sent.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetQuickDeliveryStatistics", jsonData, callback);
    }

    /**
     * 获取次日达服务统计数量
     *
     * @param callback
     */
    public void getNextDayServiceStatistics(String regionCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Session customer id plus regionCode.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNextDayServiceStatistics", jsonData, callback);
    }

    /**
     * 上传心跳
     *
     * @param customerId
     * @param liveId
     */
    public void sendLiveHeartBeat(String customerId, String liveId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("customerId", customerId);
            jsonData.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The heartbeat goes to the live base URL with lower-case keys and no token handling.
        client.postUrl(AppSession.liveBaseUrl + "sendHeartBeatMessage", jsonData, callback);
    }

    /**
     * 获取模板列表样式
     *
     * @param callback
     */
    public void getCustomerLayoutType(String customerId, HttpCallback callback) {
        // Only CustomerId is sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerLayoutType", jsonData, callback);
    }

    /**
     * 获取tab页签
     *
     * @param customerId
     * @param moreStoreId
     * @param callback
     */
    public void getTemplateTabList(String customerId, String moreStoreId, int customerLayoutType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            // moreStoreId is sent under TemplateId, and customerLayoutType under PageType.
            jsonData.put("TemplateId", moreStoreId);
            jsonData.put("PageType", customerLayoutType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetTemplateTabList", jsonData, callback);
    }

    /**
     * 获取商家活动的用户列表
     *
     * @param customerId
     * @param activityId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBusinessActivityCustomerList(String customerId, String activityId, int pageIndex, int pageSize, HttpCallback callback) {
        // activityId goes under ActivityId, with int paging values.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ActivityId", activityId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBusinessActivityCustomerList", jsonData, callback);
    }

    /**
     * 获取商家活动详情
     *
     * @param customerId
     * @param activityId
     * @param callback
     */
    public void getBusinessActivityDetail(String customerId, String activityId, double longitude, double latitude, HttpCallback callback) {
        // Coordinates are numbers and are sent even when zero.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ActivityId", activityId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBusinessActivityDetail", jsonData, callback);
    }

    /**
     * 获取商家活动列表
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBusinessActivityList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        // Numeric customer id and paging values.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBusinessActivityList", jsonData, callback);
    }

    /**
     * 获取顾客活动列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerActivityList(int customerId, int pageIndex, int pageSize, HttpCallback callback) {
        // Same body shape as getBusinessActivityList, posted under the customer activity API.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerActivityList", jsonData, callback);
    }

    /**
     * 顾客活动详情
     *
     * @param activityDetailId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getCustomerActivityDetail(String activityDetailId, double longitude, double latitude, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session. The coordinates are numbers.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ActivityDetailId", activityDetailId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerActivityDetail", jsonData, callback);
    }

    /**
     * 提交报名
     *
     * @param activityId
     * @param name
     * @param mobile
     * @param callback
     */
    public void submitBusinessActivitySignUp(String activityId, String name, String mobile, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ActivityId", activityId);
            jsonData.put("Name", name);
            // The mobile number is sent under the key Moblie, spelled exactly as written.
            jsonData.put("Moblie", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitBusinessActivitySignUp", jsonData, callback);
    }

    /**
     * 获取移动支付二维码
     *
     * @param deviceUniqueIndentify
     * @param callback
     */
    public void getCustomerPaymentCode(String deviceUniqueIndentify, HttpCallback callback) {
        // deviceUniqueIndentify is passed in by the caller, not read from the App context.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("DeviceUniqueIndentify", deviceUniqueIndentify);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerPaymentCode", jsonData, callback);
    }

    /**
     * 查询移动支付二维码支付信息
     *
     * @param paymentCode
     * @param callback
     */
    public void getCustomerPaymentInfo(String paymentCode, HttpCallback callback) {
        // paymentCode goes under PaymentCode.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("PaymentCode", paymentCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerPaymentInfo", jsonData, callback);
    }

    /**
     * 提交开启移动支付
     *
     * @param verifyCode
     * @param deviceUniqueIndentify
     * @param systemVersion
     * @param deviceType
     * @param callback
     */
    public void submitOpenScanCodePay(String verifyCode, String deviceUniqueIndentify, String systemVersion, String deviceType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("VerifyCode", verifyCode);
            jsonData.put("DeviceUniqueIndentify", deviceUniqueIndentify);
            // SystemType is fixed to the string "android". The other device details come from the
            // caller.
            jsonData.put("SystemType", "android");
            jsonData.put("SystemVersion", systemVersion);
            jsonData.put("DeviceType", deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitOpenScanCodePay", jsonData, callback);
    }

    /**
     * 获取移动支付新验证码
     *
     * @param verifyCodeType
     * @param phoneAreaCode
     * @param callback
     */
    public void getNewScanCodePayVerifyCode(int verifyCodeType, String phoneAreaCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // verifyCodeType goes in as a number.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("VerifyCodeType", verifyCodeType);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewScanCodePayVerifyCode", jsonData, callback);
    }

    /**
     * 提交关闭移动支付
     *
     * @param callback
     */
    public void submitCloseScanCodePay(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Only the session's customer id is sent.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCloseScanCodePay", jsonData, callback);
    }

    /**
     * 提交绑定新设备移动支付
     *
     * @param deviceUniqueIndentify
     * @param verifyCode
     * @param callback
     */
    public void submitBindNewDevice(String deviceUniqueIndentify, String verifyCode, HttpCallback callback) {
        // The device identifier and verify code come from the caller.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("DeviceUniqueIndentify", deviceUniqueIndentify);
            jsonData.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitBindNewDevice", jsonData, callback);
    }

    /**
     * 获取服务专区列表
     *
     * @param params
     * @param callback
     */
    public void getServiceZoneList(Map<String, String> params, HttpCallback callback) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.GetServiceZoneList", params, callback);
    }

    /**
     * 获取服务品类列表
     *
     * @param params
     * @param callback
     */
    public void getServiceCategoryList(Map<String, String> params, HttpCallback callback) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.GetServiceCategoryList", params, callback);
    }

    /**
     * 获取服务商品列表
     *
     * @param params
     * @param callback
     */
    public void getCustomerServiceList(Map<String, String> params, HttpCallback callback) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.GetCustomerServiceList", params, callback);
    }

    /**
     * 获取服务SKU信息
     *
     * @param serviceId
     * @param callback
     */
    public void getServiceSkuInfo(String serviceId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session, and serviceId is added after it.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceId", serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceSkuInfo", jsonData, callback);
    }

    /**
     * 获取服务预约日期
     *
     * @param serviceId
     * @param callback
     */
    public void getServiceReservationDateList(String serviceId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Same body as getServiceSkuInfo, posted under the reservation-date API.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceId", serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceReservationDateList", jsonData, callback);
    }

    /**
     * 获取服务预约时间
     *
     * @param serviceId
     * @param date
     * @param skuId
     * @param itemNum
     * @param callback
     */
    public void getServiceReservationTimeList(String serviceId, String date, String skuId, String itemNum, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Date, SkuId and ItemNum are strings and are passed through unchanged.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceId", serviceId);
            jsonData.put("Date", date);
            jsonData.put("SkuId", skuId);
            jsonData.put("ItemNum", itemNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceReservationTimeList", jsonData, callback);
    }

    /**
     * 服务订单列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param dataType
     * @param callback
     */
    public void getCustomerServiceOrderList(String customerId, String pageIndex, String pageSize, String dataType, HttpCallback callback) {
        // All paging and type values are strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("DataType", dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerServiceOrderList", jsonData, callback);
    }

    /**
     * 服务订单详情
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getServiceOrderDetailByOrderId(String customerId, String orderId, HttpCallback callback) {
        // orderId goes under OrderId.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceOrderDetailByOrderId", jsonData, callback);
    }

    /**
     * 提交服务订单预检
     *
     * @param serviceId            服务ID
     * @param skuId                SKU编号
     * @param itemNum              商品数量
     * @param date                 日期
     * @param time                 时间
     * @param jsonServicePersionNo json服务人员编号集合
     * @param callback
     */
    public void submitServiceOrderCheck(String serviceId, String skuId, String itemNum, String date,
                                        String time, String jsonServicePersionNo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session. jsonServicePersionNo is sent as a string value.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceId", serviceId);
            jsonData.put("Date", date);
            jsonData.put("SkuId", skuId);
            jsonData.put("ItemNum", itemNum);
            jsonData.put("Time", time);
            jsonData.put("JsonServicePersionNo", jsonServicePersionNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitServiceOrderCheck", jsonData, callback);
    }

    /**
     * 微服务获取未支付订单信息
     *
     * @param orderId 订单ID
     * @param payMode 支付模式
     * @param callback
     */
    public void getWaitPayServiceOrderInfoByOrderId(String orderId, String payMode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // payMode goes under PayMode.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            jsonData.put("PayMode", payMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetWaitPayServiceOrderInfoByOrderId", jsonData, callback);
    }

    /**
     * 微服务订单支付
     *
     * @param orderId            订单号
     * @param payType            用户选择的支付方式
     * @param accountBalancePwd  支付密码
     * @param verifyCode         验证码
     * @param payMode            支付模式
     * @param callback
     */
    public void submitPayServiceOrderByOrderId(String orderId, String payType, String accountBalancePwd, String verifyCode, String payMode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // The balance password and verify code go in as given, through the plain path.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            jsonData.put("PayType", payType);
            jsonData.put("AccountBalancePwd", accountBalancePwd);
            jsonData.put("VerifyCode", verifyCode);
            jsonData.put("PayMode", payMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitPayServiceOrderByOrderId", jsonData, callback);
    }

    /**
     * 获取微服务订单支付成功信息
     *
     * @param orderId
     * @param callback
     */
    public void getPayServiceSuccessInfo(String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Session customer id with the order id.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPayServiceSuccessInfo", jsonData, callback);
    }

    /**
     * 获取服务二级页面详情
     *
     * @param serviceOrderDetailId
     * @param callback
     */
    public void getCustomerServiceDetail(String serviceOrderDetailId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // serviceOrderDetailId goes under ServiceOrderDetailId.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceOrderDetailId", serviceOrderDetailId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerServiceDetail", jsonData, callback);
    }

    /**
     * 获取服务商品详情
     *
     * @param customerId
     * @param serviceId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getServiceDetail(String customerId, String serviceId, String longitude, String latitude,
                                 HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // The coordinates are strings passed through unchanged.
            jsonData.put("CustomerId", customerId);
            jsonData.put("ServiceId", serviceId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceDetail", jsonData, callback);
    }

    /**
     * 服务商品收藏/取消收藏
     *
     * @param customerId
     * @param serviceId
     * @param type
     * @param callback
     */
    public void submitFavorService(String customerId, String serviceId, String type, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // type is passed through as a string.
            jsonData.put("CustomerId", customerId);
            jsonData.put("ServiceId", serviceId);
            jsonData.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitFavorService", jsonData, callback);
    }

    /**
     * 获取服务收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getServiceFavorList(String customerId, String pageIndex, String pageSize, HttpCallback callback) {
        // Paging values are strings.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceFavorList", jsonData, callback);
    }

    /**
     * 提交服务订单
     *
     * @param customerId
     * @param serviceId
     * @param skuId
     * @param itemNum
     * @param date
     * @param time
     * @param mobile
     * @param memo
     * @param phoneAreaCode
     * @param jsonServicePersionNo
     * @param customerName
     * @param callback
     */
    public void submitServiceOrder(String customerId, String serviceId, String skuId, String itemNum,
                                   String date, String time, String mobile, String memo, String phoneAreaCode,
                                   String jsonServicePersionNo, String customerName, HttpCallback callback) {
        // Every field is a caller string, including PhoneAreaCode and CustomerName.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ServiceId", serviceId);
            jsonData.put("SkuId", skuId);
            jsonData.put("ItemNum", itemNum);
            jsonData.put("Date", date);
            jsonData.put("Time", time);
            jsonData.put("Mobile", mobile);
            jsonData.put("Memo", memo);
            jsonData.put("PhoneAreaCode", phoneAreaCode);
            jsonData.put("JsonServicePersionNo", jsonServicePersionNo);
            jsonData.put("CustomerName", customerName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitServiceOrder", jsonData, callback);
    }

    /**
     * 获取可切换门店列表
     *
     * @param AreaCode
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getEnableSwitchStoreList(String AreaCode, String longitude, String latitude, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // CustomerId is read from the session and only JSONException is caught, so a null
            // session throws out of this method.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CityPhoneCode", AreaCode);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetEnableSwitchStoreList", jsonData, callback);
    }

    /**
     * 提交切换门店
     *
     * @param StoreId
     * @param callback
     */
    public void submitSwitchStore(String StoreId, HttpCallback callback) {
        // With no session, the NullPointerException escapes, since only JSONException is caught.
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("StoreId", StoreId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitSwitchStore", jsonData, callback);
    }

    /**
     * 获取国家区号列表
     *
     * @param businessId
     * @param callback
     */
    public void getPhoneAreaCodeList(String businessId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BusinessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs without a login: the token is cleared and the request is posted directly.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetPhoneAreaCodeList", jsonData, callback);
    }

    /**
     * 通过订单号获取扫码购二维码
     *
     * @param orderId
     * @param callback
     */
    public void getScanPurchaseCodeByOrderId(String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // A null session throws out of the method, because only JSONException is caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetScanPurchaseCodeByOrderId", jsonData, callback);
    }

    /**
     * 获取国家区号类型
     *
     * @param businessId
     * @param callback
     */
    public void getPhoneAreaCodeType(String businessId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("BusinessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs without a login, like getPhoneAreaCodeList.
        clearUserToken();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetPhoneAreaCodeType", jsonData, callback);
    }

    /**
     * 获取扫码购门店列表
     *
     * @param customerId
     * @param AreaCode
     * @param regionCode
     * @param mLongitude
     * @param mLatitude
     * @param callback
     */
    public void getScanPurchaseStoreList(String customerId, String AreaCode, String regionCode, String mLongitude, String mLatitude, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            // AreaCode is sent under CityPhoneCode.
            jsonData.put("CityPhoneCode", AreaCode);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("Longitude", mLongitude);
            jsonData.put("Latitude", mLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetScanPurchaseStoreList", jsonData, callback);
    }

    /**
     * 获取扫码购城市列表
     *
     * @param customerId
     * @param callback
     */
    public void getScanPurchaseAreaList(int customerId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // Only the numeric customer id is sent.
            jsonData.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetScanPurchaseAreaList", jsonData, callback);
    }

    /**
     * 获取区域列表
     *
     * @param customerId
     * @param AreaCode
     * @param callback
     */
    public void getRegionListByCityPhoneCode(String customerId, String AreaCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("CustomerId", customerId);
            // AreaCode is sent under CityPhoneCode.
            jsonData.put("CityPhoneCode", AreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetRegionListByCityPhoneCode", jsonData, callback);
    }

    /**
     * 获取扫码购统计
     *
     * @param customerId
     * @param callback
     */
    public void getScanPurchaseStatistics(String customerId, String scanPurchaseStoreId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // scanPurchaseStoreId goes under ScanPurchaseStoreId.
            jsonData.put("CustomerId", customerId);
            jsonData.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetScanPurchaseStatistics", jsonData, callback);
    }

    /**
     * 扫码购获取商品列表
     *
     * @param customerId
     * @param BarCode
     * @param purchaseStoreId
     * @param callback
     */
    public void getItemListByBarCode(String customerId, String BarCode, String purchaseStoreId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // BarCode and purchaseStoreId are passed through as given.
            jsonData.put("CustomerId", customerId);
            jsonData.put("BarCode", BarCode);
            jsonData.put("PurchaseStoreId", purchaseStoreId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetItemListByBarCode", jsonData, callback);
    }

    /**
     * 获取专区服务列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param modularId
     * @param callback
     */
    public void getModularServiceList(String customerId, int pageIndex, int pageSize, String modularId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Int paging values with a string modularId.
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetModularServiceList", jsonData, callback);
    }

    /**
     * 提交选择地址
     *
     * @param customerId
     * @param addressId
     * @param isFromHomeAddress
     * @param callback
     */
    public void submitSelectDeliveryAddress(String customerId, String addressId, int isFromHomeAddress, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("AddressId", addressId);
            // isFromHomeAddress goes in as a number.
            jsonData.put("IsFromHomeAddress", isFromHomeAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitSelectDeliveryAddress", jsonData, callback);
    }

    /**
     * 获取服务账户验证码
     *
     * @param customerId
     * @param orderId
     * @param PhoneAreaCode
     * @param callback
     */
    public void getNewServiceAccountVerifyCode(int customerId, String orderId, String PhoneAreaCode, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // prepare runs before the body is built. PhoneAreaCode is passed through as given.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
            jsonData.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewServiceAccountVerifyCode", jsonData, callback);
    }

    /**
     * 通过订单Id获取订单状态
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getServiceOrderStatusByOrderId(int customerId, String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Numeric customer id with a string order id.
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceOrderStatusByOrderId", jsonData, callback);
    }

    /**
     * 获取服务退款详情
     *
     * @param customerId
     * @param moneyId
     * @param callback
     */
    public void getServiceRefundDetail(String customerId, String moneyId, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // moneyId goes under MoneyId, and prepare runs first.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceRefundDetail", jsonData, callback);
    }

    /**
     * 撤销服务退款
     *
     * @param customerId
     * @param moneyId
     * @param callback
     */
    public void submitCancelServiceRefund(String customerId, String moneyId, BaseHttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Same body as getServiceRefundDetail, posted under the cancel API.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCancleServiceRefund", jsonData, callback);
    }


    /**
     * 加入购物车-直播
     *
     * @param customerId
     * @param itemId
     * @param itemCount
     * @param skuId
     * @param liveId
     * @param liveType
     * @param stockType
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param processingId
     * @param callback
     */
    public void addShoppingCartWithLive(String customerId, String itemId, String itemCount, String skuId, String liveId, String liveType, String stockType, String regionCode, String scanPurchaseStoreId, String processingId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        // Posts to the same AddShoppingCart API as the map-based addShoppingCart, with fixed keys
        // and string values.
        callback.prepare();
        try {
            jsonData.put("CustomerId", customerId);
            jsonData.put("ItemId", itemId);
            jsonData.put("ItemCount", itemCount);
            jsonData.put("SkuId", skuId);
            jsonData.put("LiveId", liveId);
            jsonData.put("LiveType", liveType);
            jsonData.put("StockType", stockType);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            jsonData.put("ProcessingId", processingId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.AddShoppingCart", jsonData, callback);
    }

    /**
     * 获取服务退款列表
     *
     * @param paramMap
     * @param callback
     */
    public void getCustomerServiceRefundList(Map<String, String> paramMap, HttpCallback callback) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.GetCustomerServiceRefundList", paramMap, callback);
    }

    /**
     * 获取微服务订单退款数据
     *
     * @param orderId
     * @param jsonServiceCodeId
     * @param callback
     */
    public void getServiceRefundInfoByOrderId(String orderId, String jsonServiceCodeId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // CustomerId comes from the session. jsonServiceCodeId is sent as a string value.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            jsonData.put("JsonServiceCodeId", jsonServiceCodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceRefundInfoByOrderId", jsonData, callback);
    }

    /**
     * 获取微服务订单退款详情
     *
     * @param callback
     */
    public void getServiceRefundInfoByMoneyId(String moneyId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Session customer id with moneyId.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServiceRefundInfoByMoneyId", jsonData, callback);
    }

    /**
     * 服务申请退款
     *
     * @param orderId          订单号
     * @param jsonServiceCodeId 服务码ID集合（json格式）
     * @param reasonId         退款原因ID
     * @param remark           备注
     * @param refundMethod     退款方式
     * @param accountType      账户类型
     * @param realName         真实姓名
     * @param account          账户
     * @param accountName      账户名称
     * @param callback
     */
    public void submitApplyServiceRefund(String orderId, String jsonServiceCodeId, String reasonId, String remark,
                                         String refundMethod, String accountType, String realName,
                                         String account, String accountName, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Every refund field is passed through unchanged, and this call is not signed.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderId);
            jsonData.put("JsonServiceCodeId", jsonServiceCodeId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("Remark", remark);
            jsonData.put("RefundMethod", refundMethod);
            jsonData.put("AccountType", accountType);
            jsonData.put("RealName", realName);
            jsonData.put("Account", account);
            jsonData.put("AccountName", accountName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitApplyServiceRefund", jsonData, callback);
    }

    /**
     * 服务申请退款-修改
     *
     * @param moneyId      退款单号ID
     * @param reasonId     退款原因ID
     * @param remark       备注
     * @param refundMethod 退款方式
     * @param accountType  账户类型
     * @param realName     真实姓名
     * @param account      账户
     * @param accountName  账户名称
     * @param callback
     */
    public void submitModifyServiceRefund(String moneyId, String reasonId, String remark, String refundMethod, String accountType,
                                          String realName, String account, String accountName, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Same account fields as submitApplyServiceRefund, keyed by MoneyId instead of order
            // and service codes.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("MoneyId", moneyId);
            jsonData.put("ReasonId", reasonId);
            jsonData.put("Remark", remark);
            jsonData.put("RefundMethod", refundMethod);
            jsonData.put("AccountType", accountType);
            jsonData.put("RealName", realName);
            jsonData.put("Account", account);
            jsonData.put("AccountName", accountName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitModifyServiceRefund", jsonData, callback);
    }

    /**
     * 获取可退的微服码列表
     *
     * @param customerId
     * @param orderId    订单号
     * @param callback
     */
    public void getEnableReturnServiceCodeList(String customerId, String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // orderId goes under OrderId.
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetEnableReturnServiceCodeList", jsonData, callback);
    }

    /**
     * 取消服务未支付订单
     *
     * @param customerId
     * @param orderId    订单号
     * @param callback
     */
    public void submitCancelServiceOrder(String customerId, String orderId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Same body as getEnableReturnServiceCodeList, posted under the cancel API.
            jsonData.put("CustomerId", customerId);
            jsonData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitCancleServiceOrder", jsonData, callback);
    }

    /**
     * 获取服务人员下拉列表
     *
     * @param serviceId
     * @param skuId
     * @param itemNum
     * @param date
     * @param time
     * @param callback
     */
    public void getServicePersionList(String serviceId, String skuId, String itemNum, String date,
                                      String time, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // A null session throws out of the method, because only JSONException is caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("ServiceId", serviceId);
            jsonData.put("SkuId", skuId);
            jsonData.put("ItemNum", itemNum);
            jsonData.put("Date", date);
            jsonData.put("Time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetServicePersionList", jsonData, callback);
    }

    /**
     * 获取餐饮门店列表
     *
     * @param AreaCode
     * @param regionCode
     * @param mLongitude
     * @param mLatitude
     * @param callback
     */
    public void getCateringStoreList(String AreaCode, String regionCode, String mLongitude, String mLatitude, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // AreaCode is sent under CityPhoneCode. A null session throws out, because only
            // JSONException is caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CityPhoneCode", AreaCode);
            jsonData.put("RegionCode", regionCode);
            jsonData.put("Longitude", mLongitude);
            jsonData.put("Latitude", mLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCateringStoreList", jsonData, callback);
    }

    /**
     * 获取餐饮服务配送城市列表
     *
     * @param callback
     */
    public void getCateringAreaList(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // Only the session's customer id is sent. A null session is not caught here.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCateringAreaList", jsonData, callback);
    }

    /**
     * 获取餐饮服务配送区域列表
     *
     * @param AreaCode
     * @param callback
     */
    public void getCateringRegionListByCityPhoneCode(String AreaCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // AreaCode is sent under CityPhoneCode.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CityPhoneCode", AreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCateringRegionListByCityPhoneCode", jsonData, callback);
    }

    /**
     * 餐饮下单结算
     *
     * @param jsonItemCartId
     * @param cateringStoreId
     * @param callback
     */
    public void getCateringCartItemList(String jsonItemCartId, String cateringStoreId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            // DeliveryTypeId is fixed to the string "6" here.
            jsonData.put("DeliveryTypeId", "6");
            jsonData.put("CateringStoreId", cateringStoreId);

            // The token is applied and the body is signed before JsonItemCartIds is added.
            applyUserToken();
            client.sign(jsonData, "EasySupport.GetCateringCartItemList");
            jsonData.put("JsonItemCartIds", jsonItemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequestChecked(AppSession.apiBaseUrl, "EasySupport.GetCateringCartItemList", jsonData, callback);
    }

    /**
     * 获取餐饮门店信息
     *
     * @param cateringStoreId
     * @param callback
     */
    public void getCateringStatistics(String cateringStoreId, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();

        try {
            // A null session throws out of the method, because only JSONException is caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CateringStoreId", cateringStoreId);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCateringStatistics", jsonData, callback);
    }

    /**
     * 根据餐桌码信息获取门店主信息
     *
     * @param stroeNo
     * @param tableNo
     * @param callback
     */
    public void getCateringInfoByTableQrCode(String customerId, String stroeNo, String tableNo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // stroeNo goes under StoreNo, and tableNo under TableNo.
            jsonData.put("CustomerId", customerId);
            jsonData.put("StoreNo", stroeNo);
            jsonData.put("TableNo", tableNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCateringInfoByTableQrCode", jsonData, callback);
    }

    /**
     * Svip充值支付
     *
     * @param orderNo 订单号
     * @param payType 支付方式
     * @param cb
     */
    public void submitPaySVIPRecharge(String orderNo, int payType, HttpCallback cb) {
        JSONObject jso = new JSONObject();
        try {
            // payType is an int and goes under PayMethod.
            jso.put("CustomerId", AppSession.customerSession.getCustomerId());
            jso.put("OrderNo", orderNo);
            jso.put("PayMethod", payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitPaySVIPRecharge", jso, cb);
    }

    /**
     * 获取Svip充值成功界面
     *
     * @param orderNo 支付订单号
     * @param cb
     */
    public void getPaySVIPSuccessInfo(String orderNo, HttpCallback cb) {
        JSONObject jso = new JSONObject();
        try {
            // A null session throws out, because only JSONException is caught.
            jso.put("CustomerId", AppSession.customerSession.getCustomerId());
            jso.put("OrderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetPaySVIPSuccessInfo", jso, cb);
    }


    /**
     * 获取授权Token信息
     *
     * @param callback
     */
    public void getAuthTokenInfo(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Only the session's customer id is sent, and a null session is not caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetAuthTokenInfo", jsonData, callback);
    }

    /**
     * 获取顾客电子会员卡列表信息
     *
     * @param pageIndex
     * @param pageSize
     * @param cardValidType
     * @param callback
     */
    public void getCustomerCardList(String pageIndex, String pageSize, String cardValidType, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Paging and cardValidType are strings. A null session is not caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("CardValidType", cardValidType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCardList", jsonData, callback);
    }

    /**
     * 获取顾客会员卡详情
     *
     * @param cardNo   CardNo 卡号
     * @param callback
     */
    public void getCustomerCardDetail(String cardNo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // cardNo goes under CardNo.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardNo", cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCardDetail", jsonData, callback);
    }

    /**
     * 获取顾客会员卡号码支付二维码
     *
     * @param cardNo   CardNo 卡号
     * @param callback
     */
    public void getCustomerCardPaymentCode(String cardNo, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Same body as getCustomerCardDetail, posted under the payment-code API.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardNo", cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCardPaymentCode", jsonData, callback);
    }

    /**
     * 获取顾客会员卡二维码支付信息
     *
     * @param cardCode CardCode
     * @param callback
     */
    public void getCustomerCardPaymentInfo(String cardCode, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // cardCode goes under CardCode.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardCode", cardCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCardPaymentInfo", jsonData, callback);
    }

    /**
     * 获取顾客会员卡消费记录
     *
     * @param cardNo    CardNo 卡号
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerCardConsumptionList(String cardNo, String pageIndex, String pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Paging values are strings.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardNo", cardNo);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCardConsumptionList", jsonData, callback);
    }

    /**
     * 通过会员卡查询门店列表信息
     *
     * @param cardId
     * @param longitude
     * @param latitude
     * @param serviceId
     * @param callback
     */
    public void getStoreListByCard(String cardId, Double longitude, Double latitude, String serviceId,
                                   String pageIndex, String pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardId", cardId);
            jsonData.put("ServiceId", serviceId);
            // A null longitude or latitude throws on unboxing. The exception is caught, and the
            // request goes out without coordinates or paging.
            if (longitude == 0 && latitude == 0) {
                jsonData.put("Longitude", "");
                jsonData.put("Latitude", "");
            } else {
                jsonData.put("Longitude", longitude);
                jsonData.put("Latitude", latitude);
            }
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetStoreListByCard", jsonData, callback);
    }

    /**
     * 获取系列卡列表
     *
     * @param callback
     */
    public void getCardSeriesList(HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Only the session's customer id is sent.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCardSeriesList", jsonData, callback);
    }

    /**
     * 获取系列卡下卡种列表(默认)
     *
     * @param seriesId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDefaultCardZoneList(String seriesId, String pageIndex, String pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // seriesId goes under SeriesId.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("SeriesId", seriesId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetDefaultCardZoneList", jsonData, callback);
    }

    /**
     * 获取系列卡下卡种列表(定制)
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomCardZoneList(String pageIndex, String pageSize, HttpCallback callback) {
        JSONObject jsonData = new JSONObject();
        try {
            // Session customer id with string paging values.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomCardZoneList", jsonData, callback);
    }

    /**
     * 获取场景的砍价活动列表
     *
     * @param advertisementType
     * @param excludeBargainId
     * @param pageIndex
     * @param pageSize
     * @param cb
     */
    public void getBusinessBargainList(String advertisementType, String excludeBargainId, String pageIndex, String pageSize, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // A null session throws out, because only JSONException is caught.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
            jsonData.put("AdvertisementType", advertisementType);
            jsonData.put("ExcludeBargainId", excludeBargainId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetBusinessBargainList", jsonData, cb);
    }

    /**
     * 获取顾客砍价详情
     *
     * @param bargainDetailId 砍价编号
     * @param cb
     */
    public void getCustomerBargainDetail(String bargainDetailId, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // bargainDetailId goes under BargainDetailId.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("BargainDetailId", bargainDetailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerBargainDetail", jsonData, cb);
    }

    /**
     * 获取会员卡详情
     *
     * @param cardId
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void getCardDetail(String cardId, String longitude, String latitude, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // The coordinates are strings passed through unchanged.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardId", cardId);
            jsonData.put("Longitude", longitude);
            jsonData.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCardDetail", jsonData, cb);
    }

    /**
     * 购买会员卡
     *
     * @param params
     * @param cb
     */
    public void submitBuyCard(Map<String, String> params, HttpCallback cb) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.SubmitBuyCard", params, cb);
    }

    /**
     * 获取卡种可用服务列表
     *
     * @param cardId
     * @param pageIndex
     * @param pageSize
     * @param cb
     */
    public void getCardCanUseServiceList(String cardId, String pageIndex, String pageSize, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // cardId goes under CardId, with string paging values.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CardId", cardId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCardCanUseServiceList", jsonData, cb);
    }

    /**
     * 获取专区会员卡列表
     *
     * @param customerId
     * @param modularId
     * @param pageIndex
     * @param pageSize
     * @param cb
     */
    public void getModularCardList(int customerId, String modularId, String pageIndex, String pageSize, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // Numeric customer id with string modular and paging values.
            jsonData.put("CustomerId", customerId);
            jsonData.put("ModularId", modularId);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetModularCardList", jsonData, cb);
    }

    /**
     * 立即购买砍价
     *
     * @param params
     * @param cb
     */
    public void submitBuyBargain(Map<String, String> params, HttpCallback cb) {
        // Map passed straight to postMapRequest.
        postMapRequest("EasySupport.SubmitBuyBargain", params, cb);
    }

    /**
     * 获取用户的砍价列表
     *
     * @param customerId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param cb
     */
    public void getCustomerBargainList(int customerId, String type, String pageIndex, String pageSize, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // type and the paging values are strings.
            jsonData.put("CustomerId", customerId);
            jsonData.put("PageSize", pageSize);
            jsonData.put("PageIndex", pageIndex);
            jsonData.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerBargainList", jsonData, cb);
    }

    /**
     * 点击参与砍价按钮
     *
     * @param bargainId 砍价活动Id
     * @param cb
     */
    public void submitClickBargainButton(String bargainId, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // bargainId goes under BargainId.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("BargainId", bargainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitClickBargainButton", jsonData, cb);
    }

    /**
     * 获取用户码
     *
     * @param cb
     */
    public void getCustomerCode(HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // Only the session's customer id is sent.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCode", jsonData, cb);
    }

    /**
     * 获取顾客代码支付信息
     *
     * @param customerCode
     * @param cb
     */
    public void getCustomerCodePaymentInfo(String customerCode, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            // customerCode goes under CustomerCode.
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("CustomerCode", customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetCustomerCodePaymentInfo", jsonData, cb);
    }

    /**
     * orderNo is sent under the key OrderId, with the session's customer id.
     */
    public void submitSVIPGiftItem(String orderNo, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("OrderId", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitSVIPGiftItem", jsonData, cb);
    }

    /**
     * Both ids are always sent, exactly as given.
     */
    public void getNewCustomerGroupDetail(String groupDetailId, String groupId, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            jsonData.put("GroupDetailId", groupDetailId);
            jsonData.put("GroupId", groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.GetNewCustomerGroupDetail", jsonData, cb);
    }

    /**
     * 砍价分享
     *
     * @param bargainId
     * @param cb
     */
    public void submitShareBargain(String bargainId, HttpCallback cb) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("CustomerId", AppSession.customerSession.getCustomerId());
            // bargainId is sent under the key BargainDetailId.
            jsonData.put("BargainDetailId", bargainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJsonRequest(AppSession.apiBaseUrl, "EasySupport.SubmitShareBargain", jsonData, cb);
    }
}
