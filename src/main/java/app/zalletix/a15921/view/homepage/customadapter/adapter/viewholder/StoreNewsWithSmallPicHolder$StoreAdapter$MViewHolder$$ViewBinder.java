/*
 * Binds each row of the inner list: it looks up the row's views by resource id in source, stores
 * them on the row holder, and routes taps on click_layout to the holder's onViewClicked. Lookups
 * run in field order, and the first missing id ends binding with an error. unbind clears the six
 * fields but does not detach the click listener.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

public class StoreNewsWithSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
    target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
    // The description names both the field and the method because a missing click_layout breaks
    // both.
    view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
    target.clickLayout = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The tapped view p0 is not passed on; the handler calls the captured target directly.
        target.onViewClicked();
      }
    });
  }

  /**
   * The listener set in bind stays on clickLayout's view and keeps a reference to target after
   * this runs.
   */
  public void unbind(T target) {
    target.picIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.line = null;
    target.tvShowmore = null;
    target.clickLayout = null;
  }
}
