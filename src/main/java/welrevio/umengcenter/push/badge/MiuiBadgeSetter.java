/*
 * Sets a notification's badge count by reflection: it reads the notification's extraNotification
 * field and calls setMessageCount(int) on that object.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;

import java.lang.reflect.Method;

public class MiuiBadgeSetter {
    public static void setBadgeCount(Notification notification, int count) {
        try {
            // A missing field or method, or a null field value, throws inside the try, and the
            // count is then not applied.
            Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", Integer.TYPE);
            method.invoke(miuiNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
