/*
 * Connects five view fields of NationalPavilionActivity to the views with matching ids in the
 * given source, and clears them again on unbind. Each lookup uses findRequiredView, so every id
 * must be present in the inflated layout. castView then converts the found view to the field's
 * declared type.
 */
package app.zalletix.a15921.view.product.productList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

public class NationalPavilionActivity$$ViewBinder<T extends NationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so a lookup or cast failure can say which field it
    // was for.
    view = finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'");
    target.imageNogoods = finder.castView(view, R.id.image_nogoods, "field 'imageNogoods'");
    view = finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'");
    target.textNoneData = finder.castView(view, R.id.textNoneData, "field 'textNoneData'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'listNone'");
    target.listNone = finder.castView(view, R.id.custom_empty_view, "field 'listNone'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.imageNogoods = null;
    target.textNoneData = null;
    target.listNone = null;
    target.shoppingCarView = null;
    target.mScrollTopIv = null;
  }
}
