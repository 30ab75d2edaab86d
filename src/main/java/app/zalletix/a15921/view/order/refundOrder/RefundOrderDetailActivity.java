/*
 * Shows one refund, looked up by the "money_id" extra, and offers the actions allowed at its
 * status. Loading runs in two steps. getRefundInfo fetches the refund into getRefundInfoSuccess,
 * which fills the texts, sets the cancel and modify buttons, then asks for the refund account.
 * getNewCustomerRefundAccountSuccess shows where the money goes and decides the improve-account
 * button. Each of these callbacks calls updateActionLayout, which hides the button bar when no
 * button is visible. A cancel, a refresh broadcast or an account update repeats the whole load.
 * Button clicks are ignored until the refund has loaded, because they need mOrderBean.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.utils.RefundAccountUtils;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.presenter.order.OrderStatusUtils;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 退款详情: a refund (by its money id): where it stands, the money, the reason, when it was asked for and where
 * the money goes; while it is pending the customer can withdraw or change it, and complete its account when
 * the money can't go back the way it was paid.
 */
public class RefundOrderDetailActivity extends LdyBaseMvpActivity<RefundOrderDetailContract.View, RefundOrderDetailPresenter>
        implements RefundOrderDetailContract.View {
    /**
     * Refund status codes as compared against OrderBean.getRefundStatus in this class.
     */
    private static final int REFUND_PENDING = 0;
    private static final int REFUND_DONE = 1;
    private static final int REFUND_CLOSED = 2;
    private static final int REFUND_REFUSED = 3;
    /** 撤销退款申请 */
    private static final String SUBMIT_CANCEL = "1";

    private Toolbar toolbar;
    private TextView statusTv;
    private TextView rejectReasonTv;
    private TextView moneyTv;
    private TextView reasonTv;
    private TextView remarkTv;
    private TextView applyTimeTv;
    private TextView methodTv;
    private TextView orderTv;
    private View actionLl;
    private TextView cancelTv;
    private TextView modifyTv;
    private TextView improveTv;

    private String moneyId;
    /**
     * Null until the first getRefundInfoSuccess; onActionClicked and the account callback both
     * depend on it.
     */
    private OrderBean mOrderBean;
    /**
     * The last account received, which may be null; a cancel sends an empty RefundAccountBean in
     * that case.
     */
    private RefundAccountBean mAccountBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_order_detail;
    }

    @NonNull
    @Override
    public RefundOrderDetailPresenter createPresenter() {
        return new RefundOrderDetailPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        statusTv = (TextView) findViewById(R.id.refund_detail_status_tv);
        rejectReasonTv = (TextView) findViewById(R.id.refund_detail_reject_reason_tv);
        moneyTv = (TextView) findViewById(R.id.refund_detail_money_tv);
        reasonTv = (TextView) findViewById(R.id.refund_detail_reason_tv);
        remarkTv = (TextView) findViewById(R.id.refund_detail_remark_tv);
        applyTimeTv = (TextView) findViewById(R.id.refund_detail_apply_time_tv);
        methodTv = (TextView) findViewById(R.id.refund_detail_method_tv);
        orderTv = (TextView) findViewById(R.id.refund_detail_order_tv);
        actionLl = findViewById(R.id.refund_detail_action_ll);
        cancelTv = (TextView) findViewById(R.id.refund_detail_cancel_tv);
        modifyTv = (TextView) findViewById(R.id.refund_detail_modify_tv);
        improveTv = (TextView) findViewById(R.id.refund_detail_improve_tv);
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退款详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When this is null or empty, getRefundInfo never sends a request and the screen stays
        // blank.
        moneyId = getIntent().getStringExtra("money_id");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked(v);
            }
        };
        // All four clickable views share one listener, which dispatches on the view id.
        orderTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);
        modifyTv.setOnClickListener(listener);
        improveTv.setOnClickListener(listener);
        // Opened from a goods-return detail, the link back to the order is hidden.
        orderTv.setVisibility(getIntent().getBooleanExtra("FROM_RETURN_GOODS_DETAIL", false) ? View.GONE : View.VISIBLE);

        // Both a refund change and a refund account update reload the refund from scratch.
        IntentFilter filter = new IntentFilter("REFRESH_REFUND_DETAIL");
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(filter);

        getRefundInfo();
    }

    private void getRefundInfo() {
        // Requests only when the customer is logged in and a money id was given; otherwise nothing
        // loads and no error is shown.
        if (AppSession.isLogin() && !StringUtils2.isEmpty(moneyId)) {
            getPresenter().getRefundInfoByMoneyId(AppSession.getCustomerId() + "", moneyId);
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        getRefundInfo();
    }

    private void onActionClicked(View view) {
        // Until the first load finishes, every action needs fields of mOrderBean that do not yet
        // exist, so the click is dropped.
        if (mOrderBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.refund_detail_order_tv:
                ActivityRouter.openOrderDetailFromRefund(this, mOrderBean.getTid(), true);
                break;
            case R.id.refund_detail_cancel_tv:
                // Withdraws the request by resending its own reason, remark and money id with
                // refund type SUBMIT_CANCEL; the customer id is turned into a string.
                getPresenter().submitApplyRefund(AppSession.getCustomerId() + "", mOrderBean.getTid(), mOrderBean.getReasonId() + "",
                        mOrderBean.getRefundRemark(), SUBMIT_CANCEL, mOrderBean.getMoneyId(),
                        mAccountBean == null ? new RefundAccountBean() : mAccountBean);
                break;
            case R.id.refund_detail_modify_tv:
                // Opens the refund form pre-filled with this refund so that it can be changed.
                ActivityRouter.openRefundApplyWithOrder(this, 3, mOrderBean);
                break;
            case R.id.refund_detail_improve_tv:
                // Opens the refund form by money id to fill in the missing account.
                ActivityRouter.openRefundApplyDefault(this, 4, mOrderBean.getMoneyId(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void getRefundInfoSuccess(OrderBean orderBean) {
        mOrderBean = orderBean;
        // Everything on screen below is derived from this one status code.
        int refundStatus = orderBean.getRefundStatus();
        statusTv.setText(OrderStatusUtils.getRefundProgressLabel(refundStatus));
        // The reject reason is shown only for a refused refund that carries a non-empty reason;
        // every other case hides the line.
        if (refundStatus == REFUND_REFUSED && !StringUtils2.isEmpty(orderBean.getRefundRejectReason())) {
            rejectReasonTv.setVisibility(View.VISIBLE);
            rejectReasonTv.setText("拒绝原因：" + orderBean.getRefundRejectReason());
        } else {
            rejectReasonTv.setVisibility(View.GONE);
        }
        moneyTv.setText("退款金额：¥" + StringUtils2.nullToEmpty(orderBean.getPayment()));
        reasonTv.setText("退款原因：" + StringUtils2.nullToEmpty(orderBean.getRefundReason()));
        remarkTv.setText("退款说明：" + StringUtils2.nullToEmpty(orderBean.getRefundRemark()));
        applyTimeTv.setText("申请时间：" + StringUtils2.nullToEmpty(orderBean.getApplyTime()));

        boolean pending = refundStatus == REFUND_PENDING;
        // Withdrawing is offered only while the refund is pending and the group-buying check on
        // the order is false.
        cancelTv.setVisibility(pending && !OrderStatusUtils.isGroupBuyingSucceeded(orderBean) ? View.VISIBLE : View.GONE);
        // Changing is offered while pending or after a refusal. Example: status 3 shows the modify
        // button but never the cancel button.
        modifyTv.setVisibility(pending || refundStatus == REFUND_REFUSED ? View.VISIBLE : View.GONE);
        // Hidden here and decided only after the account arrives, so a reload never leaves the old
        // account's choice on screen.
        improveTv.setVisibility(View.GONE);
        updateActionLayout();

        // The account request is sent only after the refund has loaded, because it needs the
        // refund's money id.
        getPresenter().getNewCustomerRefundAccount(AppSession.getCustomerId() + "", 2, orderBean.getMoneyId(), "");
    }

    private void updateActionLayout() {
        // The bar is shown when at least one of its three buttons is visible. It must be
        // re-checked after each change to the buttons, which is why both callbacks end with this
        // call.
        boolean any = cancelTv.getVisibility() == View.VISIBLE || modifyTv.getVisibility() == View.VISIBLE
                || improveTv.getVisibility() == View.VISIBLE;
        actionLl.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getNewCustomerRefundAccountSuccess(RefundAccountBean refundAccountBean) {
        // Stored before the null check, so a null response also drops any earlier account and a
        // later cancel sends an empty one.
        mAccountBean = refundAccountBean;
        if (refundAccountBean == null) {
            return;
        }
        // Checked in this order: refund to the original payment, then an Alipay account, then a
        // bank card, and otherwise a prompt to complete the account. Example: a bean with both an
        // Alipay account and a bank card shows only the Alipay line.
        if (refundAccountBean.isEnableReturnBack()) {
            methodTv.setText("退款方式：原路退回");
        } else if (!StringUtils2.isEmpty(refundAccountBean.getAlipayAccount())) {
            methodTv.setText("退款方式：退至支付宝 " + refundAccountBean.getAlipayAccount());
        } else if (!StringUtils2.isEmpty(refundAccountBean.getBankCardNo())) {
            methodTv.setText("退款方式：退至银行卡 " + StringUtils2.nullToEmpty(refundAccountBean.getBankName()) + " "
                    + refundAccountBean.getBankCardNo());
        } else {
            methodTv.setText("退款方式：待完善退款账户");
        }
        // The improve button can appear only while the refund is neither done nor closed, and only
        // when RefundAccountUtils says the account needs more details.
        boolean stillOpen = mOrderBean != null && mOrderBean.getRefundStatus() != REFUND_DONE
                && mOrderBean.getRefundStatus() != REFUND_CLOSED;
        improveTv.setVisibility(stillOpen && RefundAccountUtils.needImproveAccount(refundAccountBean) ? View.VISIBLE : View.GONE);
        updateActionLayout();
    }

    @Override
    public void submitApplyRefundSuccess() {
        // Tells the order tabs and any refund list to refresh, then reloads this screen in place
        // rather than closing it.
        BroadcastHelper.sendRefreshOrderTab(this, 0);
        BroadcastHelper.sendRefreshOrderTab(this, 2);
        BroadcastHelper.sendRefundApplySuccess(this, 1, moneyId);
        // Result code 1 lets an activity that started this screen for a result see that the refund
        // was changed.
        setResult(1);
        getRefundInfo();
    }

    @Override
    public void submitApplyRefundFail() {
    }

    @Override
    public void onBackPressed() {
        // When opened with "OPEN_REFUND_LIST", going back opens the refund list before this screen
        // finishes.
        if (getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
            startActivity(new Intent(this, RefundListActivity.class));
        }
        finishAnimation();
    }
}
