/*
 * Binds the views of ServiceHorizontalViewHolder.MoreViewHolder by id onto its three fields and
 * wires taps on layout_main to the holder's onViewClicked. unbind clears the fields again.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceHorizontalViewHolder$MoreViewHolder$$ViewBinder<T extends ServiceHorizontalViewHolder.MoreViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
        target.imageView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
        view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
        target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
        target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
        // DebouncingOnClickListener drops a click that follows right after another, so a rapid
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the field references are cleared here. The click listener set in bind stays attached to
     * the view.
     */
    @Override public void unbind(T target) {
        target.imageView9 = null;
        target.textView8 = null;
        target.layout_main = null;
    }
}
