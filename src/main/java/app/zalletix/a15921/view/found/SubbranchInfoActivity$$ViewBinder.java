/*
 * Wires SubbranchInfoActivity's share icon and visit button into its fields and routes
 * visit-button clicks to onViewClicked; unbind clears both fields after bind.
 */
package app.zalletix.a15921.view.found;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SubbranchInfoActivity$$ViewBinder<T extends SubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail at bind time if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.iv_share, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.visit_btn, "field 'visitBtn' and method 'onViewClicked'");
    target.visitBtn = finder.castView(view, R.id.visit_btn, "field 'visitBtn'");
    // The debouncing listener drops rapid repeat taps, so onViewClicked fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the view references once the views go away.
    target.mRightBtn = null;
    target.visitBtn = null;
  }
}
