// Stand-in for the Taobao account authorization (Alibaba Baichuan sign-in), a service that is not rebuilt:
// it never signs in to Taobao. The shop's own sign-in goes on without it.
package app.zalletix.a15921.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * The Taobao authorization that follows the shop's sign-in. Not rebuilt: no Taobao sign-in happens. Each
 * authorization hands its callback {@link #TAOBAO_NOT_SIGNED_IN} at once, and the completions
 * (handleAuthResult, authComplete, handleAuthCode, verifyAuth) end the shop's sign-in as they do after a
 * Taobao answer: the main screen comes up and the sign-in screen closes.
 */
public class TBaoAuthUtil {
    /** The status every authorization answers: not signed in to Taobao. */
    public static final int TAOBAO_NOT_SIGNED_IN = 0;

    private static final String MAIN_ACTIVITY = "app.zalletix.a15921.view.MainActivity";

    /** What an authorization answers: its status, or that it could not be done. */
    public interface TAuthCallBack {
        void onSucess(int status);

        void onFailure();
    }

    /** Authorizes after a sign-in that answered the customer as JSON text (or a session id). */
    public static void authorize(Context context, TAuthCallBack callBack, String nick, String customer, String mobile, String password) {
        callBack.onSucess(TAOBAO_NOT_SIGNED_IN);
    }

    public static void authLogin(Context context, TAuthCallBack callBack, String nick, String customer, String mobile, String password) {
        authorize(context, callBack, nick, customer, mobile, password);
    }

    /** Authorizes after a sign-in that answered the customer as a JSON object. */
    public static void startAuth(Context context, TAuthCallBack callBack, String nick, JSONObject customer, String mobile, String password) {
        callBack.onSucess(TAOBAO_NOT_SIGNED_IN);
    }

    public static void loginByTaobao(Context context, TAuthCallBack callBack, String nick, JSONObject customer, String mobile, String password) {
        startAuth(context, callBack, nick, customer, mobile, password);
    }

    /** Ends the sign-in on the screen: the main screen comes up (on top of its old self) and the screen closes. */
    public static void handleAuthResult(int status, Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClassName(activity, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void authComplete(int status, Activity activity, int type) {
        handleAuthResult(status, activity, type);
    }

    public static void handleAuthCode(int status, Activity activity, int type) {
        handleAuthResult(status, activity, type);
    }

    public static void verifyAuth(int status, Activity activity, int type) {
        handleAuthResult(status, activity, type);
    }
}
