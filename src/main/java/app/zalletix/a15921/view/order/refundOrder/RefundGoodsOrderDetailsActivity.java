/*
 * Shows one goods-return request. onCreateMvp reads the return id from the intent and asks the
 * presenter for the order, and getReturnGoodsInfoSuccess stores that order and its status and then
 * redraws the whole screen from them. The status decides what is visible: 0 shows the cancel and
 * modify buttons, 1 shows mailing instructions, 2 can show the record link and the logistics
 * entry, and 3 can show a reason line. Cancelling goes through a confirm dialog to the presenter,
 * and on success the order is marked status 3 locally and redrawn without a refetch. Refresh
 * broadcasts trigger a refetch of either the whole order or only its express info.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.IntegralRefreshEvent;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
* 退货详情
 */
public class RefundGoodsOrderDetailsActivity extends LdyBaseMvpActivity<RefundGoodsOrderDetailContract.View, RefundGoodsOrderDetailPresenter> implements RefundGoodsOrderDetailContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_goods_parent_ll)
    LinearLayout parentLl;

    @Bind(R.id.express_info_v)
    RefundGoodsExpressView expressInfoView;
    @Bind(R.id.activity_refund_goods_detail_status_tv)
    TextView returnGoodsStatusTv;
    @Bind(R.id.activity_refund_goods_detail_back_remark_tv)
    TextView backRemarkTv;
    @Bind(R.id.activity_refund_goods_detail_refund_record_tv)
    TextView refundRecordTv;
    @Bind(R.id.refund_record_border_view)
    View refundBorderView;
    @Bind(R.id.tv_refund_record)
    TextView refunderOrderTv;
    @Bind(R.id.activity_refund_goods_detail_back_info_tv)
    TextView backInfoTv;
    @Bind(R.id.back_info_border_view)
    View backInfoBorderView;
    @Bind(R.id.refund_basic_info_v)
    RefundGoodsBasicInfoView refundBasicInfoView;

    @Bind(R.id.activity_refund_goods_detail_payment_rl)
    RelativeLayout actionRl;
    @Bind(R.id.activity_refund_goods_detail_cancel_tv)
    TextView cancelApplyTv;
    @Bind(R.id.activity_refund_goods_detail_modify_tv)
    TextView modifyApplyTv;
    @Bind(R.id.return_goods_action_border_view)
    View actionBorderView;

    /**
     * Created on first use and reused after that. Its button listeners refer to this field, not to
     * a local copy.
     */
    private ConfirmDialog cancelApplyDialog;

    /**
     * Set only by getReturnGoodsInfoSuccess. Until the first load succeeds it is null, and the
     * fetch helpers below then do nothing.
     */
    private OrderBean mOrderBean;

    /**
     * Created once and then moved within parentLl on every redraw, so the screen never holds two
     * goods lists.
     */
    private RefundGoodsListView mGoodsListView;

    /**
     * 是否显示快递信息
     */
    private boolean mIsShowExpress;

    /**
     * Stays -1 until an order arrives, which matches none of the status branches used in the init
     * methods.
     */
    private int returnGoodsStatus = -1;

    /**
     * Taken from the intent and possibly null. The fetch guard below decides whether it can be
     * used.
     */
    private String goodsId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_detail;
    }

    @NonNull
    @Override
    public RefundGoodsOrderDetailPresenter createPresenter() {
        return new RefundGoodsOrderDetailPresenter(this);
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
        // This must be read before the fetch at the end of this method, which depends on it.
        goodsId = getIntent().getStringExtra("return_goods_id");
        setImmersion();

        setU1cityBaseToolBar(toolbar, "退货详情");

        getReturnGoodsInfoByGoodsId();

    }

    /**
     * 获取退货信息
     */
    private void getReturnGoodsInfoByGoodsId() {
        // The request goes out only for a non-empty id that parses above zero. For example, "15"
        // is fetched, while "0" or an empty string leaves the screen blank. The customer id is
        // prefixed with an empty string to turn it into a String.
        if (!StringUtils2.isEmpty(goodsId) && NumberUtils.parseInt(goodsId) > 0) {
            getPresenter().getReturnGoodsInfoByGoodsId("" + AppSession.CustomerSession.getCustomerId(), goodsId);
        }
    }


    /**
     * 获取快递信息
     */
    public void getExpressInfo() {
        if (mOrderBean != null) {
            // The customer id here comes from the loaded order, not from the session. The result
            // arrives in getExpressInfoSuccess.
            getPresenter().getExpressInfoByOrderId("" + mOrderBean.getCustomerId(), mOrderBean.getTid(), mOrderBean.getGoodsId());
        }
    }

    /**
     * 获取退款账户信息
     */
    private void getNewCustomerRefundAccount() {
        if (mOrderBean != null) {
            getPresenter().getNewCustomerRefundAccount(mOrderBean.getCustomerId(), 1, mOrderBean.getGoodsId(), "");
        }
    }

    /**
     * 取消退货
     */
    private void cancelApply() {
        if (mOrderBean != null) {
            // Sends the return submission with mostly empty fields, the flag "1" and a new empty
            // account bean. The presenter reports success through submitApplySuccess.
            getPresenter().submitApplyReturnGoods(AppSession.CustomerSession.getCustomerId(), mOrderBean.getTid(), "", "", "", "", "1", mOrderBean.getGoodsId(), "", new RefundAccountBean());
        }
    }

    public boolean isShowExpress() {
        return mIsShowExpress;
    }

    public int getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

    /**
     * 头部
     */
    private void initHead() {
        // Returns the label for the current status. For -1 or an unknown status, the result is
        // whatever OrderStatusUtils gives.
        returnGoodsStatusTv.setText(OrderStatusUtils.getReturnStatusLabel(returnGoodsStatus));
        if (returnGoodsStatus == 1) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("商家已同意您的退货申请，请按照商品寄回地址邮寄退货商品，并填写退货物流信息。");
        } else if (returnGoodsStatus == 3 && !StringUtils2.isEmpty(mOrderBean.getRefundRejectReason())) {

            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("取消原因：" + mOrderBean.getRefundRejectReason());

        } else {
            backRemarkTv.setVisibility(View.GONE);
        }

    }

    /**
     * 退货记录
     */
    private void initRefundRecord() {
        int moneyId = NumberUtils.parseInt(mOrderBean.getMoneyId());
        boolean fromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        boolean fromOrderDetail = getIntent().getBooleanExtra("FROM_ORDER_DETAIL", false);
        LogUtils.debug("isFromRefundOrder:" + fromRefundOrder);
        // All three conditions must hold. For example, moneyId "12", status 2, and no
        // IS_FROM_REFUND_ORDER extra shows the link. The same order opened with that extra set to
        // true hides it.
        if (moneyId > 0 && returnGoodsStatus == 2 && !fromRefundOrder) {
            refundRecordTv.setVisibility(View.VISIBLE);
            refundBorderView.setVisibility(View.VISIBLE);
        } else {
            refundRecordTv.setVisibility(View.GONE);
            refundBorderView.setVisibility(View.GONE);
        }

        // The FROM_ORDER_DETAIL extra only controls the refund-record list link. It has no effect
        // on the link above.
        if (fromOrderDetail) {
            refunderOrderTv.setVisibility(View.GONE);
        } else {
            refunderOrderTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品信息
     */
    private void initGoodsInfo() {
        if (mGoodsListView == null) {
            mGoodsListView = new RefundGoodsListView(this);
        }

        // The list view is removed first because adding a view that already has a parent throws.
        // Without this, a second redraw would fail.
        if (parentLl.indexOfChild(mGoodsListView) != -1) {
            parentLl.removeView(mGoodsListView);
        }

        // For statuses 2 and 3 the list goes directly after the logistics border, and otherwise
        // directly after the record border. If the anchor is not found, indexOfChild gives -1, so
        // the +1 places the list at index 0.
        if (returnGoodsStatus == 3
                || returnGoodsStatus == 2) {
            parentLl.addView(mGoodsListView, parentLl.indexOfChild(findViewById(R.id.back_info_border_view)) + 1);
        } else {
            parentLl.addView(mGoodsListView, parentLl.indexOfChild(findViewById(R.id.refund_record_border_view)) + 1);
        }
        mGoodsListView.setOrderData(mOrderBean);
    }

    /**
     * 操作按钮
     */
    private void initActionView() {
        // Both buttons are styled on every redraw, whether or not they end up visible.
        ButtonStyler.getInstance().applyButtonStyle(cancelApplyTv);
        ButtonStyler.getInstance().applyButtonStyle(modifyApplyTv);
        // Only the pending status 0 offers cancel and modify. After a cancel, the status becomes 3
        // and the row hides.
        if (returnGoodsStatus == 0) {
            actionRl.setVisibility(View.VISIBLE);
            actionBorderView.setVisibility(View.VISIBLE);
        } else {
            actionRl.setVisibility(View.GONE);
            actionBorderView.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.activity_refund_goods_detail_refund_record_tv, R.id.activity_refund_goods_detail_back_info_tv,
            R.id.tv_refund_record,
            R.id.activity_refund_goods_detail_cancel_tv, R.id.activity_refund_goods_detail_modify_tv})
    public void onViewClicked(View view) {
        Intent intent;
        // The cases match the five click-bound ids. The first three cases read mOrderBean, which
        // is filled in once the order has loaded.
        switch (view.getId()) {
            case R.id.activity_refund_goods_detail_refund_record_tv: // 退货记录
                intent = new Intent(this, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", mOrderBean.getMoneyId());
                intent.putExtra("FROM_RETURN_GOODS_DETAIL", true);
                startActivity(intent, false);
                break;
            case R.id.tv_refund_record://退款记录
                // Opens the refund list for the whole order by its tid, unlike the case above,
                // which opens one refund by money id.
                ActivityRouter.openRefundOrderDetailList(RefundGoodsOrderDetailsActivity.this, mOrderBean.getTid(), true);
                break;
            case R.id.activity_refund_goods_detail_back_info_tv: // 填写退货物流信息
                intent = new Intent(this, RefundExpressInfoActivity.class);
                // The order bean is passed as an extra so the logistics form can start from the
                // current order.
                intent.putExtra("model_order", mOrderBean);
                startActivity(intent, false);
                break;
            case R.id.activity_refund_goods_detail_cancel_tv: // 取消退货
                showCancelApplyDialog();
                break;
            case R.id.activity_refund_goods_detail_modify_tv:// 修改申请
                ActivityRouter.openRefundApplyWithOrder(RefundGoodsOrderDetailsActivity.this, 2, mOrderBean);

                break;
            default:
                break;
        }
    }

    /**
     * 显示取消退货对话框
     */
    private void showCancelApplyDialog() {
        if (cancelApplyDialog == null) {
            cancelApplyDialog = new ConfirmDialog(this);
            cancelApplyDialog.getTitleView().setText("确定取消退货申请？");
            cancelApplyDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button only closes the dialog and sends no request.
                    cancelApplyDialog.cancel();
                }
            });

            cancelApplyDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request so it is not left open while the
                    // presenter works. cancelApply itself checks that an order is loaded.
                    cancelApplyDialog.dismiss();
                    cancelApply();
                }
            });

        }
        cancelApplyDialog.show();
    }

    @Override
    public void getReturnGoodsInfoSuccess(OrderBean mOrderBean) {
        // A null response is ignored, so the screen and fields keep their previous state.
        if (mOrderBean != null) {
            this.mOrderBean = mOrderBean;
            returnGoodsStatus = mOrderBean.getReturnGoodsStatus();
            //区分是否外卖订单
            if (mOrderBean.isCateringOrder() && mOrderBean.isEatOrPack()) {
                mIsShowExpress = false;
            } else {
                mIsShowExpress = true;
            }

            // These calls read mOrderBean, returnGoodsStatus and mIsShowExpress, so the
            // assignments above must come first.
            initHead();
            initRefundRecord();
            initGoodsInfo();
            initActionView();
            expressInfoView.setOrderData(mOrderBean);
            refundBasicInfoView.setOrderData(mOrderBean);

            // The logistics entry appears only when the status is 2 and express info is shown. For
            // example, status 2 on an order where both checks above are true keeps it hidden.
            boolean isVisible = returnGoodsStatus == 2 && mIsShowExpress;
            backInfoBorderView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            backInfoTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getExpressInfoSuccess(ExpressInfoBean expressInfoBean) {
        // Updates only the express section. The rest of the screen stays as the last full load
        // left it.
        expressInfoView.setExpressInfo(expressInfoBean);
    }

    /**
     * 请求退款账户信息成功
     */
    @Override
    public void getRefundAccountSuccess(RefundAccountBean refundAccountBean) {

    }

    @Override
    public void submitApplySuccess(String msg) {
        showToast(msg);
        // Sends refresh broadcasts with codes 0 and 3, sets result code 9 for the caller, and
        // posts an integral refresh event.
        BroadcastHelper.sendRefreshBroadcast(this, 0);
        BroadcastHelper.sendRefreshBroadcast(this, 3);
        setResult(9);
        EventBus.getDefault().post(new IntegralRefreshEvent(true));
        // mOrderBean is non-null here, because cancelApply only submits when it is set. Setting
        // status 3 and a reason, then redrawing, hides the action row and shows the reason line
        // without fetching again.
        mOrderBean.setReturnGoodsStatus("3");
        mOrderBean.setRefundRejectReason("买家取消退货");
        getReturnGoodsInfoSuccess(mOrderBean);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "退货详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "退货详情");

        // Restores the customer session when it is null, because later requests read the customer
        // id from it.
        if (AppSession.CustomerSession == null) {
            AppSession.initCustomer();
        }


        // The filter is rebuilt on every resume. onReceiveBroadCast acts on the express-refresh
        // and detail-refresh actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS"); // 退款信息保存成功
        filter.addAction("REFRESH_RETURN_GOODS_DETAIL");// 刷新退款详情
        filter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO"); //刷新快递信息
        setIntentFilter(filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The two bound child views are always released, but the list view only if a load ever
        // created it.
        expressInfoView.destroy();
        refundBasicInfoView.destroy();
        if (mGoodsListView != null) {
            mGoodsListView.destroy();
        }

        // After this call the bound view fields are null, so nothing may touch them once the
        // activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // An express refresh refetches only the express info. A detail refresh refetches the whole
        // order and redraws every section.
        if ("REFRESH_RETURN_GOODS_EXPRESS_INFO".equals(action)) {
            getExpressInfo();
        } else if ("REFRESH_RETURN_GOODS_DETAIL".equals(action)) {
            getReturnGoodsInfoByGoodsId();
        }
    }
}
