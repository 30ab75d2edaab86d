/*
 * Looks up a recycler view and a refresh layout by resource id in the given source and stores them
 * in the fragment's fields, and clears those fields again on unbind.
 */
package app.zalletix.a15921.view.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralParadiseFragment$$ViewBinder<T extends IntegralParadiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops the fragment's references so the views are not held after unbinding.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
