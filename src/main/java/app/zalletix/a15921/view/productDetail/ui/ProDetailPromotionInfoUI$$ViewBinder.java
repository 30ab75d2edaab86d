/*
 * Attaches the views of the product detail promotion panel to fields of a ProDetailPromotionInfoUI
 * and routes clicks on three container layouts to its onClick. bind resolves each view from the
 * source by resource id through the finder, casts it to the field's widget type and assigns it;
 * unbind sets the same twelve fields back to null. The fields hold views only between a bind call
 * and the matching unbind, and the single onClick receives the clicked view so it can tell the
 * three senders apart.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.productList.FlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailPromotionInfoUI$$ViewBinder<T extends ProDetailPromotionInfoUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails if the id is absent from the source, and
     * castView fails if the view is not of the field's type, with the quoted text naming the field
     * in the error. Lookups run in order, so an early failure leaves the later fields unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.to_get_coupon_tv, "field 'toGetCouponTv'");
        target.toGetCouponTv = (ImageView) finder.castView(view, R.id.to_get_coupon_tv, "field 'toGetCouponTv'");
        view = (View) finder.findRequiredView(source, R.id.pro_coupon_get_tip, "field 'proCouponGetTip'");
        target.proCouponGetTip = (TextView) finder.castView(view, R.id.pro_coupon_get_tip, "field 'proCouponGetTip'");
        view = (View) finder.findRequiredView(source, R.id.top_pro_coupon_ll, "field 'topProCouponLl'");
        target.topProCouponLl = (LinearLayout) finder.castView(view, R.id.top_pro_coupon_ll, "field 'topProCouponLl'");
        view = (View) finder.findRequiredView(source, R.id.get_pro_coupon_rl, "field 'getProCouponRl' and method 'onClick'");
        // The description also names onClick because this view both fills a field and gets a
        // listener; the listener goes on the same object stored in getProCouponRl.
        target.getProCouponRl = (RelativeLayout) finder.castView(view, R.id.get_pro_coupon_rl, "field 'getProCouponRl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing base class drops further clicks until a re-enable step posted to the
            // main thread has run, then forwards each accepted click through doClick.
            @Override
            public void doClick(android.view.View clicked) {
                // target is final so the listener can call back into the same UI instance that was
                // passed to bind.
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pro_info_tv, "field 'proInfoTv'");
        target.proInfoTv = (TextView) finder.castView(view, R.id.pro_info_tv, "field 'proInfoTv'");
        view = (View) finder.findRequiredView(source, R.id.promotion_label_contain_ll, "field 'promotionLabelContainLl'");
        target.promotionLabelContainLl = (LinearLayout) finder.castView(view, R.id.promotion_label_contain_ll, "field 'promotionLabelContainLl'");
        view = (View) finder.findRequiredView(source, R.id.pro_info_iv, "field 'proInfoIv'");
        target.proInfoIv = (ImageView) finder.castView(view, R.id.pro_info_iv, "field 'proInfoIv'");
        view = (View) finder.findRequiredView(source, R.id.promotion_label_main_rl, "field 'promotionLabelMainRl' and method 'onClick'");
        target.promotionLabelMainRl = (RelativeLayout) finder.castView(view, R.id.promotion_label_main_rl, "field 'promotionLabelMainRl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.coupon_promotion_ll, "field 'couponPromotionLl'");
        target.couponPromotionLl = (LinearLayout) finder.castView(view, R.id.coupon_promotion_ll, "field 'couponPromotionLl'");
        view = (View) finder.findRequiredView(source, R.id.explain_tips_tv, "field 'explainTipsTv'");
        target.explainTipsTv = (TextView) finder.castView(view, R.id.explain_tips_tv, "field 'explainTipsTv'");
        view = (View) finder.findRequiredView(source, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
        target.promotionLabelInfoView = (FlowLayout) finder.castView(view, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
        view = (View) finder.findRequiredView(source, R.id.promotion_explain_rl, "field 'promotionExplainRl' and method 'onClick'");
        target.promotionExplainRl = (RelativeLayout) finder.castView(view, R.id.promotion_explain_rl, "field 'promotionExplainRl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the views
        // and still hold the target.
        target.toGetCouponTv = null;
        target.proCouponGetTip = null;
        target.topProCouponLl = null;
        target.getProCouponRl = null;
        target.proInfoTv = null;
        target.promotionLabelContainLl = null;
        target.proInfoIv = null;
        target.promotionLabelMainRl = null;
        target.couponPromotionLl = null;
        target.explainTipsTv = null;
        target.promotionLabelInfoView = null;
        target.promotionExplainRl = null;
    }
}
