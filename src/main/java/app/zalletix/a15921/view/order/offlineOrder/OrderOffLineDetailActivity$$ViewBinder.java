/*
 * Looks up the offline order detail screen's toolbar and base_ll container by id and assigns them
 * to the activity's fields; unbind sets both back to null. A missing id or wrong view type fails
 * at bind time with the quoted field description.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailActivity$$ViewBinder<T extends app.zalletix.a15921.view.order.offlineOrder.OrderOffLineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'");
    target.baseLl = finder.castView(view, R.id.base_ll, "field 'baseLl'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.baseLl = null;
  }
}
