/*
 * Runs a two-step phone sign-up: the first step collects a phone number, an SMS verification code,
 * an optional six-character invitation code and agreement to the registration terms, and the
 * second step collects a password. The country code, chosen from saved settings, the SIM country
 * or a picker, decides whether the number is checked as domestic (exactly 11 digits, sent with an
 * empty area code) or as international (up to 20 characters, sent with its area code). Submitting
 * the password sends the phone, the MD5 digest of the password, the device MAC and IMEI, the code
 * and the area code. On success the response is stored in the app session, and the user is sent to
 * the invitation-code screen or the main screen. The flag `isNext` marks which step is shown and
 * drives the back-key confirmation dialog.
 */
package app.zalletix.a15921.view.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.LoginRefreshEvent;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.a15921.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for clicks on all of its own buttons and routes them through one `onClick` switch on
 * view ids. The step layouts are shown or hidden in place rather than opened as separate screens.
 */
public class RegisterActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for `flag`. A value of 100 makes the request use the invitation id from the
     * intent and skip the invitation-code screen after sign-up.
     */
    public static final String FLAG = "flag";

    private TextView titleTv;
    private ImageView selectedIv;
    private LinearLayout accountLl;
    private ClearEditText phoneCet;
    private ClearEditText verifyCet;
    private TextView verifyBtn;
    private Button nextBtn;
    private Button confirmBtn;
    private LinearLayout pwdLl;
    private EditText pwdCet;
    private TextView protocolTv;
    private ImageView showPasswordIv, blankPasswordIv;
    private LinearLayout isOpenLl;
    private ImageView isOpenPic;
    private TextView isOpentv;
    private FrameLayout guiderCodeFl;
    private ClearEditText guiderCodeEt;
    private LinearLayout isBissnessLl;
    private SpannableStringBuilder ss;
    private RelativeLayout choiceCountryRl;
    private TextView tvCountryName;
    private TextView tvphoneCode;
    private String countryName;
    private String phoneCode;


    /**
     * Stays -1 when the launching intent carries no `FLAG` extra. Only 100 is checked anywhere.
     */
    private int flag = -1;
    /**
     * Starts true, so the terms box is treated as ticked until the user taps its icon.
     */
    private boolean isSelected = true;
    /**
     * Whether the invitation-code field is expanded. It is toggled by the "完善邀请人信息" row.
     */
    private Boolean isOpen = false;
    /**
     * Request code for the country picker. `onActivityResult` matches it as 0, which is distinct
     * from the scanner's 999.
     */
    private int requestCode = 0;
    /**
     * Sent with every verification-code and sign-up request. It is empty for +86 and holds the
     * bare digits (no "+") for any other country.
     */
    private String phoneAreaCode = "";//手机区域
    private boolean isInternationPhone = false;//是否是国际手机号
    /**
     * True once the password step is visible. Back then asks for confirmation instead of closing
     * the screen.
     */
    private boolean isNext = false;

    /**
     * Separate throttles, so a quick verify-code tap does not block a confirm tap, and the
     * reverse. This one guards the verify button and `fastClickAvoider2` guards `onConfirm`.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();//避免快速点击
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();//避免快速点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates the account layout together with a title bar. The views looked
        // up in `initView` come from these two layouts.
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
        flag = getIntent().getIntExtra(FLAG, -1);
        // Fills the `guiderCode` field declared further down. Only requests made when `flag` is
        // 100 read it.
        guiderCode = getIntent().getStringExtra("guiderId");
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        initTitle();
        initProtocolView();
        initAccountLl();
        initPwdLl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result. `data` holds the decoded text under "code", and the parser sorts it into
        // a type and a value.
        if (requestCode == 999 && resultCode == RESULT_OK) {//扫导购员二维码或者条形码
            new GuiderCodeAnalyis().parse(data.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int codeType, String result) {
                    // An empty parse result leaves the invitation field untouched.
                    if (StringUtils2.isEmpty(result)) return;

                    // Type 1 means the scanned value is already the invitation code, so it is
                    // written straight into the field.
                    if (codeType == 1) {
                        guiderCodeEt.setText(result);
                    } else if (codeType == 2) {
                        // Type 2 passes the scanned value as the second argument of the id lookup.
                        // The field is then filled with the `guiderCode` from the response, and an
                        // error leaves the field unchanged.
                        EasySupportApi.getInstance()
                                .getGuiderInfoByGuiderId("", result, "", "", new HttpCallback(RegisterActivity.this, true, true) {
                                    @Override
                                    public void onSuccess(HttpResponse response) throws Exception {
                                        StringUtils2.setText(guiderCodeEt, response.getString("guiderCode"));
                                    }

                                    @Override
                                    public void onError(int errCode) {

                                    }
                                });
                    }
                }
            });
        }

        // Country picker result. A cancelled picker that returns no data changes nothing.
        if (requestCode == 0 && data != null) {

            countryName = data.getStringExtra("CountryName");
            phoneCode = data.getStringExtra("AreaCode");
            tvCountryName.setText(countryName);
            tvphoneCode.setText("+" + phoneCode);

            AppUtils.setCountryName(countryName);
            AppUtils.setCountryCode(phoneCode);

            // Tells other screens listening for login refreshes that the chosen country changed.
            EventBus.getDefault().post(new LoginRefreshEvent());

            /*国家区域假如是中国大陆*/
            phoneAreaCode = phoneCode;
            // Mainland China numbers are sent without an area code and limited to 11 characters.
            // Any other code is kept as the area code, and the number may be up to 20 characters.
            // For example, picking "852" gives `phoneAreaCode` "852", `isInternationPhone` true
            // and a limit of 20.
            if (phoneAreaCode.equals("86")) {
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                isInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            /*记住选取的手机区域*/
            AppUtils.setPhoneAreaCode(phoneAreaCode);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputFromWindow() {
        // Any view attached to the window can supply the token. The verify field is used because
        // it exists on both steps.
        InputMethodManager imm = (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed in `onPause`, so both calls refer to one page.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");

    }

    private void initProtocolView() {
        LinearLayout.LayoutParams protocolParams = (LinearLayout.LayoutParams) findViewById(R.id.layout_account_protocol_ll).getLayoutParams();
        // Converts 20 dp to pixels for the current screen density, so the gap above the terms row
        // has the same physical size on every device.
        protocolParams.topMargin = DensityUtils.dp2px(this, 20);

        protocolTv = (TextView) findViewById(R.id.layout_account_protocol_tv);
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        protocolTv.getPaint().setAntiAlias(true);//去掉锯齿
        protocolTv.setOnClickListener(this);
        protocolTv.setText("用户注册协议");

        selectedIv = (ImageView) findViewById(R.id.layout_account_protocol_iv);
        selectedIv.setOnClickListener(this);
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        // Pressing the keyboard's Go key on the password field submits the form the same way as
        // the confirm button.
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                // Returning false lets the keyboard go on with its default handling after
                // `onConfirm` runs.
                return false;
            }
        });

        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);

        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);

        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        // `PasswordTextWatcher` also provides the static `isValidPassword` check used in
        // `onConfirm`.
        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet, this));
    }

    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        // The next button is always clickable. Every rule is checked in `onClick`, and its grey
        // background only signals that the terms are unticked.
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);
        isOpenLl = (LinearLayout) findViewById(R.id.ll_isopen);
        isOpenPic = (ImageView) findViewById(R.id.iv_isopen_pic);
        isOpentv = (TextView) findViewById(R.id.tv_isopen);
        isBissnessLl = (LinearLayout) findViewById(R.id.ll_isbiss);
        // The business row is shown only when the session reports that business mode is on.
        if (AppSession.isBusinessEnabled()) {
            isBissnessLl.setVisibility(View.VISIBLE);
        } else {
            isBissnessLl.setVisibility(View.GONE);
        }
        guiderCodeFl = (FrameLayout) findViewById(R.id.layout_account_guider_code_fl);
        guiderCodeEt = (ClearEditText) findViewById(R.id.layout_account_guider_code_cet);

        /*扫二维码*/
        findViewById(R.id.layout_account_guider_code_iv).setOnClickListener(this);

        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        isOpenLl.setOnClickListener(this);

        choiceCountryRl = (RelativeLayout) findViewById(R.id.choice_county_rl);
        choiceCountryRl.setOnClickListener(this);
        tvCountryName = (TextView) findViewById(R.id.country_name_tv);
        tvphoneCode = (TextView) findViewById(R.id.country_code_tv);

        // 本地化手机区号
        String isOpenArea = AppUtils.getAreaCodeSwitch(this);
        // The country picker row appears only when the stored switch equals "1". Otherwise the
        // defaults stay: empty area code, domestic checks and no length filter set here.
        if (!StringUtils2.isEmpty(isOpenArea) && isOpenArea.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        titleTv.setText("注册");
    }

    /**
     * 通过手机设置获取地区
     */
    public void initLocationByTelephony() {

        // A saved country name and code win over the SIM. Both must be non-empty, and the same
        // "86" rule as the picker result then applies.
        if (!StringUtils2.isEmpty(AppUtils.getCountryName(this)) && !StringUtils2.isEmpty(AppUtils.getCountryCode(this))) {
            tvCountryName.setText(AppUtils.getCountryName(this));
            tvphoneCode.setText("+" + AppUtils.getCountryCode(this));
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
            TelephonyManager telephonyManager =
                    ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            // The SIM country is read as an ISO code and upper-cased so it can be compared with
            // the entries in the resource array.
            String countryString = telephonyManager.getSimCountryIso().toUpperCase();
            String countryName;


            if (!StringUtils2.isEmpty(countryString)) {
                String[] countryArray =
                        getResources().getStringArray(R.array.CountryCodes);
                // Stops at the first entry whose second field matches. If no entry matches, the
                // labels, area code and length filter are left as they were.
                for (int i = 0; i < countryArray.length; i++) {
                    // Each array entry holds comma-separated fields in the order dialing code, ISO
                    // code, display name. For example, "86,CN,name" gives code "86" and matches
                    // the ISO string "CN".
                    String[] arr = countryArray[i].split(",");
                    if (arr[1].trim().equals
                            (countryString.trim())) {
                        countryName = arr[2];
                        String code = arr[0];
                        tvCountryName.setText(countryName);
                        tvphoneCode.setText("+" + code);
                        if (code.equals("86")) {
                            phoneAreaCode = "";
                            isInternationPhone = false;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            phoneAreaCode = code;
                            isInternationPhone = true;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        break;
                    }
                }

            } else {
                // With no SIM country at all, the screen falls back to mainland China, +86 and the
                // 11-character domestic limit.
                tvCountryName.setText("中国大陆");
                tvphoneCode.setText("+86");
                phoneAreaCode = "";
                isInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        }
    }

    private void onConfirm() {
        // A second tap inside the throttle window is dropped silently, with no message.
        if (fastClickAvoider2.isFastClick()) return;

        // In spite of its name, `mobile` holds the trimmed password text here. The phone number is
        // read from `phoneCet` when the request is built.
        String mobile = pwdCet.getText().toString().trim();
        String verifyCode = verifyCet.getText().toString();
        if (StringUtils2.isEmpty(mobile)) {
            NoNetworkTip.show(this, "请输入密码");
        } else if (!PasswordTextWatcher.isValidPassword(mobile)) {
            NoNetworkTip.show(this, "登录密码至少为6至16位");
        } else if (StringUtils2.isBlank(verifyCode)) {
            NoNetworkTip.show(this, "请输入验证码");
        } else {
            startLoading();
            // The button stays disabled until `registerCallBack.onError` turns it back on. On
            // success the screen finishes instead.
            confirmBtn.setEnabled(false);
            String mac = AppSession.getMacAddress();
            String imei = AppSession.getImei();

            // With flag 100 the invitation id from the intent is sent, and anything typed in the
            // invitation field is ignored.
            if (flag == 100) {
                // Only the MD5 digest of the password goes into the request. The literal 0
                // argument is the same value the verify-code request sends.
                EasySupportApi.getInstance().getMobileLogin(guiderCode, phoneCet.getText().toString(), 0, Md5Utils.encode(mobile), mac, imei, verifyCode, phoneAreaCode, registerCallBack);
            } else {
                EasySupportApi.getInstance().getMobileLogin(guiderCodeEt.getText().toString(), phoneCet.getText().toString(), 0, Md5Utils.encode(mobile), mac, imei, verifyCode, phoneAreaCode, registerCallBack);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_account_verify_btn:
                String mobile = phoneCet.getText().toString().trim();
                // Domestic numbers must pass `isMobile` here and the 11-length check again in
                // `getVerificationCode`. International numbers must pass `isInternationalMobile`
                // in both places.
                if (!StringValidator.isMobile(mobile) && !isInternationPhone) {//判断国内手机号码
                    NoNetworkTip.show(this, "手机号码不正确");
                } else if (!StringValidator.isInternationalMobile(mobile) && isInternationPhone) {//判断国际手机号码
                    NoNetworkTip.show(this, "手机号码不正确");
                } else {
                    // The throttle is checked only after validation passes, so an invalid number
                    // always shows its message.
                    if (fastClickAvoider.isFastClick()) return;
                    getVerificationCode(mobile);
                }
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;

            case R.id.ibt_back:
                hideSoftInputFromWindow();
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishAnimation();
                }
                break;

            case R.id.layout_account_next_btn:
                String phone = phoneCet.getText().toString().trim();

                // This local `guiderCode` hides the field set from the intent, so only the typed
                // invitation code is checked here.
                String guiderCode = guiderCodeEt.getText().toString().trim();
                if (phone.isEmpty()) {
                    NoNetworkTip.show(this, "请输入手机号码");
                } else if (phone.length() != 11 && !isInternationPhone) {
                    NoNetworkTip.show(this, "手机号码不正确");
                } else if (!StringValidator.isInternationalMobile(phone) && isInternationPhone) {//判断国际手机号码
                    NoNetworkTip.show(this, "手机号码不正确");
                } else if (StringUtils2.isBlank(verifyCet.getText().toString())) {
                    NoNetworkTip.show(this, "请输入验证码");
                } else if (!StringUtils2.isEmpty(guiderCode) && guiderCode.length() != 6) {
                    NoNetworkTip.show(this, "邀请码格式错误");
                } else if (!isSelected) {
                    NoNetworkTip.show(this, "请勾选用户注册协议");
                } else {
                    // A typed code must be confirmed by the server before the password step opens.
                    // Without one, the password step opens directly.
                    if (!StringUtils2.isEmpty(guiderCode)) {
                        getGuiderInfoByCode(guiderCode);
                    } else {
                        next();
                    }
                }
                break;
            case R.id.show_password://明文
                // The variation flag is set without a text class. Either way the cursor is then
                // moved back to the end, because changing the input type resets the cursor.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // The cursor goes to the trimmed length. With trailing spaces it therefore lands
                // before them.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password://暗文
                // The two constants use separate bits, so adding them gives the same value as
                // OR-ing them: a masked text field.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;

            case R.id.choice_county_rl:
                Intent intentCo = new Intent(this, ChoiceCountryActivity.class);
                // Sends `requestCode`, which is 0, so the country branch of `onActivityResult`
                // handles the result.
                startActivityForResult(intentCo, requestCode);
                break;
            case R.id.layout_account_protocol_iv://用户注册协议-按钮（选择注册协议）
                // Unticking greys out the next button. Ticking again restores its main colour, and
                // `onClick` refuses to go on while `isSelected` is false.
                if (isSelected) {
                    isSelected = false;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    selectedIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    selectedIv.setImageResource(R.drawable.ic_choose);
                    isSelected = true;
                }
                break;
            case R.id.layout_account_protocol_tv://用户注册协议-文字
                new WebPageLauncher(this).openPageByName("用户注册协议");
                break;

            case R.id.ll_isopen://完善邀请人信息

                // Each tap flips the state, showing or hiding the invitation field and swapping
                // the arrow icon and label to match.
                isOpen = !isOpen;
                if (isOpen) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    isOpenPic.setImageResource(R.drawable.ic_fanhui);
                    isOpentv.setText("收起");
                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    isOpenPic.setImageResource(R.drawable.ic_fanhui1);
                    isOpentv.setText("完善邀请人信息");
                }
                break;

            case R.id.layout_account_guider_code_iv:
                //启动扫导购员二维码
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "activityTag");
                // 999 is the code that `onActivityResult` matches to parse the scan. The
                // "activityTag" extra is passed through to the scanner screen.
                startActivityForResult(intent, 999);
                break;
        }
    }


    /**
     * Handles the final sign-up request. The callback holds this activity, so it reads the phone
     * and password fields as they are when the response arrives.
     */
    private HttpCallback registerCallBack = new HttpCallback(this, true) {

        @Override
        public void onSuccess(HttpResponse httpResponse) throws Exception {

            // Copies settings from the response into preferences and the IM helpers before the
            // user bean is built.
            PreferenceUtils.putBoolean(RegisterActivity.this, "is_first_visit", true);
            AppUtils.setHtml5Url(httpResponse.getString("html5Url"));
            IMAccountHelper.saveAccount(httpResponse);
            AppUtils.setBusinessMobile(RegisterActivity.this, httpResponse.getString("businessMobile"));
            IMManager.getInstance().init(httpResponse);

            AppUtils.setGuiderAlias(RegisterActivity.this, httpResponse.getString("guiderAlias"));

            AppUtils.saveLoginConfig(httpResponse);

            AppUtils.setHomeRefreshMinutes(RegisterActivity.this, httpResponse.getInt("homeRefreshMinutes"));

            // Saves the area code the request was made with. The country name and code are read
            // back from `AppUtils` and written to it again.
            AppUtils.setPhoneAreaCode(phoneAreaCode);
            //更新国家选择
            AppUtils.setCountryName(AppUtils.getCountryName(RegisterActivity.this));
            AppUtils.setCountryCode(AppUtils.getCountryCode(RegisterActivity.this));

            // The whole result is mapped onto `UserBean`, and the phone and password typed on this
            // screen then overwrite their fields.
            UserBean user = JsonUtils.getGson().fromJson(httpResponse.getResult(), UserBean.class);

            //注册成功的时候，保存手机号和密码
            user.setMobile(phoneCet.getText().toString());
            // The session keeps the password as typed, while the request sent only its MD5 digest.
            user.setPassword(pwdCet.getText().toString());

            AppSession.setUser(user);
            showToast("注册成功");
            // A user with no invitation id goes to the invitation-code screen, unless `flag` is
            // 100. Either way this screen finishes, and the close-login broadcast is then sent.
            if ((user != null ? user.getGuiderId() : 0) == 0 && flag != 100) {
                startGuiderCodeActivity();
            } else {
                startMainActivity();
            }
            //关闭淘宝登录页面
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        }

        // Re-enables the confirm button that `onConfirm` disabled, so the user can retry.
        public void onError(int i) {
            confirmBtn.setEnabled(true);
        }

    };

    /**
     * Invitation id taken from the launching intent under "guiderId". It may be null when the
     * extra is absent.
     */
    private String guiderCode;

    /**
     * Asks the server about the typed invitation code. Only a successful answer opens the password
     * step.
     */
    private void getGuiderInfoByCode(String guiderCode) {
        EasySupportApi.getInstance().getGuiderInfoByGuiderCode(guiderCode, new HttpCallback(this, true, true) {
            @Override
            public void onSuccess(HttpResponse httpResponse) throws Exception {
                next();
            }

            // On error the account step stays visible and nothing else happens here.
            public void onError(int i) {
            }
        });
    }

    /**
     * Hides the keyboard and swaps the account layout for the password layout. `isNext` must be
     * set so that back shows the confirmation dialog.
     */
    private void next() {
        isNext = true;
        hideSoftInputFromWindow();
        accountLl.setVisibility(View.GONE);
        pwdLl.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same phone rules as the next button before asking the server to send a code. Each
     * failure shows a message and makes no request.
     */
    private void getVerificationCode(String mobile) {
        if (mobile.isEmpty()) {
            NoNetworkTip.show(this, "请输入手机号码");
        } else if (mobile.length() != 11 && !isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
        } else if (!StringValidator.isInternationalMobile(mobile) && isInternationPhone) {
            NoNetworkTip.show(this, "手机号码不正确");
        } else {
            // The verify button stays disabled until `verifyCallBack` either starts the countdown
            // or re-enables it after an error or failure.
            startLoading();
            verifyBtn.setEnabled(false);
            String mac = AppSession.getMacAddress();
            String imei = AppSession.getImei();
            // 获取验证码
            EasySupportApi.getInstance().getNewVerifyCode(mobile, 0, mac, imei, phoneAreaCode, verifyCallBack);
        }
    }

    /**
     * Callback for the send-code request. It decides between starting the countdown and reporting
     * a number that is already registered.
     */
    private HttpCallback verifyCallBack = new HttpCallback(this, true) {

        @Override
        public void onSuccess(HttpResponse httpResponse) throws Exception {
            // The countdown is bound to the verify button, and `setEnabledWhileCounting(false)`
            // keeps the button disabled while it counts.
            CountTimer countTimer = new CountTimer(verifyBtn);
            // Uses the same main colour that ticking the terms box restores.
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            countTimer.setEnabledWhileCounting(false);
            countTimer.start();
        }

        @Override
        public void onError(int i) {
            verifyBtn.setEnabled(true);
        }

        // After the default failure handling, the verify button is re-enabled. If the number is
        // already registered, a dialog offers to log in instead.
        @Override
        public void onFailure(HttpResponse response) {
            super.onFailure(response);
            verifyBtn.setEnabled(true);
            if (response.isAlreadyRegistered()) {
                showPhoneAlreadyRegister();
            }
        }
    };

    /**
     * `finish()` removes this screen, so back from the next screen does not return to sign-up.
     */
    private void startGuiderCodeActivity() {
        startActivity(new Intent(this, GuiderCodeActivity.class));
        finish();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the password step, back asks before returning to the account step. On the account
        // step it logs the back event and closes the screen.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            showLogoutSettingPassword();
        } else if (!isNext && keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;
    }

    /**
     * Returns to the account step while keeping the phone, code and invitation inputs. Only the
     * password is cleared.
     */
    private void backPreSetting() {
        isNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.GONE);
        pwdCet.setText("");
    }

    /**
     * The dialog is shown first and its window content is then replaced with the custom layout.
     * The buttons are looked up from that window afterwards.
     */
    private void showLogoutSettingPassword() {
        final AlertDialog alertDialog = new AlertDialog.Builder(
                RegisterActivity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认
                backPreSetting();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds a message that repeats the phone number in a highlight colour, with or without the
     * local area code.
     */
    private void showPhoneAlreadyRegister() {
        final AlertDialog alertDialog = new AlertDialog.Builder(
                RegisterActivity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView textView = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);

        String newPhoneCode = AppUtils.getAreaCodeSwitch(this);
        // The area-code form is used only when the switch equals "1" and a local area code is
        // stored.
        if (newPhoneCode.equals("1")) {
            if (!StringUtils2.isEmpty(AppUtils.getLocalAreaCode(this))) {
                // The highlight starts at offset 4, right after the four-character "手机号码", and so
                // covers the bracketed area code and the number. For area code "852" and an
                // 8-digit phone, the end is 6 + 3 + 8 = 17, which is exactly the length of
                // "手机号码(852)" followed by the 8 digits.
                ss = SpanUtils.colorText("手机号码(" + AppUtils.getLocalAreaCode(this) + ")" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！", "#FF5C30", 4, 6 + AppUtils.getLocalAreaCode(this).length() + phoneCet.getText().toString().length());
            } else {
                // Offsets 4 to 15 cover an 11-character number placed after the four-character
                // prefix. A longer number would be only partly highlighted.
                ss = SpanUtils.colorText("手机号码" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！", "#FF5C30", 4, 15);
            }
        } else {
            ss = SpanUtils.colorText("手机号码" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！", "#FF5C30", 4, 15);
        }

        textView.setText(ss);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes sign-up and stores the number as the login phone. A sticky refresh event
                // is posted, and the login screen opens with the number already filled in.
                finish();
                AppUtils.setLoginMobile(phoneCet.getText().toString());
                EventBus.getDefault().postSticky(new LoginRefreshEvent());
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }
}
