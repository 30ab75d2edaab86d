/*
 * Binds the views of one live-show module row to fields of its view holder, and releases them
 * again. bind looks up each required child by resource id in source through the Finder and assigns
 * it to the target. unbind sets the same five fields back to null, so bind must run before the
 * fields are read, and after unbind they stay null until the next bind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

public class LiveShowListViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.LiveShowListViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mModuleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
        // Only this field is assigned without castView, because it takes the plain View that the
        // lookup returns and so needs no narrowing to another type.
        target.mModuleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mLiveShowListView = finder.castView((View) finder.findRequiredView(source, R.id.live_show_list_view, "field 'mLiveShowListView'"), R.id.live_show_list_view, "field 'mLiveShowListView'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mLiveShowListView = null;
    }
}
