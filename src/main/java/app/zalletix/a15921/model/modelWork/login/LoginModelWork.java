/*
 * Logs in by mobile through EasySupportApi. On a successful response it stores the returned
 * settings and account data through AppUtils, IMAccountHelper and preferences, and initialises
 * IMManager. When the response yields a real customer it also sets the session user, calls
 * TBaoAuthUtil.authorize and notifies the caller's Listener. The user key and secret are read from
 * AppSession once, when an instance is created, and each login call sends them. Server-reported
 * failures reach listener.error.
 */
package app.zalletix.a15921.model.modelWork.login;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 登录的data层处理类
 */
public class LoginModelWork {
    /**
     * Captured when the instance is constructed, so a key changed in AppSession later is not seen
     * by this instance.
     */
    private String userKey = AppSession.getUserKey();
    private String userSecret = AppSession.getUserSecret();

    public void login(final Context context, String userName, final String password, int businessId, final String verificationCode, final String version, String areaCode, final Listener listener) {
        EasySupportApi.getInstance().getMobileLogin(userName, password, businessId, verificationCode, userKey, userSecret, version, areaCode, new HttpCallback(context, true) {
            @Override
            public void onResult(HttpResponse httpResponse) throws Exception {
                // All of these saves, and the IM initialisation, run before the customer id is
                // checked. They therefore happen even when the parsed user has customerId 0.
                AppUtils.saveHtml5Url(httpResponse.getString("html5Url"));
                IMAccountHelper.saveAccount(httpResponse);
                AppUtils.saveBusinessMobile(App.getContext(), httpResponse.getString("businessMobile"));
                AppUtils.saveHomeRefreshMinutes(App.getContext(), httpResponse.getInt("homeRefreshMinutes"));
                AppUtils.saveLoginInfo(httpResponse);
                IMManager.getInstance().init(httpResponse);
                AppUtils.refreshLoginState();
                AppUtils.saveGuiderAlias(App.getContext(), httpResponse.getString("guiderAlias"));


                // The key is found by searching the data's text. isExistIMAccount is read and
                // stored only when that name appears somewhere in the response data; otherwise
                // IM_ACCOUNT_HAS_CREATE keeps its previous value.
                if (httpResponse.getData().toString().contains("isExistIMAccount")) {
                    int isExistIMAccount = httpResponse.getInt("isExistIMAccount");
                    PreferenceUtils.putInt(App.getContext(), "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                }

                // A customerId of 0 counts as no user: the session update, authorization and
                // listener.success are all skipped, and the listener hears nothing.
                UserBean user = JsonUtils.getInstance().fromJson(httpResponse.getResult(), UserBean.class);
                if (user.getCustomerId() != 0) {
                    //登录成功之后的一连串的东西
                    AppSession.setUserInfo(user);
                    // The authorize callbacks do nothing. listener.success runs straight after
                    // authorize is called, not from either callback.
                    TBaoAuthUtil.authorize(context, new TBaoAuthUtil.TAuthCallBack() {
                        @Override
                        public void onSucess(int authType) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    }, " ", httpResponse.getData(), password, verificationCode);

                    listener.success(httpResponse);
                }
            }

            @Override
            public void onError(int errorType) {
            }

            @Override
            public void onFailure(HttpResponse httpResponse) {
                // A failure reported by the server goes to listener.error with the full response.
                listener.error(httpResponse);
            }
        });
    }

    /**
     * Receives login outcomes; success gets the full response only after the session user has been
     * stored.
     */
    public interface Listener {
        void success(HttpResponse httpResponse);

        void error(HttpResponse httpResponse);
    }
}
