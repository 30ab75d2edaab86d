package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * The brightness of an activity's window, 0-255, for screens showing a code to scan;
 * -1 stands for "as the system sets it".
 */
public class BrightnessUtils {
    private static final float MAX = 255f;

    /** The window's own brightness, 0-255, or -1 when it follows the system's. */
    public static int getBrightness(Context context) {
        Window window = windowOf(context);
        if (window == null) {
            return -1;
        }
        float brightness = window.getAttributes().screenBrightness;
        if (brightness < 0) {
            return -1;
        }
        return Math.round(brightness * MAX);
    }

    /** Sets the window's brightness, 0-255; a negative value gives it back to the system. */
    public static void setBrightness(Context context, int brightness) {
        Window window = windowOf(context);
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (brightness < 0) {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            params.screenBrightness = Math.min(brightness, MAX) / MAX;
        }
        window.setAttributes(params);
    }

    private static Window windowOf(Context context) {
        return context instanceof Activity ? ((Activity) context).getWindow() : null;
    }
}
