/*
 * The customer's session and the app's settings, shared as static state. On start, init reads the
 * live address and WeChat app id and restores the customer from JSON kept in the preferences.
 * Sign-in, updates and store changes all go through save, which writes the JSON first and then
 * points the four customer fields at the new object. The many small getters and aliases read that
 * object or string resources. Those that touch the context need App.onCreate to have run already.
 */
package app.zalletix.a15921.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.Map;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.UserBean;

/**
 * The app's session: the server's addresses (settings) and the customer. The customer is kept in the
 * preferences, so that a restart finds it; with no one signed in it is a visitor (customer id 0).
 * The screens read the customer under several names (customerSession, CustomerSession, customer,
 * customerInfo): they are one and the same object.
 */
public class AppSession {
    /**
     * Preference key whose value is the whole customer session as JSON.
     */
    private static final String KEY_CUSTOMER = "CUSTOMER_SESSION";
    /**
     * These three keys are only read here: getH5BaseUrl, getCityId and getMoreStoreId each fall
     * back to a default when the key holds nothing.
     */
    public static final String KEY_H5_BASE_URL = "H5_BASE_URL";
    public static final String KEY_CITY_ID = "CITY_ID";
    public static final String KEY_MORE_STORE_ID = "MORE_STORE_ID";

    /** The shop server's API address: the setting api_base_url, read at start. */
    public static String apiBaseUrl;
    public static String liveBaseUrl;
    public static String wxAppId;
    public static String pushAliasType = "easy_customer";
    public static boolean isScrollEventEnabled = true;
    public static boolean isAddressToastShowing;

    /**
     * All four are assigned together in use(), so after any restore or save they are the same
     * object. They stay null until the first restore.
     */
    public static CustomerSession customerSession;
    public static CustomerSession CustomerSession;
    public static CustomerSession customer;
    public static CustomerSession customerInfo;

    /** The customer of the session: what login answered, with what the app changed since. */
    public static class CustomerSession extends UserBean {
    }

    /**
     * Returns null if called before App.onCreate, so every method here that reads preferences or
     * resources depends on the application being created first.
     */
    private static Context context() {
        return App.getContext();
    }

    /** Reads the settings and the kept customer. */
    public static void init() {
        Context context = context();
        liveBaseUrl = context.getString(R.string.live_base_url);
        wxAppId = context.getString(R.string.wx_app_id);
        restoreCustomer();
    }

    /**
     * These aliases all reread the kept customer unconditionally, replacing whatever object the
     * four fields held.
     */
    public static void initSession() {
        restoreCustomer();
    }

    public static void initCustomerSession() {
        restoreCustomer();
    }

    public static void initCustomer() {
        restoreCustomer();
    }

    public static void loadCustomer() {
        restoreCustomer();
    }

    public static void loadCustomerSession() {
        restoreCustomer();
    }

    public static void restoreCustomerSession() {
        restoreCustomer();
    }

    public static void refreshSession() {
        restoreCustomer();
    }

    public static void checkSession() {
        // Unlike the aliases above, this rereads only when no session has been loaded yet.
        if (customerSession == null) {
            restoreCustomer();
        }
    }

    public static void restoreCustomer() {
        // The kept value defaults to an empty string when nothing was saved.
        CustomerSession session = JsonUtils.getInstance().fromJson(
                PreferenceUtils.getString(context(), KEY_CUSTOMER, ""), CustomerSession.class);
        // When parsing gives no object, a blank session stands in as the visitor, so the fields
        // are never left null after a restore.
        use(session == null ? new CustomerSession() : session);
    }

    private static void use(CustomerSession session) {
        customerSession = session;
        CustomerSession = session;
        customer = session;
        customerInfo = session;
    }

    private static void save(CustomerSession session) {
        // The preferences are written before the fields are switched, so a later restore gives
        // back the same customer.
        PreferenceUtils.putString(context(), KEY_CUSTOMER, JsonUtils.getInstance().toJson(session));
        use(session);
    }

    /** Signs the customer in (null signs out): the session becomes this user. */
    public static void setUserInfo(UserBean user) {
        CustomerSession session = new CustomerSession();
        if (user != null) {
            // The bean goes through a JSON round trip, so the session is a new CustomerSession and
            // not the caller's UserBean. Passing null keeps the blank session, which signs out.
            session = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(user), CustomerSession.class);
        }
        save(session);
    }

    public static void setUser(UserBean user) {
        setUserInfo(user);
    }

    public static void saveCustomer(UserBean user) {
        setUserInfo(user);
    }

    /**
     * Takes in what the user bean holds of the signed-in customer (the fields it has set: not null, not 0) and
     * keeps the rest of the session.
     */
    public static void updateCustomer(UserBean user) {
        Gson gson = new Gson();
        // Merges over the current session's fields as a JSON tree. For example, if the session
        // holds storeId "5" and customerId 7, and the bean has storeId "9" and customerId 0, the
        // result has storeId "9" and keeps customerId 7.
        JsonObject session = gson.toJsonTree(customerSession).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(user).getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            // Numbers equal to 0 and false booleans count as unset and are skipped, so this method
            // can never set a field to 0 or false. Gson leaves null fields out of the tree, so
            // they are skipped too.
            boolean unset = value.isJsonPrimitive() && (value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == 0
                    || value.getAsJsonPrimitive().isBoolean() && !value.getAsBoolean());
            if (!unset) {
                session.add(field.getKey(), value);
            }
        }
        save(gson.fromJson(session, CustomerSession.class));
    }

    public static void updateSession(UserBean user) {
        updateCustomer(user);
    }

    /** Moves the customer to another store (and its guider). */
    public static void saveUser(UserBean user) {
        // Changes the current session object in place, then saves it, so every alias sees the new
        // store at once. The guider id is stored as a string.
        CustomerSession session = customerSession;
        session.setStoreId(user.getStoreId());
        session.setStoreName(user.getStoreName());
        session.setGuiderId(String.valueOf(user.getGuiderId()));
        session.setGuiderNick(user.getGuiderNick());
        save(session);
    }

    public static boolean isLogin() {
        // Signed in means a loaded session with a non-zero customer id; the visitor session has id
        // 0.
        return customerSession != null && customerSession.getCustomerId() != 0;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isCustomerLogin() {
        return isLogin();
    }

    public static boolean hasCustomer() {
        return isLogin();
    }

    public static boolean hasCustomerInfo() {
        return isLogin();
    }

    public static boolean hasStore() {
        // A store counts only when its id is non-null and non-empty.
        return customerSession != null && !isEmpty(customerSession.getStoreId());
    }

    public static boolean isBusinessEnabled() {
        return customerSession != null && !isEmpty(customerSession.getBusinessId());
    }

    public static int getCustomerId() {
        return customerSession == null ? 0 : customerSession.getCustomerId();
    }

    public static int getUserId() {
        return getCustomerId();
    }

    public static int getCurrentCustomerId() {
        return getCustomerId();
    }

    public static int getCustomerIdValue() {
        return getCustomerId();
    }

    public static String getCustomerIdString() {
        return String.valueOf(getCustomerId());
    }

    public static String getStoreId() {
        return customerSession == null ? "" : customerSession.getStoreId();
    }

    public static String getMoreStoreId() {
        // When no separate store was kept under this key, the session's own store id is used.
        return PreferenceUtils.getString(context(), KEY_MORE_STORE_ID, getStoreId());
    }

    public static String getBusinessId() {
        return customerSession == null ? "" : customerSession.getBusinessId();
    }

    public static String getToken() {
        // Gives "" when no session is loaded, instead of null.
        return customerSession == null ? "" : customerSession.getUserToken();
    }

    public static String getCustomerToken() {
        return getToken();
    }

    public static String getUserKey() {
        return getToken();
    }

    public static String getUserSecret() {
        return customerSession == null ? "" : customerSession.getUserSecret();
    }

    public static String getCityId() {
        return PreferenceUtils.getString(context(), KEY_CITY_ID, "");
    }

    public static String getDeviceId() {
        return App.getContext().deviceUniqueIndentify;
    }

    public static String getImei() {
        return getDeviceId();
    }

    public static String getMacAddress() {
        // Gives "" whenever the Wi-Fi service, its connection info or the address is missing.
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getChannelId() {
        return context().getString(R.string.channel_id);
    }

    public static String getAppVersion() {
        try {
            // Gives "" if the package manager cannot find the app's own package.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppKey() {
        return context().getString(R.string.client_key);
    }

    public static String getClientId() {
        return context().getString(R.string.client_id);
    }

    public static String getClientSecret() {
        return context().getString(R.string.client_secret);
    }

    /** The address of the shop's web pages: what the server told at login, else the setting. */
    public static String getH5BaseUrl() {
        // The address kept in the preferences wins; the h5_base_url resource is only the fallback.
        return PreferenceUtils.getString(context(), KEY_H5_BASE_URL, context().getString(R.string.h5_base_url));
    }

    public static String getH5Domain() {
        return getH5BaseUrl();
    }

    public static String getBaseUrl() {
        return getH5BaseUrl();
    }

    public static String getShareLogoUrl() {
        return context().getString(R.string.share_logo_url);
    }

    public static String getDefaultShareImageUrl() {
        return getShareLogoUrl();
    }

    public static String getDefaultShareImage() {
        return getShareLogoUrl();
    }

    public static String getShareImage() {
        return getShareDesc();
    }

    public static String getShareDesc() {
        return context().getString(R.string.share_desc);
    }

    public static String getShareContent() {
        return getShareDesc();
    }

    public static String getShareImageDesc() {
        return getShareDesc();
    }

    /**
     * Treats null and "" alike, for the store and business checks above.
     */
    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
