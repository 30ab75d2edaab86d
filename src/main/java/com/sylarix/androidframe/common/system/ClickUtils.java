package com.sylarix.androidframe.common.system;

import com.sylarix.androidframe.common.click.FastClickAvoider;

/**
 * One app-wide guard against double taps.
 */
public class ClickUtils {
    private static final FastClickAvoider AVOIDER = new FastClickAvoider();

    /** True when this click comes too soon after the last one let through. */
    public static boolean isFastDoubleClick() {
        return AVOIDER.isFastClick();
    }
}
