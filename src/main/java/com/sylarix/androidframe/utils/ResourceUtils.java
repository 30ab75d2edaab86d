package com.sylarix.androidframe.utils;

import android.support.v4.content.ContextCompat;

import app.zalletix.a15921.core.App;

/**
 * Reads the app's resources without a screen at hand, through the application's context.
 */
public class ResourceUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.getContext(), colorRes);
    }
}
