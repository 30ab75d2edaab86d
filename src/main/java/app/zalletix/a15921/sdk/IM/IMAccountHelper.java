package app.zalletix.a15921.sdk.IM;

import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.zalletix.a15921.core.App;

/**
 * The customer's IM account, kept in the preferences from the login answer: the IM user id and password, and
 * whether the customer chats with the shop's or the platform's customer service instead of a guider.
 */
public class IMAccountHelper {
    private static final String KEY_USER_ID = "IM_USER_ID";
    private static final String KEY_PASSWORD = "IM_PASSWORD";
    private static final String KEY_CUSTOMER_SERVICE = "IM_CUSTOMER_SERVICE";
    private static final String KEY_PLATFORM_SERVICE = "IM_PLATFORM_SERVICE";

    /** Keeps the IM account of a login answer (fields imUserId, imPassword, isCustomerService, isPlatformService). */
    public static void saveAccount(HttpResponse response) throws JSONException {
        JSONObject result = response.getResultJson();
        PreferenceUtils.putString(App.getContext(), KEY_USER_ID, result.optString("imUserId"));
        PreferenceUtils.putString(App.getContext(), KEY_PASSWORD, result.optString("imPassword"));
        PreferenceUtils.putBoolean(App.getContext(), KEY_CUSTOMER_SERVICE, result.optInt("isCustomerService") == 1);
        PreferenceUtils.putBoolean(App.getContext(), KEY_PLATFORM_SERVICE, result.optInt("isPlatformService") == 1);
    }

    /** The IM user id kept ("" when there is no IM account). */
    static String getUserId() {
        return PreferenceUtils.getString(App.getContext(), KEY_USER_ID, "");
    }

    /** Whether the customer chats with the shop's customer service instead of a guider. */
    public static boolean isCustomerServiceAccount() {
        return PreferenceUtils.getBoolean(App.getContext(), KEY_CUSTOMER_SERVICE, false);
    }

    /** Whether the customer chats with the platform's customer service instead of a guider. */
    public static boolean isPlatformServiceAccount() {
        return PreferenceUtils.getBoolean(App.getContext(), KEY_PLATFORM_SERVICE, false);
    }
}
