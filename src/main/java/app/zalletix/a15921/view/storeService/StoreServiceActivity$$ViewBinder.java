/*
 * Looks up the store-service screen's views by resource id in the given source and stores them in
 * fields of the target StoreServiceActivity. It also wires the back image to the target's
 * onViewClick. bind has to run once the layout holding these ids is in place and before the target
 * reads any field. unbind later clears the thirteen view fields so the target no longer holds the
 * views.
 */
package app.zalletix.a15921.view.storeService;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The type parameter lets one binder serve StoreServiceActivity or any subclass, because every
 * field is written through T.
 */
public class StoreServiceActivity$$ViewBinder<T extends StoreServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not the declared class; both messages quote the description string, such as "field
        // 'appBar_store_service'". Lookups run top to bottom, so the first failure stops bind and
        // leaves the later fields unassigned.
        target.appBar_store_service = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appBar_store_service, "field 'appBar_store_service'"), R.id.appBar_store_service, "field 'appBar_store_service'");
        target.toolbar_layout_store_service = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout_store_service, "field 'toolbar_layout_store_service'"), R.id.toolbar_layout_store_service, "field 'toolbar_layout_store_service'");
        target.tl_store_service = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_store_service, "field 'tl_store_service'"), R.id.tl_store_service, "field 'tl_store_service'");
        target.rl_banner_store_service = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_banner_store_service, "field 'rl_banner_store_service'"), R.id.rl_banner_store_service, "field 'rl_banner_store_service'");
        // BannerViewPager and CirclePageIndicator come from outside libraries; the cast only
        // succeeds if the layout declares those classes or subclasses of them.
        target.bvp_banner_store_service = (BannerViewPager) finder.castView((View) finder.findRequiredView(source, R.id.bvp_banner_store_service, "field 'bvp_banner_store_service'"), R.id.bvp_banner_store_service, "field 'bvp_banner_store_service'");
        target.indicator_store_service = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator_store_service, "field 'indicator_store_service'"), R.id.indicator_store_service, "field 'indicator_store_service'");
        target.cl_store_service = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_store_service, "field 'cl_store_service'"), R.id.cl_store_service, "field 'cl_store_service'");
        target.fl_store_service_empty = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_store_service_empty, "field 'fl_store_service_empty'"), R.id.fl_store_service_empty, "field 'fl_store_service_empty'");
        target.top_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'"), R.id.top_bar, "field 'top_bar'");
        target.tv_store_service_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_service_title, "field 'tv_store_service_title'"), R.id.tv_store_service_title, "field 'tv_store_service_title'");
        target.iv_empty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'"), R.id.iv_empty, "field 'iv_empty'");
        // The field name and the id differ here: rcyCard is read from R.id.rcy_card, so renaming
        // either side needs the other kept in step.
        target.rcyCard = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_card, "field 'rcyCard'"), R.id.rcy_card, "field 'rcyCard'");
        target.llCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_card, "field 'llCard'"), R.id.ll_card, "field 'llCard'");
        ((View) finder.findRequiredView(source, R.id.iv_store_service_back, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back image is never kept in a field; it is found only to attach this listener.
            // DebouncingOnClickListener ignores a second click that arrives before the main thread
            // re-enables clicks, so a fast double tap calls onViewClick once.
            @Override
            public void doClick(View v) {
                // target is declared final in bind so the anonymous listener can capture it; the
                // view keeps a reference to the activity for as long as it keeps the listener.
                target.onViewClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the back image's listener stays attached, and a later
     * bind reassigns every field.
     */
    @Override
    public void unbind(T target) {
        target.appBar_store_service = null;
        target.toolbar_layout_store_service = null;
        target.tl_store_service = null;
        target.rl_banner_store_service = null;
        target.bvp_banner_store_service = null;
        target.indicator_store_service = null;
        target.cl_store_service = null;
        target.fl_store_service_empty = null;
        target.top_bar = null;
        target.tv_store_service_title = null;
        target.iv_empty = null;
        target.rcyCard = null;
        target.llCard = null;
    }
}
