/*
 * Wires a MainFragment's view fields from its layout: bind fetches three required views by id,
 * casts each to its field type and forwards taps on the top button to onClick, and unbind nulls
 * the same fields.
 */
package app.zalletix.a15921.view.homepage;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised if the id is missing from source.
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.<PullToRefreshRecycleViewEx>castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main'");
    target.main = finder.<WelreVioSwipeRefreshLayout>castView(view, R.id.main_layout, "field 'main'");
    view = finder.findRequiredView(source, R.id.floating_top_action_btn, "field 'floatingTopActionBtn' and method 'onClick'");
    target.floatingTopActionBtn = finder.<ImageView>castView(view, R.id.floating_top_action_btn, "field 'floatingTopActionBtn'");
    // Debouncing drops taps that arrive before the current one is handled, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the view.
    target.mRecy = null;
    target.main = null;
    target.floatingTopActionBtn = null;
  }
}
