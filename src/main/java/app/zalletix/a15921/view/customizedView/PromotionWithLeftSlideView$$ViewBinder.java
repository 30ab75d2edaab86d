/*
 * Connects the promotion view's icon, title, "more" and remaining-time widgets, its header, its
 * RecyclerView and its hour label to the views with matching ids found under source, and later
 * clears them. bind looks up each id through the finder and writes the result into a field of
 * target. unbind sets the same seven fields back to null, so the target stops holding view
 * references once it runs after bind.
 */
package app.zalletix.a15921.view.customizedView;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$$ViewBinder<T extends app.zalletix.a15921.view.customizedView.PromotionWithLeftSlideView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent under source, and the
    // quoted field text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    target.mRemainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // The header view is stored as found, without castView, so this field takes any View type.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
    target.tvPromotionTimeHour = finder.castView(view, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
  }

  @Override
  public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mRemainTimeTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclerView = null;
    target.tvPromotionTimeHour = null;
  }
}
