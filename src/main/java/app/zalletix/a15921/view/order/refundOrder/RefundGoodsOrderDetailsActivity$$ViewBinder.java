/*
 * Connects each view field of the activity to its layout element by id, and gives five of those
 * views a click listener that forwards to the activity's single onViewClicked handler. bind must
 * run after the activity's layout is in place so every id resolves. unbind later clears the same
 * fields. For each field, findRequiredView looks the id up in the source and castView converts the
 * result to the field's declared type. The quoted string names the field, and the method where one
 * applies, so a missing or mistyped view can be reported by name.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsOrderDetailsActivity$$ViewBinder<T extends app.zalletix.a15921.view.order.refundOrder.RefundGoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refund_goods_parent_ll, "field 'parentLl'");
    target.parentLl = finder.castView(view, R.id.refund_goods_parent_ll, "field 'parentLl'");
    view = finder.findRequiredView(source, R.id.express_info_v, "field 'expressInfoView'");
    target.expressInfoView = finder.castView(view, R.id.express_info_v, "field 'expressInfoView'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'");
    target.returnGoodsStatusTv = finder.castView(view, R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'");
    target.backRemarkTv = finder.castView(view, R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'");
    // This view is both a field and a click source, so the same lookup serves the cast below and
    // the listener that follows.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv' and method 'onViewClicked'");
    target.refundRecordTv = finder.castView(view, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The border views are plain View fields, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.refund_record_border_view, "field 'refundBorderView'");
    target.refundBorderView = view;
    // This is the second record link. It shares the same handler, and onViewClicked tells it apart
    // from the one above only by its id.
    view = finder.findRequiredView(source, R.id.tv_refund_record, "field 'refunderOrderTv' and method 'onViewClicked'");
    target.refunderOrderTv = finder.castView(view, R.id.tv_refund_record, "field 'refunderOrderTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv' and method 'onViewClicked'");
    target.backInfoTv = finder.castView(view, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_info_border_view, "field 'backInfoBorderView'");
    target.backInfoBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_basic_info_v, "field 'refundBasicInfoView'");
    target.refundBasicInfoView = finder.castView(view, R.id.refund_basic_info_v, "field 'refundBasicInfoView'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'");
    target.actionRl = finder.castView(view, R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'");
    // The cancel and modify buttons also route through onViewClicked. The activity shows or hides
    // their container according to the return status.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv' and method 'onViewClicked'");
    target.cancelApplyTv = finder.castView(view, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv' and method 'onViewClicked'");
    target.modifyApplyTv = finder.castView(view, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_goods_action_border_view, "field 'actionBorderView'");
    target.actionBorderView = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.parentLl = null;
    target.expressInfoView = null;
    target.returnGoodsStatusTv = null;
    target.backRemarkTv = null;
    target.refundRecordTv = null;
    target.refundBorderView = null;
    target.refunderOrderTv = null;
    target.backInfoTv = null;
    target.backInfoBorderView = null;
    target.refundBasicInfoView = null;
    target.actionRl = null;
    target.cancelApplyTv = null;
    target.modifyApplyTv = null;
    target.actionBorderView = null;
  }
}
