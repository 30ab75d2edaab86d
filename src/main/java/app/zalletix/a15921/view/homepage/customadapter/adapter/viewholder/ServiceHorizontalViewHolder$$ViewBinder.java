/*
 * Binds the views of a ServiceHorizontalViewHolder by id. bind looks up each required view in
 * source, casts it to the target field's type and stores it on the target, and unbind clears those
 * same fields. bind must run before the holder's fields are read. A missing id makes
 * findRequiredView fail, and the quoted field name appears in its error message.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ServiceHorizontalViewHolder$$ViewBinder<T extends ServiceHorizontalViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView/castView pair fills one field. The description string is used only in
     * error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'titleLl'");
        target.titleLl = finder.castView(view, R.id.modular_title_ll, "field 'titleLl'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
        view = finder.findRequiredView(source, R.id.ad_image_view, "field 'adIv'");
        target.adIv = finder.castView(view, R.id.ad_image_view, "field 'adIv'");
        view = finder.findRequiredView(source, R.id.ad_image_rl, "field 'adRl'");
        target.adRl = finder.castView(view, R.id.ad_image_rl, "field 'adRl'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy, "field 'recyclerView'");
    }

    /**
     * Nulls the five fields that bind set, so the holder keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.titleLl = null;
        target.modularTitle = null;
        target.adIv = null;
        target.adRl = null;
        target.recyclerView = null;
    }
}
