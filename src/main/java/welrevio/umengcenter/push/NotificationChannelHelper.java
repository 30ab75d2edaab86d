/*
 * Registers a notification channel with default importance through the system NotificationManager
 * of the context given at construction. createNotificationChannel has no Android version check of
 * its own, so callers must run it only on Android 8 (API 26) or later.
 */
package welrevio.umengcenter.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes the notification channel the push notifications are posted on (Android 8 and later).
 */
public class NotificationChannelHelper {

    private final Context context;

    public NotificationChannelHelper(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this again with an existing channel id does not add a second channel; the system
        // keeps the one channel for that id.
        manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
    }
}
