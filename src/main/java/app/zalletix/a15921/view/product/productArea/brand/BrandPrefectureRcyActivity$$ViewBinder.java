/*
 * ButterKnife binder for BrandPrefectureRcyActivity: bind finds the scroll-to-top view and the
 * shopping cart view by id and casts them into the target's fields, and unbind sets both back to
 * null.
 */
package app.zalletix.a15921.view.product.productArea.brand;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class BrandPrefectureRcyActivity$$ViewBinder<T extends BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    // Both lookups use findRequiredView, so a layout that lacks either id fails during bind
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
  }

  @Override public void unbind(T target) {
    target.mScrollTopIv = null;
    target.shoppingCarView = null;
  }
}
