/*
 * Exercises the reminder path through the Me tab: MeTab helpers log in, buy a product and post a
 * reminder with its times to the server, and the reminder list is then opened. The tests read
 * Robolectric's shadow AlarmManager and NotificationManager. They check that there is one daily
 * alarm per time, what notification a fired alarm posts and where tapping it leads, and that
 * deleting the last reminder cancels its alarms and clears the local message table.
 */
package com.ya.apple.mall.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.db.YaAppleDatabaseMsgAdapter;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.UserMsgRemindListActivity;
import com.ya.apple.mall.ui.activity.MeTab;
import com.ya.apple.mall.ui.activity.UserMsgRemindActivity;
import com.ya.apple.mall.ui.activity.UserMsgRemindListActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindReceiverTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void eachReminderTimeGetsADailyAlarmAndTheFiredOnePostsTheNotificationThatOpensTheMeTab() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        MeTab.buy(token, "A1001:1");
        // The times are sent joined by '|'; each one should become its own alarm.
        MeTab.remind(token, "A1001", "Vitamins", "08:00|20:30");

        Activity list = MeTab.reminders(index);
        AlarmManager alarmManager = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Trigger times are formatted in the default time zone, so each alarm must fall on its
            // reminder's clock time. The alarms' order is not relied on, hence containsAll.
            times.add(new SimpleDateFormat("HH:mm").format(new Date(alarm.getTriggerAtMs())));
        }
        assertEquals(2, times.size());
        assertEquals(true, times.containsAll(Arrays.asList("08:00", "20:30")));

        // Firing the first alarm delivers its broadcast; after the settle, one notification has
        // been posted.
        shadowOf(alarmManager).fireAlarm(alarms.get(0));
        Screens.settle(200);
        NotificationManager notificationManager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("呀苹果", shadowOf(notification).getContentTitle().toString());
        assertEquals("Vitamins", shadowOf(notification).getContentText().toString());

        assertEquals(IndexActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // MeType is 4 after the alarm fired. Starting IndexActivity with the notification's saved
        // intent opens the reminder list and resets it to 0.
        assertEquals(4, Constants.MeType);

        Activity tapped = Screens.start(IndexActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(UserMsgRemindListActivity.class, Screens.next(tapped, 2000).getClass());
        assertEquals(0, Constants.MeType);
    }

    @Test
    public void deletingTheLastReminderCancelsItsAlarms() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        MeTab.buy(token, "A1001:1");
        MeTab.remind(token, "A1001", "Vitamins", "08:00");
        Activity list = MeTab.reminders(index);
        AlarmManager alarmManager = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        ListView rows = (ListView) list.findViewById(R.id.user_remind_list);
        // The row's delete button is reached after the row is swiped left.
        UserMsgRemindListActivityTest.swipeLeft(rows, 0);
        rows.getChildAt(0).findViewById(R.id.remind_list_item_del_button).performClick();
        Screens.settle(1000);
        // With no reminder left, the list moves on to UserMsgRemindActivity, and both the alarms
        // and the stored messages are gone.
        assertEquals(UserMsgRemindActivity.class, Screens.next(list, 1000).getClass());
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(0, YaAppleDatabaseMsgAdapter.getInstance(list).queryInfo().size());
    }
}
