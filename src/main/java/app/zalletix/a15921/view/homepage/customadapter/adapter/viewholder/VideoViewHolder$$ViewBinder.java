/*
 * Binds eight view fields of a video view holder to views in its layout by resource id, and clears
 * them again. ButterKnife calls bind with a finder and a source. Each field is looked up as a
 * required view and then cast to the field's declared type. unbind sets the same fields back to
 * null, so the holder stops referencing its views until bind runs again.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.video.VideoLayout;

import butterknife.ButterKnife;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If a required id is missing from the source, findRequiredView fails, and the quoted
        // field description is the text named in that failure.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mTvTitle'"), R.id.module_title_tv, "field 'mTvTitle'");
        target.mIvIcon = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mIvIcon'"), R.id.module_icon_iv, "field 'mIvIcon'");
        target.mVlMain = finder.castView((View) finder.findRequiredView(source, R.id.video_modular_video_layout, "field 'mVlMain'"), R.id.video_modular_video_layout, "field 'mVlMain'");
        target.mIvMoreArrow = finder.castView((View) finder.findRequiredView(source, R.id.jiantou, "field 'mIvMoreArrow'"), R.id.jiantou, "field 'mIvMoreArrow'");
        // The container and error-tip fields are looked up the same way as the others, so a layout
        // without either id fails at bind time rather than later.
        target.mFlVideoContainer = finder.castView((View) finder.findRequiredView(source, R.id.video_container_fl, "field 'mFlVideoContainer'"), R.id.video_container_fl, "field 'mFlVideoContainer'");
        target.mTvErrorTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_io_error, "field 'mTvErrorTip'"), R.id.tv_io_error, "field 'mTvErrorTip'");
        target.mIvCoverStopAndPlay = finder.castView((View) finder.findRequiredView(source, R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'"), R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'");
        target.mIvCover = finder.castView((View) finder.findRequiredView(source, R.id.cover_image, "field 'mIvCover'"), R.id.cover_image, "field 'mIvCover'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here; a field added to bind needs a matching line
        // here as well.
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mVlMain = null;
        target.mIvMoreArrow = null;
        target.mFlVideoContainer = null;
        target.mTvErrorTip = null;
        target.mIvCoverStopAndPlay = null;
        target.mIvCover = null;
    }
}
