/*
 * ButterKnife binder for SupplierZoneActivity: bind finds the required scroll-to-top view by id
 * and casts it into mScrollTopIv, and unbind sets that field back to null.
 */
package app.zalletix.a15921.view.product.productArea;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class SupplierZoneActivity$$ViewBinder<T extends SupplierZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  @Override public void unbind(T target) {
    target.mScrollTopIv = null;
  }
}
