package com.sylarix.androidframe.common.permission;

/**
 * Hears whether the runtime permissions asked for are granted.
 */
public interface PermissionCallBack {

    /** All the permissions are granted; the argument names them, comma-separated. */
    void onSuccess(String permission);

    /** A permission was refused; the argument names it. */
    void onfail(String permission);
}
