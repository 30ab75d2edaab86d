/*
 * Shows the result of a paid order. initView reads the order number and page type from the intent
 * and wires the buttons. initData then asks the server for the pay success info of that order for
 * the current customer, and fills in the amount and the order id. initData uses the orderNo read
 * in initView, so it has to run after it. The view-order button depends on the order id from that
 * reply, and the back-home button returns to MainActivity.
 */
package app.zalletix.a15921.view.pay.paysuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.center.ActivityRouter;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The page after an order is paid (extras "ORDER_PAY_SUCCEED_PARAM_ORDERNO", the order's number, and
 * "pageType", 0 for an order of goods): the amount paid, from the server's pay success info, with the way to
 * the order's detail (orders of goods) and back to the home page.
 */
public class PaySucceedActivity extends BaseActivity implements View.OnClickListener {
    private String orderNo;
    private int pageType;
    /**
     * Set only by a successful pay success reply; it stays null until then, which keeps a
     * view-order click from opening anything.
     */
    private String orderId;

    private TextView paymentTv;
    private TextView orderNoTv;
    private TextView viewOrderTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_pay_succeed, R.layout.title_default);
    }

    @Override
    public void initView() {
        orderNo = getIntent().getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        // A missing extra reads as 0, so the view-order button is shown unless the caller passes
        // another type.
        pageType = getIntent().getIntExtra("pageType", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("\u652f\u4ed8\u6210\u529f");
        paymentTv = (TextView) findViewById(R.id.tv_payment);
        orderNoTv = (TextView) findViewById(R.id.tv_order_no);
        viewOrderTv = (TextView) findViewById(R.id.tv_view_order);
        viewOrderTv.setVisibility(pageType == 0 ? View.VISIBLE : View.GONE);
        viewOrderTv.setOnClickListener(this);
        findViewById(R.id.tv_back_home).setOnClickListener(this);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        orderNoTv.setText("\u8ba2\u5355\u53f7\uff1a" + orderNo);
    }

    @Override
    public void initData() {
        // Queries by the session's customer id and the order number from the intent, which is null
        // if that extra was missing.
        EasySupportApi.getInstance().getPaySuccessInfo(AppSession.CustomerSession.getCustomerId(), orderNo, new HttpCallback(this, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                orderId = response.getString("orderId");
                paymentTv.setText("\u00a5" + response.getString("payment"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_view_order) {
            // A click made before the reply arrived, or after a failed request, does nothing here.
            if (orderId != null) {
                ActivityRouter.openOrderDetail(this, orderId);
                // Leaves this page once the order detail is opened.
                finishAnimation();
            }
        } else if (id == R.id.tv_back_home) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and drops the
            // activities above it, this page included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, true);
        } else if (id == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
