/*
 * Sets the app's launcher badge on vivo's launcher by broadcasting the package name, the launcher
 * activity's class and the count. The broadcast goes out whatever launcher the phone has. No
 * broadcast is sent when the app has no launch intent or component.
 */
package welrevio.umengcenter.push.badge;

import android.content.Context;
import android.content.Intent;

/**
 * Sets the launcher icon's number on vivo's launcher (its broadcast).
 */
public class VivoBadgeSetter {

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launch.getComponent().getClassName());
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }
}
