/*
 * Payment-success page that shows the amount from the payment extra after a yuan sign. Whether the
 * user taps back or OK, it returns RESULT_OK and closes.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.base.BaseActivity;

/**
 * 扫码付款成功页
 */

public class ScanPaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_payment)
    TextView paymentTv;
    @Bind(R.id.tv_title)
    TextView titleTv;

    private String payment;

    /**
     * Extra key that callers use to pass the amount as a string.
     */
    public static final String PAYMENT = "payment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_scan_pay_succcess, R.layout.title_default);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        payment = getIntent().getStringExtra(PAYMENT);

        titleTv.setText("支付成功");
        // A missing extra gives null, which string concatenation renders as the text null after
        // the sign.
        paymentTv.setText("¥" + payment);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibt_back, R.id.tv_ok})
    public void click(View view) {
        setResult(RESULT_OK);
        finishAnimation();
    }
}
