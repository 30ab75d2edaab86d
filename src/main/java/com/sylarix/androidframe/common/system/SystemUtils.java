package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the system tells of the app: its version and its resources by name.
 */
public class SystemUtils {

    /** The app's version name, "" when unknown. */
    public String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Same as {@link #getAppVersion(Context)}. */
    public String getVersionName(Context context) {
        return getAppVersion(context);
    }

    /** The id of the app's drawable of that name, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
