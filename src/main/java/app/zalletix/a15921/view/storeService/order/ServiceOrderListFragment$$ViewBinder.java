/*
 * Binds the fragment's recycler list and refresh layout from the inflated view onto its fields,
 * and clears both fields again on unbind.
 */
package app.zalletix.a15921.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceOrderListFragment$$ViewBinder<T extends ServiceOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the given field description when the id is absent from the
        // source; castView then casts the found view to the field's declared type.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view,
                "field 'mRecyclerView'"),R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"),R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the fragment's references to the views once they are unbound.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
