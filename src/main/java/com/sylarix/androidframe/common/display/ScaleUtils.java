package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * Lengths of the 750-pixel-wide page design scaled to this screen's width.
 */
public class ScaleUtils {
    private static final int DESIGN_WIDTH = 750;

    /** The pixels on this screen of a length given in the 750-wide design. */
    public static int scaleToScreen(Context context, int designLength) {
        return designLength * DensityUtils.getScreenWidth(context) / DESIGN_WIDTH;
    }
}
