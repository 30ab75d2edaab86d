/*
 * Connects a CustomPageFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. It attaches debounced click
 * listeners to six views, and each listener forwards to the single target.onClick(View). bind must
 * run after the layout exists and before the fragment reads these fields. unbind clears the same
 * twelve fields afterwards.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by CustomPageFragment so the binder can write that class's view fields directly.
 */
public class CustomPageFragment$$ViewBinder<T extends CustomPageFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup runs in sequence, so a missing id stops binding at that point and leaves the
     * later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView infers the target type from the field's declared type, so no explicit cast is
        // written for viewPager.
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        View view;
        // The description names both a field and a method because this one view is stored and also
        // given a click listener; the text only appears in the error if the id is missing.
        view = (View) finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
        target.homeHeaderTitleTv = (TextView) finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
        // Rapid repeat clicks are dropped before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleArrowIv = finder.castView((View) finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv'"), R.id.title_arrow_iv, "field 'titleArrowIv'");
        // mHeadlayout is declared as a plain View, so it is assigned without castView.
        target.mHeadlayout = (View) finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'"), R.id.sliding_tabs, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
        target.locationIv = finder.castView(view, R.id.location_iv, "field 'locationIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
        target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.locationBgTv = finder.castView((View) finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'"), R.id.location_bg_tv, "field 'locationBgTv'");
        target.mHeadOldLayout = (View) finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
        target.headerTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'"), R.id.header_title_tv, "field 'headerTitleTv'");
        target.mHeadLlyt = finder.castView((View) finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'"), R.id.head_llyt, "field 'mHeadLlyt'");
        ((View) finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // header_left_iv has no field, so target.onClick must tell this view apart by v's id.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // header_right_iv is also listener-only and shares the same onClick as every other
            // bound view.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only fields are cleared here; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.homeHeaderTitleTv = null;
        target.titleArrowIv = null;
        target.mHeadlayout = null;
        target.tabLayout = null;
        target.locationIv = null;
        target.scanIv = null;
        target.searchIv = null;
        target.locationBgTv = null;
        target.mHeadOldLayout = null;
        target.headerTitleTv = null;
        target.mHeadLlyt = null;
    }
}
