package com.sylarix.androidframe.permission;

import android.Manifest;

/**
 * The names of the runtime permissions the app asks for.
 */
public class PermissionConstants {
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
