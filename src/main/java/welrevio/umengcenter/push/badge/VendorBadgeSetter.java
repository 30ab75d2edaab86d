/*
 * Sets the app's launcher badge on Huawei's launcher by calling the launcher's badge provider with
 * the method change_badge. Its extras carry the package name, the class of the app's launcher
 * activity and the count. When the launcher is not Huawei's, the call throws, and the exception is
 * only printed.
 */
package welrevio.umengcenter.push.badge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sets the launcher icon's number on Huawei's launcher (its badge provider).
 */
public class VendorBadgeSetter {

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The provider needs the launcher activity's class, so an app without a launch intent or
        // component gets no badge call at all.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", count);
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // not Huawei's launcher: it has no badge provider
            e.printStackTrace();
        }
    }
}
