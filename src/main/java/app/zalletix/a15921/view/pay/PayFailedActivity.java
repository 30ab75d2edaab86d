/*
 * Shows the screen reached after an online payment whose order was cancelled and now needs a
 * refund. initView reads the order id, money id, paid amount and refund method from the launching
 * Intent, and initData then builds a message that highlights the amount. refundMethod decides both
 * the message and where the main button leads: the refund application form when it is 1, and the
 * refund detail list otherwise. Leaving by the title back button or the system back key opens the
 * order detail list and closes this screen.
 */
package app.zalletix.a15921.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.SpanUtils;

/**
 * 描述：订单退款
 */

public class PayFailedActivity extends RealBaseActivity implements View.OnClickListener{
    /**
     * Both ids default to 0 when the Intent lacks them, and they are passed on as strings to the
     * next screen.
     */
    private int orderId,moneyId;
    private TextView tvMind,tvRefundTips;
    private Button btnGotoRefund;
    /**
     * Must be supplied in the Intent; initData calls payment.length(), which throws on null.
     */
    private String payment;
    /**
     * Defaults to 1, so a missing extra selects the refund application flow.
     */
    private int refundMethod;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay_failed,R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id",0);
        moneyId = intent.getIntExtra("money_id",0);
        payment = intent.getStringExtra("Payment");
        refundMethod = intent.getIntExtra("refundMethod",1);

        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMind = (TextView) findViewById(R.id.tv_mind_payfaied);
        btnGotoRefund = (Button) findViewById(R.id.btn_goto_refund);
        tvTitle.setTextSize(20);
        tvTitle.setText("订单失败");
        btnGotoRefund.setOnClickListener(this);
        tvRefundTips = (TextView) findViewById(R.id.tv_refund_tips);
        // The order-state broadcast is sent as soon as the views are bound, before any user
        // action.
        BroadcastHelper.sendOrderStateChangeRefresh(PayFailedActivity.this);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();
        // the amount starts right after the 13-character prefix ending in ¥ and is highlighted
        if (refundMethod == 1){
            String str ="您已使用第三方在线支付了¥"+payment+" 。由于订单取消，已支付的金额需退还，请尽快完善退款信息。";
            // For example, with payment "12.50" the colour span runs from index 13 to end index
            // 18.
            tvMind.setText(SpanUtils.colorText(str, getResources().getColor(R.color.main_color),13,13+payment.length()));
        }else{
            // Any refundMethod other than 1 takes this branch, which relabels the button and hides
            // the refund tips.
            String str ="您已使用第三方在线支付了¥"+payment+" 。由于订单取消，已支付的金额将退款。";
            tvMind.setText(SpanUtils.colorText(str, getResources().getColor(R.color.main_color),13,13+payment.length()));
            btnGotoRefund.setText("查看退款详情");
            tvRefundTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishPayFailed();
                break;
            case R.id.btn_goto_refund:
                if (refundMethod == 1){
                    // Opens the refund application for this moneyId and then closes this screen.
                    ActivityRouter.openRefundApply(this,4,moneyId+"",true,true);
                    finishAnimation();
                }else{
                    // The refund detail list is keyed by moneyId, not orderId.
                    ActivityRouter.openRefundOrderDetailList(this,moneyId+"",true);
                    finishAnimation();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishPayFailed();

    }

    /**
     * Shared by the back button and the system back key, so both exits go to the order detail list
     * for orderId instead of returning to the previous screen.
     */
    public void finishPayFailed(){
        ActivityRouter.openOrderDetailList(this,orderId+"",true);
        finishAnimation();
    }

}
