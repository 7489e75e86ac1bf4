/*
 * Wraps the NotificationManager for one fixed notification id. Each notify call therefore replaces
 * the earlier notification posted with that id instead of adding another.
 */
package com.brinezo.utils.assit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.haifeng.R;

/**
 * 发送系统通知
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "haifeng_notify";

    private final Context context;
    private final int notificationId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 普通单行通知, 点击后执行pendingIntent并自动消失
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later require a channel. Creating an existing channel again only
            // updates its name, so calling this on every notification adds no duplicates.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.common_notifyChannel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The flags are OR-ed together: sound and lights give DEFAULT_SOUND|DEFAULT_LIGHTS = 1|4 =
        // 5, and none leaves 0. On Android 8 and later the channel's settings govern sound and
        // vibration instead.
        int defaults = 0;
        if (sound) {defaults |= Notification.DEFAULT_SOUND;}
        if (vibrate) {defaults |= Notification.DEFAULT_VIBRATE;}
        if (lights) {defaults |= Notification.DEFAULT_LIGHTS;}
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults);
        manager.notify(notificationId, builder.build());
    }
}
