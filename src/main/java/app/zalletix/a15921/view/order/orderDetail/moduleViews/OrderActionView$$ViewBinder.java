/*
 * Binds the order action view's container: bind looks up the required main_ll view and casts it
 * into mainLl, and unbind sets that field back to null.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class OrderActionView$$ViewBinder<T extends OrderActionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mainLl'");
  }

  @Override
  public void unbind(T target) {
    target.mainLl = null;
  }
}
