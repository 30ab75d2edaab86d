/*
 * Click listener bound to one CashAddValueCouponBean. Each click builds a fresh CouponShareHelper
 * from the bean's current fields and calls share().
 */
package app.zalletix.a15921.view.coupon;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15921.model.javabean.coupon.CashAddValueCouponBean;

/**
 * A click that shares the welfare coupon of a list row with friends (see {@link CouponShareHelper}).
 */
public class VoucherShareListener implements View.OnClickListener {
    private final Activity activity;
    private final CashAddValueCouponBean coupon;

    public VoucherShareListener(Activity activity, CashAddValueCouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // The counts are turned into strings because share() checks the limit by comparing them as
        // text. The terminal goes to the int constructor parameter directly.
        new CouponShareHelper(activity, coupon.getRecordId(), coupon.getUseCouponTerminal(), coupon.getShareAddValue(),
                String.valueOf(coupon.getAlreadyIncrementCoupon()), String.valueOf(coupon.getTotalIncrementCoupon())).share();
    }
}
