package com.sylarix.androidframe.permission;

import android.Manifest;

/**
 * Runtime permissions that a feature needs together, asked for in one request.
 */
public class PermissionGroups {
    /** Scanning goods in a store: the camera and the customer's location. */
    public static final String[] CAMERA_LOCATION = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
