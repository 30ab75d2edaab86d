package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the system tells of the app.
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
}
