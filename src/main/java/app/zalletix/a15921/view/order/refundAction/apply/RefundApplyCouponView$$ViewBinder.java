/*
 * Binds the coupon view's three children by id and routes taps on the summary text to its
 * `onViewClicked` toggle; `unbind` sets the same three fields to null.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundApplyCouponView$$ViewBinder<T extends RefundApplyCouponView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv' and method 'onViewClicked'");
    target.selectedReturnCouponTv = finder.castView(view, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one tap
    // toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
    // This field is declared as a plain `View`, so no `castView` step is needed.
    target.selectedReturnCouponBorderView = finder.findRequiredView(source, R.id.selected_return_coupon_border_view, "field 'selectedReturnCouponBorderView'");
    view = finder.findRequiredView(source, R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'");
    target.selectedReturnCouponRv = finder.castView(view, R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'");
  }

  @Override public void unbind(T target) {
    target.selectedReturnCouponTv = null;
    target.selectedReturnCouponBorderView = null;
    target.selectedReturnCouponRv = null;
  }
}
