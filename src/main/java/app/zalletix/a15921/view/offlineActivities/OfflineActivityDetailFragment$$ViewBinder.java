/*
 * Wires the offline activity detail fragment's views and clicks from its layout. bind looks up
 * each view id in source through the finder, casts it to the field's declared type and stores it
 * on target. Three ids (the telephone text, the enroll row and the address row) also get a click
 * listener that forwards to target.onViewClicked. unbind sets each field that bind filled back to
 * null but leaves the click listeners on the views. The address row has no field, so it is wired
 * only for clicks.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.productDetail.TouchWebView;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to the fragment so the binder can write its package-private fields and call
 * onViewClicked directly.
 */
public class OfflineActivityDetailFragment$$ViewBinder<T extends OfflineActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and is reassigned before each cast. The listeners
        // do not capture it; they receive the clicked view as their parameter.
        View view;
        // findRequiredView throws an IllegalStateException quoting the description when the id is
        // missing from source, so a layout without any one of these ids stops binding at that
        // point. castView reports a view of the wrong class with the same text.
        view = (View) finder.findRequiredView(source, R.id.activity_logo_tv, "field 'activityLogoTv'");
        target.activityLogoTv = (ImageView) finder.castView(view, R.id.activity_logo_tv, "field 'activityLogoTv'");
        view = (View) finder.findRequiredView(source, R.id.title_activity_tv, "field 'titleActivityTv'");
        target.titleActivityTv = (TextView) finder.castView(view, R.id.title_activity_tv, "field 'titleActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        target.abstractActivityTv = (TextView) finder.castView(view, R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        target.paynotifActivityTv = (TextView) finder.castView(view, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_time, "field 'activityTime'");
        target.activityTime = (TextView) finder.castView(view, R.id.activity_time, "field 'activityTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'");
        target.tvActivityTime = (TextView) finder.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'");
        view = (View) finder.findRequiredView(source, R.id.activity_address, "field 'activityAddress'");
        target.activityAddress = (TextView) finder.castView(view, R.id.activity_address, "field 'activityAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_address, "field 'tvActivityAddress'");
        target.tvActivityAddress = (TextView) finder.castView(view, R.id.tv_activity_address, "field 'tvActivityAddress'");
        view = (View) finder.findRequiredView(source, R.id.activity_tel, "field 'activityTel'");
        target.activityTel = (TextView) finder.castView(view, R.id.activity_tel, "field 'activityTel'");
        // The description names both a field and a method because this one view backs a field and
        // a click binding.
        view = (View) finder.findRequiredView(source, R.id.tv_activity_tel, "field 'tvActivityTel' and method 'onViewClicked'");
        target.tvActivityTel = (TextView) finder.castView(view, R.id.tv_activity_tel, "field 'tvActivityTel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passing the clicked view lets onViewClicked branch on its id, which is how all
                // three listeners share one handler.
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        target.tvActivityTelName = (TextView) finder.castView(view, R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        // activityDetailWeb is cast to the custom TouchWebView, so castView fails if the layout
        // declares a plain WebView for this id.
        view = (View) finder.findRequiredView(source, R.id.activity_detail_web, "field 'activityDetailWeb'");
        target.activityDetailWeb = (TouchWebView) finder.castView(view, R.id.activity_detail_web, "field 'activityDetailWeb'");
        view = (View) finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'");
        target.enrollTv = (TextView) finder.castView(view, R.id.enroll_tv, "field 'enrollTv'");
        view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
        view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
        view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
        view = (View) finder.findRequiredView(source, R.id.enroll, "field 'enroll'");
        target.enroll = (TextView) finder.castView(view, R.id.enroll, "field 'enroll'");
        view = (View) finder.findRequiredView(source, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        target.offLineGoodsAddressLocationIv = (ImageView) finder.castView(view, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        view = (View) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
        target.distanceTv = (TextView) finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
        view = (View) finder.findRequiredView(source, R.id.enroll_layout, "field 'enrollLayout' and method 'onViewClicked'");
        target.enrollLayout = (RelativeLayout) finder.castView(view, R.id.enroll_layout, "field 'enrollLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.proDetailScrollView = (NestedScrollView) finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        // The sliding container is also cast to a custom type, SlideDetailsLayout.
        view = (View) finder.findRequiredView(source, R.id.sdl_activity, "field 'sdlActivity'");
        target.sdlActivity = (SlideDetailsLayout) finder.castView(view, R.id.sdl_activity, "field 'sdlActivity'");
        // This is a click binding only: the address row has no field on the fragment, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.adddress_layout, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Drops the fragment's references to the view tree. Any later access through these fields hits
     * null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.activityLogoTv = null;
        target.titleActivityTv = null;
        target.abstractActivityTv = null;
        target.paynotifActivityTv = null;
        target.activityTime = null;
        target.tvActivityTime = null;
        target.activityAddress = null;
        target.tvActivityAddress = null;
        target.activityTel = null;
        target.tvActivityTel = null;
        target.tvActivityTelName = null;
        target.activityDetailWeb = null;
        target.enrollTv = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.enroll = null;
        target.offLineGoodsAddressLocationIv = null;
        target.distanceTv = null;
        target.enrollLayout = null;
        target.proDetailScrollView = null;
        target.sdlActivity = null;
    }
}
