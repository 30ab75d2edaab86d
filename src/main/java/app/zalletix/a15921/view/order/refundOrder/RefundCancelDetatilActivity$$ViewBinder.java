/*
 * Binds the refund-and-cancel detail screen's fourteen annotated view fields to the views in its
 * inflated layout, and clears them again. bind looks up each view by resource id from the given
 * source, casts it to the field's declared type and assigns it to the target. unbind sets every
 * one of those fields back to null. RefundCancelDetatilActivity calls ButterKnife.bind in initView
 * and ButterKnife.unbind in onDestroy, and both calls are routed to these two methods.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

/**
 * The type bound T is the activity or a subclass of it, so this class, which sits in the same
 * package, can write the activity's package-private fields directly.
 */
public class RefundCancelDetatilActivity$$ViewBinder<T extends RefundCancelDetatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the "field 'name'" text when the id is
        // absent from the layout, and castView does the same when the view is not of the field's
        // type. A layout change that drops or retypes any of these ids therefore breaks binding as
        // soon as initView runs.
        view = (View) finder.findRequiredView(source, R.id.rl_apply_btn, "field 'rlApplyBtn'");
        target.rlApplyBtn = (RelativeLayout) finder.castView(view, R.id.rl_apply_btn, "field 'rlApplyBtn'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
        target.tvRefundStatus = (TextView) finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
        target.tvRefundRemark = (TextView) finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
        view = (View) finder.findRequiredView(source, R.id.rl_refund_status, "field 'rlRefundStatus'");
        target.rlRefundStatus = (LinearLayout) finder.castView(view, R.id.rl_refund_status, "field 'rlRefundStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'");
        target.tvCancelReason = (TextView) finder.castView(view, R.id.tv_cancel_reason, "field 'tvCancelReason'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_remark, "field 'tvCancelRemark'");
        target.tvCancelRemark = (TextView) finder.castView(view, R.id.tv_cancel_remark, "field 'tvCancelRemark'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'");
        target.tvCancelApplyTime = (TextView) finder.castView(view, R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'");
        // There is no cast here because the field is declared as a plain View, so the found view
        // is assigned as it is.
        view = (View) finder.findRequiredView(source, R.id.refund_accounts_type_border_view, "field 'refundAccountsTypeBorderView'");
        target.refundAccountsTypeBorderView = view;
        view = (View) finder.findRequiredView(source, R.id.cancel_detail_ll, "field 'cancelDetailLl'");
        target.cancelDetailLl = (LinearLayout) finder.castView(view, R.id.cancel_detail_ll, "field 'cancelDetailLl'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'");
        target.tvGoToRelativiOrder = (TextView) finder.castView(view, R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
        target.backBtn = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'backBtn'");
        view = (View) finder.findRequiredView(source, R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'");
        target.cancelOrderModifyTv = (TextView) finder.castView(view, R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'");
        target.cancelOrderCancelTv = (TextView) finder.castView(view, R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references held by the activity. Any code that
        // reads these fields after onDestroy sees null.
        target.rlApplyBtn = null;
        target.tvRefundStatus = null;
        target.tvRefundRemark = null;
        target.rlRefundStatus = null;
        target.tvCancelReason = null;
        target.tvCancelRemark = null;
        target.tvCancelApplyTime = null;
        target.refundAccountsTypeBorderView = null;
        target.cancelDetailLl = null;
        target.tvGoToRelativiOrder = null;
        target.titleTv = null;
        target.backBtn = null;
        target.cancelOrderModifyTv = null;
        target.cancelOrderCancelTv = null;
    }
}
