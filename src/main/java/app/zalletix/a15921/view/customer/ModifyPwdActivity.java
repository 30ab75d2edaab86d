/*
 * Runs the change-login-password screen, which works by SMS verification. Setup reads the stored
 * area code and the session's mobile number, shows a masked copy of the number, and disables the
 * confirm button. A verify tap, throttled by the fast-click guard, requests a code. Only a
 * successful request enables confirm and starts a countdown on the verify button. Confirm checks
 * both fields, validates the password and sends its MD5 digest with the code. The screen closes on
 * success.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

public class ModifyPwdActivity extends RealBaseActivity implements View.OnClickListener {
    private EditText nextPwdEt;
    private EditText verifyEt;
    private Button verifyBtn;
    private Button confirmBtn;
    private TextView notifyTv;
    private String phone;
    /**
     * An empty value means area-code mode is off. It is also sent unchanged to both requests.
     */
    private String phoneAreaCode = "";
    /**
     * Ignores rapid repeat taps on the verify button so one burst of taps sends one SMS request.
     */
    private com.sylarix.androidframe.common.click.FastClickAvoider fastClickAvoider = new com.sylarix.androidframe.common.click.FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_pwd, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();

        // A non-empty area code switches initContentView to area-code masking; otherwise the field
        // is reset to empty.
        if (!StringUtils2.isEmpty(AppUtils.getAreaCode(this))) {
            phoneAreaCode = AppUtils.getAreaCode(this);
        } else {
            phoneAreaCode = "";
        }
        // If there is no customer session, phone stays null and no notice text is set.
        AppSession.init();
        if (AppSession.customerSession != null) {
            phone = AppSession.customerSession.getMobile();
        }

        // Must run after phone and phoneAreaCode are assigned, because it reads both to build the
        // notice.
        initContentView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Raises the soft keyboard on the code field every time the screen returns to the
        // foreground.
        keyBoardHandler(verifyEt);

        StatService.onPageStart(this, "");
    }

    private void keyBoardHandler(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void toggleInputType(View view) {
        ImageView toggleBtn = (ImageView) view;

        // Compares against the exact combined flags, so any other input type counts as visible and
        // is switched to password.
        if (nextPwdEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            toggleBtn.setImageResource(R.drawable.ic_eyes_on);

        } else {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            toggleBtn.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    private void initContentView() {
        verifyEt = (EditText) findViewById(R.id.activity_modify_pwd_verify_et);
        nextPwdEt = (EditText) findViewById(R.id.activity_modify_pwd_next_et);
        verifyBtn = (Button) findViewById(R.id.activity_modify_pwd_verify_btn);
        confirmBtn = (Button) findViewById(R.id.activity_modify_pwd_confirm_btn);
        notifyTv = (TextView) findViewById(R.id.activity_modify_pwd_tv);

        verifyBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // Stays disabled until getVerificationCode succeeds, so a password cannot be submitted
        // before a code was requested.
        confirmBtn.setEnabled(false);

        String loginType = AppUtils.getLoginType(this);
        if (loginType.equals("1")) {
            if (!StringUtils2.isEmpty(phoneAreaCode)){
                //开启了区号功能
                String subNum;
                // Masks four characters around the middle, keeping both ends. For "0123456789",
                // length / 2 is 5, so the result is "012" + "****" + "789". The length of at least
                // 6 keeps the start index at 1 or more.
                if(phone!=null&&phone.length()>=6) {
                    subNum = phone.substring(0, phone.length() / 2 - 2) + "****" + phone.substring(phone.length() / 2 + 2);
                    notifyTv.setText("我们会向您的手机号码：(" + phoneAreaCode + ")" + subNum + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }else {
                //未开启区号功能
                if(phone!=null&&phone.length()>8) {
                    LogUtils.debug(TAG,"sub:"+phone.substring(3, 7));
                    // Keeps the first three characters and masks indices 3 to 6, so "13812345678"
                    // becomes "138****5678". Numbers of 8 or fewer characters leave the notice
                    // unchanged.
                    String subNum = phone.substring(0, 3) + "****" + phone.substring(7);
                    notifyTv.setText("我们会向您的手机号码：" + subNum +  "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }

        } else {
            // For any login type other than "1", the same three-plus-four masking is used and the
            // area code is not shown.
            if(phone!=null&&phone.length()>8) {
                LogUtils.debug(TAG,"sub:"+phone.substring(3, 7));
                String subNum = phone.substring(0, 3) + "****" + phone.substring(7);
                notifyTv.setText("我们会向您的手机号码：" + subNum +  "，发送一条验证短信，验证通过后，可修改登录密码。");
            }
        }

        //密码输入框监听输入内容
        nextPwdEt.addTextChangedListener(new com.sylarix.androidframe.common.watcher.PasswordTextWatcher(nextPwdEt, this));
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("修改登录密码");
        titleTv.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn:
                // A tap judged too fast is dropped without feedback.
                if(!fastClickAvoider.isFastClick()) {
                    getVerificationCode(phone, 1, phoneAreaCode);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn: {
                //判断输入状态
                String verifyCode = verifyEt.getText().toString().trim();
                String pwdStr = nextPwdEt.getText().toString().trim();

                // Checks the code, then the password, then its format. Each failure shows a
                // message and returns with confirm still enabled.
                if (verifyCode.isEmpty()) {
                    NoNetworkTip.show(this, "请输入验证码");
                    return;
                }
                if (pwdStr.isEmpty()) {
                    NoNetworkTip.show(this, "请输入新密码");
                    return;
                }

                if (!com.sylarix.androidframe.common.watcher.PasswordTextWatcher.isValidPassword(pwdStr)) {
                    NoNetworkTip.show(this, "登录密码为6至16位数字、字母或特殊字符");
                    return;
                }else{
                    // Disabled to block double submission until the request's onFinish enables it
                    // again. The server receives the MD5 of the trimmed password, not the text
                    // itself.
                    confirmBtn.setEnabled(false);
                    updatePassword(phone, Md5Utils.encode(pwdStr), verifyCode);
                }
            }
            break;
        }
    }

    /**
     * 更改密码请求
     *
     * @param phone
     * @param pwdStr
     * @param verifyCode
     */
    public void updatePassword(String phone, String pwdStr, String verifyCode) {
        String token = AppSession.getToken();
        String deviceSiume = AppSession.getDeviceId();
        // On success it shows a message and closes the screen. onFailure does nothing, so the
        // user's only recovery path is the confirm button that onFinish re-enables.
        EasySupportApi.getInstance().getMobileUpdatePwd(phone,  pwdStr, token, deviceSiume, verifyCode, phoneAreaCode, new HttpCallback(this, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                NoNetworkTip.show(ModifyPwdActivity.this, "修改成功");
                finishAnimation();
            }

            @Override
            public void onFailure(int failedCode) {

            }

            @Override
            public void onFinish(HttpResponse response) {
                super.onFinish(response);
                confirmBtn.setEnabled(true);
            }
        });
    }

    public void getVerificationCode(String phone, int smsType, String areaCode) {
        String token = AppSession.getToken();
        String deviceSiume = AppSession.getDeviceId();
        // Disabled before sending. On success the CountTimer takes over the button; on failure it
        // is enabled right away for a retry.
        verifyBtn.setEnabled(false);
        EasySupportApi.getInstance().getNewVerifyCode(phone, smsType, token, deviceSiume, areaCode, new HttpCallback(this, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                new CountTimer(verifyBtn).start();

                // Enabling confirm here is what unlocks the confirm step, and the background swap
                // gives it its active look.
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
            }

            @Override
            public void onFailure(int failedCode) {
                verifyBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the statistics page that onResume started, using the same empty page name.
        StatService.onPageEnd(this, "");
    }
}
