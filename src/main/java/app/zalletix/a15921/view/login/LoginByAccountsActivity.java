/*
 * Runs the login screen where a user signs in with a phone number and a password. onCreate wires
 * the views and prefills the phone field. When overseas SMS is enabled it also shows a country
 * picker. The picker, initLocationByTelephony and onActivityResult share the same state:
 * phoneAreaCode, isInternationPhone and the phone field's length limit. login() checks the input
 * against that state and then calls verificationPhone. verificationPhone sends the request and, on
 * success, saves the response and starts the Taobao authorization, whose callback saves the
 * remaining account, IM and area data.
 */
package app.zalletix.a15921.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.model.event.LoginRefreshEvent;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.phoneArea.ChoiceCountryActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 类描述：账号密码登录页
 */
public class LoginByAccountsActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * 打印标志
     */
    public String TAG = LoginByAccountsActivity.class.getSimpleName();
    /**
     * Checked at the end of login(), after all input checks pass, so quick repeated taps send only
     * one request; fastClickAvoider2 guards the start of the same method.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Shown while the password is masked; tapping it reveals the text, and onClick swaps it with
     * blankPasswordIv on each tap.
     */
    private ImageView showPasswordIv;
    /**
     * Shown while the password is visible; tapping it masks the text again and shows
     * showPasswordIv.
     */
    private ImageView blankPasswordIv;
    /**
     * Re-enabled by the request's error callback and by the Taobao authorization failure callback.
     */
    private Button loginBtn;
    private EditText phoneEt;
    private EditText passwordEt;
    private TextView forgetPasswordTv;
    /**
     * Visible only when the screen was opened with the fromRegister extra equal to 1.
     */
    private TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the page layout and the title layout to the base class.
        super.onCreate(savedInstanceState, R.layout.activity_login, R.layout.title_default2);

        //延迟一秒后停止Loading
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 1000);

        Intent intent = getIntent();
        // The phone field is prefilled from the "mobeil" extra; with no intent it is set to the
        // empty string.
        String mobile = intent != null ? intent.getStringExtra("mobeil") : "";

        initTitle();
        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);

        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);

        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        phoneEt = (EditText) findViewById(R.id.et_phone);
        phoneEt.setText(mobile);

        passwordEt = (EditText) findViewById(R.id.et_password);
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action on the password field runs the same login path as the
                // button; returning false keeps the IME's default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });

        forgetPasswordTv = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordTv.setOnClickListener(this);

        tipTv = (TextView) findViewById(R.id.tv_tip);
        // A missing extra reads as 0, so only an explicit value of 1 shows the member-password
        // hint, and any other value hides it.
        if(getIntent().getIntExtra("fromRegister",0)==1){
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText("*如您通过网页或"+ AppUtils.getBrandName(this)+"领取过会员身份，您可以收到的短信中查看会员密码");
        }else{
            tipTv.setVisibility(View.GONE);
        }
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));

        choiceCountryRl=(RelativeLayout) findViewById(R.id.choice_county_rl);
        choiceCountryRl.setOnClickListener(this);
        tvCountryName=(TextView) findViewById(R.id.country_name_tv);
        tvphoneCode=(TextView) findViewById(R.id.country_code_tv);

        // The picker appears only when the stored overseas-SMS setting is exactly "1". Otherwise
        // phoneAreaCode and isInternationPhone keep "" and false, so login() validates the number
        // as domestic.
        String countryType=AppUtils.getOverseasSmsEnabled(LoginByAccountsActivity.this);
        if(!StringUtils2.isNullOrEmpty(countryType)&&countryType.equals("1")){
            choiceCountryRl.setVisibility(View.VISIBLE);
            //获取国家和区号
            initLocationByTelephony();
        }else{
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
    }

    /**
     * 标题布局
     */
    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("账号密码登录");
    }

    /**
     * 地区区号
     */
    private RelativeLayout choiceCountryRl;
    private TextView tvCountryName;
    private TextView tvphoneCode;
    /**
     * Sets the country label, the "+code" label, phoneAreaCode, isInternationPhone and the phone
     * length limit. The saved country name and phone code are used when both are non-empty;
     * otherwise the SIM country ISO is looked up in the CountryCodes array.
     */
    public void initLocationByTelephony() {
        if(StringUtils2.isNullOrEmpty(AppUtils.getCountryName(this))||StringUtils2.isNullOrEmpty(AppUtils.getPhoneCode(this))) {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM ISO is uppercased so it can be compared with column 1 of the CountryCodes
            // entries.
            String sim = tm.getSimCountryIso().toUpperCase();//获得sim国家值
            String countryName = "";
            String phoneCode = "";
            if (!StringUtils2.isNullOrEmpty(sim)) {
                String[] countryCodes = this.getResources().getStringArray(R.array.CountryCodes);
                for (int i = 0; i < countryCodes.length; i++) {
                    // Each entry is split on commas: column 0 is the dialing code, column 1 the
                    // ISO compared with the SIM value, and column 2 the displayed name.
                    String[] strArray = countryCodes[i].split(",");
                    if (strArray[1].trim().equals(sim.trim())) {
                        phoneCode = strArray[0];
                        countryName = strArray[2];
                        tvCountryName.setText(countryName);
                        tvphoneCode.setText("+" + phoneCode);
                        // Code 86 counts as domestic, giving an empty area code and at most 11
                        // characters; any other code becomes phoneAreaCode and allows up to 20
                        // characters.
                        if (phoneCode.equals("86")) {
                            //取消填充区号和变更输入手机号长度限制
                            phoneAreaCode = "";
                            isInternationPhone = false;
                            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            phoneAreaCode = phoneCode;
                            isInternationPhone = true;
                            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        // Stops at the first matching entry; if no entry matches, the labels,
                        // flags and length limit are left as they were.
                        break;
                    }
                }
            } else {
                // An empty SIM ISO falls back to the domestic defaults with the "+86" label.
                tvCountryName.setText("中国大陆");
                tvphoneCode.setText("+86");
                //取消填充区号和变更输入手机号长度限制
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        } else {
            //取出本地存储数据渲染
            tvCountryName.setText(AppUtils.getCountryName(this));
            tvphoneCode.setText("+"+AppUtils.getPhoneCode(this));
            // The same 86 rule is applied to the saved phone code: "86" clears the area code, and
            // any other value is used as it is.
            if(AppUtils.getPhoneCode(this).equals("86")){
                //取消填充区号和变更输入手机号长度限制
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                phoneAreaCode = AppUtils.getPhoneCode(this);
                isInternationPhone = true;
                phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the same page name as onPageEnd in onPause so the statistics service can pair the
        // two calls.
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "账号密码登录");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Any other broadcast action leaves the screen open.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key logs the same analytics event as the title back button, then
        // closes with the exit animation.
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:

                // Changing the input type shows the password as plain text. The cursor is then put
                // at the trimmed length, so with trailing spaces it lands before them.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // Restores the masked type, which is text class plus the password variation.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.ibt_back:
                MobclickAgent.onEvent(this, "loginAccountBackEvent");
                finishAnimation();
                break;
            case R.id.tv_forget_password:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // The typed phone number, trimmed, is passed to the forgot-password screen as
                // telNo.
                intent.putExtra("telNo", phoneEt.getText().toString().trim());
                startActivity(intent, true);
                break;
            case R.id.bt_login://账号登录
                login();
                break;
            case R.id.choice_county_rl://国家区号
                Intent countryIntent = new Intent(this, ChoiceCountryActivity.class);
                // requestCode is 0, which onActivityResult handles in its case 0.
                startActivityForResult(countryIntent, requestCode);
                break;
        }
    }

    private String countryName;
    private String phoneCode;
    //    获取返回的数值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                if (data != null) {
                    countryName = data.getStringExtra("CountryName");
                    phoneCode = data.getStringExtra("AreaCode");//区域编号
                    tvCountryName.setText(countryName);
                    tvphoneCode.setText("+" + phoneCode);
                    //存放数据在手机本地
                    AppUtils.setCountryName(countryName);
                    AppUtils.setPhoneCode(phoneCode);
                    EventBus.getDefault().post(new LoginRefreshEvent());
                    //判断区域，国内为空
                    phoneAreaCode = phoneCode;
                    if (phoneAreaCode.equals("86")) {
                        phoneAreaCode = "";
                        //改变判断，开启输入限制
                        isInternationPhone = false;
                        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isInternationPhone = true;
                        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Saved after the 86 rule, so the stored area code is empty for a domestic
                    // choice.
                    AppUtils.setPhoneAreaCode(phoneAreaCode);
                }
                break;
            }
        }
    }

    /**
     * Checked first in login(), before any validation, so rapid repeated calls are dropped even
     * when the input is invalid.
     */
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();
    //选择国家的请求码
    private int requestCode = 0;
    //判断国内和国外手机号,默认国内为空
    private String phoneAreaCode = "";
    /**
     * Chooses which validator login() applies to the phone number; it is always set together with
     * phoneAreaCode and the input length limit.
     */
    private boolean isInternationPhone = false;//判断是否取消填充

    private void login() {

        // Checks run in order: empty phone, format, empty password, then the second fast-click
        // check. Each failure shows a tip and returns, so at most one tip appears per call.
        if (fastClickAvoider2.isFastClick()) {
            return;
        }

        String phoneNum = phoneEt.getText().toString().trim();
        // Both inputs are trimmed, so a password made only of spaces counts as empty.
        String password = passwordEt.getText().toString().trim();

        if (StringUtils2.isEmpty(phoneNum)) {
            NoNetworkTip.show(this, "请输入手机号码");
            return;
        }
        // isInternationPhone decides which format rule runs: isMobile for domestic numbers,
        // isInternationalMobile otherwise, so exactly one of these two checks applies.
        if (!StringValidator.isMobile(phoneNum) && !isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
            return;
        }
        if (!StringValidator.isInternationalMobile(phoneNum) && isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
            return;
        }

        if (StringUtils2.isEmpty(password)) {
            NoNetworkTip.show(this, "请输入密码");
            return;
        }

        if (fastClickAvoider.isFastClick()) {
            return;
        }

        verificationPhone(phoneNum, password);
    }

    /**
     * 账号密码登录请求
     */
    private void verificationPhone(final String phoneNum, final String password) {
        // Sends an empty avatar, org 1, the MD5 of the password, the session's city and store ids,
        // and phoneAreaCode. On success the Taobao authorization is started with the response
        // data, and stopLoading runs as soon as authLogin returns.
        startLoading();
//		头像为空传""，且org1需要为1
        int org = 1;
        String cityId = AppSession.getCityId();
        String storeId = AppSession.getStoreId();
        EasySupportApi.getInstance().getMobileLogin("", phoneNum, org,
                com.sylarix.androidframe.common.text.crypto.Md5Utils.encode(password),
                cityId, storeId, null, phoneAreaCode, new HttpCallback(this, true) {

                    @Override
                    public void onResult(final HttpResponse response) throws Exception {
                        // html5Url and the IM account are saved before authorization starts, so
                        // they are already stored whatever the authorization outcome.
                        AppUtils.setHtml5Url(response.getString("html5Url"));
                        IMAccountHelper.saveAccount(response);

//						淘宝授权登录
                        TBaoAuthUtil.authLogin(LoginByAccountsActivity.this, new TBaoAuthUtil.TAuthCallBack() {

                            // A JSONException in the try block skips the saves that follow it. The
                            // IM-account flag and handleAuthResult still run afterwards.
                            @Override
                            public void onSucess(int statusCode) {
                                try {
                                    AppUtils.setBusinessMobile(LoginByAccountsActivity.this, response.getString("businessMobile"));
                                    AppUtils.saveCustomerInfo(response);
                                    AppUtils.setGuiderAlias(LoginByAccountsActivity.this, response.getString("guiderAlias"));

                                    AppUtils.setHomeRefreshMinutes(LoginByAccountsActivity.this, response.getInt("homeRefreshMinutes"));
                                    //打开IM的session
                                    IMManager.getInstance().init(response);
                                    //存放国内或者国外区域编号
                                    AppUtils.setPhoneAreaCode(phoneAreaCode);
                                    //存放国家和区号
                                    AppUtils.setCountryName(AppUtils.getCountryName(LoginByAccountsActivity.this));
                                    AppUtils.setPhoneCode(AppUtils.getPhoneCode(LoginByAccountsActivity.this));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //保存当前用户是否创建了IM帐户
                                if (response.getData().toString().contains("isExistIMAccount")) {
                                    try {
                                        int isExistIMAccount = response.getInt("isExistIMAccount");
                                        com.sylarix.androidframe.common.preference.PreferenceUtils.putInt(LoginByAccountsActivity.this,
                                                "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                        LogUtils.e("AccountsLoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Runs last, after all response fields have been saved.
                                TBaoAuthUtil.handleAuthResult(statusCode, LoginByAccountsActivity.this, 0);
                            }

                            @Override
                            public void onFailure() {
                                // Re-enables the button so the user can try again.
                                loginBtn.setEnabled(true);
                            }
                        }, " ", response.getData(), phoneNum, password);
                        stopLoading();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A request error re-enables the button and ends the loading state.
                        loginBtn.setEnabled(true);
                        stopLoading();
                    }
                });
    }

}
