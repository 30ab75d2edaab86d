/*
 * Binds the store-news holder's header views and its list view by looking each one up by resource
 * id in source and assigning it to the matching field of target; unbind later clears those same
 * five fields.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.StoreNewsWithSmallPicHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // The header container is kept as a plain View, so it is assigned without a castView call.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
    target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclView = null;
  }
}
