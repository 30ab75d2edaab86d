/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. onCreate resets
 * the saved country to mainland China (86), reads the intent extras and wires the views. It asks
 * the server whether to show the scan entry, and may take the country from the SIM card. The
 * country choice sets phoneAreaCode and isInternationPhone, which steer number checks, input
 * length and every request. The verification tap validates the number, stores it in originalMobile
 * and requests a code. login() accepts only that same number, then dynamicPassWordLogin saves the
 * session and branches to password setup or to TBaoAuthUtil.
 */
package app.zalletix.a15921.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.model.event.AppExitEvent;
import app.zalletix.a15921.model.event.LoginRefreshEvent;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.LoginDialog;
import app.zalletix.a15921.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.a15921.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
登录界面
* */
public class LoginActivity extends RealBaseActivity implements View.OnClickListener, CountTimer.OnBacllkCountTimer {

    public String TAG = LoginActivity.class.getSimpleName();
    private ClearEditText phoneEt;
    private EditText verificationCodeEt;
    private Button loginBtn;
    private TextView registerTv;
    private TextView verificationTv;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * The number that last passed validation on the verification tap. login() refuses any other
     * number, so while this is still empty no login can go through until a code has been
     * requested.
     */
    private String originalMobile = "";
    /**
     * Set from the "flag" extra. Only the value 1, together with a non-empty "msg" extra, shows
     * the tip dialog at start. The local String named flag in onCreate hides this field there.
     */
    private int flag;
    private RelativeLayout choiceCountryRl;
    private TextView tvCountryName;
    /**
     * 遮罩Dialog
     **/
    private LoginDialog lDialog;
    /**
     * Always 0. It matches the only case that onActivityResult handles.
     */
    private int requestCode = 0;
    /**
     * Empty when the dial code is 86, otherwise the chosen dial code such as "44". It is sent with
     * both the verify-code and the login requests, and saved through saveAreaCode.
     */
    private String phoneAreaCode = "";// 当前使用的
    /**
     * Picks the validator and the input length limit: isMobile and 11 characters when false,
     * isInternationalMobile and 20 characters when true.
     */
    private boolean isInternationPhone = false;
    private LinearLayout registerCodeLayout;
    private String countryName;
    private String phoneCode;
    private AlertDialog logoutTipsdialog;
    private TextView tvphoneCode;
    /**
     * Guards only the entry into login(). login() also checks fastClickAvoider, which the click
     * handlers share.
     */
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown by login() just before the request. Both the success path and the error path of
        // dynamicPassWordLogin dismiss it.
        lDialog = new LoginDialog(this, "");
        // Needed so that onEvent receives LoginRefreshEvent. It is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this); //注册事件通知
        // This is the action that onReceiveBroadCast checks to close this screen.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setContentView(R.layout.activity_login_new);
        // Every launch first resets the saved country to mainland China, code 86.
        // initLocationByTelephony, onEvent or a country pick may replace it later.
        AppUtils.saveCountryName("中国大陆");
        AppUtils.saveCountryCode("86");
        this.flag = getIntent().getIntExtra("flag", 0);
        String msg = getIntent().getStringExtra("msg");
        // The logout tip appears only when both the flag equals 1 and the message is non-empty.
        // Otherwise nothing is shown.
        if (flag == 1 && !StringUtils2.isEmpty(msg)) {
            logoutTipsdialog = new AlertDialog.Builder(this)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutTipsdialog.dismiss();
                        }
                    }).setMessage(msg).create();
            logoutTipsdialog.show();
        }

        phoneEt = (ClearEditText) findViewById(R.id.et_phone);

        verificationCodeEt = (EditText) findViewById(R.id.et_verification_code);
        // The keyboard's Go action runs the same login() as the button. Returning false keeps the
        // default editor handling.
        verificationCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        login();
                        break;
                }
                return false;
            }
        });

        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);

        registerTv = (TextView) findViewById(R.id.tv_register);
        TextView loginAccountTv = (TextView) findViewById(R.id.tv_dynamic_login);
        loginAccountTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);

        verificationTv = (TextView) findViewById(R.id.tv_verification);
        verificationTv.setEnabled(true);
        verificationTv.setOnClickListener(this);
        // Prefills the number from the "mobile" extra, if one was passed.
        String mobile = getIntent().getStringExtra("mobile");
        if (!StringUtils2.isEmpty(mobile)) {
            phoneEt.setText(mobile);
        }
        registerCodeLayout = (LinearLayout) findViewById(R.id.llyt_register_enter);
        registerCodeLayout.setOnClickListener(this);
        // A server value of 1 shows the scan entry and 0 hides it. Any other value leaves the
        // layout's own visibility, and a request error hides the entry.
        EasySupportApi.getInstance().getVisitorInfoByVersion(AppSession.getCityId(),
                "" + AppSession.getAppVersion(), "" + AppSession.getChannelId(),
                new HttpCallback(this) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        int isOpenStoreScanCode = response.getIntValue("isOpenStoreScanCode");
                        if (isOpenStoreScanCode == 1) {
                            registerCodeLayout.setVisibility(View.VISIBLE);
                        } else if (isOpenStoreScanCode == 0) {
                            registerCodeLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int i) {
                        registerCodeLayout.setVisibility(View.GONE);
                    }
                });
        choiceCountryRl = (RelativeLayout) findViewById(R.id.choice_county_rl);
        choiceCountryRl.setOnClickListener(this);
        tvCountryName = (TextView) findViewById(R.id.country_name_tv);
        tvphoneCode = (TextView) findViewById(R.id.country_code_tv);
        // Only the saved location flag "1" shows the country picker and looks up the SIM country.
        // Otherwise the picker is hidden and the 86 defaults stay.
        String flag = AppUtils.getLocationFlag(this);
        if (!StringUtils2.isEmpty(flag) && flag.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. It puts back the saved number, then returns early when either the
     * saved country name or code is empty, leaving the current area code untouched. Code "86"
     * clears phoneAreaCode and limits input to 11 characters; any other code becomes phoneAreaCode
     * with a limit of 20.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRefreshEvent loginRefreshEvent) {
        if (!StringUtils2.isEmpty(AppUtils.getSavedMobile(this))) {
            phoneEt.setText(AppUtils.getSavedMobile(this));
        }
        if (StringUtils2.isEmpty(AppUtils.getSavedCountryName(this)) || StringUtils2.isEmpty(AppUtils.getSavedCountryCode(this))) {
            return;
        }
        tvCountryName.setText(AppUtils.getSavedCountryName(this));
        tvphoneCode.setText("+" + AppUtils.getSavedCountryCode(this));
        if (AppUtils.getSavedCountryCode(this).equals("86")) {
            phoneAreaCode = "";
            isInternationPhone = false;
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            phoneAreaCode = AppUtils.getSavedCountryCode(this);
            isInternationPhone = true;
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }

    /**
     * Takes the SIM's ISO country code in upper case. An empty code falls back to mainland China.
     */
    public void initLocationByTelephony() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = tm.getSimCountryIso().toUpperCase();
        if (StringUtils2.isEmpty(countryIso)) {
            tvCountryName.setText("中国大陆");
            tvphoneCode.setText("+86");
            phoneAreaCode = "";
            isInternationPhone = false;
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            AppUtils.saveCountryName("中国大陆");
            AppUtils.saveCountryCode("86");
            return;
        }
        // Each array entry is split on commas as dial code, ISO code and name. An entry
        // "44,GB,United Kingdom" matching ISO "GB" would set the label to "+44", phoneAreaCode to
        // "44" and the limit to 20. If no entry matches, the labels and state stay unchanged.
        String[] countryCodes = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            String[] parts = countryCodes[i].split(",");
            if (parts[1].trim().equals(countryIso.trim())) {
                String code = parts[0];
                tvCountryName.setText(parts[2]);
                tvphoneCode.setText("+" + code);
                // For code 86, the label shows the array's name, but the saved name is always
                // "中国大陆".
                if (code.equals("86")) {
                    phoneAreaCode = "";
                    isInternationPhone = false;
                    phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    AppUtils.saveCountryName("中国大陆");
                    AppUtils.saveCountryCode("86");
                } else {
                    phoneAreaCode = code;
                    isInternationPhone = true;
                    phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    AppUtils.saveCountryName(parts[2]);
                    AppUtils.saveCountryCode(code);
                }
                break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new AppExitEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutTipsdialog != null) {
            if (logoutTipsdialog.isShowing())
                logoutTipsdialog.dismiss();
            logoutTipsdialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            com.blankj.utilcode.util.AppUtils.exitApp();
        }
        return false;
    }

    /**
     * 手机号已经注册，没有设置密码这种情况下才会调转到此界面设置登录密码
     */
    private void showSettingPassword(JSONObject msg, String mobile, String code) {
        hideSoftInputFromWindow();
        Intent intent = new Intent(this, DynamicSettingPasswordActivity.class);
        intent.putExtra("phone", mobile);
        intent.putExtra("passw", code);
        intent.putExtra("cuastomerResponse", msg.toString());
        intent.putExtra("phoneAreaCode", phoneAreaCode);
        startActivity(intent);
    }

    /**
     * On success, the userId from the auth flow goes to handleAuthCode with mode 2. On failure,
     * only the login button is enabled again.
     */
    private void loadCustomerInfo(JSONObject cuastomerResponse, String mobile, String code) {
        TBaoAuthUtil.loginByTaobao(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int userId) {
                TBaoAuthUtil.handleAuthCode(userId, LoginActivity.this, 2);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", cuastomerResponse, mobile, code);
    }


    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    @Override
    public void endTimerTvColor() {
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    private void hideSoftInputFromWindow() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) verificationCodeEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verificationCodeEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 发送验证码
     */
    public void getVerificationCode(String mobile) {
        startLoading();
        String versionName = AppSession.getAppVersion();
        String channelId = AppSession.getChannelId();
        // Type 2 is the same value that the login request sends. On success, a countdown starts on
        // the code button and cannot be clicked while counting, with this screen receiving its
        // callbacks. On error, both buttons are enabled again, so the user can retry.
        EasySupportApi.getInstance().getNewVerifyCode(mobile, 2, versionName, channelId, phoneAreaCode, new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                CountTimer timer = new CountTimer(verificationTv);
                timer.setClickableWhileCounting(false);
                timer.setOnBacllkCountTimer(LoginActivity.this);
                timer.start();
                loginBtn.setEnabled(true);
            }

            @Override
            public void onError(int i) {
                loginBtn.setEnabled(true);
                verificationTv.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name, so each onResume/onPause pair is measured as
        // one visit.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    private void dynamicPassWordLogin(final String mobile, final String code) {
        startLoading();
        String versionName = AppSession.getAppVersion();
        String channelId = AppSession.getChannelId();
        EasySupportApi.getInstance().getMobileLogin("", mobile, 2, "", versionName, channelId, code, phoneAreaCode,
                new HttpCallback(this, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // Saves the server-side settings, the IM account and the login data before
                        // the IM service starts, so IMManager.init works from the same response.
                        AppUtils.saveHtml5Url(response.getStringValue("html5Url"));
                        IMAccountHelper.saveAccount(response);
                        AppUtils.saveBusinessMobile(LoginActivity.this, response.getStringValue("businessMobile"));
                        AppUtils.saveHomeRefreshMinutes(LoginActivity.this, response.getIntValue("homeRefreshMinutes"));
                        AppUtils.saveLoginInfo(response);
                        //打开IM服务
                        IMManager.getInstance().init(response);
                        // Stores the area code that was used, which is empty for 86, and writes
                        // the saved country name and code back unchanged.
                        AppUtils.saveAreaCode(phoneAreaCode);
                        AppUtils.saveCountryName(AppUtils.getSavedCountryName(LoginActivity.this));
                        AppUtils.saveCountryCode(AppUtils.getSavedCountryCode(LoginActivity.this));

                        /*
                            此数据是为了标识当前用户是否创建了IM账户
                         */
                        if (response.getJsonData().toString().contains("isExistIMAccount")) {
                            try {
                                int isExistIMAccount = response.getIntValue("isExistIMAccount");
                                PreferenceUtils.putInt(LoginActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                LogUtils.e("LoginActivity" + "保存当前用户是否创建了IM帐户" + isExistIMAccount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The Result field is parsed again as its own object. A missing
                        // isSettingPassword counts as 0. For example, Result
                        // {"isSettingPassword":1} goes to loadCustomerInfo, while {} opens
                        // password setup.
                        JSONObject msg = new JSONObject(response.getJsonData().getString("Result"));
                        int isSettingPasw = 0;
                        if (msg.toString().contains("isSettingPassword")) {
                            isSettingPasw = msg.getInt("isSettingPassword");
                        } else {
                            isSettingPasw = 0;
                        }
                        if (isSettingPasw == 0) {
                            showSettingPassword(response.getJsonData(), mobile, code);
                        } else {
                            loadCustomerInfo(response.getJsonData(), mobile, code);
                        }
                        // Dismissed after either branch has started.
                        lDialog.dismiss();
                    }

                    @Override
                    public void onError(int i) {
                        loginBtn.setEnabled(true);
                        lDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_dynamic_login:
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                MobclickAgent.onEvent(this, "loginAccountEvent");
                Intent intent = new Intent(LoginActivity.this, LoginByAccountsActivity.class);
                // Carries the typed number to the account login screen under the extra key
                // "mobeil".
                intent.putExtra("mobeil", phoneEt.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.tv_register:
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                MobclickAgent.onEvent(this, "loginRegisterEvent");
                Intent intentRegisitr = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intentRegisitr);
                break;
            case R.id.tv_verification:
                String mobile = phoneEt.getText().toString().trim();
                // Checks run in order: blank number, domestic format when not international, then
                // international format.
                if (StringUtils2.isBlank(mobile)) {
                    NoNetworkTip.show(this, "请输入手机号码");
                    return;
                }
                if (!StringValidator.isMobile(mobile) && !isInternationPhone) {
                    NoNetworkTip.show(this, "手机号码不正确");
                    return;
                }
                if (!StringValidator.isInternationalMobile(mobile) && isInternationPhone) {
                    NoNetworkTip.show(this, "手机号码不正确");
                    return;
                }
                // originalMobile is recorded before the fast-click check, so a number that passed
                // validation is stored even when the request is skipped.
                originalMobile = mobile;
                startLoading();
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                // Disabled here so the user cannot tap twice. It is enabled again by
                // endTimerTvColor or by the request's onError.
                verificationTv.setEnabled(false);
                getVerificationCode(mobile);
                break;
            case R.id.choice_county_rl:
                Intent choiceIntent = new Intent(this, ChoiceCountryActivity.class);
                startActivityForResult(choiceIntent, requestCode);
                break;
            case R.id.llyt_register_enter:
                Intent scanIntent = new Intent(this, ScannerCameraActivity.class);
                // Tells the scanner screen that it was opened from the login screen.
                scanIntent.putExtra("activityTag", "login");
                startActivity(scanIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    countryName = data.getStringExtra("CountryName");
                    phoneCode = data.getStringExtra("AreaCode");
                    tvCountryName.setText(countryName);
                    tvphoneCode.setText("+" + phoneCode);
                    AppUtils.saveCountryName(countryName);
                    AppUtils.saveCountryCode(phoneCode);
                    // Posted from the main thread to a MAIN-mode subscriber, so onEvent on this
                    // screen runs at once and reads the values just saved. The lines below then
                    // set the same area code state.
                    EventBus.getDefault().post(new LoginRefreshEvent());
                    phoneAreaCode = phoneCode;
                    // "86" maps to an empty area code and 11 characters; any other code is kept
                    // and allows 20 characters. The empty value is what saveAreaCode stores for
                    // 86.
                    if (phoneAreaCode.equals("86")) {
                        phoneAreaCode = "";
                        isInternationPhone = false;
                        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isInternationPhone = true;
                        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppUtils.saveAreaCode(phoneAreaCode);
                }
                break;

        }
    }

    /**
     * 登录验证
     */
    private void login() {
        // Each check shows a tip and stops. The code is only checked for being non-blank.
        if (fastClickAvoider2.isFastClick()) {
            return;
        }
        String mobile = phoneEt.getText().toString().trim();
        String code = verificationCodeEt.getText().toString().trim();
        String checkCode = verificationCodeEt.getText().toString().trim();
        if (StringUtils2.isBlank(mobile)) {
            NoNetworkTip.show(this, "请输入手机号码");
            return;
        }
        if (!StringValidator.isMobile(mobile) && !isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
            return;
        }
        if (!StringValidator.isInternationalMobile(mobile) && isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
            return;
        }
        if (StringUtils2.isBlank(checkCode)) {
            NoNetworkTip.show(this, "请输入验证码");
            return;
        }
        // The number must equal the one for which a code was last requested. Editing it afterwards
        // fails with the wrong-number tip until a new code is requested.
        if (!originalMobile.equals(mobile)) {
            NoNetworkTip.show(this, "手机号码不正确");
            return;
        }
        // The dialog is shown before the second fast-click check. The request path is what
        // dismisses it.
        lDialog.show();
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        dynamicPassWordLogin(mobile, code);
    }
}
