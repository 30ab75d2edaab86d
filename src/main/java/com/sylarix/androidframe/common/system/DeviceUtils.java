package com.sylarix.androidframe.common.system;

import android.os.Build;

/**
 * What the device is: its model and Android version.
 */
public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
