/*
 * Binds two views of a CurrentCouponFragment_v127 to its fields and clears them again. bind finds
 * each view by id in source and casts it to the field's type; unbind nulls the same two fields.
 */
package app.zalletix.a15921.view.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class CurrentCouponFragment_v127$$ViewBinder<T extends CurrentCouponFragment_v127> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'");
        target.mFuCouponEnterRl = finder.castView(view, R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'");
        view = finder.findRequiredView(source, R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'");
        target.mFuCouponEnterTipsRl = finder.castView(view, R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'");
    }

    @Override
    public void unbind(T target) {
        target.mFuCouponEnterRl = null;
        target.mFuCouponEnterTipsRl = null;
    }
}
