/*
 * Binds a phone number to the current customer in two steps on one screen. The first step takes
 * the phone number and requests a verification code. The second step takes a login password, whose
 * MD5 hash is sent to bindNickAndMobile together with the customer id and phone. After a
 * successful bind, TBaoAuthUtil.startAuth receives the response, the phone and the plain password.
 * The isNext flag records which step is showing: in the password step, both the title back button
 * and the hardware back key ask for confirmation before leaving. The confirm button is disabled
 * while a request is running and re-enabled on each failure path.
 */
package app.zalletix.a15921.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiCallback;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;

public class BindingPhoneActivity extends RealBaseActivity implements View.OnClickListener {
    private TextView titleTv;
    private TextView showTipTv;
    private LinearLayout accountLl; // 手机号登录布局
    private ClearEditText phoneCet;
    private ClearEditText verifyCet;
    private Button verifyBtn;
    private TextView bindCountryCode;
    private Button nextBtn;
    /**
     * Set to true when the password step opens, and never cleared.
     */
    private boolean isNext = false; // 是否进入设置密码页面
    /**
     * Stays empty whenever the default +86 label is shown. Its value is passed to the
     * verification-code request.
     */
    private String phoneAreaCode = "";
    private LinearLayout pwdLl; // 设置登录密码布局
    private EditText pwdCet;
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;
    private Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_binding_phone, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);

        initTitle();
        initAccountLl();
        initPwdLl();
    }

    /**
     * 设置登录密码布局
     */
    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action runs the same path as the confirm button. Returning
                // false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    confirmBindPhone();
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
        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet, this));
    }

    /**
     * 手机号登录布局
     */
    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        bindCountryCode = (TextView) findViewById(R.id.bind_country_code_tv);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone number hides the "already registered" tip that a failed
                // code request may have shown.
                showTipTv.setVisibility(View.GONE);
            }
        });
        // A stored area code is used only when the area-code type is "1" and the code is not
        // blank. For example, type "1" with code "852" shows "+852" and sends "852". Every other
        // case shows "+86" and sends an empty code.
        if (AppUtils.getAreaCodeType(this).equals("1")) {
            if (!StringUtils2.isBlank(AppUtils.getPhoneAreaCode(this))) {
                phoneAreaCode = AppUtils.getPhoneAreaCode(this);
                bindCountryCode.setText("+" + phoneAreaCode);
            } else {
                phoneAreaCode = "";
                bindCountryCode.setText("+86");
            }
        } else {
            phoneAreaCode = "";
            bindCountryCode.setText("+86");
        }
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("绑定手机号");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 百度统计
        StatService.onPageStart(this, "绑定手机号码");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 百度统计
        StatService.onPageEnd(this, "绑定手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn: // 验证码按钮
                String phone = phoneCet.getText().toString().trim();
                if (phone.isEmpty()) {
                    NoNetworkTip.show(App.getContext(), "请输入手机号码");

                    return;
                } else if (phone.length() != 11) {
                    NoNetworkTip.show(App.getContext(), "手机号码不正确");
                    return;
                }

                // The button stays disabled until verifyCallBack runs, and every branch of that
                // callback enables it again.
                verifyBtn.setEnabled(false);
                startLoading();
                String clientId = AppSession.getClientId();
                String clientSecret = AppSession.getClientSecret();
                EasySupportApi.getInstance().getNewVerifyCode(phone, 0, clientId, clientSecret, phoneAreaCode, verifyCallBack);
                break;
            case R.id.layout_account_next_btn: // 下一步按钮
                String phoneCode = phoneCet.getText().toString().trim();
                if (phoneCode.isEmpty()) {
                    NoNetworkTip.show(this, "请输入手机号码");
                } else if (phoneCode.length() != 11) {
                    NoNetworkTip.show(this, "手机号码不正确");
                } else if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
                    NoNetworkTip.show(this, "请输入验证码");
                } else {
                    // Switching steps hides the phone layout and shows the password layout. From
                    // here the back handling shows the confirmation dialog.
                    isNext = true;

                    accountLl.setVisibility(View.GONE);
                    pwdLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.show_password:
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // The cursor goes to the length of the trimmed text, which is the end unless the
                // password ends in whitespace.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                confirmBindPhone();
                break;
            case R.id.ibt_back: // 返回键
                // Mirrors onKeyDown, so the title back button and the hardware back key behave the
                // same in each step.
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    this.finishAnimation();
                }

                break;
            default:
                break;
        }
    }

    private void confirmBindPhone() {
        // The method returns without doing anything whenever canClick() returns true.
        if (fastClickAvoider.canClick()) {
            return;
        }
        String loginPwd = pwdCet.getText().toString().trim();

        if (loginPwd.isEmpty()) {
            NoNetworkTip.show(this, "请输入密码");
        } else if (!PasswordTextWatcher.isValidPassword(loginPwd)) {
            NoNetworkTip.show(this, "登录密码为6至16位数字或字母");
        } else {
            // Loading and the disabled button are undone by the failure branches in bindPhone. On
            // success, control passes to TBaoAuthUtil.
            startLoading();
            confirmBtn.setEnabled(false);
            bindPhone();
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The phone and password are sent untrimmed, with two single-space strings in the middle
        // positions and only the MD5 hash of the password.
        EasySupportApi.getInstance().bindNickAndMobile(AppSession.CustomerSession.getCustomerId(), phoneCet.getText().toString(),
                " ", " ", Md5Utils.encode(pwdCet.getText().toString()),
                new ApiCallback(this) {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        HttpResponse response = new HttpResponse(jsonObject);

                        if (response.isSuccess()) {//绑定手机号成功
                            TBaoAuthUtil.startAuth(BindingPhoneActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                                @Override
                                public void onSucess(int resultcode) {
                                    // The auth result code goes to verifyAuth along with this
                                    // activity and 0.
                                    TBaoAuthUtil.verifyAuth(resultcode, BindingPhoneActivity.this, 0);
                                }

                                @Override
                                public void onFailure() {
                                    // Only the button is re-enabled here. This callback does not
                                    // stop the loading indicator.
                                    confirmBtn.setEnabled(true);
                                }
                            }, " ", jsonObject, phoneCet.getText().toString(), pwdCet.getText().toString());
                        } else {
                            stopLoading();
                            NoNetworkTip.show(BindingPhoneActivity.this, "绑定失败，请重试");
                            confirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        stopLoading();
                        NoNetworkTip.show(BindingPhoneActivity.this, "绑定失败，请重试");
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    /**
     * One instance is shared by the keyboard action and the confirm button, so both paths are
     * checked against the same clicks.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key in the password step. In the phone step, the key
        // goes to the base class.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) { // 设置密码

            showLogoutSettingPassword();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认是否放弃设置密码
     */
    private void showLogoutSettingPassword() {
        // The dialog is shown first, and then its window content is replaced with the custom
        // layout so the lookups below can find the views.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);

        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        tvTitle.setText("设置密码后即可使用账号密码登录确定要放弃？");
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());

        // Confirming closes the activity with a plain finish, unlike the back button in the phone
        // step, which uses finishAnimation.
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(v ->
                BindingPhoneActivity.this.finish());
    }

    /**
     * Built as a field when the activity is constructed. It reads verifyBtn and showTipTv only
     * when a callback runs, after initView has set them.
     */
    private HttpCallback verifyCallBack = new HttpCallback(BindingPhoneActivity.this, true) {

        @Override
        public void onError(int stateCode) {
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            // The button is enabled again right after the CountTimer is started on it.
            new CountTimer(verifyBtn).start();

            verifyBtn.setEnabled(true);
        }

        @Override
        public void onFailure(HttpResponse response) {
            // The base failure handling runs first. A response that reports the number as existing
            // then shows the registered tip.
            super.onFailure(response);
            if (response.isExist()) {
                verifyBtn.setEnabled(true);
                showTipTv.setVisibility(View.VISIBLE);
                showTipTv.setText("该手机号码已注册！");
            } else {
                verifyBtn.setEnabled(true);
            }
        }
    };
}
