package com.sylarix.androidframe.common.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density and size: dp lengths in pixels, the screen's width and height in pixels.
 */
public class DensityUtils {

    /** The pixels of a length in dp, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
