/*
 * Binds AbsOnceCardViewHolder's mRvCards to the view with id mycard_cards_rv in the source, which
 * must exist, cast to RecyclerView; unbind sets the field back to null.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class AbsOnceCardViewHolder$$ViewBinder<T extends AbsOnceCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mycard_cards_rv, "field 'mRvCards'");
        target.mRvCards = (RecyclerView) finder.castView(view, R.id.mycard_cards_rv, "field 'mRvCards'");
    }

    @Override
    public void unbind(T target) {
        target.mRvCards = null;
    }
}
