/*
 * Binds the single RecyclerView field of the ad view holder from the recycle_view id in source,
 * failing if that id is missing, and unbind clears it again.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

public class MoreAdRecycyleViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.MoreAdRecycyleViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // The field stays null until bind runs again.
        target.mRecyclerView = null;
    }
}
