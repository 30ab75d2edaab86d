/*
 * Shows one order's detail. It reads an order id from the launching intent and asks the presenter
 * for the order; showOrderDetail stores the returned OrderBean and pushes it into six module views
 * through setDataToView. Local events such as a pay timeout, a group failure, a cancel or a "to
 * send" broadcast change the stored bean's status and repaint the same views without refetching.
 * Refund and state-change broadcasts and some activity results request the order again. Follow-up
 * presenter calls fetch a scan-purchase code, guide info and a refund account, and their callbacks
 * update single views and the flags the module views read through the public getters.
 */
package app.zalletix.a15921.view.order.orderDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderDetailPresenter;
import app.zalletix.a15921.sdk.IM.ContactInfo;
import app.zalletix.a15921.utils.RefundAccountUtils;
import app.zalletix.a15921.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderInfoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpResponse;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

import org.json.JSONException;

public class OrderDetailNewActivity extends LdyBaseMvpActivity<OrderDetailNewContract.View, OrderDetailPresenter> implements OrderDetailNewContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.head_main_view)
    OrderHeadView headMainView;
    @Bind(R.id.express_main_view)
    OrderExpressView expressMainView;
    @Bind(R.id.custom_main_view)
    OrderCustomView customMainView;
    @Bind(R.id.goods_main_view)
    OrderGoodsView goodsMainView;
    @Bind(R.id.info_main_view)
    OrderInfoView infoMainView;
    @Bind(R.id.action_main_view)
    OrderActionView actionMainView;
    /**
     * Created lazily on first use and then reused for every later message; onResume checks whether
     * it is showing.
     */
    private AlertDialog payTimeOutDialog;
    /**
     * isDestroy stops a dialog from being shown after teardown; isPause stops
     * setOrderCancelByTimeOut from changing the order while the page is not in front.
     */
    private boolean isDestroy, isPause;
    private String mOrderId;
    private boolean isFromReFundOrder;  // 是否来自 退款状态
    /**
     * False until getNewCustomerRefundAccountSuccess runs, and only that callback assigns it.
     */
    private boolean isNeedImproveAccount;
    /**
     * Holds the scan-purchase response only when its code, QR URL and bar-code URL are all
     * non-empty; while null, showOrderDetail may request the code again.
     */
    private HttpResponse verificationAnalysis;
    /**
     * Null until the first showOrderDetail, which is why most handlers check it before use.
     */
    private OrderBean mBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Each module view is destroyed before ButterKnife.unbind, which clears the bound view
        // fields these calls go through.
        headMainView.destroy();
        expressMainView.destroy();
        customMainView.destroy();
        goodsMainView.destroy();
        infoMainView.destroy();
        actionMainView.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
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
        // Both extras are read before the first request, because the request needs mOrderId and
        // the views may query isFromReFundOrder.
        isFromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        mOrderId = getIntent().getStringExtra("order_id");
        initView();

        getOrderDetailByOrderId();
    }

    /**
     * 请求订单详情
     */
    private void getOrderDetailByOrderId() {
        // With no customer session, or a null or empty order id, no request is sent and
        // showOrderDetail is never reached, so mainLl is never made visible here.
        if (AppSession.CustomerSession != null && !StringUtils2.isEmpty(mOrderId)) {
            getPresenter().getOrderDetailByOrderId(AppSession.getCustomerId() + "", mOrderId);
        }
    }

    /**
     * 初始化控件
     */
    public void initView() {

        // The three actions registered here are the ones handled in onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        intentFilter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
        intentFilter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        setIntentFilter(intentFilter);
        setImmersion();
        setU1cityBaseToolBar(toolbar, "订单详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情");
        isPause = false;
        // Captured before the delay, so this reflects whether the dialog was showing at resume
        // time, not when the runnable runs.
        final boolean canShowTimeOut = payTimeOutDialog == null || !payTimeOutDialog.isShowing();   //判断有没有其他弹层
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 200 ms the order is cancelled locally only if the head view reports a
                // timeout, the order status is 1 and no timeout dialog was showing at resume.
                if (headMainView.isPayTimeOut()
                        && mBean.getOrderStatus() == 1
                        && canShowTimeOut) {
                    OrderDetailNewActivity.this.setOrderCancelByTimeOut();
                }
            }
        }, 200);

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // Refresh and refund-success broadcasts refetch from the server. The "to send" broadcast
        // only sets the local status to "3" and repaints, and it is ignored before the first order
        // arrives.
        if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
            getOrderDetailByOrderId();
        } else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            getOrderDetailByOrderId();
        } else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
            if (mBean != null) {
                mBean.setOrderStatus("3");
                setDataToView();
            }
        }
    }

    /**
     * 是否是来自 退款的订单
     */
    public boolean isFromReFundOrder() {
        return isFromReFundOrder;
    }

    public boolean isImproveAccount() {
        return isNeedImproveAccount;
    }

    /**
     * 是否是支付超时
     */
    public boolean isPayTimeOut() {
        return headMainView.isPayTimeOut();
    }

    public HttpResponse getVerificationAnalysis() {
        return verificationAnalysis;
    }

    /**
     * 订单支付超时后，设置订单状态
     */
    public void setOrderCancelByTimeOut() {
        // With an order loaded and the page in front, it marks the order cancelled ("2") and
        // repaints. It then shows the dialog with isExplaining false, so confirming it keeps this
        // page open.
        if (mBean == null || isPause) {
            return;
        }
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
        showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
    }

    public void setGroupOnFail() {
        // Same local cancellation as the timeout path, but without the pause check or the dialog.
        if (mBean == null) return;
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
    }

    /**
     * 获取导购的信息
     */
    public void getGuiderInfo() {
        // Runs only once an order is loaded, its guider id is non-empty and no contact info is
        // stored yet. It clears any earlier listener on the shared LocationService before starting
        // a new fix.
        if (mBean != null && customMainView.getContactInfo() == null && !StringUtils2.isEmpty(mBean.getGuiderId())) {
            final LocationService locationService = LocationService.getInstance();
            locationService.setLocationInfoListener(null);
            locationService.startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(LocationInfo locationInfo) {
                    // The guide request is sent only when a non-null location arrives; the
                    // coordinates go out as strings made by concatenation.
                    if (locationInfo != null) {
                        String latitude = locationInfo.getLatitude() + "";
                        String longitude = locationInfo.getLongitude() + "";
                        getPresenter().getGuiderInfoByGuiderId(AppSession.CustomerSession.getCustomerId() + "", mBean.getGuiderId(), latitude, longitude);
                    }
                }
            });
        }
    }

    @Override
    public void showOrderDetail(OrderBean bean) {
        mBean = bean;
        mainLl.setVisibility(View.VISIBLE);
        setDataToView();
        // The null check avoids asking again on every reload once a complete code is stored.
        // Passing false means the result updates the summary without opening the code dialog.
        if (verificationAnalysis == null && mBean.isScanPurchaseOrder()
                && mBean.getOrderStatus() == 3) { //如果是扫码付订单，且订单状态为 3，调接口获取核销付款码
            getPresenter().getScanPurchaseCodeByOrderId(mBean.getTid(), false);
        }
        /**
         * 团购订单退款后不支持原路退回时，需要查询退款账户
         */
        boolean isNeedRefundAccountByOneMiao = mBean.getGroupDetailId() > 0 && mBean.getRefundStatus() == 3 && !mBean.isEnabledReturnBack();

        if (mBean.isOrderCancleByPayAccountFail() || isNeedRefundAccountByOneMiao) {
            // Either case asks for the customer's refund account; the answer arrives in
            // getNewCustomerRefundAccountSuccess.
            getPresenter().getNewCustomerRefundAccount(mBean.getCustomerId(), 2, mBean.getMoneyId(), "");
        }
    }

    /**
     * Every module view gets the same bean, so both server results and local status edits repaint
     * through this one method.
     */
    private void setDataToView() {
        headMainView.setData(mBean);
        expressMainView.setData(mBean);
        customMainView.setData(mBean);
        goodsMainView.setData(mBean);
        infoMainView.setData(mBean);
        actionMainView.setData(mBean);
    }

    @Override
    public void getScanPurchaseCodeSuccess(HttpResponse response, boolean show) {
        try {
            String scanPurchaseCode = response.getString("scanPurchaseCode");
            String scanPurchaseQrCodeUrl = response.getString("scanPurchaseQrCodeUrl");
            String scanPurchaseBarCodeUrl = response.getString("scanPurchaseBarCodeUrl");
            String scanPurchaseSummary = response.getString("scanPurchaseSummary");
            // The response is kept only when all three fields are present. The summary is applied
            // on its own, and with show true the dialog opens even if some fields are empty. A
            // JSONException is only logged, so nothing after the failing read happens.
            if (!StringUtils2.isEmpty(scanPurchaseCode) && !StringUtils2.isEmpty(scanPurchaseQrCodeUrl) && !StringUtils2.isEmpty(scanPurchaseBarCodeUrl)) {
                this.verificationAnalysis = response;
            }
            if (!StringUtils2.isEmpty(scanPurchaseSummary)) {
                headMainView.setScanSummary(scanPurchaseSummary);
            }
            if (show) {
                new VerificationCodeDialog(OrderDetailNewActivity.this).show(scanPurchaseCode, scanPurchaseQrCodeUrl, scanPurchaseBarCodeUrl, scanPurchaseSummary);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGuiderInfoSuccess(ContactInfo contactInfo) {
        // The guider name is overwritten only when the show name is non-empty. The contact info is
        // stored either way, which also keeps getGuiderInfo from asking again.
        if (!StringUtils2.isEmpty(contactInfo.getShowName())) {
            mBean.setGuiderName(contactInfo.getShowName());
            infoMainView.setStore(mBean.getStoreName(), contactInfo.getShowName());
        }
        customMainView.setContactInfo(contactInfo);
    }

    @Override
    public void getNewCustomerRefundAccountSuccess(RefundAccountBean bean) {
        // The local value shadows the field; the field is assigned only after the banner decision
        // below.
        boolean isNeedImproveAccount = RefundAccountUtils.needImproveAccount(bean);
        // The mixed-pay-failed banner is handled when the account can return funds and the order
        // was cancelled for a pay-account failure, or when the account needs completing and the
        // page was not opened from a refund. With tips text, the banner shows that text; with
        // none, showMixPayFailed(false) is called.
        if ((bean.isEnableReturnBack() && mBean.isOrderCancleByPayAccountFail()) ||
                (isNeedImproveAccount && !isFromReFundOrder)) {
            String orderCancleByPayAccountFailTips = mBean.getIsOrderCancleByPayAccountFailTips();
            if (StringUtils2.isEmpty(orderCancleByPayAccountFailTips)) {
                expressMainView.showMixPayFailed(false);
            } else {
                expressMainView.showMixPayFailed(true);
                expressMainView.setMixPayFailedText(orderCancleByPayAccountFailTips);
            }
        }
        this.isNeedImproveAccount = isNeedImproveAccount;
        actionMainView.completeRefundInfo();
    }

    @Override
    public void submitCancleResult(boolean isSucceed) {
        if (!isSucceed) {
            showToastLong("订单取消成功");
        }
        // Order tabs 0 and 1 are told to refresh, then the order is marked cancelled locally
        // without refetching.
        BroadcastHelper.sendRefreshOrderTab(this, 0);
        BroadcastHelper.sendRefreshOrderTab(this, 1);
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
    }

    @Override
    public void submitOrderConfirmReceiptSuccess() {
        NoNetworkTip.showToast(OrderDetailNewActivity.this, "确认收货成功");
        // Tabs 0 and 3 refresh, the evaluation centre opens, and this page reloads the order so
        // its status matches the server.
        BroadcastHelper.sendRefreshOrderTab(this, 0);
        BroadcastHelper.sendRefreshOrderTab(this, 3);
        startActivity(new Intent(this, EvaluatsCenterActivity.class), false);
        getOrderDetailByOrderId();
    }

    /**
     * 显示支付超时的 dialog
     */
    @Override
    public void showPayTimeOutDialog(String message, final boolean isExplaining) {
        if (isDestroy) return;
        // When this activity is embedded in a parent, the dialog is built on the parent.
        Activity activity = this.getParent() != null ? this.getParent() : this;
        if (payTimeOutDialog == null) {
            payTimeOutDialog = new AlertDialog.Builder(activity).create();
        }
        // show is called before setContentView because AlertDialog builds its own content on first
        // show, which would replace the layout set here. Each call sets the text and click
        // listener again on the reused dialog.
        payTimeOutDialog.show();
        Window window = payTimeOutDialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText(message);
        ((TextView) window.findViewById(R.id.refund_apply_head_tv)).setVisibility(View.VISIBLE);
        TextView apply_ok = (TextView) window.findViewById(R.id.tv_apply_ok);
        apply_ok.setText("我知道了");
        apply_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payTimeOutDialog.dismiss();
                // With isExplaining true, confirming also closes this page; in both cases tabs 0
                // and 1 are asked to refresh.
                if (isExplaining) {
                    OrderDetailNewActivity.this.finishAnimation();
                }
                BroadcastHelper.sendRefreshOrderTab(OrderDetailNewActivity.this, 0);
                BroadcastHelper.sendRefreshOrderTab(OrderDetailNewActivity.this, 1);
            }
        });
    }

    /**
     * 需要时关闭当前页并打开订单列表
     *
     * @return 是否打开了订单列表
     */
    private boolean openOrderListIfNeeded() {
        boolean isOpenOrderList = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        // When the intent asked for it, this page finishes and opens the order list on tab 0. The
        // returned flag lets onBackPressed skip its default handling.
        if (isOpenOrderList) {
            finish();
            ActivityRouter.openOrdersList(this, 0);
        }
        return isOpenOrderList;
    }

    @Override
    public void onBackPressed() {
        if (!openOrderListIfNeeded()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 9 and 1 both reload the order; any other result code is ignored.
        if (resultCode == 9) {
            getOrderDetailByOrderId();
        } else if (resultCode == 1) {
            getOrderDetailByOrderId();
        }
    }
}
