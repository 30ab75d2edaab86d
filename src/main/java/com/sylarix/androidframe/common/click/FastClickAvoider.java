package com.sylarix.androidframe.common.click;

import android.os.SystemClock;

/**
 * Refuses a click that comes within a short interval of the last click it let through,
 * so that a double tap doesn't run an action twice.
 */
public class FastClickAvoider {
    /** The interval, in ms, used when none is given. */
    private static final long DEFAULT_INTERVAL = 1000L;

    private final long interval;
    private long lastClickTime = -1;

    public FastClickAvoider() {
        this(DEFAULT_INTERVAL);
    }

    /** @param interval the time in ms, after a click let through, during which clicks are refused */
    public FastClickAvoider(long interval) {
        this.interval = interval;
    }

    /** True when this click comes too soon and is to be ignored; otherwise it counts as the last click. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Same as {@link #isFastClick()}. */
    public boolean isRepeated() {
        return isFastClick();
    }

    /**
     * Same as {@link #isFastClick()}: true when this click comes too soon. The screens that call it
     * (setting a password, binding a phone) return at once when it is true.
     */
    public boolean isAllowClick() {
        return isFastClick();
    }

    /** Same as {@link #isAllowClick()}. */
    public boolean canClick() {
        return isFastClick();
    }
}
