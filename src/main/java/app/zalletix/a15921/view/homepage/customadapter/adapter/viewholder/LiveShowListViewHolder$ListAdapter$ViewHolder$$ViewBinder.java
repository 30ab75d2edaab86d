/*
 * Connects each child view of a single item in the live-show list to the fields of the nested item
 * view holder, and clears them on release. bind resolves ten resource ids against source through
 * the Finder. Each lookup goes through findRequiredView, which fails when the id is absent, and
 * then through castView, which narrows the View to the field's declared type. unbind nulls the
 * same ten fields so the holder no longer refers to the views.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

public class LiveShowListViewHolder$ListAdapter$ViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.LiveShowListViewHolder.ListAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field description are passed to both calls because the lookup and the
        // cast each report the field by name when they fail, for example when the layout lacks
        // live_show_pic_iv or that view is not of the field's type.
        target.liveShowPicIv = finder.castView((View) finder.findRequiredView(source, R.id.live_show_pic_iv, "field 'liveShowPicIv'"), R.id.live_show_pic_iv, "field 'liveShowPicIv'");
        target.liveShowStatusIv = finder.castView((View) finder.findRequiredView(source, R.id.live_show_status_iv, "field 'liveShowStatusIv'"), R.id.live_show_status_iv, "field 'liveShowStatusIv'");
        target.liveShowStatusTextTv = finder.castView((View) finder.findRequiredView(source, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'"), R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
        target.lookNumTv = finder.castView((View) finder.findRequiredView(source, R.id.look_num_tv, "field 'lookNumTv'"), R.id.look_num_tv, "field 'lookNumTv'");
        target.liveShowTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.live_show_title_tv, "field 'liveShowTitleTv'"), R.id.live_show_title_tv, "field 'liveShowTitleTv'");
        target.anchorIv = finder.castView((View) finder.findRequiredView(source, R.id.anchor_iv, "field 'anchorIv'"), R.id.anchor_iv, "field 'anchorIv'");
        target.liveShowNickNameTv = finder.castView((View) finder.findRequiredView(source, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'"), R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
        target.playTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'"), R.id.play_time_tv, "field 'playTimeTv'");
        target.playStatusLl = finder.castView((View) finder.findRequiredView(source, R.id.play_status_ll, "field 'playStatusLl'"), R.id.play_status_ll, "field 'playStatusLl'");
        target.liveShowItemLl = finder.castView((View) finder.findRequiredView(source, R.id.live_show_item_ll, "field 'liveShowItemLl'"), R.id.live_show_item_ll, "field 'liveShowItemLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing exactly the fields that bind set lets the views be released after unbind;
        // reading a field before the next bind gives null.
        target.liveShowPicIv = null;
        target.liveShowStatusIv = null;
        target.liveShowStatusTextTv = null;
        target.lookNumTv = null;
        target.liveShowTitleTv = null;
        target.anchorIv = null;
        target.liveShowNickNameTv = null;
        target.playTimeTv = null;
        target.playStatusLl = null;
        target.liveShowItemLl = null;
    }
}
