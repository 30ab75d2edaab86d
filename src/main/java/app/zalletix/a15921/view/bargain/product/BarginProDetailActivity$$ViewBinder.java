/*
 * Binds BarginProDetailActivity's views for ButterKnife. bind looks up each view by id in the
 * source, casts it into the activity field of the same role, and gives the clickable views a
 * debouncing listener that forwards to onViewClicked. unbind clears every field that bind set.
 * Since every lookup is required, the layout must contain each of these ids, or binding fails.
 */
package app.zalletix.a15921.view.bargain.product;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginProDetailActivity$$ViewBinder<T extends BarginProDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field
    // description goes into that error.
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // The debouncing listener ignores a repeated tap that arrives before the first one has been
    // handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share icon, both footer buttons, the contact row and the video close icon all reach
        // this one method, so onViewClicked has to tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
    target.cardGuiderMessage = finder.castView(view, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
    view = finder.findRequiredView(source, R.id.sdl_bargin, "field 'sdlBargin'");
    target.sdlBargin = finder.castView(view, R.id.sdl_bargin, "field 'sdlBargin'");
    view = finder.findRequiredView(source, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
    target.barginProDetailHeadView = finder.castView(view, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
    view = finder.findRequiredView(source, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
    target.barginProDetailInfoView = finder.castView(view, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
    view = finder.findRequiredView(source, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
    target.barginProDetailWebView = finder.castView(view, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
    view = finder.findRequiredView(source, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
    target.barginDetailEvaluateInfoView = finder.castView(view, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
    view = finder.findRequiredView(source, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
    target.barginEmptyLl = finder.castView(view, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
    view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    // The left and right footer buttons are kept as fields and also forward their taps.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact-guider row is kept as a field and forwards its taps.
    view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
    target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
    target.barginDetailFooterLl = finder.castView(view, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
    view = finder.findRequiredView(source, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
    target.barginDetailScrollView = finder.castView(view, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    // The fields from here to the end of bind belong to the floating video player: its container,
    // texture group, media controller and texture view.
    view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
    target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
    view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    // The close icon is bound only for its click; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.rlTitle = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.cardGuiderMessage = null;
    target.sdlBargin = null;
    target.barginProDetailHeadView = null;
    target.barginProDetailInfoView = null;
    target.barginProDetailWebView = null;
    target.barginDetailEvaluateInfoView = null;
    target.barginEmptyLl = null;
    target.detailErrorInfoTv = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.contactGuiderRl = null;
    target.barginDetailFooterLl = null;
    target.barginDetailScrollView = null;
    target.guiderAliasTv = null;
    target.mFloatVideoRlyt = null;
    target.mFloatVideoTextureGroup = null;
    target.mFloatPortraitMC = null;
    target.mFloatPLVideoTextureView = null;
  }
}
