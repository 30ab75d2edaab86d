/*
 * Connects a StoreNewsWithGoodsHolder to its layout: bind resolves the module header views, a
 * remaining-time label and a list, casting each to its field type, and unbind nulls them. Every
 * lookup is required.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithGoodsHolder$$ViewBinder<T extends StoreNewsWithGoodsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.moduleIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'"), R.id.module_icon_iv, "field 'moduleIconIv'");
        target.moduleTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'"), R.id.module_title_tv, "field 'moduleTitleTv'");
        target.moduleMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'"), R.id.module_more_tv, "field 'moduleMoreTv'");
        target.remainTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'"), R.id.remain_time_tv, "field 'remainTimeTv'");
        // The header row is stored as a plain View, so no cast is made and any layout type works
        // for this id.
        target.moduleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
        // The list must be the library's ExactlyListView; a plain ListView with this id fails the
        // cast.
        target.listView = (ExactlyListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    /**
     * Every field that bind assigned is set back to null here.
     */
    @Override
    public void unbind(T target) {
        target.moduleIconIv = null;
        target.moduleTitleTv = null;
        target.moduleMoreTv = null;
        target.remainTimeTv = null;
        target.moduleHeadRl = null;
        target.listView = null;
    }
}
