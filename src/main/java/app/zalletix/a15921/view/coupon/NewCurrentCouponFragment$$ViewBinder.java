/*
 * Looks up two required views by resource id in the given source, casts them to a RelativeLayout
 * and a TextView, and assigns them to the fragment, while unbind nulls both fields.
 */
package app.zalletix.a15921.view.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class NewCurrentCouponFragment$$ViewBinder<T extends app.zalletix.a15921.view.coupon.NewCurrentCouponFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field-name string is passed to the finder so that its error can name the field when
        // the view is missing or has the wrong type.
        target.mFuCouponEnterRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'"), R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'");
        target.mFuCouponEnterTipsRl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'"), R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'");
    }

    /**
     * Nulling the fields means the fragment no longer references these views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mFuCouponEnterRl = null;
        target.mFuCouponEnterTipsRl = null;
    }
}
