/*
 * Copies each required view of the refund apply layout into the matching field of
 * RefundCancelApplyActivity, and clears those fields again. bind looks up every view by id through
 * the Finder and casts it to the field's type; the Finder fails with the quoted field description
 * if a view is missing. unbind sets the same seven fields back to null.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class RefundCancelApplyActivity$$ViewBinder<T extends RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.refundCauseTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_cause, "field 'refundCauseTv'"), R.id.tv_refund_cause, "field 'refundCauseTv'");
    target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'"), R.id.ibt_back, "field 'backBtn'");
    target.reasonDesTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_reason_description, "field 'reasonDesTv'"), R.id.tv_refund_reason_description, "field 'reasonDesTv'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
    target.refundRemarkTv = finder.castView((View) finder.findRequiredView(source, R.id.et_refund_remark, "field 'refundRemarkTv'"), R.id.et_refund_remark, "field 'refundRemarkTv'");
    target.applyBtn = finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_btn, "field 'applyBtn'"), R.id.tv_apply_btn, "field 'applyBtn'");
    target.refundCauseLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_refund_cause, "field 'refundCauseLl'"), R.id.ll_refund_cause, "field 'refundCauseLl'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy, so the destroyed activity
   * stops holding its views.
   */
  @Override public void unbind(T target) {
    target.refundCauseTv = null;
    target.backBtn = null;
    target.reasonDesTv = null;
    target.titleTv = null;
    target.refundRemarkTv = null;
    target.applyBtn = null;
    target.refundCauseLl = null;
  }
}
