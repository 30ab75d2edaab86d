/*
 * Connects a StoreHotNewsHolder to its layout: bind looks up six required views by id, casts each
 * one to its field's type and assigns it, and unbind sets those fields back to null. None of the
 * views gets a listener here.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

public class StoreHotNewsHolder$$ViewBinder<T extends StoreHotNewsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If hot_news_border_tv is missing from source or is not a TextView, ButterKnife throws
        // and binding stops, leaving the later fields unset.
        target.hotNewsBorderTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_border_tv, "field 'hotNewsBorderTv'"), R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
        target.hotNewsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_iv, "field 'hotNewsIv'"), R.id.hot_news_iv, "field 'hotNewsIv'");
        // No cast is needed because the field is declared as a plain View, so any view type with
        // this id is accepted.
        target.hotNewsBorderView = (View) finder.findRequiredView(source, R.id.hot_news_border_view, "field 'hotNewsBorderView'");
        target.hotNewsMessageNoteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'"), R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'");
        // The cast uses the app's own RollingCarouselView class, so the layout must declare that
        // exact view type for this id.
        target.rollingCarouselNewsView = (RollingCarouselView) finder.castView((View) finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'"), R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'");
        target.hotNewsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_ll, "field 'hotNewsLl'"), R.id.hot_news_ll, "field 'hotNewsLl'");
    }

    /**
     * Clearing the fields lets the views be collected once the holder lets go of its layout.
     */
    @Override
    public void unbind(T target) {
        target.hotNewsBorderTv = null;
        target.hotNewsIv = null;
        target.hotNewsBorderView = null;
        target.hotNewsMessageNoteTv = null;
        target.rollingCarouselNewsView = null;
        target.hotNewsLl = null;
    }
}
