/*
 * Wires a SmaillPicHorizontalViewHolder to its layout through ButterKnife: bind looks up a main
 * LinearLayout and five ImageViews by resource id, stores them in the holder's fields and gives
 * each image a click listener. All five listeners forward to the holder's single onViewClicked
 * method. unbind later drops the stored references, so bind has to run before the holder reads its
 * fields.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SmaillPicHorizontalViewHolder$$ViewBinder<T extends SmaillPicHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A required lookup fails with an exception when the id is absent from source or the view
        // is not a LinearLayout; this layout gets no click handler.
        target.mMainLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pic_main, "field 'mMainLayout'"), R.id.pic_main, "field 'mMainLayout'");
        // One local is reused for every image, so the view that receives the listener is the same
        // instance that was stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
        target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each image passes itself as p0, which lets onViewClicked tell img1 through img5
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
        target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
        target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
        target.img4 = (ImageView) finder.castView(view, R.id.img4, "field 'img4'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
        target.img5 = (ImageView) finder.castView(view, R.id.img5, "field 'img5'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views and
     * still point at target.
     */
    @Override
    public void unbind(T target) {
        target.mMainLayout = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
    }
}
