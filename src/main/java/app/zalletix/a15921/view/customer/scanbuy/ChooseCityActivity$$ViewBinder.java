/*
 * Binds the three views of ChooseCityActivity by id into its package-visible fields, and clears
 * them on unbind. Every lookup is a required one, so a layout missing any of these ids fails at
 * bind time with the quoted field name in the error.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mChooseCityRv'");
    target.mChooseCityRv = finder.castView(view, R.id.recycler_view, "field 'mChooseCityRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Nulls the same three fields so the target no longer holds references to the views.
   */
  @Override public void unbind(T target
  ) {
    target.mTabLayout = null;
    target.mChooseCityRv = null;
    target.mToolbar = null;
  }
}
