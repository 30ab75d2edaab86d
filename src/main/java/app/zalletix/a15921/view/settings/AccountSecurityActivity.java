/*
 * Shows the account security screen: it masks the signed-in user's mobile number for display and
 * sends taps on the password row to ModifyPwdActivity and on the account row to
 * ModifyAccountActivity with pageType 1. It registers with EventBus in onCreate and unregisters in
 * onDestroy, and finishes itself whenever a FinishActivityEvent arrives. Page start and end are
 * reported to StatService under the same label on resume and pause.
 */
package app.zalletix.a15921.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.FinishActivityEvent;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customer.ModifyPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全
 * 包括:修改密码  换绑手机号
 */

public class AccountSecurityActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.ibt_back)
    ImageView backBtn;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;

    private String phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives both the content layout and the title layout.
        super.onCreate(savedInstanceState, R.layout.activity_account_security, R.layout.title_default);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        String phone = AppSession.CustomerSession.getMobile();



        // With no area code the number must have at least 8 characters: 12345678901 keeps the
        // first 3 and everything from index 8, giving 123*****901. With an area code, four
        // characters around the middle are replaced: length 11 gives 11/2 = 5, keeping indexes 0
        // to 2 and from 7 on, so 12345678901 becomes 123****8901.
        if(StringUtils2.isEmpty(AppUtils.getAreaCode(this))){
            phoneText = phone.substring(0,3)
                    + "*****" + phone.substring(8);
        }else {

            phoneText = phone.substring(0, phone.length() / 2 - 2)
                    + "****" + phone.substring(phone.length() / 2 + 2);
        }

        // The bound fields stay null until this call, so it must come before the lines that use
        // them.
        ButterKnife.bind(this);
        titleTv.setText("账号安全");
        titleTv.setTextSize(20);
        mySettingModifyAccount.setText(phoneText);
        backBtn.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                //修改密码
                startActivity(new Intent(this, ModifyPwdActivity.class),false);
                break;
            case R.id.rl_account:
                //账号绑定修改
                startActivity(new Intent(this, ModifyAccountActivity.class).putExtra("pageType",1),false);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号安全");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so a destroyed activity
        // receives no further events.
        EventBus.getDefault().unregister(this);
    }
}
