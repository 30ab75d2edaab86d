package app.zalletix.a15921.model.event;

/**
 * Posted when a coupon was exchanged: the points paradise reloads its coupons when refresh is set.
 */
public class CouponRefreshEvent {
    public boolean refresh;

    public CouponRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
