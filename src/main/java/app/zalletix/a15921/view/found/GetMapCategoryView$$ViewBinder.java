/*
 * Connects the four category tab radio buttons of a GetMapCategoryView to its fields and to its
 * tab click handler. bind looks each button up by id as a required view, casts it into the
 * matching field, and gives it a debouncing click listener that passes the clicked view to
 * onTabClick. unbind clears the four fields again.
 */
package app.zalletix.a15921.view.found;

import android.view.View;
import android.widget.RadioButton;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetMapCategoryView$$ViewBinder<T extends GetMapCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the four blocks repeats the same three steps. The description string is what the
    // finder reports if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tab_all_rb, "field 'tabAllRb' and method 'onTabClick'");
    target.tabAllRb = finder.castView(view, R.id.tab_all_rb, "field 'tabAllRb'");
    // All four listeners call the same onTabClick, which tells the tabs apart by the integer tag
    // that GetMapCategoryView.setupViews puts on each button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_office_rb, "field 'tabOfficeRb' and method 'onTabClick'");
    target.tabOfficeRb = finder.castView(view, R.id.tab_office_rb, "field 'tabOfficeRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_plot_rb, "field 'tabPlotRb' and method 'onTabClick'");
    target.tabPlotRb = finder.castView(view, R.id.tab_plot_rb, "field 'tabPlotRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_school_rb, "field 'tabSchoolRb' and method 'onTabClick'");
    target.tabSchoolRb = finder.castView(view, R.id.tab_school_rb, "field 'tabSchoolRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tabAllRb = null;
    target.tabOfficeRb = null;
    target.tabPlotRb = null;
    target.tabSchoolRb = null;
  }
}
