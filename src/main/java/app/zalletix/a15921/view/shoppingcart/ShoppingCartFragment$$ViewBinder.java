/*
 * Copies the shopping cart fragment's views from its layout into its fields, and later clears
 * them. bind looks up each view id with findRequiredView, which Butter Knife makes throw when the
 * view is missing. It then casts the view to the field's type and uses the quoted field name in
 * the error text. unbind nulls the same ten fields so the fragment keeps no references to views
 * once its layout is gone. bind must run before the fields are read, and unbind only after the
 * views are no longer used.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mToolbarTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'"), R.id.toolbar_title, "field 'mToolbarTitleTv'");
        target.mRightTextCtv = (AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'"), R.id.right_text_ctv, "field 'mRightTextCtv'");
        target.mFooterSettleCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'"), R.id.footer_settle_cl, "field 'mFooterSettleCl'");
        target.mTotalAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        // The layout must declare this view as CustomCheckBoxView, or the cast throws while
        // binding.
        target.mFullCheckCb = (CustomCheckBoxView) finder.castView((View) finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'"), R.id.full_check_cb, "field 'mFullCheckCb'");
        target.mSettleBtn = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'"), R.id.settle_btn, "field 'mSettleBtn'");
        target.map = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
        target.mCartListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'"), R.id.cart_list_rv, "field 'mCartListRv'");
        target.mFreeDeliveryFeeTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'"), R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so a field added to bind needs a matching
        // line in this method.
        target.mToolbar = null;
        target.mToolbarTitleTv = null;
        target.mRightTextCtv = null;
        target.mFooterSettleCl = null;
        target.mTotalAmountTv = null;
        target.mFullCheckCb = null;
        target.mSettleBtn = null;
        target.map = null;
        target.mCartListRv = null;
        target.mFreeDeliveryFeeTipsTv = null;
    }
}
