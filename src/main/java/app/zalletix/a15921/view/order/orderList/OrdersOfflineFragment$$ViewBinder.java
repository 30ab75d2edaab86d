/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout from required views found by id, so a
 * layout without either id fails at bind time. unbind sets both fields back to null.
 */
package app.zalletix.a15921.view.order.orderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersOfflineFragment$$ViewBinder<T extends OrdersOfflineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
