/*
 * Stores the fragment's recycler view and refresh layout in its fields from a single required
 * lookup each, and unbind sets both back to null.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class CardAreaCustomFragment$$ViewBinder<T extends CardAreaCustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names don't follow the ids: mRecy comes from main_ex and main comes from main_layout.
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main'");
    target.main = finder.castView(view, R.id.main_layout, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.mRecy = null;
    target.main = null;
  }
}
