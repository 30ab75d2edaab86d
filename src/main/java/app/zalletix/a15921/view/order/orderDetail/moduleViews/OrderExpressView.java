/*
 * Fills the delivery part of an order detail screen: store pickup info, a cancel record row, an
 * after-sale entry, a mixed-payment failure notice, logistics and receiver info. setData stores
 * the OrderBean in mBean and runs the section setters in a fixed order. Each setter only sets
 * texts and visibility from mBean, and setData must come before any click, since the click handler
 * reads mBean. setRefundRecord also stores showRefundRecord, which onViewClicked reads later to
 * pick the after-sale destination. All clicks arrive at onViewClicked, which opens other screens
 * through mActivity, the host taken from the Context.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.order.MultiPackageBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.customView.CallConfirmDialog;
import app.zalletix.a15921.view.found.SubbranchMapActivity;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15921.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15921.view.order.orderExpress.OrderLogisticsDetailActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundOrderDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.analytics.MobclickAgent;

public class OrderExpressView extends LinearLayout {
    @Bind(R.id.off_line_store_name_tv)
    TextView offLineStoreNameTv;
    @Bind(R.id.off_line_address_tv)
    TextView offLineAddressTv;
    @Bind(R.id.off_line_store_phone_tv)
    TextView offLineStorePhoneTv;
    @Bind(R.id.off_line_address_location_iv)
    ImageView offLineAddressLocationIv;
    @Bind(R.id.off_line_border_view)
    View offLineBorderView;
    @Bind(R.id.off_line_address_ll)
    LinearLayout offLineAddressLl;

    private OrderDetailNewActivity mActivity;

    @Bind(R.id.cancel_title_tv)
    TextView cancelTitleTv;
    @Bind(R.id.cancel_schedule_tv)
    TextView cancelScheduleTv;
    @Bind(R.id.cancel_ll)
    RelativeLayout cancelLl;

    @Bind(R.id.after_sale_title_tv)
    TextView afterSaleTitleTv;
    @Bind(R.id.after_sale_rl)
    RelativeLayout afterSaleRl;

    @Bind(R.id.mix_pay_failed_tv)
    TextView mixPayFailedTv;
    @Bind(R.id.mix_pay_failed_ll)
    LinearLayout mixPayFailedLl;

    @Bind(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @Bind(R.id.logistics_iv)
    ImageView logisticsIv;
    @Bind(R.id.express_from_tv)
    TextView expressFromTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.multi_logic_tv)
    TextView multiLogicTv;
    @Bind(R.id.logistics_rl)
    RelativeLayout logisticsRl;

    @Bind(R.id.receiver_iv)
    ImageView receiverIv;
    @Bind(R.id.receiver_tv)
    TextView receiverTv;
    @Bind(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;
    @Bind(R.id.receiver_ll)
    LinearLayout receiverLl;
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.receiver_rl)
    RelativeLayout receiverRl;

    /**
     * Stays null until setData runs. Every section setter and the click handler dereference it.
     */
    private OrderBean mBean;
    /**
     * Built on the first call with a non-empty phone and reused on later calls without being
     * rebuilt.
     */
    private CallConfirmDialog confirmDialog;
    /**
     * Written by setRefundRecord and read by onViewClicked, where it selects the refund-order
     * detail for the after-sale row.
     */
    private boolean showRefundRecord;


    public OrderExpressView(Context context) {
        // Both shorter constructors chain into the three-argument one, passing null attributes and
        // a zero default style.
        this(context, null);
    }

    public OrderExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Casting the Context means this view can only be created with an OrderDetailNewActivity
        // as its context. Any other context throws ClassCastException here.
        mActivity = (OrderDetailNewActivity) context;
        // Inflating with this as the root adds the layout's children to this LinearLayout.
        // ButterKnife.bind must follow, because its required lookups would fail before inflation.
        inflate(context, R.layout.view_order_detail_express, this);
        ButterKnife.bind(this);
    }

    /**
     * Unbinds the views. Calling setData or the show methods afterwards hits null fields.
     */
    public void destroy(){
        ButterKnife.unbind(this);
    }

    public void showMixPayFailed(boolean show){
        // GONE removes the notice from layout entirely, not just from sight.
        mixPayFailedLl.setVisibility(show? VISIBLE: GONE);
    }

    public void setMixPayFailedText(String message){
        mixPayFailedTv.setText(message);
    }

    public void setData(OrderBean orderBean){
        mBean = orderBean;
        //是否显示取消记录
        boolean showCancelRecord = mBean.isCashOnDelivery()
                && mBean.getRefundStatus() == 3
                && !mBean.isMultiReturnGoodsOrder();

        // The same showCancelRecord flag goes to both setCancelRecord and setRefundRecord. When it
        // is true, the cancel row shows and showRefundRecord is forced false, so the two records
        // never both qualify.
        setOffLineAddress();
        setCancelRecord(showCancelRecord);
        setRefundRecord(showCancelRecord);
        initLogistics();
        initReciverInfo();
    }

    /**
     * 设置门店信息
     */
    public void setOffLineAddress() {
        // For store-picked orders the pickup block is filled; otherwise it is removed.
        // initReciverInfo uses the same flag to hide the receiver block.
        if (mBean.isStorePicked()) {
            offLineAddressLl.setVisibility(VISIBLE);
            StringUtils2.setText(offLineStoreNameTv, mBean.getStoreName());
            StringUtils2.setText(offLineAddressTv, mBean.getStoreAddress());
            StringUtils2.setText(offLineStorePhoneTv, mBean.getStoreTelephone());
        } else {
            offLineAddressLl.setVisibility(GONE);
        }
    }

    /**
     * 设置取消进度模式
     */
    private void setCancelRecord(boolean showCancelRecord) {

        if (showCancelRecord) {
            // The values 2 and 6 are character positions inside this eight-character literal.
            // Editing the text means checking that the colored range still fits.
            SpannableStringBuilder builder = SpanUtils.colorRange("最近取消订单记录", getResources().getColor(R.color.main_color), 2, 6);

            // The progress label is looked up from the same refund status value that was required
            // to equal 3 in setData.
            cancelScheduleTv.setText(OrderStatusUtils.getRefundProgressLabel(mBean.getRefundStatus()));
            cancelTitleTv.setText(builder);
            cancelLl.setVisibility(VISIBLE);
        } else {
            cancelLl.setVisibility(GONE);
        }
    }

    /**
     * 显示退款记录
     */
    private void setRefundRecord(boolean showCancelRecord) {

        // Opening from a refund order, or being a multi-return order, rules this case out.
        boolean isRefundingGoodsOrder = OrderStatusUtils.isRefundingGoods(mBean) && !mActivity.isFromReFundOrder() && !mBean.isMultiReturnGoodsOrder();
        // The value 2 is compared as given; a cash-on-delivery order with that status suppresses
        // the refund record below.
        boolean isToBePaidHuoDao = mBean.isCashOnDelivery() && mBean.getOrderStatus() == 2;
        //是否显示售后记录
        showRefundRecord = OrderStatusUtils.hasPendingAction(mBean) && !isRefundingGoodsOrder
                && !mActivity.isFromReFundOrder() && !showCancelRecord && !isToBePaidHuoDao && !mBean.isMultiReturnGoodsOrder();


        // Three cases show the row. For example, a multi-return order has both showRefundRecord
        // and isRefundingGoodsOrder false, since each excludes it, yet it still shows the row
        // through the first test.
        if (mBean.isMultiReturnGoodsOrder() || showRefundRecord ||
                isRefundingGoodsOrder) {
            afterSaleRl.setVisibility(VISIBLE);
        } else {
            afterSaleRl.setVisibility(GONE);
        }

    }

    /**
     * 设置物流信息
     */
    private void initLogistics() {
        //堂食外带单、卡券单不显示物流信息
        if(mBean.isEatOrPack() || mBean.isCardOrder()) {
            // Returning early here skips all text setting, so these orders keep whatever logistics
            // texts the layout starts with.
            logisticsRl.setVisibility(GONE);
        }else {
            // The texts are set before the visibility check. The multi-package branch below
            // overwrites both.
            expressFromTv.setText("快递公司：" + StringUtils2.safeText(mBean.getExpressName()));
            expressNumTv.setText("快递单号：" + StringUtils2.safeText(mBean.getExpressNo()));

            // Visibility here depends only on the express number. The multi-package branch later
            // forces the row visible even when this number is empty.
            if (StringUtils2.isEmpty(mBean.getExpressNo())) {
                logisticsRl.setVisibility(GONE);
            } else {
                logisticsRl.setVisibility(VISIBLE);

            }

            if (CollectionUtils.isEmpty(mBean.getMultiPackageList())) {
                multiLogicTv.setVisibility(GONE);
                // A single-package row is tappable only when both name and number are present. For
                // example, a name with an empty number leaves the row hidden and not clickable,
                // and the arrow is gone too.
                if (StringUtils2.isEmpty(mBean.getExpressName()) || StringUtils2.isEmpty(mBean.getExpressNo())) {
                    logisticsRl.setClickable(false);
                    logisticsArrowIv.setVisibility(GONE);
                } else {
                    logisticsRl.setClickable(true);
                    logisticsArrowIv.setVisibility(VISIBLE);
                }

            } else {
                if (mBean.getMultiPackageTips() != null) {

                    // The tips string is split on the full-width comma. The first part replaces
                    // the company text, and the second replaces the number text with characters 3
                    // to 4 tinted in main_color.
                    String[] multiLogicalInfos = mBean.getMultiPackageTips().split("，");

                    expressFromTv.setText(multiLogicalInfos[0]);

                    SpannableStringBuilder builder = SpanUtils.colorRange(new SpannableStringBuilder(multiLogicalInfos[1]), getResources().getColor(R.color.main_color), 3, 4);
                    expressNumTv.setText(builder);
                }
                // The row is made clickable and visible whenever a package list exists, regardless
                // of the express number checked above.
                logisticsRl.setClickable(true);
                logisticsRl.setVisibility(VISIBLE);

                multiLogicTv.setVisibility(VISIBLE);


            }
        }
    }

    /**
     * 收货人信息
     */
    public void initReciverInfo() {

        // The literal text null is removed and the result trimmed only for the emptiness test. For
        // example, an address of "null null" becomes empty, so with no name or mobile the row is
        // hidden.
        String receiverAddress = mBean.getReceiverAddress();
        if (receiverAddress != null) {
            receiverAddress = receiverAddress.replace("null", "").trim();
        }

        boolean isEmpty = StringUtils2.isEmpty(mBean.getReceiverName()) && StringUtils2.isEmpty(mBean.getReceiverMobile()) && StringUtils2.isEmpty(receiverAddress);

        // Store-picked, scan-purchase, eat-or-pack and card orders hide the receiver block even
        // when receiver data exists.
        if (isEmpty || mBean.isStorePicked() || mBean.isScanPurchaseOrder()|| mBean.isEatOrPack()|| mBean.isCardOrder()) {
            receiverRl.setVisibility(GONE);
        } else {
            receiverRl.setVisibility(VISIBLE);
            StringUtils2.setText(receiverTv, mBean.getReceiverName());
            StringUtils2.setText(receiverPhoneTv, mBean.getReceiverMobile());
            StringUtils2.setText(receiverAddressTv, mBean.getReceiverAddress());
        }

    }


    @OnClick({R.id.cancel_ll, R.id.off_line_store_phone_tv, R.id.off_line_address_location_iv, R.id.after_sale_rl, R.id.logistics_rl})
    public void onViewClicked(View view) {
        // Each case id must match one the binder attached a listener to. Other ids fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.cancel_ll:
                // The money id is handed to the router unchecked.
                ActivityRouter.openRefundCancelDetail(mActivity,mBean.getMoneyId());
                break;
            case R.id.off_line_store_phone_tv:
                callOffLineStore(mBean.getStoreTelephone());
                break;
            case R.id.off_line_address_location_iv:
                // The map screen gets the store address and coordinates. The name comes from
                // getTmallShopName, not getStoreName. Latitude and longitude are turned into
                // strings by concatenating with an empty string.
                SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                subbranchInfoBean.setAddress(mBean.getStoreAddress());
                subbranchInfoBean.setStoreName(mBean.getTmallShopName());
                subbranchInfoBean.setLat("" + mBean.getLatitude());
                subbranchInfoBean.setLng("" + mBean.getLongitude());
                Intent intent = new Intent();
                intent.setClass(mActivity, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                intent.putExtras(bundle);
                mActivity.startActivity(intent, false);
                break;
            case R.id.after_sale_rl:

                // For type 1 the refund list opens. OPEN_REFUND_LIST is false when the status text
                // equals either of the two literals and true for any other status.
                if (mBean.getAfterSaleOrderType() == 1) {
                    boolean resumedPackage = true;
                    if (mBean.getStatus().equals("已发货") ||
                            mBean.getStatus().equals("已完成")) {
                        resumedPackage = false;
                    }
                    Intent mIntent = new Intent(mActivity, RefundListActivity.class);
                    mIntent.putExtra("order_id",mBean.getTid());
                    mIntent.putExtra("OPEN_REFUND_LIST", resumedPackage);
                    mActivity.startActivity(mIntent);
                } else if (showRefundRecord) {
                    Intent refundIntent = new Intent(mActivity, RefundOrderDetailActivity.class);
                    refundIntent.putExtra("money_id",mBean.getMoneyId());
                    mActivity.startActivityForResult(refundIntent, 0, false);
                } else {
                    Intent goodsIntent = new Intent(mActivity, RefundGoodsOrderDetailsActivity.class);
                    goodsIntent.putExtra("return_goods_id", mBean.getGoodsId());
                    goodsIntent.putExtra("FROM_ORDER_DETAIL", true);
                    mActivity.startActivityForResult(goodsIntent, 0, false);
                }

                break;
            case R.id.logistics_rl:
                // The analytics event fires on every logistics tap, before the single or
                // multi-package choice.
                MobclickAgent.onEvent(mActivity, "memberWatchLogisticsEvent");
                if (CollectionUtils.isEmpty(mBean.getMultiPackageList())) {
                    Intent deliverIntent = new Intent(mActivity, OrderLogisticsDetailActivity.class);
                    deliverIntent.putExtra("order_id", mBean.getTid());
                    mActivity.startActivity(deliverIntent, false);
                } else {
                    // The array matches the list size, and package ids are copied in list order.
                    String[] ids = new String[mBean.getMultiPackageList().size()];

                    for (int i = 0; i < mBean.getMultiPackageList().size(); i++) {
                        // The cast is needed because the list's element type is not declared as
                        // MultiPackageBean here.
                        ids[i] = ((MultiPackageBean) mBean.getMultiPackageList().get(i)).getPackageId();
                    }

                    Intent multiPackageIntent = new Intent(mActivity, MultiLogisticsDetailActivity.class);
                    multiPackageIntent.putExtra("key_logistic_ids", ids);
                    multiPackageIntent.putExtra("key_order_id", mBean.getTid());
                    mActivity.startActivity(multiPackageIntent, false);

                }
                break;
        }
    }

    /**
     * 线下自提单 拨打门店电话
     */
    private void callOffLineStore(final String phone) {

        // An empty phone number makes the tap do nothing.
        if (!StringUtils2.isEmpty(phone)) {
            if (confirmDialog == null) {
                confirmDialog = new CallConfirmDialog(mActivity);
                confirmDialog.setCustomTitle("是否拨打" + phone);
                confirmDialog.setKeepListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly, which needs CALL_PHONE, so the
                        // intent starts only from the permission callback's success path.
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        PermissionHelper.getInstance().requestPermission(mActivity, new PermissionCallBack() {
                            @Override
                            public void onSuccess(String param) {
                                mActivity.startActivity(intent);
                                // The dialog is dismissed whether the permission is granted or
                                // refused.
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onfail(String param) {
                                confirmDialog.dismiss();
                            }
                        }, Manifest.permission.CALL_PHONE);

                    }
                });
                // The confirm button only closes the dialog; the keep listener above is the one
                // that places the call.
                confirmDialog.setConfirmListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
            // The dialog is shown on every tap with a non-empty phone, including repeat taps that
            // reuse the existing instance.
            confirmDialog.show();
        }
    }
}
