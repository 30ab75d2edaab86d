/*
 * Wires OpenScanPayActivity's four view fields to the views in its layout and sends taps on the
 * back view to its back method. unbind clears those fields again after the screen is torn down.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customizedView.NumberInputView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OpenScanPayActivity$$ViewBinder<T extends app.zalletix.a15921.view.pay.scanPay.OpenScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every field listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nav_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.nav_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'backTv' and method 'back'");
    target.backTv = finder.castView(view, R.id.nav_back, "field 'backTv'");
    // The debouncing wrapper drops taps that arrive before the previous one has been processed, so
    // a quick double tap runs back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_input_view, "field 'numberInputView'");
    target.numberInputView = finder.castView(view, R.id.number_input_view, "field 'numberInputView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the view.
    target.mToolbar = null;
    target.titleTv = null;
    target.backTv = null;
    target.numberInputView = null;
  }
}
