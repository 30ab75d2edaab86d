/*
 * Mutable settings for coupon use: an on/off flag and a count, both starting at off and zero.
 */
package app.zalletix.a15921.view.coupon;

public class CouponOptions {
	//是否使用
	private boolean enabled = false;
	//张数
	private int count = 0;

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns this so setters chain.
	 */
	public CouponOptions setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public int getCount() {
		return count;
	}

	public CouponOptions setCount(int count) {
		this.count = count;
		return this;
	}
}
