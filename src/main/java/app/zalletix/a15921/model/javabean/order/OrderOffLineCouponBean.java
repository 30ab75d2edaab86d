package app.zalletix.a15921.model.javabean.order;

import java.io.Serializable;

/**
 * A coupon given for an offline (in-store) order.
 */
public class OrderOffLineCouponBean implements Serializable {
    private String couponInfo;

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }
}
