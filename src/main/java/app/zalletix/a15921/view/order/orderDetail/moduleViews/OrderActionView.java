/*
 * Builds the action bar at the bottom of the order detail screen from an OrderBean. setData clears
 * the container, resets the flags and then runs each show* check in a fixed order; each check
 * reads the order and the host activity, appends a styled button when its conditions hold and sets
 * showAction. The bar is hidden when no check added anything. Every button shares one click
 * listener, which picks its action from the button text (and, for the two cancel buttons, from the
 * tag) and then opens a screen or dialog or calls the presenter.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderDetailPresenter;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.order.offlineOrder.OrderPickupDialog;
import app.zalletix.a15921.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15921.view.order.orderDetail.VerificationCodeDialog;
import app.zalletix.a15921.view.order.refundAction.RefundGoodsSelectionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.utils.TextViewBuilder;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * 订单详情界面 操作View
 */
public class OrderActionView extends RelativeLayout {

    /**
     * Container that every show* method appends its button to, in call order, so the order of
     * calls in setData is the left-to-right order of the buttons.
     */
    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    /**
     * Host screen, taken from the constructor's context; routing, dialogs and presenter calls all
     * go through it.
     */
    private OrderDetailNewActivity mActivity;
    /**
     * Built on the first cancel request and reused after that.
     */
    private ConfirmDialog cancelOrderDialog;
    /**
     * Built on the first confirm-receipt click and reused after that.
     */
    private OrderConfirmReceiveShower receiveShower;
    /**
     * Set to true by any show* method that adds a view; setData reads it at the end to decide
     * visibility.
     */
    private boolean showAction;
    /**
     * Order from the latest setData; click handlers read it at click time, so they act on the
     * order currently shown.
     */
    private OrderBean mBean;
    /**
     * Stops completeRefundInfo, which is public and may be called again, from adding a second
     * button; setData resets it.
     */
    private boolean hadShowCompleteRefundBtn;
    /**
     * 防快速点击
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException if the view is inflated with any context other than
        // OrderDetailNewActivity.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_action, this);
        // Must follow inflate, because main_ll only exists once the layout is attached to this
        // view.
        ButterKnife.bind(this);
    }

    /**
     * Unbinding sets mainLl to null, so setData must not run after this.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean bean) {
        mBean = bean;
        // Drops the buttons from the previous call so repeated setData calls do not stack
        // duplicates.
        mainLl.removeAllViews();
        showAction = false;
        // Both flags start false so that only this order's checks decide what is shown.
        hadShowCompleteRefundBtn = false;
        //是否显示应付款 订单状态--待付款
        showPriceTv();
        // 订单状态--待支付
        showCancelOrder();
        showPayOrder();
        //完善退款信息
        completeRefundInfo();
        showPickCode();
        showScanCode();
        showConfirmReceive();
        showGroupOn();
        //砍价订单  查看砍价详情
        showBargainDetail();

        showRefundMoney();
        showRefundGoods();

        // GONE rather than INVISIBLE, so an empty bar takes no space.
        setVisibility(showAction ? VISIBLE : GONE);
    }

    /**
     * 是否显示应付款 订单状态--待付款
     */
    private void showPriceTv() {
        // Only status 1 (awaiting payment, per the comments) shows an amount, and cash-on-delivery
        // orders show none.
        if (mBean.getOrderStatus() != 1 || mBean.isCashOnDelivery()){
            return;
        }
        showAction = true;
        TextView priceTv = new TextView(mActivity);
        priceTv.setTextColor(0xFF333333);
        priceTv.setTextSize(15f);
        // Width 0 with weight 1 lets the price text take all the leftover width, which pushes the
        // buttons that follow to the right edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(DensityUtils.dp2px(mActivity, 15), 0,
                DensityUtils.dp2px(mActivity, 10), 0);
        priceTv.setLayoutParams(params);
        // The prefix "待付款：¥" is five characters, so index 4 is the "¥"; for a payment of 12.50 the
        // colour and style run from index 4 to the end and cover "¥12.50".
        String priceAndSay = "待付款：¥" + mBean.getPayment();
        priceTv.setText(SpanUtils.setStyleSpan(
                SpanUtils.colorText(priceAndSay, getResources().getColor(R.color.main_color), 4),
                4, priceAndSay.length()));
        mainLl.addView(priceTv);
    }

    /**
     * 订单状态--待支付
     */
    private void showCancelOrder() {
        // Unlike the price and pay button, the cancel button also appears for cash-on-delivery
        // orders in status 1.
        if (mBean.getOrderStatus() != 1){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView cancelOrderBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xFF333333)
                .textSize(14).text("取消订单").build();
        // Tag 0 marks this as the plain cancel; the listener tells it apart from the
        // cash-on-delivery cancel in showRefundMoney, which carries tag 1.
        cancelOrderBtn.setTag(0);
        mainLl.addView(cancelOrderBtn);

    }

    private void showPayOrder() {
        // Same condition as showPriceTv, so the pay button and the amount always appear together.
        if (mBean.getOrderStatus() != 1 || mBean.isCashOnDelivery()){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView payOrderBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xFFFFFFFF)
                .textSize(14).text("立即支付").build();
        mainLl.addView(payOrderBtn);
    }

    /**
     * 完善退款信息
     */
    public void completeRefundInfo() {
        // Returns early when a refund-info button was already added since the last setData.
        if (hadShowCompleteRefundBtn){
            return;
        }
        if(!mActivity.isImproveAccount()){
            return;
        }
        //货到付款不需要完善退款信息
        if (mBean.isEnabledReturnBack() || mBean.isCashOnDelivery()) {
            return;
        }
        showAction = true;
        hadShowCompleteRefundBtn = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        // Wrap-content width plus side padding, because this label is longer than the fixed 85dp
        // buttons allow.
        TextView confirmReceiveBtn = new TextViewBuilder(mActivity).layoutParams(params).clickListener(listener)
                .background(R.drawable.bg_frame_main_color).textColor(0xFFFF5252)
                .textSize(14).text("完善退款信息").build();
        confirmReceiveBtn.setPadding(DensityUtils.dp2px(mActivity, 15), 0,
                DensityUtils.dp2px(mActivity, 15), 0);
        mainLl.addView(confirmReceiveBtn);
    }

    private void showRefundMoney() {
        boolean isShowRefundMoney = false;
        // Starts true only for status 3 orders with refundStatus -1 that did not come from the
        // refund list and are not points, card or gift orders.
        if (!mActivity.isFromReFundOrder() && mBean.getOrderStatus() == 3 && mBean.getRefundStatus() == -1 && !mBean.isIntegralOrder()
                && !mBean.isCardOrder() && !mBean.isGiftOrder()) {
            isShowRefundMoney = true;
        }
        int moneyId = OrderStatusUtils.parseIntOrZero(mBean.getMoneyId());
        // A moneyId of 0 always allows a refund; a positive id allows it only when refundStatus is
        // 1; a negative id never does. For example, id 7 with refundStatus 2 gives false.
        boolean refundAllowed = moneyId == 0 || (moneyId > 0 && mBean.getRefundStatus() == 1);
        // When refund is not allowed, a non-scan, non-presale order with excess payment loses the
        // button even if the first check passed.
        if (!mBean.isScanPurchaseOrder() && mBean.isExcessPayment() && !refundAllowed && !mBean.isPreSaleOrder()) {
            isShowRefundMoney = false;
        }

        // Eat-in or pack orders never show the refund button, whatever the earlier checks decided.
        if (mBean.isEatOrPack()) {
            isShowRefundMoney = false;
        }
        if (isShowRefundMoney) {
            showAction = true;
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
            cancelParams.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
            TextView cancelOrderBtnView = new TextViewBuilder(mActivity).layoutParams(cancelParams)
                    .background(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xFF666666)
                    .textSize(14).build();
            // Cash-on-delivery orders get a "取消订单" label with tag 1, which the listener routes to
            // the refund-cancel screen instead of the cancel dialog; other orders get "申请退款" and
            // no tag.
            if (mBean.isCashOnDelivery()) {
                cancelOrderBtnView.setText("取消订单");
                cancelOrderBtnView.setTag(1);
            } else {
                cancelOrderBtnView.setText("申请退款");
            }
            mainLl.addView(cancelOrderBtnView);
        }
    }


    private void showRefundGoods() {
        boolean isShowRefundGoods = false;
        // Starts true unless the order is city delivery with city delivery status 1; the later
        // checks can only turn it off.
        if (!(mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1)) {
            isShowRefundGoods = true;
        }
        // Returns are only offered for status 5, and not when the view comes from the refund list,
        // when a non-scan order has every item returned, or for points and take-away orders.
        if (mActivity.isFromReFundOrder() || mBean.getOrderStatus() != 5
                || (mBean.isScanPurchaseOrder() == false && OrderStatusUtils.isAllGoodsReturned(mBean))
                || mBean.isIntegralOrder() || mBean.getIsTakeAwayOrder()) {
            isShowRefundGoods = false;
        }
        if(mBean.isEatOrPack() || mBean.isCardOrder() || mBean.isGiftOrder()){
            isShowRefundGoods = false;
        }
        if(isShowRefundGoods){
            showAction = true;
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
            cancelParams.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
            TextView cancelOrderBtnView = new TextViewBuilder(mActivity).layoutParams(cancelParams)
                    .background(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xFF666666)
                    .textSize(14).text("申请退货").build();
            mainLl.addView(cancelOrderBtnView);
        }
    }

    /**
     * 查看提货码
     */
    private void showPickCode() {
        // Needs status 3 and store pickup; the listener opens OrderPickupDialog for this order.
        if (mBean.getOrderStatus() != 3 || !mBean.isStorePicked()){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 99), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView viewPickupCodeBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xFFFF5252)
                .textSize(14).text("查看提货码").build();
        mainLl.addView(viewPickupCodeBtn);
    }

    /**
     * 订单核销码
     */
    private void showScanCode() {
        // Only scan-purchase orders in status 3 get the verification-code button.
        if (!mBean.isScanPurchaseOrder() || mBean.getOrderStatus() != 3){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 99), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView viewPickupCodeBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xFFFFFFFF)
                .textSize(14).text("订单核销码").build();
        mainLl.addView(viewPickupCodeBtn);
    }

    /**
     * 确认收货
     */
    private void showConfirmReceive() {
        boolean enabled = true;
        // Hidden when opened from the refund list, for scan-purchase orders, or when
        // OrderStatusUtils rejects confirming receipt.
        if (mActivity.isFromReFundOrder() || mBean.isScanPurchaseOrder() || !OrderStatusUtils.canConfirmReceive(mBean)) {
            enabled = false;
        }
        // City-delivery orders with city delivery status 1 also never get the confirm button.
        if (mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1) {
            enabled = false;
        }
        if (!enabled){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView confirmReceiveBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xFFFF5252)
                .textSize(14).text("确认收货").build();
        mainLl.addView(confirmReceiveBtn);
    }

    /**
     * 查看拼团详情
     */
    private void showGroupOn() {
        boolean isGroupProductOrder = false;
        // Status 11 alone is enough to show the group detail button.
        if (mBean.getOrderStatus() == 11) {
            isGroupProductOrder = true;
        }
            //待发货状态的拼团订单
        if ("待发货".equals(OrderStatusUtils.getOrderStatusText(mBean)) && mBean.getGroupDetailId() > 0 && !mBean.isOrderCancleByPayAccountFail()) {
            isGroupProductOrder = true;
        }

        // The "已发货" rule is skipped for city-delivery orders with city delivery status 1.
        if (!(mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1)) {
                //拼团已发货
            if ("已发货".equals(OrderStatusUtils.getOrderStatusText(mBean)) && mBean.getGroupDetailId() > 0) {
                isGroupProductOrder = true;
            }
        }
        // Any order with a positive group detail id that is not in status 1 also gets the button.
        if ((mBean.getGroupDetailId() > 0 && mBean.getOrderStatus() != 1)) {
            isGroupProductOrder = true;
        }
        if(!isGroupProductOrder){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 99), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView viewPickupCodeBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xFFFFFFFF)
                .textSize(14).text("查看团详情").build();
        mainLl.addView(viewPickupCodeBtn);
    }

    /**
     * 砍价详情
     */
    private void showBargainDetail() {
        //砍价详情
        if(StringUtils2.isEmpty(mBean.getBargainDetailId())){
            return;
        }
        if(mBean.getOrderStatus() == 1){
            return;
        }
        showAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(mActivity, 85), DensityUtils.dp2px(mActivity, 38));
        params.setMargins(0, 0, DensityUtils.dp2px(mActivity, 15), 0);
        TextView viewPickupCodeBtn = new TextViewBuilder(mActivity).layoutParams(params)
                .background(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xFFFF5252)
                .textSize(14).text("砍价详情").build();
        mainLl.addView(viewPickupCodeBtn);
    }

    /**
     * 取消订单确认Dialog
     */
    private void showCancelDialog() {
        // The dialog and its listener are built once; the listener reads mBean when clicked, so it
        // always cancels the order currently shown.
        if (cancelOrderDialog == null) {
            // The dialog is five-sixths of the screen width, for example 1080 px gives 900 px; the
            // multiply happens before the integer division.
            int width = DensityUtils.getScreenWidth(mActivity) * 5 / 6;
            cancelOrderDialog = new ConfirmDialog(mActivity, width);
            TextView contentView = cancelOrderDialog.getTitleView();
            final TextView leftButton = cancelOrderDialog.getLeftButton();
            final TextView rightButton = cancelOrderDialog.getRightButton();

            contentView.setText("取消订单后，该笔订单将作废。确认取消？");
            View.OnClickListener mListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button only logs an event and dismisses; the right button also asks
                    // the presenter to cancel this order for the current customer.
                    if (v == leftButton) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrdeCancalEvent");
                        cancelOrderDialog.dismiss();
                    } else if (v == rightButton) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrderSureEvent");
                        cancelOrderDialog.dismiss();
                        ((OrderDetailPresenter) mActivity.getPresenter()).submitCancleOrder(AppSession.customerSession.getCustomerId(),
                                mBean.getTid());
                    }
                }
            };
            cancelOrderDialog.setLeftButtonListener(mListener);
            cancelOrderDialog.setRightButtonListener(mListener);
        }
        cancelOrderDialog.show();
    }

    /**
     * Chooses the action by comparing the button's visible text, so any label changed in a show*
     * method must be changed here too.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps that FastClickAvoider treats as too fast are dropped.
            if (fastClickAvoider.isFastClick()){
                return;
            }
            String btnName = ((TextView) v).getText().toString();
            if ("取消订单".equals(btnName)) {
                // Only the two "取消订单" buttons set a tag, and both set an Integer, so the unboxing
                // cast holds for this branch.
                if ((int) v.getTag() == 0) {//取消订单
                    // When a pay deadline exists and the activity reports it has passed, the
                    // timeout dialog is shown in place of the cancel dialog.
                    if (!StringUtils2.isEmpty(mBean.getEndPayTime())
                            && mActivity.isPayTimeOut()) {
                        mActivity.showPayTimeOutDialog("支付超时，订单已取消。", false);
                    } else {
                        showCancelDialog();
                    }
                } else {//申请退款
                    ActivityRouter.openRefundCancelApply(mActivity, 0, mBean);
                }
            } else if ("立即支付".equals(btnName)) {
                // The same timeout check stops payment; it shows its own message and then returns.
                if (!StringUtils2.isEmpty(mBean.getEndPayTime())
                        && mActivity.isPayTimeOut()) {
                    mActivity.showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
                    return;
                }
                //友盟统计支付
                MobclickAgent.onEvent(mActivity, "memberPayNowEvent");
                //统计是否是详情页支付而不是订单列表
                PreferenceUtils.putInt(mActivity, "isDetailToPay", 1);
                ActivityRouter.openPayNew(mActivity, mBean);
            } else if ("完善退款信息".equals(btnName)) {
                // A group order with refundStatus 3 and return-back disabled opens the refund form
                // with type 3 and this order; any other order opens the default form with type 4
                // and its moneyId.
                boolean isActasm = mBean.getGroupDetailId() > 0 && mBean.getRefundStatus() == 3 && !mBean.isEnabledReturnBack();
                if (isActasm) {
                    ActivityRouter.openRefundApplyWithOrder(mActivity, 3, mBean);
                    return;
                }
                ActivityRouter.openRefundApplyDefault(mActivity, 4, mBean.getMoneyId(), false);
            } else if ("申请退款".equals(btnName)) {
                // Eat-in or pack orders only get a toast; no refund screen opens.
                if (mBean.isEatOrPack()) {
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    //友盟统计申请退款订单
                    MobclickAgent.onEvent(mActivity, "memberApplyRefundEvent");
                    // When getIsEnableRefund is true, only platform types 2 and 3 show a tip and
                    // the others do nothing; when it is false, the refund form opens with type 1.
                    if (mBean.getIsEnableRefund()) {
                        if (2 == mBean.getOrderPlatformType() || 3 == mBean.getOrderPlatformType()) {
                            NoNetworkTip.show(mActivity, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
                        }
                    } else {
                        //申请退款
                        ActivityRouter.openRefundApplyWithOrder(mActivity, 1, mBean);
                    }
                }
            } else if ("申请退货".equals(btnName)) {
                // Eat-in or pack orders, and delivery type 2 orders where hasNoPendingGoods holds,
                // only get a toast.
                if (mBean.isEatOrPack() || (mBean.getDeliveryType() == 2 && OrderStatusUtils.hasNoPendingGoods(mBean))) {
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    // When getIsEnableReturnGoods is true, a tip is shown instead: platform type 1
                    // gets the unshipped-items message and every other type gets the
                    // contact-support message.
                    if (mBean.getIsEnableReturnGoods()) {
                        if (mBean.getOrderPlatformType() == 1) {
                            NoNetworkTip.show(mActivity, "该订单有部分商品未发货，暂不可申请退货~");
                        } else {
                            NoNetworkTip.show(mActivity, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
                        }
                    } else {
                        // The goods selection screen gets the order id and is started with request
                        // code 0.
                        Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                        intent.putExtra("order_id", mBean.getTid());
                        mActivity.startActivityForResult(intent, 0, false);
                    }
                }
            } else if ("查看提货码".equals(btnName)) {
                new OrderPickupDialog(mActivity).show(mBean);
            } else if ("订单核销码".equals(btnName)) {
                // Uses the verification data the activity already holds; when there is none, it
                // asks the presenter to fetch it for this order and returns without showing a
                // dialog.
                HttpResponse httpResponse = mActivity.getVerificationAnalysis();
                if (httpResponse == null) {
                    //网络获取
                    ((OrderDetailPresenter) mActivity.getPresenter()).getScanPurchaseCodeByOrderId(mBean.getTid(), true);
                    return;
                }
                // A missing field throws JSONException, which is only logged, so no dialog
                // appears.
                try {
                    String code = httpResponse.getString("scanPurchaseCode");
                    String qrCodeUrl = httpResponse.getString("scanPurchaseQrCodeUrl");
                    String barCodeUrl = httpResponse.getString("scanPurchaseBarCodeUrl");
                    String summary = httpResponse.getString("scanPurchaseSummary");
                    new VerificationCodeDialog(mActivity).show(code, qrCodeUrl, barCodeUrl, summary);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("确认收货".equals(btnName)) {
                // The confirm listener is attached once; it submits receipt for the current order
                // only while the user is logged in, passing the customer id as a string.
                if (receiveShower == null) {
                    receiveShower = new OrderConfirmReceiveShower(mActivity);
                    receiveShower.setConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                        @Override
                        public void onConfirm(String extCode) { //确认
                            if (AppSession.isLogin()) {//登录状态
                                ((OrderDetailPresenter) mActivity.getPresenter()).submitOrderConfirmReceipt(
                                        AppSession.customerSession.getCustomerId() + "", mBean.getTid());
                            }
                        }
                    });
                }
                // Shows the confirmation for the order currently shown, whether or not the shower
                // was just created.
                receiveShower.showConfirmReceive(mBean);
            } else if ("查看团详情".equals(btnName)) {
                // The group detail id is sent as a string together with the order's group status.
                ActivityRouter.openGroupOnDetailDefault(mActivity, mBean.getGroupDetailId() + "", mBean.getGroupStatus());
            } else if ("砍价详情".equals(btnName)) {
                ActivityRouter.openBargainDetail(mActivity, mBean.getBargainDetailId());
            }

        }
    };

}
