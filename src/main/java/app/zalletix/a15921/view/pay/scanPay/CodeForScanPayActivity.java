/*
 * Gets a payment code for this device and polls the server every three seconds until that code
 * reports paid. loadCode fetches the code, shows it and starts the poll. checkPaid either opens
 * the success page or schedules itself again on the same Handler. Both loadCode and onDestroy drop
 * any waiting check first. The two request codes bring the opening page and the success page back
 * into onActivityResult, which reloads the code or closes this page.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.pay.ScanPayCodeBean;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageGenerator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The customer's payment code for paying at the store's till: the code the server gives this device (as a
 * picture, tapped to show it full screen), asked again on "refresh". A customer who has not opened paying by
 * code (the server's answer "002") is sent to open it first. While the page shows, it asks whether the code
 * was paid; once it is, the full-screen code closes and the success page shows the amount.
 */
public class CodeForScanPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the page that opens paying by code.
     */
    private static final int REQUEST_OPEN = 1;
    /**
     * Request code for the success page; its return closes this page.
     */
    private static final int REQUEST_PAID = 2;
    /**
     * Delay between two paid checks, in milliseconds.
     */
    private static final long CHECK_PAID_MILLIS = 3000;

    private ImageView codeIv;
    private TextView codeTv;
    /**
     * The current code from the server; it stays null until the first load succeeds, and checkPaid
     * and the click handler skip their work while it is null.
     */
    private ScanPayCodeBean code;
    private final Handler handler = new Handler();
    /**
     * One shared Runnable, so removeCallbacks can cancel the pending check by identity.
     */
    private final Runnable checkPaid = new Runnable() {
        @Override
        public void run() {
            checkPaid();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_code_for_scan_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u4ed8\u6b3e\u7801");
        codeIv = (ImageView) findViewById(R.id.iv_pay_code);
        codeTv = (TextView) findViewById(R.id.tv_payment_code);
        codeIv.setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadCode();
    }

    private void loadCode() {
        // Removes any check waiting in the handler before a new code is requested, so the old code
        // is no longer polled from that post.
        handler.removeCallbacks(checkPaid);
        // Identifies the device by App's stored device id.
        EasySupportApi.getInstance().getCustomerPaymentCode(App.getContext().deviceUniqueIndentify, new HttpCallback(this, true, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                code = JsonUtils.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
                showCode();
                // Posts the new code on the EventBus for any subscriber, then starts polling.
                EventBus.getDefault().post(code);
                handler.postDelayed(checkPaid, CHECK_PAID_MILLIS);
            }

            @Override
            public void onFailure(HttpResponse response) {
                // The server's code "002" sends the customer to the opening page, and the result
                // comes back as REQUEST_OPEN; other failures show the server's message.
                if ("002".equals(response.getCode())) {
                    startActivityForResult(new Intent(CodeForScanPayActivity.this, OpenScanPayActivity.class), REQUEST_OPEN);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void showCode() {
        codeTv.setText(code.getPaymentCode());
        // Uses the server's picture URL when it is non-empty; otherwise it draws a 200 dp square
        // code image from the payment code on the device.
        if (StringUtils2.isNotEmpty(code.getQrCodeUrl())) {
            ImageLoader.getInstance().loadImage(code.getQrCodeUrl(), codeIv);
        } else {
            CodeImageGenerator generator = new CodeImageGenerator();
            int size = DensityUtils.dpToPx(this, 200f);
            generator.setSize(size, size);
            generator.createCode(code.getPaymentCode(), codeIv);
        }
    }

    private void checkPaid() {
        // Nothing to check before a code has loaded.
        if (code == null) {
            return;
        }
        EasySupportApi.getInstance().getCustomerPaymentInfo(code.getPaymentCode(), new HttpCallback(this, false, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // A payStatus of 1 ends polling, because no further check is posted on that route;
                // the success page gets the payment string under PAYMENT.
                if (response.getInt("payStatus") == 1) {
                    EventBus.getDefault().post(new ScanPayFinishEvent());
                    Intent intent = new Intent(CodeForScanPayActivity.this, ScanPaySuccessActivity.class);
                    intent.putExtra(ScanPaySuccessActivity.PAYMENT, response.getString("payment"));
                    startActivityForResult(intent, REQUEST_PAID);
                } else {
                    // Any other status checks again after three seconds.
                    handler.postDelayed(checkPaid, CHECK_PAID_MILLIS);
                }
            }

            @Override
            public void onError(int statusCode) {
                super.onError(statusCode);
                // A failed request also retries after three seconds, after the base class has
                // handled the error.
                handler.postDelayed(checkPaid, CHECK_PAID_MILLIS);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_pay_code) {
            // The full-screen page gets both the URL and the code text, since the URL may be
            // empty.
            if (code != null) {
                Intent intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("url", code.getQrCodeUrl());
                intent.putExtra("code", code.getPaymentCode());
                startActivity(intent);
            }
        } else if (id == R.id.tv_refresh) {
            loadCode();
        } else if (id == R.id.ibt_back) {
            finishAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If opening succeeded, the code is fetched again; if the customer backed out, this page
        // closes.
        if (requestCode == REQUEST_OPEN) {
            if (resultCode == Activity.RESULT_OK) {
                loadCode();
            } else {
                finishAnimation();
            }
        } else if (requestCode == REQUEST_PAID) {
            finishAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a waiting check from running after the page is gone.
        handler.removeCallbacks(checkPaid);
        super.onDestroy();
    }
}
