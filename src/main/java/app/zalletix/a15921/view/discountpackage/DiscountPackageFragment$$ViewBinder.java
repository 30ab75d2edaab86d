/*
 * Binds the fragment's recycler view, empty view and empty-view text from the layout by id, and
 * clears those same three fields on unbind.
 */
package app.zalletix.a15921.view.discountpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class DiscountPackageFragment$$ViewBinder<T extends DiscountPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is not found, castView casts the view to the field's type,
    // and the quoted field name appears in the error.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.emptyView = (View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
    target.emptyTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'"), R.id.empty_view_text_tv, "field 'emptyTv'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView so the fragment keeps no views after its
   * layout is gone.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.emptyView = null;
    target.emptyTv = null;
  }
}
