/*
 * Wires the order-detail header widget to its layout: bind looks up fifteen views by resource id
 * inside the given source, casts each to the type of its matching field on the target and stores
 * it, then attaches a click handler to the header container. unbind clears the same fields so the
 * target no longer holds those views. The target must not touch these fields before bind runs, and
 * they are null again after unbind.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderHeadView$$ViewBinder<T extends OrderHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, since each view is stored into its field
    // right after it is found.
    View view;
    // Every lookup here is required: a missing id makes findRequiredView fail with the quoted
    // description naming the field, and castView fails the same way if the view's type does not
    // match the field.
    view = finder.findRequiredView(source, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    target.explainNoticeTv = finder.castView(view, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    view = finder.findRequiredView(source, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    target.excessNoticeTv = finder.castView(view, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    view = finder.findRequiredView(source, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    target.clearanceNoticeTv = finder.castView(view, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    target.groupCountDownTv = finder.castView(view, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
    view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    target.cancelRemarkTv = finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    view = finder.findRequiredView(source, R.id.pickup_time_tv, "field 'pickupTimeTv'");
    target.pickupTimeTv = finder.castView(view, R.id.pickup_time_tv, "field 'pickupTimeTv'");
    view = finder.findRequiredView(source, R.id.expect_deliver_time_tv, "field 'expectDeliverTimeTv'");
    target.expectDeliverTimeTv = finder.castView(view, R.id.expect_deliver_time_tv, "field 'expectDeliverTimeTv'");
    view = finder.findRequiredView(source, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    target.deliverTipTv = finder.castView(view, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    view = finder.findRequiredView(source, R.id.arrive_time_tips_tv, "field 'arriveTimeTipsTv'");
    target.arriveTimeTipsTv = finder.castView(view, R.id.arrive_time_tips_tv, "field 'arriveTimeTipsTv'");
    view = finder.findRequiredView(source, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    target.scanSummaryTv = finder.castView(view, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.table_tv, "field 'tableTv'");
    target.tableTv = finder.castView(view, R.id.table_tv, "field 'tableTv'");
    // The description names both the field and onViewClicked, so a missing header view reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    // The debouncing listener drops extra clicks that arrive while one is still being handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final in bind's parameters so this anonymous listener can capture it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.explainNoticeTv = null;
    target.excessNoticeTv = null;
    target.clearanceNoticeTv = null;
    target.statusTv = null;
    target.groupCountDownTv = null;
    target.countDownTv = null;
    target.cancelRemarkTv = null;
    target.pickupTimeTv = null;
    target.expectDeliverTimeTv = null;
    target.deliverTipTv = null;
    target.arriveTimeTipsTv = null;
    target.scanSummaryTv = null;
    target.arrowIv = null;
    target.tableTv = null;
    target.headRl = null;
  }
}
