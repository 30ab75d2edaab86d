/*
 * Binds the after-sale activity's three title-bar views to its fields and sends clicks on the back
 * button to onViewClick through a debouncing listener. unbind clears those same three fields.
 */
package app.zalletix.a15921.view.storeService.order;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceAfterSaleActivity$$ViewBinder<T extends ServiceAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The description names both the field and the click method, so a missing ibt_back view
    // reports both bindings in its error.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'onViewClick'");
    target.ibt_back = finder.castView(view, R.id.ibt_back, "field 'ibt_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn'");
    target.tv_rightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'");
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled here; the click listener set in bind stays attached to the
    // back-button view.
    target.tv_title = null;
    target.ibt_back = null;
    target.tv_rightBtn = null;
  }
}
