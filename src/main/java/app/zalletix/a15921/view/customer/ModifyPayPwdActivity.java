/*
 * Lets a logged-in customer change the six-digit payment password after SMS verification. initView
 * reads the area code and the session's phone, then initContentView shows a masked number and
 * keeps the confirm button disabled. A tap on the verify button requests a code, and when that
 * request succeeds, confirm is enabled. Confirm checks the inputs, hashes and encrypts the new
 * password and submits it with the code. The screen closes on success; on error, confirm is
 * enabled again.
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
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

public class ModifyPayPwdActivity extends RealBaseActivity implements View.OnClickListener{

    private EditText verifyEt;
    private EditText nextPwdEt;
    private Button verifyBtn;
    private Button confirmBtn;
    private TextView notifyTv;

    private String phone;
    private String phoneAreaCode = "";

    /**
     * Its isFastClick result decides whether a tap on the verify button sends a code request.
     */
    private FastClickAvoider fastClickAvoider =new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_pay_pwd,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        if (!StringUtils2.isEmpty(AppUtils.getPhoneAreaCode(this))) {
            phoneAreaCode = AppUtils.getPhoneAreaCode(this);
        } else {
            phoneAreaCode = "";
        }
        // loadCustomer runs before CustomerSession is read; if the session is still null, phone
        // stays null and no masked number is shown.
        AppSession.loadCustomer();
        if (AppSession.CustomerSession != null) {
           phone = AppSession.CustomerSession.getMobile();
        }
        initContentView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is requested on each resume, so returning to the screen brings it up again
        // for the code field.
        keyBoardHandler(verifyEt);
        // Paired with onPageEnd in onPause, so the statistics service times each visit to this
        // page.
        StatService.onPageStart(this, "");
    }

    /**
     * 弹出软键盘
     */
    private void keyBoardHandler(View view) {
        InputMethodManager  inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view,
        InputMethodManager.SHOW_FORCED);
    }

    public void toggleInputType(View view) {
        ImageView imageView = (ImageView) view;

        // Only the exact combination of number and password variation counts as hidden, and it
        // switches to plain numbers with the open-eye icon. Any other input type is switched to
        // hidden with the closed-eye icon.
        if (nextPwdEt.getInputType()==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD) ) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            imageView.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            imageView.setImageResource(R.drawable.ic_eyes_off);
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
        // Confirm stays disabled until a verification-code request succeeds in
        // getVerificationCode.
        confirmBtn.setEnabled(false);
        if (AppUtils.getAreaCodeSwitch(this).equals("1")) {
            if (!StringUtils2.isEmpty(phoneAreaCode)) {
                if (phone != null && phone.length() >= 6) {
                    // Replaces four characters around the middle with "****". For an 11-character
                    // phone, length / 2 is 5, so characters 0 to 2 are kept, 3 to 6 are replaced
                    // and 7 onward is kept; a 6-character phone keeps only its first and last
                    // character.
                    String subPhone = phone.substring(0, phone.length() / 2 - 2) + "****" + phone.substring(phone.length() / 2 + 2);
                    notifyTv.setText("我们会向您的手机号码：(" + phoneAreaCode + ")" + subPhone + "，发送一条验证短信，验证通过后，可修改支付密码。");
                }
            } else {
                // The length must be more than 8 so that substring(7) leaves at least two digits;
                // shorter numbers leave notifyTv with its layout text.
                if (phone != null && phone.length() > 8) {
                    LogUtils.debug(TAG, "sub:" + phone.substring(3, 7));
                    String subPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                    notifyTv.setText("我们会向您的手机号码：" + subPhone + "，发送一条验证短信，验证通过后，可修改支付密码。");
                }
            }
        }
        else {
            if (phone != null && phone.length() > 8) {
                LogUtils.debug(TAG, "sub:" + phone.substring(3, 7));
                String subPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                notifyTv.setText("我们会向您的手机号码：" + subPhone + "，发送一条验证短信，验证通过后，可修改支付密码。");
            }
        }

        nextPwdEt.addTextChangedListener(new PasswordTextWatcher(nextPwdEt,ModifyPayPwdActivity.this));
    }

    private void initTitle() {
        TextView title = ((TextView) findViewById(R.id.tv_title));
        title.setText("修改支付密码");
        title.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn:{

                // The countdown starts on every tap, but the code request is sent only when the
                // tap is not flagged as too fast.
                new CountTimer(verifyBtn).start();
                if (!fastClickAvoider.isFastClick()) {
                    getVerificationCode(phone);
                }
                break;
            }
            case R.id.activity_modify_pwd_confirm_btn: {
                String verify = verifyEt.getText().toString().trim();
                String newPwd = nextPwdEt.getText().toString().trim();
                // The checks run in order: code present, password present, then exactly six
                // characters. The first failure shows a tip and returns with confirm still
                // enabled.
                if (verify.isEmpty()) {
                    NoNetworkTip.show(this, "请输入验证码");
                    return;
                }
                if (newPwd.isEmpty()) {
                    NoNetworkTip.show(this, "请输入支付密码");
                    return;
                }
                if (newPwd.length() != 6) {
                    NoNetworkTip.show(this, "支付密码为6位数字");
                    return;
                }
                // Disabled before the request to block duplicate submissions; updatePassword's
                // onError enables it again, and onSuccess closes the screen.
                confirmBtn.setEnabled(false);
                // The new password is MD5-encoded with Md5Utils and then passed through
                // StringEncrypter.encrypt with the customer id as text, so only the encrypted
                // value reaches updatePassword. CustomerSession must not be null here.
                updatePassword(StringEncrypter.encrypt("" + AppSession.CustomerSession.getCustomerId(), Md5Utils.encode(newPwd), 0));
                break;
            }
        }
    }

    public void updatePassword(String password) {
        int customerID = AppSession.CustomerSession.getCustomerId();
        // The verification code is read from verifyEt again here, so it matches the trimmed value
        // checked in onClick unless the field changed in between.
        EasySupportApi.getInstance().submitModifyAccountBalancePwd(
                customerID, password, verifyEt.getText().toString().trim(), new HttpCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        NoNetworkTip.show(ModifyPayPwdActivity.this, "修改成功");
                        finishAnimation();
                    }

                    @Override
                    public void onError(int state) {
                        NoNetworkTip.show(ModifyPayPwdActivity.this, "");
                        confirmBtn.setEnabled(true);
                    }
                }
        );
    }

    public void getVerificationCode(String phone) {
        int customerID = AppSession.CustomerSession.getCustomerId();
        // Sends the customer id, the phone read in initView and the area code. On success, confirm
        // is enabled and gets the main-color background; an error leaves it as it was.
        EasySupportApi.getInstance().getNewModifyAccountBalancePwdVerifyCode(
                customerID, phone, phoneAreaCode, new HttpCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        confirmBtn.setEnabled(true);
                        confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
                    }

                    @Override
                    public void onError(int state) {
                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }
}
