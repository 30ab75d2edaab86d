package app.zalletix.a15921.utils;

import com.sylarix.androidframe.common.preference.PreferenceUtils;

import app.zalletix.a15921.core.App;

/**
 * The app's kept settings and state, over the preferences.
 */
public class AppUtils {
    private static final String KEY_LOGIN_MOBILE = "LOGIN_MOBILE";
    private static final String KEY_AREA_LIST = "AREA_LIST";

    public static void saveLoginMobile(String mobile) {
        PreferenceUtils.putString(App.getContext(), KEY_LOGIN_MOBILE, mobile);
    }

    /** The province/city/district list the app keeps, as JSON; "" when none is kept. */
    public static String getAreaListJson() {
        return PreferenceUtils.getString(App.getContext(), KEY_AREA_LIST, "");
    }
}
