/*
 * Binds three views of a PromotionItemActivity by resource id. Only the cart icon gets a click
 * listener, and it calls the no-argument onViewClicked, so the handler never sees which view was
 * tapped. unbind nulls all three fields.
 */
package app.zalletix.a15921.view.homepage;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionItemActivity$$ViewBinder<T extends PromotionItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_cart_iv, "field 'shopCartIv' and method 'onViewClicked'");
    target.shopCartIv = finder.castView(view, R.id.shop_cart_iv, "field 'shopCartIv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The tapped view is dropped here because onViewClicked takes no parameter.
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cart_pro_count, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_pro_count, "field 'tvCartProCount'");
    // scroll_top_iv is bound only to a field here. Any click handling for it has to be set up by
    // the activity itself.
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  @Override public void unbind(T target) {
    target.shopCartIv = null;
    target.tvCartProCount = null;
    target.mScrollTopIv = null;
  }
}
