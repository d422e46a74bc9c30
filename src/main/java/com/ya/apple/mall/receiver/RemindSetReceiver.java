/*
 * Receives a broadcast and either clears all stored reminders or schedules them again from the
 * database. When the boolean extra "remindDelAll" is true, it cancels every alarm derived from the
 * stored rows and then deletes the rows. Otherwise a background thread reads the rows and sets one
 * daily repeating alarm for each '#'-separated HH:mm time of each row through AlarmHelper. Each
 * time is compared with the current wall-clock HH:mm to decide whether the first trigger falls
 * later today or tomorrow.
 */
package com.ya.apple.mall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ya.apple.mall.db.YaAppleDatabaseMsgAdapter;
import com.ya.apple.mall.info.MsgNotifyInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemindSetReceiver extends BroadcastReceiver {
    private Context mContext;
    private AlarmHelper mAlarmHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        mAlarmHelper = new AlarmHelper(context);
        if (intent.getBooleanExtra("remindDelAll", false)) {
            delAllRemindInfo();
        } else {
            getRemindMsgInfo();
        }
    }

    /**
     * Runs on the receiver's calling thread, unlike the scheduling path.
     */
    private void delAllRemindInfo() {
        List<MsgNotifyInfo> msgNotifyInfoList = YaAppleDatabaseMsgAdapter.getInstance(mContext).queryInfo();
        // The alarms must be cancelled before deleteAll, because their ids are rebuilt from the
        // rows being deleted.
        mAlarmHelper.cancelAll(msgNotifyInfoList);
        YaAppleDatabaseMsgAdapter.getInstance(mContext).deleteAll();
    }

    private void getRemindMsgInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<MsgNotifyInfo> msgNotifyInfoList = YaAppleDatabaseMsgAdapter.getInstance(mContext).queryInfo();
                if (msgNotifyInfoList != null && msgNotifyInfoList.size() > 0) {
                    for (MsgNotifyInfo msgNotifyInfo : msgNotifyInfoList) {
                        // One Calendar is reused for every time in the row; each branch resets it
                        // with setTimeInMillis before addAlarm reads it.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        String time = msgNotifyInfo.getTime();
                        String[] timeArray = time.split("#");
                        for (String item : timeArray) {
                            // later today: fire after the remaining difference; otherwise fire tomorrow at that time
                            if (getTwoHourDiff(item, getTimeShort()) > 0) {
                                // Example: now 09:15 and item "10:00" give an hour difference of
                                // 0.75 and a millisecond difference of 2,700,000, so the alarm
                                // fires 45 minutes from now.
                                calendar.setTimeInMillis(System.currentTimeMillis() + getTwoTimeDiff(item, getTimeShort()));
                                mAlarmHelper.addAlarm(true, msgNotifyInfo.getMsgTitle(), msgNotifyInfo.getMsgContent(), msgNotifyInfo.getMsgContent(), msgNotifyInfo.getMsgId() + "_" + item, calendar);
                            } else {
                                // Example: now 09:15 and item "08:00" give a difference of 75
                                // minutes, so the trigger is now + 24h - 75min, tomorrow near
                                // 08:00 with the current seconds kept. An equal time (difference
                                // 0) also lands here and fires 24 hours from now.
                                calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 3600 * 1000L - getTwoTimeDiff(getTimeShort(), item));
                                mAlarmHelper.addAlarm(true, msgNotifyInfo.getMsgTitle(), msgNotifyInfo.getMsgContent(), msgNotifyInfo.getMsgContent(), msgNotifyInfo.getMsgId() + "_" + item, calendar);
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Converts each "HH:mm" string to fractional hours ("10:30" becomes 10.5) and returns set
     * minus current. A positive result means the set time is later today.
     */
    public static double getTwoHourDiff(String setTime, String currentTime) {
        String[] hourArray = setTime.split(":");
        String[] minArray = currentTime.split(":");
        double setTimeValue = Double.parseDouble(hourArray[0]) + Double.parseDouble(hourArray[1]) / 60;
        double currentTimeValue = Double.parseDouble(minArray[0]) + Double.parseDouble(minArray[1]) / 60;
        return setTimeValue - currentTimeValue;
    }


    /**
     * Gives the current local time as "HH:mm", without seconds.
     */
    public static String getTimeShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date currentTime = new Date();
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static long getTwoTimeDiff(String setTime, String currentTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");

        long diff = 0;
        try {
            // Both strings are parsed onto the same base date, so the difference is the
            // milliseconds between the two clock times. On a ParseException it returns 0.
            diff = inputFormat.parse(setTime).getTime() - inputFormat.parse(currentTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }


}
