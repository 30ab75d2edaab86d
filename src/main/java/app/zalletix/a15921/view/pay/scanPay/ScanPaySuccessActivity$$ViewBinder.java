/*
 * Binds ScanPaySuccessActivity's payment and title text views. It sends taps on both the back
 * button and the OK view to the single click method, each through its own debouncing listener, and
 * unbind clears the two fields.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScanPaySuccessActivity$$ViewBinder<T extends ScanPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.tv_payment, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    // No field stores these two views, so only their listeners are attached and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.paymentTv = null;
    target.titleTv = null;
  }
}
