/*
 * Looks up the hour, minute, second and millisecond TextViews in BarginTimeCountView's layout and
 * stores them in its fields, failing when any id is missing. unbind sets all four fields back to
 * null so the view no longer holds them.
 */
package app.zalletix.a15921.view.bargain.product;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class BarginTimeCountView$$ViewBinder<T extends BarginTimeCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_ms, "");
    target.tvMs = finder.castView(view, R.id.tv_ms, "");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the TextViews themselves and their text are left unchanged.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvMs = null;
  }
}
