/*
 * Turns a reminder alarm into a notification: the intent's extras supply the title, text, ticker,
 * shown time and notification tag, and tapping the notification opens IndexActivity. A repeated
 * tag replaces the earlier notification, while a different tag adds another alongside it.
 */
package com.ya.apple.mall.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.ui.activity.IndexActivity;

import java.util.Calendar;

/**
 * 用药提醒到点（AlarmHelper 设置的闹钟）：显示提醒通知，点开后进入“我的”的消息提醒列表
 */
public class RemindReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This shared static is set on every alarm, even when the notification is never tapped.
        Constants.MeType = 4;

        Intent indexIntent = new Intent(context, IndexActivity.class);
        indexIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        // Request code 0 makes every reminder share one PendingIntent, which is updated in place.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, indexIntent, flags);

        // The shown time is today's date with the alarm's hour and minute; the seconds are those
        // of the moment of receipt. For example, extras 8 and 30 received at 08:30:05 give
        // 08:30:05 today, and a missing extra keeps the current value.
        Calendar remindTime = Calendar.getInstance();
        remindTime.set(Calendar.HOUR_OF_DAY, intent.getIntExtra("HOUR_OF_DAY", remindTime.get(Calendar.HOUR_OF_DAY)));
        remindTime.set(Calendar.MINUTE, intent.getIntExtra("MINUTES", remindTime.get(Calendar.MINUTE)));

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel, so the channel is created before the builder
        // that names it.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ya_icon)
                .setContentTitle(intent.getStringExtra("ALARM_TITLE"))
                .setContentText(intent.getStringExtra("ALARM_SUBTITLE"))
                .setTicker(intent.getStringExtra("ALARM_TICKER"))
                .setWhen(remindTime.getTimeInMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        // The tag comes from the "NOTIFICATION_ID" extra and the id is always 0, so reminders are
        // told apart only by that tag.
        notificationManager.notify(intent.getStringExtra("NOTIFICATION_ID"), 0, builder.build());
    }
}
