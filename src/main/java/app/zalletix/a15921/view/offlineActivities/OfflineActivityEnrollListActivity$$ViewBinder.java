/*
 * Binds the enroll-list screen's views to the activity. bind looks up the list, refresh layout and
 * title by id and stores them on the target's fields, then wires the back button to onViewClicked;
 * unbind clears those three fields.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineActivityEnrollListActivity$$ViewBinder<T extends app.zalletix.a15921.view.offlineActivities.OfflineActivityEnrollListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back button is looked up only to attach a listener, so it gets no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recy = null;
    target.refreshLayout = null;
    target.tvTitle = null;
  }
}
