/*
 * Wires the views of a HorizontalViewHolder.MoreViewHolder item: bind finds each required view by
 * id in the source and stores it on the holder, with a click on layout_main routed to
 * onViewClicked, and unbind clears the same three fields.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$MoreViewHolder$$ViewBinder<T extends HorizontalViewHolder.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView9 = finder.castView((View) finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'"), R.id.imageView9, "field 'imageView9'");
    target.textView8 = finder.castView((View) finder.findRequiredView(source, R.id.textView8, "field 'textView8'"), R.id.textView8, "field 'textView8'");
    View view;
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views once unbound.
    target.imageView9 = null;
    target.textView8 = null;
    target.layout_main = null;
  }
}
