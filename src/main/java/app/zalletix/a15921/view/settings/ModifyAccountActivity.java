/*
 * Takes a phone change through three steps that the server checks: a code to the current phone, a
 * code to the new phone, then a submit with both codes and the new number. Each send button is
 * disabled while its request runs and becomes a countdown on success. The number check follows the
 * area code from AppUtils, and the same area code goes with every request. After a successful
 * submit, the session's phone is updated and saved, a FinishActivityEvent is posted, and this
 * screen closes.
 */
package app.zalletix.a15921.view.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.FinishActivityEvent;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the phone number the account is bound to (the page its callers open with pageType 1): a verify
 * code sent to the bound phone, the new phone and a verify code sent to it (EasySupport.GetNewModifyMobileVerifyCode), then
 * EasySupport.SubmitModifyMobile. Once changed, the account screens close.
 */
public class ModifyAccountActivity extends BaseActivity implements View.OnClickListener {
    /** Which phone a verify code goes to. */
    private static final int CODE_TO_OLD_PHONE = 1;
    /**
     * These values are sent as the type argument of the code request.
     */
    private static final int CODE_TO_NEW_PHONE = 2;

    private EditText mOldCodeEt;
    private EditText mNewPhoneEt;
    private EditText mNewCodeEt;
    private TextView mOldCodeTv;
    private TextView mNewCodeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_account, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u66f4\u6362\u624b\u673a\u53f7");
        ((TextView) findViewById(R.id.tv_old_phone)).setText(AppSession.customerSession.getMobile());
        mOldCodeEt = (EditText) findViewById(R.id.et_old_code);
        mNewPhoneEt = (EditText) findViewById(R.id.et_new_phone);
        mNewCodeEt = (EditText) findViewById(R.id.et_new_code);
        mOldCodeTv = (TextView) findViewById(R.id.tv_old_code_send);
        mNewCodeTv = (TextView) findViewById(R.id.tv_new_code_send);
        mOldCodeTv.setOnClickListener(this);
        mNewCodeTv.setOnClickListener(this);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_old_code_send:
                // The current phone is not checked, since it comes from the session rather than
                // from input.
                sendCode(CODE_TO_OLD_PHONE, AppSession.customerSession.getMobile(), mOldCodeTv);
                break;
            case R.id.tv_new_code_send:
                String newPhone = mNewPhoneEt.getText().toString().trim();
                // The new number is checked before a code is requested, so an invalid number never
                // triggers a send.
                if (!isPhone(newPhone)) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u65b0\u624b\u673a\u53f7");
                    return;
                }
                sendCode(CODE_TO_NEW_PHONE, newPhone, mNewCodeTv);
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private boolean isPhone(String phone) {
        // With no area code the domestic mobile check applies; with one, the international check
        // applies.
        return StringUtils2.isEmpty(AppUtils.getAreaCode(this)) ? StringValidator.isMobile(phone) : StringValidator.isInternationalMobile(phone);
    }

    private void sendCode(int type, String mobile, final TextView codeTv) {
        // Disabled at once so repeated taps send no extra requests. It is enabled again on failure
        // or error; on success the countdown takes over the view.
        codeTv.setEnabled(false);
        EasySupportApi.getInstance().getNewModifyMobileVerifyCode(AppSession.getCustomerId(), type, mobile, AppUtils.getAreaCode(this),
                new HttpCallback(this, true, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The timer drives the same send button, and clicks stay off while it
                        // counts.
                        CountTimer timer = new CountTimer(codeTv);
                        timer.setClickableWhileCounting(false);
                        timer.start();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        codeTv.setEnabled(true);
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onError(int statusCode) {
                        codeTv.setEnabled(true);
                    }
                });
    }

    private void submit() {
        // Every input is trimmed, so a field holding only spaces counts as empty.
        final String newPhone = mNewPhoneEt.getText().toString().trim();
        String oldCode = mOldCodeEt.getText().toString().trim();
        String newCode = mNewCodeEt.getText().toString().trim();
        // Checks run in screen order: old code, new number, new code. The first one that fails
        // shows its message and stops the submit.
        if (StringUtils2.isEmpty(oldCode)) {
            showToast("\u8bf7\u8f93\u5165\u539f\u624b\u673a\u53f7\u7684\u9a8c\u8bc1\u7801");
            return;
        }
        if (!isPhone(newPhone)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u65b0\u624b\u673a\u53f7");
            return;
        }
        if (StringUtils2.isEmpty(newCode)) {
            showToast("\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7\u7684\u9a8c\u8bc1\u7801");
            return;
        }
        // Locally only presence and format are checked; whether the codes match is left to the
        // server.
        EasySupportApi.getInstance().submitModifyMobile(String.valueOf(AppSession.getCustomerId()), newPhone, oldCode, newCode,
                AppUtils.getAreaCode(this), new HttpCallback(this, true, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The session is changed only after the server accepts, then saved so that
                        // later reads see the new number.
                        AppSession.customerSession.setMobile(newPhone);
                        AppSession.updateCustomer(AppSession.customerSession);
                        showToast("\u624b\u673a\u53f7\u5df2\u66f4\u6362");
                        EventBus.getDefault().post(new FinishActivityEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // On a refusal the server's message is shown and the fields are kept, so
                        // the user can retry.
                        showToast(response.getMessage());
                    }
                });
    }
}
