/*
 * Fills the header of an order-detail screen from an OrderBean. setData stores the bean and runs a
 * fixed series of helpers that show, hide or fill the bound views by order status. Two
 * CountDownUtil timers, one for the payment deadline and one for the group-buying deadline, are
 * created lazily and reused by later setData calls, and each reports expiry to the host activity.
 * The view must be hosted by OrderDetailNewActivity, and destroy must be called to stop both
 * timers before the bindings are released.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.utils.CountDownUtil;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 订单的头部信息控件
 */

public class OrderHeadView extends LinearLayout {

    @Bind(R.id.explain_notice_tv)
    TextView explainNoticeTv;
    @Bind(R.id.excess_notice_tv)
    TextView excessNoticeTv;
    @Bind(R.id.clearance_notice_tv)
    TextView clearanceNoticeTv;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.group_count_down_tv)
    TextView groupCountDownTv;
    @Bind(R.id.count_down_tv)
    TextView countDownTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.pickup_time_tv)
    TextView pickupTimeTv;
    @Bind(R.id.expect_deliver_time_tv)
    TextView expectDeliverTimeTv;
    @Bind(R.id.deliver_tip_tv)
    TextView deliverTipTv;
    @Bind(R.id.arrive_time_tips_tv)
    TextView arriveTimeTipsTv;
    @Bind(R.id.scan_summary_tv)
    TextView scanSummaryTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.table_tv)
    TextView tableTv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    /**
     * Host activity, obtained by casting the constructor's context; it supplies the refund flag
     * and receives the timeout and group-failure callbacks.
     */
    private OrderDetailNewActivity mActivity;
    /**
     * Last bean passed to setData; every private helper and the click handler read it, so setData
     * must run before any of them.
     */
    private OrderBean mBean;

    /**
     * Payment-deadline timer, created on the first setCutDown and reused, with a fresh listener
     * set on each refresh.
     */
    private CountDownUtil mCountDownUtil;
    private CountDownUtil mGroupCountDownUtil;

    /**
     * Set to true only by the payment timer's onFinish, and reset to false by every setCutDown, so
     * it describes the current bean only.
     */
    private boolean payTimeOut = false;

    public OrderHeadView(Context context) {
        this(context, null);
    }

    public OrderHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hosting this view in any other Context type throws ClassCastException here.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_head, this);
        // Binding must follow inflate, because the annotated ids exist only once the layout has
        // been added to this view.
        ButterKnife.bind(this);
    }

    /**
     * Cancels the timers before unbinding, so that no tick or finish callback runs after the bound
     * views are released.
     */
    public void destroy() {
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        if (mGroupCountDownUtil != null) {
            mGroupCountDownUtil.cancel();
        }
        ButterKnife.unbind(this);
    }

    public boolean isPayTimeOut() {
        return payTimeOut;
    }

    /**
     * Only ever shows the summary; an empty value leaves the view in whatever state it already
     * had, and nothing here hides it again.
     */
    public void setScanSummary(String scanSummary) {
        if (!StringUtils2.isEmpty(scanSummary)) {
            scanSummaryTv.setVisibility(VISIBLE);
            scanSummaryTv.setText(scanSummary);
        }
    }

    /**
     * Helper order matters only in that each one reads mBean, which must be set first; each helper
     * sets both visibility and text, so calling again with a new bean fully refreshes the header.
     */
    public void setData(OrderBean bean) {
        this.mBean = bean;
        // 已取消的订单头部背景为浅灰色，其余为深灰
        headRl.setBackgroundColor(bean.getOrderStatus() == 2 ? Color.parseColor("#b9b9b9") : Color.parseColor("#6e7486"));
        // 等待拼团时，可点击跳转至拼团详情
        if (bean.getGroupDetailId() > 0 && bean.getOrderStatus() == 11) {
            // The arrow and clickability go together, so a click can only reach onViewClicked when
            // a group detail id exists.
            arrowIv.setVisibility(VISIBLE);
            headRl.setClickable(true);
        } else {
            arrowIv.setVisibility(GONE);
            headRl.setClickable(false);
        }
        // 取消原因
        if (!StringUtils2.isEmpty(bean.getCancleRemark()) && bean.getOrderStatus() == 2) {
            cancelRemarkTv.setVisibility(VISIBLE);
            cancelRemarkTv.setText("取消原因：" + bean.getCancleRemark());
        } else {
            cancelRemarkTv.setVisibility(GONE);
        }
        // 配送提示信息
        if (bean.getCityDeliveryStatus() == 1 && bean.getOrderStatus() == 5) {
            deliverTipTv.setVisibility(VISIBLE);
            deliverTipTv.setText("请保持手机通畅以便配送员联系您");
        } else {
            deliverTipTv.setVisibility(GONE);
        }
        // 显示外卖就餐的取餐号
        if (bean.isEatOrPack() && !StringUtils2.isEmpty(bean.getTakeFoodNumber())) {
            tableTv.setVisibility(VISIBLE);
            tableTv.setText(bean.getTakeFoodNumber());
        } else {
            tableTv.setVisibility(GONE);
        }

        // Each of these reads mBean rather than taking the bean as an argument.
        setNotice();
        setOrderStatus();
        setTime();
        setCutDown();
        setGroupCountDown();

    }

    private void setNotice() {
        // 退货退款的多余款提示
        excessNoticeTv.setVisibility(mActivity.isFromReFundOrder() && mBean.isExcessPayment() ? VISIBLE : GONE);
        // 待清算
        clearanceNoticeTv.setVisibility(mBean.getOrderStatus() == 10 ? VISIBLE : GONE);

        // 订单说明
        if (StringUtils2.isEmpty(mBean.getOrderExplain())) {
            explainNoticeTv.setVisibility(GONE);
        } else {
            explainNoticeTv.setText(mBean.getOrderExplain());
            explainNoticeTv.setVisibility(VISIBLE);
        }
    }

    // 订单状态
    private void setOrderStatus() {
        // Starts from the shared status text; a bean that counts as a succeeded group purchase
        // uses its own raw status string instead.
        String strStatus = OrderStatusUtils.getOrderStatusText(mBean);
        if(OrderStatusUtils.isGroupBuyingSucceeded(mBean)){
            strStatus = mBean.getStatus();
        }
        SpannableStringBuilder builder;
        // 已完成提货
        if (OrderStatusUtils.isPickedUpInStore(mBean)) {
            String strPickUpTime = mBean.getPickedUpTime();
            // Keeps at most 20 characters of the pickup time, so the second highlight's end,
            // derived from this trimmed length, stays bounded.
            if (strPickUpTime.length() > 20) {
                strPickUpTime = strPickUpTime.substring(0, 20);
            }
            strStatus = "订单状态：已发货\n (该订单于" + strPickUpTime + "完成提货)";
            // The prefix "订单状态：" is 5 characters, so the first span from 5 to 8 covers "已发货". The
            // second span starts inside the parenthetical and ends at an offset taken from the
            // trimmed time length.
            builder = com.sylarix.androidframe.common.text.SpanUtils.highlight(com.sylarix.androidframe.common.text.SpanUtils.highlight(new SpannableStringBuilder(strStatus), 5, 8), 13, strPickUpTime.length() + 14);
        } else if (OrderStatusUtils.isCityDelivering(mBean)) {
            strStatus += " (" + mBean.getCityDeliveryStatusTip() + ")";
            // The tip is appended in parentheses, and the highlight runs from index 5 to the end
            // of the combined string.
            builder = com.sylarix.androidframe.common.text.SpanUtils.highlight(new SpannableStringBuilder(strStatus), 5, strStatus.length());
        } else {
            // For dine-in or take-away orders a shipped status reads as picked up. The two
            // quick-delivery cases both replace the text with the bean's quick-delivery label.
            if (mBean.isEatOrPack() && "已发货".equals(strStatus)) {
                strStatus = "已取餐";
            } else if (OrderStatusUtils.isCateringPendingQuickDelivery(mBean)) {
                strStatus = mBean.getQuickDeliveryStatusLabel();
            } else if (OrderStatusUtils.isCateringQuickDelivered(mBean)) {
                strStatus = mBean.getQuickDeliveryStatusLabel();
            }

            strStatus = "订单状态：" + strStatus;

            // With the 5-character prefix, a status of "待发货" gives "订单状态：待发货" of length 8, and the
            // span from 5 to 8 highlights just the status word.
            builder = com.sylarix.androidframe.common.text.SpanUtils.highlight(new SpannableStringBuilder(strStatus), 5, strStatus.length());
        }

        statusTv.setText(builder);
    }

    // 时间
    private void setTime() {

        String strPickUpTime = mBean.getPickedUpTime();

        // The pickup time shows only while the order awaits delivery, the order is a store pickup,
        // and a time is present.
        if (OrderStatusUtils.isWaitingForDelivery(mBean) && mBean.isStorePicked() && !StringUtils2.isEmpty(strPickUpTime)) {
            pickupTimeTv.setVisibility(VISIBLE);
            // Keeps the first 16 characters of the time; shorter values are shown unchanged.
            if (strPickUpTime.length() > 16) {
                strPickUpTime = strPickUpTime.substring(0, 16);
            }
            pickupTimeTv.setText("预计自提时间：" + strPickUpTime);
        } else {
            pickupTimeTv.setVisibility(GONE);
        }

        if (!StringUtils2.isEmpty(mBean.getExpectReciveOrderTimeTips()) && OrderStatusUtils.isShipmentTimeSet(mBean)) {
            arriveTimeTipsTv.setVisibility(VISIBLE);
            arriveTimeTipsTv.setText(mBean.getExpectReciveOrderTimeTips());
        } else {
            arriveTimeTipsTv.setVisibility(GONE);
        }
        // 配送时间
        if (!StringUtils2.isEmpty(mBean.getExpectDeliverGoodsTime())) {
            if (mBean.getOrderStatus() == 2) {
                expectDeliverTimeTv.setVisibility(GONE);
            } else if (mBean.isPreSaleOrder()) {
                expectDeliverTimeTv.setText("预计发货日期：" + mBean.getExpectDeliverGoodsTime());
                expectDeliverTimeTv.setVisibility(VISIBLE);
            } else if ("待发货".equals(OrderStatusUtils.getOrderStatusText(mBean))
                    && mBean.isCityOnDelivery()) {
                expectDeliverTimeTv.setText("预计配送时间：" + mBean.getExpectDeliverGoodsTime());
                expectDeliverTimeTv.setVisibility(VISIBLE);
            } else {
                expectDeliverTimeTv.setVisibility(GONE);
            }
        } else {
            expectDeliverTimeTv.setVisibility(GONE);
        }
    }

    // 待支付订单的支付超时倒数计时
    private void setCutDown() {
        // Cleared before the timer is possibly restarted, so a refresh does not carry over an
        // earlier timeout.
        payTimeOut = false;
        if (mCountDownUtil == null) {
            mCountDownUtil = new CountDownUtil();
        }

        // Stays 0 when either time string is empty, which falls through to the branch that cancels
        // the timer and hides the countdown.
        long millisInFuture = 0;
        if (!StringUtils2.isEmpty(mBean.getServerTime()) && !StringUtils2.isEmpty(mBean.getEndPayTime())) {
            millisInFuture = mCountDownUtil.getCountDownMillis(mBean.getServerTime(), mBean.getEndPayTime());
        }

        // Counts down only for unpaid orders (status 1) with time left; otherwise any running
        // countdown is cancelled, so an order that has changed status stops ticking.
        if (mBean.getOrderStatus() == 1 && millisInFuture > 0) {
            countDownTv.setVisibility(VISIBLE);
            mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence text) {
                    String orderCountdown = "请在 " + text + " 内完成支付，超时订单自动取消。";
                    // "请在 " is 3 characters, so the span from 3 to text.length()+3 highlights
                    // exactly the countdown text.
                    countDownTv.setText(com.sylarix.androidframe.common.text.SpanUtils.highlight(new SpannableStringBuilder(orderCountdown), 3, text.length() + 3));
                }

                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {
                }

                @Override
                public void onFinish() {
                    // Flag and view are updated before the activity is told, so isPayTimeOut
                    // already returns true during setOrderCancelByTimeOut.
                    payTimeOut = true;
                    countDownTv.setVisibility(GONE);
                    mActivity.setOrderCancelByTimeOut();// 设置订单为已取消状态
                }

            });
            mCountDownUtil.start(millisInFuture, 1000, 2);
        } else {
            mCountDownUtil.cancel();
            countDownTv.setVisibility(GONE);
        }
    }

    // 拼团时的倒数计时
    private void setGroupCountDown() {
        // Lazily created like the payment timer; a later refresh replaces its listener and
        // restarts it.
        if (mGroupCountDownUtil == null) {
            mGroupCountDownUtil = new CountDownUtil();
        }
        long millisInFuture = 0;
        if (!StringUtils2.isEmpty(mBean.getServerTime()) && !StringUtils2.isEmpty(mBean.getGroupEndTime())) {
            millisInFuture = mGroupCountDownUtil.getCountDownMillis(mBean.getServerTime(), mBean.getGroupEndTime());
        }

        // Runs only for status 11 with a group end time still ahead of the server time; otherwise
        // the group timer is stopped and its text hidden.
        if (mBean.getOrderStatus() == 11 && millisInFuture > 0) {
            groupCountDownTv.setVisibility(VISIBLE);
            mGroupCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence text) {
                    // The remaining member count is read from mBean on each tick, so it reflects
                    // the bean at the time of that tick.
                    String orderCountdown = "拼团订单需在 " + text + " 内邀请" + mBean.getSurplusNum() + "位好友参团";
                    // "拼团订单需在 " is 7 characters, so the span from 7 to text.length()+7 highlights
                    // the countdown text only.
                    groupCountDownTv.setText(com.sylarix.androidframe.common.text.SpanUtils.highlight(new SpannableStringBuilder(orderCountdown), 7, text.length() + 7));
                }

                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {
                }

                @Override
                public void onFinish() {
                    groupCountDownTv.setVisibility(GONE);
                    // Unlike the payment timer, no flag is kept here; expiry is reported only
                    // through the activity callback.
                    mActivity.setGroupOnFail();
                }
            });
            mGroupCountDownUtil.start(millisInFuture, 1000, 3);
        } else {
            mGroupCountDownUtil.cancel();
            groupCountDownTv.setVisibility(GONE);
        }
    }

    @OnClick(R.id.head_rl)
    public void onViewClicked() {
        // The numeric group detail id is turned into a String by concatenation for the router;
        // this handler is reachable only when setData made the header clickable.
        ActivityRouter.openGroupOnDetailDefault(mActivity, mBean.getGroupDetailId() + "", mBean.getGroupStatus());
    }
}
