/*
 * Screen where the user enters a verification code to turn on scan-code payment. onCreate sets the
 * title and asks the server for a new verification code. It also hooks the NumberInputView so that
 * a completed entry is submitted together with the device identifier, model and system version. A
 * successful submit returns RESULT_OK to the caller, hides the keyboard and closes the screen, and
 * a reported error clears the input. The back view hides the keyboard and closes without setting a
 * result.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.NumberInputView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.system.DeviceUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 确认开启扫码付款页面
 */

public class OpenScanPayActivity extends LdyBaseActivity {

    @Bind(R.id.nav_back)
    TextView        backTv;
    @Bind(R.id.nav_title)
    TextView        titleTv;
    @Bind(R.id.toolbar)
    FrameLayout     mToolbar;
    @Bind(R.id.number_input_view)
    NumberInputView numberInputView;

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_open_scan_pay;
    }

    @Override
    protected void onCreate() {
        // Views must already be bound at this point, since setImmersion and the title line both
        // read bound fields.
        setImmersion();
        titleTv.setText("开启付款");
        numberInputView.setListener(new NumberInputView.onKeyBoardListener() {
            @Override
            public void startCheck(String code) {
                EasySupportApi.getInstance().submitOpenScanCodePay(code, App.getContext().deviceUniqueIndentify
                        , DeviceUtils.getDeviceModel(), DeviceUtils.getSystemVersion(), new HttpCallback(mContext, true) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                if (response.isSuccess()) {
                                    setResult(Activity.RESULT_OK);
                                    showToast("开通成功~");
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
                                    finishAnimation();
                                }
                            }

                            @Override
                            public void onError(int code) {
                                // Emptying the input lets the user type the code again after the
                                // request reports an error.
                                numberInputView.setCurrentNumber("");
                            }
                        });
            }
        });
        // Requests the verification code as the screen opens. Both callbacks are empty, so the
        // screen reacts to neither outcome.
        EasySupportApi.getInstance().getNewScanCodePayVerifyCode(1,AppUtils.getAreaCode(this),new HttpCallback(mContext,true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    @OnClick(R.id.nav_back)
    public void back(View v) {
        // The keyboard is hidden through the input view's window token before finishing, so it
        // does not stay up after the screen closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
        finishAnimation();
    }


}
