/*
 * Binds the four views of the card content list screen to the activity's fields by resource id,
 * and unbind sets the same four fields back to null.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class CardContentListActivity$$ViewBinder<T extends CardContentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView and then cast to the field's type. The quoted
   * field name is the text that ButterKnife reports if the lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.toolbar = null;
    target.mRecy = null;
    target.mainLayout = null;
  }
}
