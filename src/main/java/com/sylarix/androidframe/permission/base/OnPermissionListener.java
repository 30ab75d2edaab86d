package com.sylarix.androidframe.permission.base;

/**
 * Told whether the permissions asked for were granted.
 */
public interface OnPermissionListener {

    void onPermissionSuccessful();

    void onPermissionFailure();
}
