/*
 * Finds the holder's six views by resource id in the source view and stores each one in its
 * matching field on the target, then sets those same fields back to null on unbind. The string
 * passed with each lookup names the target field, so a failed lookup or cast can report which
 * field it was for. After unbind the fields are null, so bind must run again before the holder
 * uses them.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder>
  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each of these views is looked up first and then cast to its field's type in a second
        // step.
        target.mModuleIconIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'"));

        target.mModuleTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'"));

        target.mModuleMoreTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'"));

        target.mRemainTimeTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'"), R.id.remain_time_tv, "field 'mRemainTimeTv'"));

        // This head view is stored as a plain View with no cast, so the layout may use any view
        // class for this id.
        target.mModuleHeadRl = ((View)finder.findRequiredView(source, 
                R.id.module_head_rl, "field 'mModuleHeadRl'"));

        target.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mRemainTimeTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclerView = null;
    }
}
