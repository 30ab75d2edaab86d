/*
 * Shows how a refund will be paid back and, when needed, the account form for it. initView stores
 * the action type first, and initRefundMethod later reads it when the refund account arrives. The
 * whole view stays hidden until initRefundMethod receives a non-null account. That call sets the
 * method text, the optional tip line and whether the embedded RefundAccountView is shown.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.utils.RefundAccountUtils;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 退款/退货申请页面的退款方式模块: how the money goes back and, when it can't go back the way it was paid,
 * the account (Alipay or bank card) it goes to.
 */
public class RefundApplyMethodView extends LinearLayout {
    private TextView methodTv;
    private TextView methodTipsTv;
    private RefundAccountView accountView;
    /**
     * Set by initView. initRefundMethod compares it with 4, so initView has to run first or the
     * check sees the default 0.
     */
    private int mActionType;

    public RefundApplyMethodView(Context context) {
        this(context, null);
    }

    public RefundApplyMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_refund_apply_method, this);
        methodTv = (TextView) findViewById(R.id.refund_method_tv);
        methodTipsTv = (TextView) findViewById(R.id.refund_method_tips_tv);
        accountView = (RefundAccountView) findViewById(R.id.refund_account_view);
        // Stays hidden until initRefundMethod gets an account, so the module never shows with
        // empty text.
        setVisibility(GONE);
    }

    public void destroy() {
        accountView.destroy();
    }

    public void initView(int actionType) {
        mActionType = actionType;
    }

    /** Shows the way of refund the account gives, with the account form when an account is still needed. */
    public void initRefundMethod(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        // A null account leaves the view's visibility unchanged, which is hidden if nothing has
        // been shown yet.
        if (refundAccountBean == null) {
            return;
        }
        setVisibility(VISIBLE);
        accountView.setRefundAccountBean(refundAccountBean);
        if (refundAccountBean.isEnableReturnBack()) {
            methodTv.setText("原路退回");
        } else {
            methodTv.setText("退至您的支付宝或银行卡账户");
        }
        StringUtils2.setText(methodTipsTv, refundAccountBean.getRefundMethodTips());
        // The tip row is hidden when the tip is empty, so no blank line is left behind.
        methodTipsTv.setVisibility(StringUtils2.isEmpty(refundAccountBean.getRefundMethodTips()) ? GONE : VISIBLE);
        // The form shows when the account still has to be completed, or always for action type 4.
        // For example, a complete account with action type 1 hides the form.
        accountView.setVisibility(RefundAccountUtils.needImproveAccount(refundAccountBean) || mActionType == 4 ? VISIBLE : GONE);
    }

    public RefundAccountView getAccountView() {
        return accountView;
    }
}
