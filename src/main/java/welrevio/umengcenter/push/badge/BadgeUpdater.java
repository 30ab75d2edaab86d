package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/**
 * Sets the number on the app's launcher icon: on MIUI through the notification that comes with it, elsewhere
 * through the launcher of the phone's maker ({@link BadgeNumberManager}).
 */
public class BadgeUpdater {

    public static void setBadgeCount(Context context, int count, Notification notification) {
        if (Build.MANUFACTURER.equalsIgnoreCase(BadgeVendors.xiaomi)) {
            if (notification != null) {
                MiuiBadgeSetter.setBadgeCount(notification, count);
            }
        } else {
            BadgeNumberManager.getInstance(context).setBadgeNumber2(count);
        }
    }
}
