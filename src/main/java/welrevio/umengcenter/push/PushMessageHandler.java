/*
 * Counts incoming notifications for the launcher badge and decides how each one looks.
 * getNotification adds one to the counter and hands the message to the listener. Messages with
 * builder_id 1 get a custom RemoteViews layout on a notification channel; all others get the SDK's
 * default. Both paths send the count to BadgeUpdater. Custom messages are tracked as clicked and
 * shown as a Toast on the main thread.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sylarix.module.common.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import welrevio.umengcenter.R;
import welrevio.umengcenter.push.badge.BadgeUpdater;

public class PushMessageHandler extends UmengMessageHandler {
    private Context context;
    private PushEventListener pushEventListener;
    private String channelId;
    private String channelName;
    /**
     * Notifications built since creation or the last resetBadgeCount; held only in memory, so a
     * new instance starts at 0.
     */
    private int badgeCount;

    public PushMessageHandler(Context context, PushEventListener pushEventListener) {
        this(context, "", "", pushEventListener);
    }

    /**
     * PushManager passes its UMENG_CHANNEL value as channelId and the analytics channel as
     * channelName.
     */
    public PushMessageHandler(Context context, String channelId, String channelName, PushEventListener pushEventListener) {
        this.context = context;
        this.channelId = channelId;
        this.pushEventListener = pushEventListener;
        this.channelName = channelName;
    }

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Toast needs a thread with a Looper, so both the click tracking and the toast are posted
        // to the main looper.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 对自定义消息的处理方式，点击或者忽略
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 自定义通知栏样式的回调方法
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // The count goes up before the branch, so every built notification adds one: the third
        // call since a reset sets a badge of 3.
        badgeCount++;
        LogUtils.debug("", msg.text + " ; builderId == " + msg.builder_id);
        // The listener is told before the notification is built, on both branches.
        if (pushEventListener != null) {
            pushEventListener.pushEvent(msg);
        }
        Notification notification;
        switch (msg.builder_id) {
            case 1:
                // Notification channels exist only from Android O, so the channel is created here
                // before the notification refers to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    new NotificationChannelHelper(context).createNotificationChannel(channelId, channelName);
                }
                // Built from the stored context rather than the callback's, and with no channel
                // id; the channel is attached after build.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewResource(R.id.notification_large_icon,
                        getSmallIconId(this.context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(this.context, msg));
                builder.setContent(myNotificationView);
                builder.setSmallIcon(getSmallIconId(this.context, msg))
                        .setLargeIcon(getLargeIcon(this.context, msg)).setTicker(msg.ticker)
                        .setAutoCancel(true);
                notification = builder.build();
                // recoverBuilder turns the built notification back into a platform builder so that
                // setChannelId can add channelId, which Android O and later need before they post
                // a notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = Notification.Builder.recoverBuilder(this.context, notification).setChannelId(channelId).build();
                }

                //设置角标数
                BadgeUpdater.setBadgeCount(this.context, badgeCount, notification);
                break;
            // Any other builder_id uses the SDK's own notification and sets the badge without a
            // notification object.
            default:
                //设置角标数
                BadgeUpdater.setBadgeCount(this.context, badgeCount, null);

                // 默认为0，若填写的builder_id并不存在，也使用默认。
                notification = super.getNotification(this.context, msg);
                break;
        }
        return notification;
    }

    //将角标计数清零
    public void resetBadgeCount() {
        // Clears only the in-memory counter; PushManager.resetBadge also sets the launcher badge
        // to zero.
        badgeCount = 0;
    }
}
