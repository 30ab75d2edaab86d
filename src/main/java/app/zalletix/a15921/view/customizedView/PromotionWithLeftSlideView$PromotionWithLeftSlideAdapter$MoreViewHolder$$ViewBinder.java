/*
 * Links a MoreViewHolder's layout_main field to the view with the same id under source in bind,
 * and sets it back to null in unbind so the holder drops that reference.
 */
package app.zalletix.a15921.view.customizedView;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.customizedView.PromotionWithLeftSlideView.PromotionWithLeftSlideAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    // castView fails with the quoted field text if the found view does not match the field's
    // declared type.
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
  }

  @Override
  public void unbind(T target) {
    target.layout_main = null;
  }
}
