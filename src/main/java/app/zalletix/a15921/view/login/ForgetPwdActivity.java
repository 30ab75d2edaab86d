/*
 * Runs a two-step password recovery screen in one activity: the user gives a phone number and a
 * verification code in the account panel, then a new password in the password panel, and isNext
 * tracks which panel is showing. Picking a country sets phoneAreaCode and isInternationPhone
 * together. These decide which phone check applies, how long the phone field may be, and which
 * area code goes with every request. Confirming calls updatePassword, and its success chains into
 * updatePwdAndLogin. That logs in with the new password, stores the returned session data, starts
 * an authorization and closes the screen.
 */
package app.zalletix.a15921.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.event.LoginRefreshEvent;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseHttpCallback;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class ForgetPwdActivity extends RealBaseActivity implements View.OnClickListener  {

    private TextView titleTv;

    /**
     * Phone number read from the "telNo" extra; it prefills phoneCet and is the first value of
     * tempPhoneNum.
     */
    private String telNo;
    private Intent intent;

    //手机和验证码界面
    private LinearLayout accountLl;
    private ClearEditText phoneCet;
    private ClearEditText verifyCet;
    private Button verifyBtn;
    private Button nextBtn;

    //修改密码界面
    private LinearLayout pwdLl;
    private EditText pwdCet;
    private Button confirmBtn;
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;

    private RelativeLayout choiceCountryRl;
    private TextView tvCountryName;
    private TextView tvphoneCode;
    private String countryName;
    private String phoneCode;

    /**
     * Request code used to open ChoiceCountryActivity; onActivityResult only handles case 0, so
     * the two must change together.
     */
    private int requestCode = 0;

    /**
     * Empty for area "86" and the numeric area code for any other country; it is sent with the
     * verification, update and login requests and saved through AppUtils.saveAreaCode.
     */
    private String phoneAreaCode = "";
    /**
     * Always set together with phoneAreaCode: false goes with an 11-character limit and the
     * Chinese phone check, true with a 20-character limit and the international check.
     */
    private boolean isInternationPhone = false;//用来区分是否是（国内）国际手机号
    /**
     * True while the password panel is shown; both the title back button and onBackPressed read it
     * to step back a panel instead of finishing.
     */
    private boolean isNext = false;

    private String tempPhoneNum = "";
    /**
     * Two avoiders, so the verify-code button and the confirm action each keep their own
     * isFastClick state.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);

        intent = getIntent();
        telNo = intent.getStringExtra("telNo");
        tempPhoneNum = telNo;

        // Runs after telNo is read, because initAccountLl writes telNo into phoneCet.
        initTitle();
        initAccountLl();
        initPwdLl();
    }


    @Override
    protected void onResume(){
        super.onResume();
        // Uses the same page label as onPageEnd in onPause, so each start has a matching end.
        StatService.onPageStart(this, "找回密码");
    }

    protected void onPause(){
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    private void initPwdLl(){
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action on the password field submits just like the confirm
                // button; returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        // PasswordTextWatcher is attached here, and its static isValidPassword is the rule
        // onConfirm applies before submitting.
        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet, this));
    }

    private void initAccountLl(){
        // Hides the protocol row of layout_account, which this screen does not show.
        findViewById(R.id.layout_account_protocol_ll).setVisibility(View.GONE);
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        phoneCet.setText(telNo);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        choiceCountryRl = (RelativeLayout) findViewById(R.id.choice_county_rl);
        choiceCountryRl.setOnClickListener(this);
        tvCountryName = (TextView) findViewById(R.id.country_name_tv);
        tvphoneCode = (TextView) findViewById(R.id.country_code_tv);

        // The country row and the telephony-based lookup are used only when the stored area type
        // is "1"; otherwise phoneAreaCode stays "" and isInternationPhone stays false.
        String areaType = AppUtils.getAreaType(this);
        if (!StringUtils2.isNullOrEmpty(areaType) && areaType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("找回密码");
    }

    /**
     * Picks the area in three steps: first the country name and code saved in AppUtils, then the
     * SIM country ISO looked up in R.array.CountryCodes, and finally a default of mainland China,
     * +86.
     */
    public void initLocationByTelephony() {

        if (!StringUtils2.isNullOrEmpty(AppUtils.getCountryName(this)) && !StringUtils2.isNullOrEmpty(AppUtils.getCountryCode(this))) {
            tvCountryName.setText(AppUtils.getCountryName(this));
            tvphoneCode.setText("+" + AppUtils.getCountryCode(this));

            // A saved code of "86" clears phoneAreaCode and limits input to 11 characters; any
            // other code is kept. For example, a saved "852" shows "+852", sets phoneAreaCode to
            // "852" and allows 20 characters.
            if (AppUtils.getCountryCode(this).equals("86")) {
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                phoneAreaCode = AppUtils.getCountryCode(this);
                isInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Upper-cased so it can be compared with field 1 of each CountryCodes entry.
            String countryIso = tm.getSimCountryIso().toUpperCase();
            if (!StringUtils2.isNullOrEmpty(countryIso)) {
                String[] countryCodes = getResources().getStringArray(R.array.CountryCodes);
                for (int i = 0; i < countryCodes.length; i++) {
                    // Each entry is split on commas: field 1 is compared with the ISO, field 0
                    // becomes the area code and field 2 the displayed country name.
                    String[] fields = countryCodes[i].split(",");
                    if (fields[1].trim().equals(countryIso.trim())) {
                        String tempAreaCode = fields[0];
                        tvCountryName.setText(fields[2]);
                        tvphoneCode.setText("+" + tempAreaCode);

                        if (tempAreaCode.equals("86")) {
                            phoneAreaCode = "";
                            isInternationPhone = false;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            phoneAreaCode = tempAreaCode;
                            isInternationPhone = true;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        // The first matching entry wins; if none matches, the labels and area
                        // state keep their earlier values.
                        break;
                    }
                }
            } else {
                // An empty SIM ISO falls back to the domestic defaults, the same as a "86" match.
                tvCountryName.setText("中国大陆");
                tvphoneCode.setText("+86");
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        // Called before switching panels and on the title back button, so the keyboard does not
        // stay over the panel that comes next.
        InputMethodManager imm = (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn:
                final String phoneNum = phoneCet.getText().toString().trim();

                // Checks run in order: empty number, then the Chinese format when domestic, then
                // the international format when international. For example, with
                // isInternationPhone false, "12345" fails isChinesePhone and only a tip is shown.
                if (StringUtils2.isEmpty(phoneNum)) {
                    NoNetworkTip.showTip(this, "请输入手机号码");
                } else if (!StringValidator.isChinesePhone(phoneNum) && !isInternationPhone) {
                    NoNetworkTip.showTip(this, "手机号码不正确");
                } else if (!StringValidator.isInternationalPhone(phoneNum) && isInternationPhone) {
                    NoNetworkTip.showTip(this, "手机号码不正确");
                } else {
                    if (!fastClickAvoider.isFastClick()) {
                        startLoading();
                        // Disabled before the request so repeated taps cannot send more codes;
                        // getVerifyCode's onFailure turns it back on.
                        verifyBtn.setEnabled(false);
                        this.getVerifyCode(phoneNum, 1);
                        tempPhoneNum = phoneNum;
                    }
                }
                break;
            case R.id.layout_account_next_btn:
                final String phoneText = phoneCet.getText().toString().trim();
                // The next button checks a domestic number only by an exact length of 11, not with
                // isChinesePhone; an international number uses isInternationalPhone.
                if (phoneText.isEmpty()) {
                    NoNetworkTip.showTip(this, "请输入手机号码");
                    return;
                }
                if (phoneText.length() != 11 && !isInternationPhone) {
                    NoNetworkTip.showTip(this, "手机号码不正确");
                    return;
                }
                if (!StringValidator.isInternationalPhone(phoneText) && isInternationPhone) {
                    NoNetworkTip.showTip(this, "手机号码不正确");
                    return;
                }
                // The code is only checked for being non-empty here; it first reaches the server
                // inside updatePassword.
                if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
                    NoNetworkTip.showTip(this, "请输入验证码");
                }else {
                    // Switches to the password panel; with isNext true, back returns here instead
                    // of closing the screen.
                    isNext = true;
                    hideSoftInputFromWindow();
                    accountLl.setVisibility(View.GONE);
                    pwdLl.setVisibility(View.VISIBLE);
                    confirmBtn.setText("完成");
                }
                break;

            case R.id.show_password:
                // Shows the password as plain text, swaps which eye icon is visible, and puts the
                // cursor after the trimmed text.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // Masks the password again; the class and variation flags are combined because the
                // variation alone does not mask the field.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;
            case R.id.ibt_back:
                hideSoftInputFromWindow();
                // Same panel logic as onBackPressed: from the password panel it returns to the
                // account panel, otherwise it finishes.
                if (isNext) {
                    accountLl.setVisibility(View.VISIBLE);
                    pwdLl.setVisibility(View.GONE);
                    confirmBtn.setText("下一步");
                    isNext = false;
                } else {
                    finishAnimation();
                }
                break;
            case R.id.choice_county_rl:
                // The result arrives in onActivityResult under the same requestCode.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 0 is handled, and any non-null data is applied whatever the resultCode.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    countryName = data.getStringExtra("CountryName");
                    phoneCode = data.getStringExtra("AreaCode");
                    tvCountryName.setText(countryName);
                    tvphoneCode.setText("+" + phoneCode);

                    // The chosen country is saved and LoginRefreshEvent is posted, so EventBus
                    // subscribers can refresh.
                    AppUtils.saveCountryName(countryName);
                    AppUtils.saveCountryCode(phoneCode);

                    EventBus.getDefault().post(new LoginRefreshEvent());

                    phoneAreaCode = phoneCode;

                    // "86" is turned into an empty area code before saving. For example, choosing
                    // AreaCode "1" keeps phoneAreaCode "1", sets isInternationPhone true and
                    // allows 20 characters, while choosing "86" saves "".
                    if (phoneAreaCode.equals("86")) {
                        phoneAreaCode = "";//把默认的区号给去掉
                        isInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppUtils.saveAreaCode(phoneAreaCode);
                }
                break;
            default:
                break;
        }
    }

    private void onConfirm() {
        // Throttled with fastClickAvoider2. It checks, in order, for an empty password,
        // isValidPassword (the tip says 6 to 16 characters), and an empty verification code.
        // Validation uses the trimmed text, while updatePassword receives the field text as typed.
        if (!fastClickAvoider2.isFastClick()) {
            String value = pwdCet.getText().toString().trim();
            if (StringUtils2.isEmpty(pwdCet.getText().toString())) {
                NoNetworkTip.showTip(this, "请输入新密码");
            } else if (!PasswordTextWatcher.isValidPassword(value)) {
                NoNetworkTip.showTip(this, "登录密码为6至16位数字、字母或特殊字符");
            } else if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
                NoNetworkTip.showTip(this, "请输入验证码");
            } else {
                // Stays disabled until a failure or error callback re-enables it; on full success
                // the activity finishes instead.
                confirmBtn.setEnabled(false);
                startLoading();
                this.updatePassword(phoneCet.getText().toString(), pwdCet.getText().toString(), verifyCet.getText().toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the password panel showing, back returns to the account panel and resets the button
        // label; otherwise the screen closes.
        if (isNext) {
            accountLl.setVisibility(View.VISIBLE);
            pwdLl.setVisibility(View.GONE);
            confirmBtn.setText("下一步");
            isNext = false;
        } else {
            finishAnimation();
        }
    }

    // 修改密码
    public void updatePassword(final String phoneNo, final String pwd, final String verifyCode) {

        // Sends the MD5 of the password together with the device and channel ids, the code and
        // phoneAreaCode. On success, the plain password is passed on so the login request can hash
        // it the same way.
        final String deviceId = AppSession.getDeviceId();
        String channelId = AppSession.getChannelId();
        EasySupportApi.getInstance().getMobileUpdatePwd(phoneNo, Md5Utils.encode(pwd), deviceId, channelId, verifyCode, phoneAreaCode, (BaseHttpCallback) new HttpCallback(this, true) {

            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                //修改密码成功登录

                updatePwdAndLogin(phoneNo, pwd, verifyCode);
            }

            @Override
            public void onFailure(int resultCode) {
                // Both the failure and error paths re-enable the confirm button; onError runs the
                // HttpCallback handling first.
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                confirmBtn.setEnabled(true);
            }
        });
    }

    //获取验证码
    public void getVerifyCode(final String mobile, final int flag) {

        // Requests a code for the given number and flag. On success a countdown is started on
        // verifyBtn and nextBtn gets the main-color background; on failure verifyBtn is
        // re-enabled.
        final String deviceId = AppSession.getDeviceId();
        String channelId = AppSession.getChannelId();
        EasySupportApi.getInstance().getNewVerifyCode(mobile, flag, deviceId, channelId, phoneAreaCode, new HttpCallback(this, true) {

            public void onSuccess(HttpResponse response) throws Exception {

                // The CountTimer is bound to verifyBtn, and setTimerEnabled(false) is set before
                // start().
                CountTimer countTimer = new CountTimer(verifyBtn);
                nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                countTimer.setTimerEnabled(false);
                countTimer.start();
            }

            @Override
            public void onFailure(int resultCode) {
                verifyBtn.setEnabled(true);
            }
        });
    }

    //修改密码后直接登录
    private void updatePwdAndLogin(final String phoneNo, final String password, final String verifyCode) {
        // Runs only after updatePassword succeeds, so the server already holds the new password.
        // It logs in with the same phone number, hashed password, code and phoneAreaCode.
        final String deviceId = AppSession.getDeviceId();
        String channelId = AppSession.getChannelId();
        EasySupportApi.getInstance().getMobileLogin("", phoneNo, 1, Md5Utils.encode(password), deviceId, channelId, verifyCode, phoneAreaCode, new HttpCallback(this, true) {

            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Stores the login response fields, then the login info, and then starts IMManager
                // from the same response.
                AppUtils.saveHtml5Url(response.getString("html5Url"));

                IMAccountHelper.saveAccount(response);

                AppUtils.saveBusinessMobile(ForgetPwdActivity.this, response.getString("businessMobile"));
                AppUtils.saveGuiderAlias(ForgetPwdActivity.this, response.getString("guiderAlias"));
                AppUtils.saveHomeRefreshMinutes(ForgetPwdActivity.this, response.getInt("homeRefreshMinutes"));

                AppUtils.saveLoginInfo(response);
                IMManager.getInstance().init(response);

                //保存会话
                AppUtils.saveAreaCode(phoneAreaCode);
                // Writes back the country name and code that AppUtils currently holds, next to the
                // area code used for this login.
                AppUtils.saveCountryName(AppUtils.getCountryName(ForgetPwdActivity.this));
                AppUtils.saveCountryCode(AppUtils.getCountryCode(ForgetPwdActivity.this));


                // 进行淘宝授权
                TBaoAuthUtil.authorize(ForgetPwdActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                    @Override
                    public void onSucess(int taskCode) {
                        TBaoAuthUtil.handleAuthResult(taskCode, ForgetPwdActivity.this, 0);
                    }

                    @Override
                    public void onFailure() {
                    }
                }, " ", response.getSessionId(), phoneNo, password);

                // The tip and finish run right after authorize is called, without waiting for its
                // callback.
                NoNetworkTip.showTip(ForgetPwdActivity.this, "更改成功");
                finishAnimation();
            }


            @Override
            public void onFailure(int resultCode) {
                // Only the confirm button is re-enabled; the password change on the server
                // remains, so the user can log in with the new password.
                confirmBtn.setEnabled(true);
            }
        });

    }
}
