package app.zalletix.a15921.utils;

import android.content.Context;

import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.share.ShareBusinessConfigBean;

/**
 * The app's kept settings and state, over the preferences. The screens read and write them under several
 * names; each value is kept under one key, so that what is set under one name is read under the others.
 * <ul>
 * <li>What the sign-in answers (login, register, customer info) carry is taken in by saveLoginInfo and its
 * other names: a sign-in (an answer with a user token) becomes the session's customer, a fresher record of
 * the signed-in customer is put over the session's; the business's settings (switches such as isOpenVideo,
 * businessModel, shareBusinessConfig, ...) are kept as one JSON object and read by the getters below.</li>
 * <li>The phone sign-in's country (name and code), its phone area code and the business's switch for
 * phones outside the mainland (overseas SMS, "1" on).</li>
 * <li>The located position ("lat,lng" under "CurrentLocation", which other screens read directly) and the
 * city's phone code ("currentCityCode").</li>
 * </ul>
 */
public class AppUtils {
    private static final String KEY_LOGIN_MOBILE = "LOGIN_MOBILE";
    private static final String KEY_AREA_LIST = "AREA_LIST";
    private static final String KEY_CONFIG = "CUSTOMER_CONFIG";
    private static final String KEY_BUSINESS_MOBILE = "BUSINESS_MOBILE";
    private static final String KEY_HOME_REFRESH_MINUTES = "HOME_REFRESH_MINUTES";
    private static final String KEY_GUIDER_ALIAS = "GUIDER_ALIAS";
    private static final String KEY_COUNTRY_NAME = "COUNTRY_NAME";
    private static final String KEY_COUNTRY_CODE = "COUNTRY_CODE";
    private static final String KEY_PHONE_AREA_CODE = "PHONE_AREA_CODE";
    private static final String KEY_OVERSEAS_SMS = "OVERSEAS_SMS_ENABLED";
    private static final String KEY_LOCATION = "CurrentLocation";
    private static final String KEY_CITY_PHONE_CODE = "currentCityCode";
    private static final String KEY_ADDRESS_SWITCHED = "ADDRESS_SWITCHED";
    private static final String KEY_SHOW_GIFT_DIALOG = "SHOW_GIFT_DIALOG";
    private static final String KEY_REFRESH_HOME = "REFRESH_HOME";
    private static final String KEY_CONFIG_FLAG = "CONFIG_FLAG";
    private static final String KEY_CONFIG_RESET_FLAG = "CONFIG_RESET_FLAG";
    private static final String KEY_VIP_LEVEL = "VIP_LEVEL";
    private static final String KEY_HOME_DATA = "HOME_DATA_";
    private static final String KEY_TEMPLATE_TABS = "TEMPLATE_TABS";

    /** The default name of the business's guider ("导购"). */
    private static final String DEFAULT_GUIDER_ALIAS = "\u5bfc\u8d2d";
    /** The default name of the paid member card ("黑卡会员"). */
    private static final String DEFAULT_VIP_CARD_NAME = "\u9ed1\u5361\u4f1a\u5458";

    private static Context context() {
        return App.getContext();
    }

    private static String getString(String key, String defValue) {
        return PreferenceUtils.getString(context(), key, defValue);
    }

    private static void putString(String key, String value) {
        PreferenceUtils.putString(context(), key, value == null ? "" : value);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // ---------------------------------------------------------------- the sign-in answers and the settings

    /** Takes in the customer and the business's settings that a sign-in or customer answer carries. */
    public static void saveLoginInfo(HttpResponse response) {
        JSONObject result;
        try {
            result = response.getResultJson();
        } catch (JSONException e) {
            return;
        }
        JSONObject config = config();
        Iterator<String> keys = result.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                config.put(key, result.get(key));
            } catch (JSONException e) {
                // a value JSONObject refuses (NaN) is not kept
            }
        }
        putString(KEY_CONFIG, config.toString());
        UserBean user = JsonUtils.getInstance().fromJson(result.toString(), UserBean.class);
        if (user == null || user.getCustomerId() == 0) {
            return;
        }
        if (!isEmpty(user.getUserToken())) {
            AppSession.setUserInfo(user);
        } else if (user.getCustomerId() == AppSession.getCustomerId()) {
            AppSession.updateCustomer(merged(result));
        }
    }

    /** The session's customer with the fields the answer has put over it. */
    private static UserBean merged(JSONObject answer) {
        try {
            JSONObject customer = new JSONObject(JsonUtils.getInstance().toJson(AppSession.customerSession));
            Iterator<String> keys = answer.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                customer.put(key, answer.get(key));
            }
            return JsonUtils.getInstance().fromJson(customer.toString(), UserBean.class);
        } catch (JSONException e) {
            return JsonUtils.getInstance().fromJson(answer.toString(), UserBean.class);
        }
    }

    public static void saveCustomerInfo(HttpResponse response) {
        saveLoginInfo(response);
    }

    public static void saveUserInfo(HttpResponse response) {
        saveLoginInfo(response);
    }

    public static void saveLoginConfig(HttpResponse response) {
        saveLoginInfo(response);
    }

    /** Reads the signed-in customer again from what was kept. */
    public static void refreshLoginState() {
        AppSession.restoreCustomer();
    }

    /** The kept settings of the business (a copy; an empty object when none are kept). */
    private static JSONObject config() {
        try {
            String json = getString(KEY_CONFIG, "");
            return isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void putConfig(String name, Object value) {
        JSONObject config = config();
        try {
            config.put(name, value);
        } catch (JSONException e) {
            return;
        }
        putString(KEY_CONFIG, config.toString());
    }

    /** A switch of the settings: on when it is 1. */
    private static boolean isOn(String name) {
        return config().optInt(name, 0) == 1;
    }

    /** A value of the business's settings as text ("" when it has none). */
    public static String getBusinessSetting(String name) {
        return config().optString(name, "");
    }

    public static ShareBusinessConfigBean getShareBusinessConfig() {
        JSONObject share = config().optJSONObject("shareBusinessConfig");
        ShareBusinessConfigBean bean = share == null ? null
                : JsonUtils.getInstance().fromJson(share.toString(), ShareBusinessConfigBean.class);
        return bean == null ? new ShareBusinessConfigBean() : bean;
    }

    /** The business's way of selling, which picks the goods tab (1 goods, 4 take-away, others categories). */
    public static int getBusinessModel() {
        return config().optInt("businessModel", 0);
    }

    public static int getStoreType() {
        return getBusinessModel();
    }

    public static boolean isVideoEnabled() {
        return isOn("isOpenVideo");
    }

    public static boolean isVideoFeatureOpen() {
        return isVideoEnabled();
    }

    public static boolean isVideoIconEnabled() {
        return isVideoEnabled();
    }

    public static boolean isGoodsVideoEnabled() {
        return isVideoEnabled();
    }

    public static boolean isImDisabled() {
        return !isOn("isOpenIM");
    }

    public static boolean isLiveAccountAvailable() {
        return isOn("isOpenLive");
    }

    /** Whether the business shows brands (the brand collection, the brand sort of the goods lists). */
    public static boolean isBrandEnabled() {
        return isOn("isOpenBrand");
    }

    public static boolean getFlag() {
        return isBrandEnabled();
    }

    /** Whether the home page has the header with the delivery address. */
    public static boolean isHeadLayoutEnabled(Context context) {
        return isOn("isOpenHomeLocation");
    }

    public static boolean isScanBuyEnabled(Context context) {
        return isOn("isOpenScanBuy");
    }

    /** The business's default delivery position: "cityPhoneCode,name,longitude,latitude", or "". */
    public static String getDefaultDelivery(Context context) {
        return config().optString("defaultDelivery", "");
    }

    /** Whether the member code offers paying at the till (scan-code pay). */
    public static boolean getMemberCodeOption(Context context) {
        return isOn("isOpenStoreScanCode");
    }

    /** Whether the member code shows the customer's store: "1" or "0". */
    public static String getShowStoreFlag(Context context) {
        return config().optString("isShowStoreName", "0");
    }

    public static String getVipIconUrl() {
        return config().optString("svipIconUrl", "");
    }

    /** Balance pay (the wallet): 1 when the business has it open. */
    public static int getBalancePayStatus(Context context) {
        return config().optInt("isOpenWallet", 0);
    }

    public static void setOpenWallet(int isOpenWallet) {
        putConfig("isOpenWallet", isOpenWallet);
    }

    public static void setSvip(boolean isSvip) {
        putConfig("isSVIP", isSvip);
    }

    /** The name of the paid member card (its label). */
    public static void setSvipLabel(String svipLabel) {
        putConfig("svipLabel", svipLabel == null ? "" : svipLabel);
    }

    public static String getVipCardName() {
        return config().optString("svipLabel", "");
    }

    /** What follows the app's name in "join ...": the paid member card's name. */
    public static String getAppNameSuffix() {
        String name = getVipCardName();
        return isEmpty(name) ? DEFAULT_VIP_CARD_NAME : name;
    }

    public static void saveVipLevel(String vipLevel) {
        putString(KEY_VIP_LEVEL, vipLevel);
    }

    /** The level shown for a commenter who has none: the first. */
    public static String getDefaultLevelText(Context context) {
        return "Lv.1";
    }

    // ---------------------------------------------------------------- the customer of the session

    public static String getStoreId(Context context) {
        return AppSession.getStoreId();
    }

    /** The group buy's SKU parameter: the customer's store, as the product screen sends it. */
    public static String getSkuId(Context context) {
        return getStoreId(context);
    }

    public static String getStoreName(Context context) {
        return AppSession.customerSession == null ? "" : AppSession.customerSession.getStoreName();
    }

    /** The member code cannot be shown until the customer has a mobile (the code is the mobile). */
    public static boolean isMemberCodeUnavailable() {
        return AppSession.customerSession == null || isEmpty(AppSession.customerSession.getMobile());
    }

    public static boolean isMemberCodeLocked() {
        return isMemberCodeUnavailable();
    }

    public static String getMemberCode() {
        return AppSession.customerSession == null ? "" : AppSession.customerSession.getMobile();
    }

    public static String getMemberName() {
        return AppSession.customerSession == null ? "" : AppSession.customerSession.getCustomerName();
    }

    public static String getLogoUrl(Context context) {
        return AppSession.customerSession == null ? "" : AppSession.customerSession.getCustomerLogo();
    }

    // ---------------------------------------------------------------- values the sign-in answers name

    public static void saveHtml5Url(String html5Url) {
        if (!isEmpty(html5Url)) {
            putString(AppSession.KEY_H5_BASE_URL, html5Url);
        }
    }

    public static void setHtml5Url(String html5Url) {
        saveHtml5Url(html5Url);
    }

    /** The business's service phone. */
    public static void saveBusinessMobile(Context context, String businessMobile) {
        putString(KEY_BUSINESS_MOBILE, businessMobile);
    }

    public static void setBusinessMobile(Context context, String businessMobile) {
        saveBusinessMobile(context, businessMobile);
    }

    public static String getStorePhone(Context context) {
        return getString(KEY_BUSINESS_MOBILE, "");
    }

    /** How many minutes the home page keeps its data before it reloads on a pull. */
    public static void saveHomeRefreshMinutes(Context context, int minutes) {
        PreferenceUtils.putInt(context(), KEY_HOME_REFRESH_MINUTES, minutes);
    }

    public static void setHomeRefreshMinutes(Context context, int minutes) {
        saveHomeRefreshMinutes(context, minutes);
    }

    public static int getHomeRefreshMinutes(Context context) {
        return PreferenceUtils.getInt(context(), KEY_HOME_REFRESH_MINUTES, 0);
    }

    /** What the business calls its guiders (e.g. "导购"). */
    public static void saveGuiderAlias(Context context, String guiderAlias) {
        putString(KEY_GUIDER_ALIAS, guiderAlias);
    }

    public static void setGuiderAlias(Context context, String guiderAlias) {
        saveGuiderAlias(context, guiderAlias);
    }

    public static String getGuiderAlias(Context context) {
        String alias = getString(KEY_GUIDER_ALIAS, "");
        return isEmpty(alias) ? DEFAULT_GUIDER_ALIAS : alias;
    }

    public static String getGuiderName(Context context) {
        return getGuiderAlias(context);
    }

    public static String getAppName(Context context) {
        return getGuiderAlias(context);
    }

    public static String getBrandName(Context context) {
        return getGuiderAlias(context);
    }

    public static void saveLoginMobile(String mobile) {
        putString(KEY_LOGIN_MOBILE, mobile);
    }

    public static void setLoginMobile(String mobile) {
        saveLoginMobile(mobile);
    }

    public static String getSavedMobile(Context context) {
        return getString(KEY_LOGIN_MOBILE, "");
    }

    // ---------------------------------------------------------------- the phone sign-in's country and area code

    public static void saveCountryName(String countryName) {
        putString(KEY_COUNTRY_NAME, countryName);
    }

    public static void setCountryName(String countryName) {
        saveCountryName(countryName);
    }

    public static String getCountryName(Context context) {
        return getString(KEY_COUNTRY_NAME, "");
    }

    public static String getSavedCountryName(Context context) {
        return getCountryName(context);
    }

    /** The country's calling code without "+" (e.g. "86"). */
    public static void saveCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    public static void setCountryCode(String countryCode) {
        saveCountryCode(countryCode);
    }

    public static void setPhoneCode(String phoneCode) {
        saveCountryCode(phoneCode);
    }

    public static String getCountryCode(Context context) {
        return getString(KEY_COUNTRY_CODE, "");
    }

    public static String getSavedCountryCode(Context context) {
        return getCountryCode(context);
    }

    public static String getPhoneCode(Context context) {
        return getCountryCode(context);
    }

    /** The phone area code the requests carry ("" for the mainland). */
    public static void saveAreaCode(String phoneAreaCode) {
        putString(KEY_PHONE_AREA_CODE, phoneAreaCode);
    }

    public static void setPhoneAreaCode(String phoneAreaCode) {
        saveAreaCode(phoneAreaCode);
    }

    public static String getAreaCode(Context context) {
        return getString(KEY_PHONE_AREA_CODE, "");
    }

    public static String getPhoneAreaCode(Context context) {
        return getAreaCode(context);
    }

    public static String getLocalAreaCode(Context context) {
        return getAreaCode(context);
    }

    /** The business's switch for phones outside the mainland (country choice and area codes): "1" on, "0" off. */
    public static void setOverseasSmsEnabled(String enabled) {
        putString(KEY_OVERSEAS_SMS, enabled);
    }

    public static String getOverseasSmsEnabled(Context context) {
        return getString(KEY_OVERSEAS_SMS, "0");
    }

    public static String getAreaCodeSwitch(Context context) {
        return getOverseasSmsEnabled(context);
    }

    public static String getAreaCodeType(Context context) {
        return getOverseasSmsEnabled(context);
    }

    public static String getAreaType(Context context) {
        return getOverseasSmsEnabled(context);
    }

    public static String getLocationFlag(Context context) {
        return getOverseasSmsEnabled(context);
    }

    public static String getLoginType(Context context) {
        return getOverseasSmsEnabled(context);
    }

    // ---------------------------------------------------------------- position and addresses

    /** Keeps the located position as "lat,lng". */
    public static void saveLocation(double latitude, double longitude) {
        putString(KEY_LOCATION, latitude + "," + longitude);
    }

    /** The kept position "lat,lng", or "". */
    public static String getSavedLocation() {
        return getString(KEY_LOCATION, "");
    }

    public static String getLatLngString() {
        return getSavedLocation();
    }

    public static String getLocationString() {
        return getSavedLocation();
    }

    public static void saveCityPhoneCode(String cityPhoneCode) {
        putString(KEY_CITY_PHONE_CODE, cityPhoneCode);
    }

    /** Marks that the customer chose a delivery address (1) rather than the located one. */
    public static void setAddressFlag(int flag) {
        PreferenceUtils.putInt(context(), KEY_ADDRESS_SWITCHED, flag);
    }

    public static void markAddressSwitched(int flag) {
        setAddressFlag(flag);
    }

    public static void saveSelectedDelivery(int flag) {
        setAddressFlag(flag);
    }

    /** Keeps the provinces with their cities and regions (a JSON list of ProvinceBean) for the area choosers. */
    public static void saveAreaList(String areaList) {
        putString(KEY_AREA_LIST, areaList);
    }

    /** The province/city/district list the app keeps, as JSON; "" when none is kept. */
    public static String getAreaListJson() {
        return getString(KEY_AREA_LIST, "");
    }

    public static String getAreaList() {
        return getAreaListJson();
    }

    public static String getLocalAreaList() {
        return getAreaListJson();
    }

    // ---------------------------------------------------------------- the home page and screens' flags

    public static boolean shouldRefreshHome() {
        return PreferenceUtils.getBoolean(context(), KEY_REFRESH_HOME, false);
    }

    public static void setShouldRefreshHome(boolean refresh) {
        PreferenceUtils.putBoolean(context(), KEY_REFRESH_HOME, refresh);
    }

    /** Set when the customer switched store: the home page reloads. */
    public static void setNeedRefreshStore(boolean refresh) {
        setShouldRefreshHome(refresh);
    }

    /** Keeps a home page template's answer. */
    public static void cacheHomeData(String data, String templateId) {
        putString(KEY_HOME_DATA + templateId, data);
    }

    public static String getCachedHomeData(String templateId) {
        return getString(KEY_HOME_DATA + templateId, "");
    }

    public static String getCachedTemplateTabs(Context context) {
        return getString(KEY_TEMPLATE_TABS, "");
    }

    public static boolean isShowGiftDialog() {
        return PreferenceUtils.getBoolean(context(), KEY_SHOW_GIFT_DIALOG, true);
    }

    public static void setShowGiftDialog(boolean show) {
        PreferenceUtils.putBoolean(context(), KEY_SHOW_GIFT_DIALOG, show);
    }

    public static void setConfigFlag(boolean flag) {
        PreferenceUtils.putBoolean(context(), KEY_CONFIG_FLAG, flag);
    }

    public static void setConfigResetFlag(boolean flag) {
        PreferenceUtils.putBoolean(context(), KEY_CONFIG_RESET_FLAG, flag);
    }
}
