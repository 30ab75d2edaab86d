/*
 * Binds the single view with id layout_main from the source to the more-item holder's LinearLayout
 * field, with the field name passed in case the lookup or cast fails. Unbind sets the field to
 * null, so the holder no longer references that view.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.MoreViewHolder>
  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layout_main = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'"), R.id.layout_main, "field 'layout_main'"));
    }

    @Override
    public void unbind(T target) {
        target.layout_main = null;
    }
}
