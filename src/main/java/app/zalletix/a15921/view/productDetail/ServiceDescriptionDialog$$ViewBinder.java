/*
 * Wires a product-detail service-description dialog to its layout: bind looks up each required
 * view by id in the source, casts it to the target field's type, and stores it on the dialog, then
 * attaches debounced click listeners that call the dialog's handlers. Two handler methods are
 * used: onViewClick serves the discount and full-cut rows, while onClick serves the sales-free and
 * full-free rows and the done button. unbind clears the same nineteen fields bind sets, so it
 * should only follow a bind on the same target.
 */
package app.zalletix.a15921.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

/**
 * The generic bound T lets one binder serve ServiceDescriptionDialog and its subclasses, because
 * every assignment goes through fields and methods the target inherits.
 */
public class ServiceDescriptionDialog$$ViewBinder<T extends ServiceDescriptionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the source, so a layout missing any
        // of these views fails here and leaves the fields assigned so far already set on the
        // target; the quoted description only feeds that error message and the cast check.
        target.discountLabelDescriptionTv = finder.castView((View) finder.findRequiredView(source,
                R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'"),
                R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'");
        target.proDisLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.pro_dis_label_tv,
                "field 'proDisLabelTv'"), R.id.pro_dis_label_tv, "field 'proDisLabelTv'");
        // The found view is kept in a local so the same instance can be both stored in the field
        // and given a listener, avoiding a second lookup.
        View view = (View) finder.findRequiredView(source, R.id.dialog_discount_info_rl,
                "field 'dialogDiscountInfoRl' and method 'onViewClick'");
        target.dialogDiscountInfoRl = finder.castView(view, R.id.dialog_discount_info_rl,
                "field 'dialogDiscountInfoRl'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on the row reaches onViewClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This field keeps the underscore name the dialog declares; the id and the description
        // string must match it exactly for the error text to point at the right field.
        target.discount_label_hint_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.discount_label_hint_tv, "field 'discount_label_hint_tv'"), R.id.discount_label_hint_tv,
                "field 'discount_label_hint_tv'");
        target.discountLabelDescriptionIv = finder.castView((View) finder.findRequiredView(source,
                R.id.discount_label_description_iv, "field 'discountLabelDescriptionIv'"),
                R.id.discount_label_description_iv, "field 'discountLabelDescriptionIv'");
        target.fullCutLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.full_cut_label_tv,
                "field 'fullCutLabelTv'"), R.id.full_cut_label_tv, "field 'fullCutLabelTv'");
        target.fullCutLabelDescriptionTv = finder.castView((View) finder.findRequiredView(source,
                R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'"),
                R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'");
        // The local view is reused for the next clickable row; it is overwritten only after the
        // previous row's listener has captured its own view argument, so reuse is harmless.
        view = (View) finder.findRequiredView(source, R.id.dialog_full_cut_label_rl,
                "field 'dialogFullCutLabelRl' and method 'onViewClick'");
        target.dialogFullCutLabelRl = finder.castView(view, R.id.dialog_full_cut_label_rl,
                "field 'dialogFullCutLabelRl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.salesFreeLabelDescriptionTv = finder.castView((View) finder.findRequiredView(source,
                R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'"),
                R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'");
        target.salesSellerRemarkTv = finder.castView((View) finder.findRequiredView(source,
                R.id.sales_seller_remark_tv, "field 'salesSellerRemarkTv'"), R.id.sales_seller_remark_tv,
                "field 'salesSellerRemarkTv'");
        target.salesRightIv = finder.castView((View) finder.findRequiredView(source, R.id.sales_right_iv,
                "field 'salesRightIv'"), R.id.sales_right_iv, "field 'salesRightIv'");
        // Unlike the two rows above, this row routes its clicks to onClick rather than
        // onViewClick, so the dialog tells the rows apart by the clicked view.
        view = (View) finder.findRequiredView(source, R.id.dialog_sales_free_info_rl,
                "field 'dialogSalesFreeInfoRl' and method 'onClick'");
        target.dialogSalesFreeInfoRl = finder.castView(view, R.id.dialog_sales_free_info_rl,
                "field 'dialogSalesFreeInfoRl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fullFreeLabelDescriptionTv = finder.castView((View) finder.findRequiredView(source,
                R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'"),
                R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'");
        target.fullRightIv = finder.castView((View) finder.findRequiredView(source, R.id.full_right_iv,
                "field 'fullRightIv'"), R.id.full_right_iv, "field 'fullRightIv'");
        target.fullFreeLabelRemarkTv = finder.castView((View) finder.findRequiredView(source,
                R.id.full_free_label_remark_tv, "field 'fullFreeLabelRemarkTv'"), R.id.full_free_label_remark_tv,
                "field 'fullFreeLabelRemarkTv'");
        view = (View) finder.findRequiredView(source, R.id.dialog_full_free_info_rl,
                "field 'dialogFullFreeInfoRl' and method 'onClick'");
        target.dialogFullFreeInfoRl = finder.castView(view, R.id.dialog_full_free_info_rl,
                "field 'dialogFullFreeInfoRl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.couponLabelDescriptionTv = finder.castView((View) finder.findRequiredView(source,
                R.id.coupon_label_description_tv, "field 'couponLabelDescriptionTv'"), R.id.coupon_label_description_tv,
                "field 'couponLabelDescriptionTv'");
        // The coupon row is stored but gets no listener, so tapping it triggers neither handler.
        target.dialogCouponInfoRl = finder.castView((View) finder.findRequiredView(source,
                R.id.dialog_coupon_info_rl, "field 'dialogCouponInfoRl'"), R.id.dialog_coupon_info_rl,
                "field 'dialogCouponInfoRl'");
        target.dialogPromotionLabelTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_dialog_promotion_label,
                "field 'dialogPromotionLabelTv'"), R.id.tv_dialog_promotion_label, "field 'dialogPromotionLabelTv'");
        // The done button is looked up only to receive a listener and is never stored on the
        // target, which is why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.dialog_done_tv, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the dialog's references to views bound earlier; the listeners
        // set in bind stay attached to the views themselves.
        target.discountLabelDescriptionTv = null;
        target.proDisLabelTv = null;
        target.dialogDiscountInfoRl = null;
        target.discount_label_hint_tv = null;
        target.discountLabelDescriptionIv = null;
        target.fullCutLabelTv = null;
        target.fullCutLabelDescriptionTv = null;
        target.dialogFullCutLabelRl = null;
        target.salesFreeLabelDescriptionTv = null;
        target.salesSellerRemarkTv = null;
        target.salesRightIv = null;
        target.dialogSalesFreeInfoRl = null;
        target.fullFreeLabelDescriptionTv = null;
        target.fullRightIv = null;
        target.fullFreeLabelRemarkTv = null;
        target.dialogFullFreeInfoRl = null;
        target.couponLabelDescriptionTv = null;
        target.dialogCouponInfoRl = null;

        // This is the nineteenth and last field cleared, matching the last field assignment in
        // bind, so any field added there needs a matching null here.
        target.dialogPromotionLabelTv = null;
    }
}
