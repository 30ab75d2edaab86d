/*
 * Builds the settings screen from the session's login state. The version line, the logout button's
 * text and whether account security is visible are all read once in initView. All clicks go
 * through one switch. Logout clears the user info only when signed in, then opens the login screen
 * in a fresh task and closes this screen.
 */
package app.zalletix.a15921.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.view.login.LoginActivity;

import com.sylarix.module.base.BaseActivity;

/**
 * The settings of the "me" tab: the account and its security, about the app (with its version), and signing
 * out (the session ends and the sign-in screen comes up; a visitor signs in from here instead).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_setting, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u8bbe\u7f6e");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppSession.getAppVersion());
        ((TextView) findViewById(R.id.btn_logout)).setText(AppSession.isLogin() ? "\u9000\u51fa\u767b\u5f55" : "\u767b\u5f55");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.rl_account_security).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        // Hidden for a visitor, so a click on it can only come from a signed-in user.
        findViewById(R.id.rl_account_security).setVisibility(AppSession.isLogin() ? View.VISIBLE : View.GONE);
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.rl_account_security:
                startActivity(new Intent(this, AccountSecurityActivity.class), false);
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class), false);
                break;
            case R.id.btn_logout:
                if (AppSession.isLogin()) {
                    // Signs the user out by clearing the stored user info. A visitor skips this
                    // step and goes straight to login.
                    AppSession.setUserInfo(null);
                }
                Intent login = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK clears every activity in the task, so Back cannot
                // return to screens from before the logout.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
                finish();
                break;
        }
    }
}
