/*
 * Screen reached during login that lets the user set a login password for the phone account passed
 * in the intent, or skip that step. The phone, area code and a customer JSON string come from
 * intent extras in initView and are kept in fields for later calls. On confirm, the trimmed
 * password is checked and sent MD5-encoded through getMobileUpdatePwd. On success, and on skip
 * with an empty password, loadCustomerInfo hands the stored JSON, phone and password to
 * TBaoAuthUtil.startAuth. The back key and back button only open a confirmation dialog whose OK
 * button finishes the activity.
 */
package app.zalletix.a15921.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录时设置密码
 *
 */

public class DynamicSettingPasswordActivity extends RealBaseActivity implements View.OnClickListener {


    private EditText passwordEt;
    private Button confirmBtn;// 完成设置
    private ImageView showPasswordIv, blankPasswordIv;
    private String phone;
    private String phoneAreaCode;
    /**
     * Stays null if the intent extra fails to parse as JSON, and is passed on to startAuth in that
     * state.
     */
    private JSONObject cuastomerResponse;
    /**
     * Gates onConfirmSetting so repeated taps or IME actions do not start more than one request.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the content layout and the title-bar layout to the base activity, which inflates
        // them.
        super.onCreate(savedInstanceState, R.layout.activity_dynamic_setting_password, R.layout.title_default2);
    }

    @Override
    public void initView() {
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("设置登录密码");
        TextView addText = (TextView) findViewById(R.id.tv_add);
        addText.setOnClickListener(this);
        addText.setVisibility(View.VISIBLE);
        addText.setText("跳过");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView accountText = (TextView) findViewById(R.id.layout_account_phone_tv);
        passwordEt = (EditText) findViewById(R.id.layout_account_pwd_cet);

        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "Go" action submits; returning false still lets the editor run its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirmSetting();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);
        showPasswordIv = ((ImageView) findViewById(R.id.show_password));
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = ((ImageView) findViewById(R.id.blank_password));
        blankPasswordIv.setOnClickListener(this);

        phoneAreaCode = getIntent().getStringExtra("phoneAreaCode");
        //电话号码
        phone = getIntent().getStringExtra("phone");
        // With an area code the number is shown in brackets, e.g. area "86" and phone "12345" give
        // "手机账号：(86)12345".
        if (StringUtils2.isEmpty(phoneAreaCode)) {
            accountText.setText("手机账号：" + phone);
        } else {
            accountText.setText("手机账号：(" + phoneAreaCode + ")" + phone);
        }

        try {
            cuastomerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The watcher is attached after setup so it only reacts to text the user types.
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控返回按键
            showLogoutSettingPassword();
        }
        return false;
    }

    private void showLogoutSettingPassword() {
        final AlertDialog dialog = new AlertDialog.Builder(DynamicSettingPasswordActivity.this).create();
        // The dialog is shown before setContentView because show() installs the AlertDialog's
        // default content, which would otherwise replace the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK leaves the screen; cancel just closes the dialog and keeps the user
                // here.
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the statistics service can
        // time this page.
        StatService.onPageStart(this, "设置登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "设置登录密码");
    }

    private void settingPassword(final String password, String code) {
        String deviceToken = AppSession.getDeviceId();
        String clientKey = AppSession.getAppKey();
        // Only the MD5 of the password is sent; code is the empty string when called from
        // onConfirmSetting.
        EasySupportApi.getInstance().getMobileUpdatePwd(phone, Md5Utils.encode(password), deviceToken, clientKey, code, phoneAreaCode, new HttpCallback(this, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                NoNetworkTip.show(DynamicSettingPasswordActivity.this, "账号密码设置成功");
                // Each callback re-enables the button that onConfirmSetting disabled, so the user
                // can retry after a failure.
                confirmBtn.setEnabled(true);
                // Login continues with the plain password, not the MD5 value sent to the server.
                loadCustomerInfo(cuastomerResponse, phone, password);
            }

            @Override
            public void onFailure(int failureCode) {
                NoNetworkTip.show(DynamicSettingPasswordActivity.this, "密码设置失败，请重试");
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onError(HttpResponse res) {
                // The parent's error handling runs first; this override only adds re-enabling the
                // button.
                super.onError(res);
                confirmBtn.setEnabled(true);
            }
        });
    }

    private void showSettingPasswordDone(final String password) {
        final AlertDialog dialog = new AlertDialog.Builder(DynamicSettingPasswordActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password_done);
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCustomerInfo(cuastomerResponse, phone, password);
            }
        });
    }

    private void loadCustomerInfo(JSONObject response, String mobile, String password) {
        // Starts the auth flow with the customer JSON, phone and password. Only a success status
        // leads on to authComplete.
        TBaoAuthUtil.startAuth(DynamicSettingPasswordActivity.this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int taobaoUserStatus) {
                TBaoAuthUtil.authComplete(taobaoUserStatus, DynamicSettingPasswordActivity.this, 0);
            }

            @Override
            public void onFailure() {

            }
        }, " ", response, mobile, password);
    }

    /**
     * 设置密码 在此做了防止快速点击操作
     */
    private void onConfirmSetting() {
        // The avoider's answer decides whether this attempt goes on; a true result ends it here
        // with no message.
        if (fastClickAvoider.isAllowClick()) {
            return ;
        }
        // Surrounding spaces are dropped, so a password of only spaces counts as empty.
        String password = passwordEt.getText().toString().trim();
        if (StringUtils2.isEmpty(password)) {
            NoNetworkTip.show(DynamicSettingPasswordActivity.this, "请输入密码");
            return ;
        }

        // Length and character rules live in isValidPassword; failing it shows the 6–16
        // digits-or-letters hint.
        if (!PasswordTextWatcher.isValidPassword(password)) {
            NoNetworkTip.show(DynamicSettingPasswordActivity.this, "登录密码为6至16位数字或字母");
            return ;
        }
        // Loading and the disabled button stay until one of the request callbacks in
        // settingPassword re-enables the button.
        startLoading();//显示加载中
        confirmBtn.setEnabled(false);
        settingPassword(password, "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // Changing the input type moves the cursor, so it is put back at the end of the
                // trimmed text. For "abc123 " (7 chars) it lands at 6, before the trailing space.
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // Restores masked password input and swaps the eye icons back, the reverse of the
                // show_password case.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirmSetting();
                break;
            case R.id.ibt_back:
                showLogoutSettingPassword();
                break;
            case R.id.tv_add://点击了跳过按钮
                MobclickAgent.onEvent(this, "loginJumpSettingEvent");
                // Skipping logs an analytics event and continues login with an empty password
                // instead of the typed one.
                loadCustomerInfo(cuastomerResponse, phone, "");
                break;
        }
    }
}
