/*
 * Schedules and cancels RTC_WAKEUP broadcasts to RemindReceiver through AlarmManager, keying each
 * alarm by a notification id string that is set as the intent action. addAlarm packs the title,
 * subtitle, ticker, id and hour/minute into extras. cancelAlarm rebuilds an intent with the same
 * component and action so that the PendingIntent matches the scheduled one. cancelAll derives ids
 * as msgId + "_" + each '#'-separated time, the same form RemindSetReceiver uses when adding.
 */
package com.ya.apple.mall.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ya.apple.mall.info.MsgNotifyInfo;

import java.util.Calendar;
import java.util.List;

public class AlarmHelper
{
	private Context mContext;
	
	public AlarmHelper(Context context)
	{
		mContext = context; 
	}
	
	/**
	 * 添加一个定时提醒
	 * @param isReapting 是否每天重复
	 * @param alarmTitle 闹钟提醒通知的标题
	 * @param alarmSubTitle 闹钟提醒通知的子标题
	 * @param alarmTicker 闹钟提醒通知的摘要
	 * @param notificationId 通知ID，可根据该值区分不同的定时提醒
	 * @param mStartTime 定时提醒时间
	 * @return 总是返回 true
	 */
	public boolean addAlarm(boolean isReapting,String alarmTitle, String alarmSubTitle,
			String alarmTicker, String notificationId, Calendar mStartTime)
	{
		System.out.println("addAlarm:" + notificationId);
		long triggerTime = mStartTime.getTimeInMillis();

		Intent intent = new Intent(mContext, RemindReceiver.class);
		int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
		int min = mStartTime.get(Calendar.MINUTE);

		System.out.println("calender: " + mStartTime.getTime());
		// The request code is always 0 and extras do not take part in PendingIntent matching, so
		// the action alone tells alarms apart.
		intent.setAction(notificationId);
		intent.putExtra("ALARM_TITLE", alarmTitle);
		intent.putExtra("ALARM_SUBTITLE", alarmSubTitle);
		intent.putExtra("ALARM_TICKER", alarmTicker);
		intent.putExtra("NOTIFICATION_ID", notificationId);

		intent.putExtra("HOUR_OF_DAY", hour);
		intent.putExtra("MINUTES", min);

		// FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same action, so adding the
		// same id again replaces the old alarm and its extras.
		PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = getAlarmManager();
		if (isReapting) {
			// The interval is 1000*60*60*24 = 86,400,000 ms, one day.
			am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, 1000 * 60 * 60 * 24,
					sender);
		}else{
			am.set(AlarmManager.RTC_WAKEUP, triggerTime, sender);
		}
		
		return true;

	}

	/**
	 * 通过通知ID取消订阅
	 * 
	 * @param notificationId
	 *            通知ID
	 * @return 是否取消成功
	 */
	public boolean cancelAlarm(int notificationId)
	{
		// Prefixes the number, so 7 becomes "YaApple_7". This does not match the msgId_time ids
		// that cancelAll builds.
		return cancelAlarm("YaApple_" + notificationId);
	}

	/**
	 * 通过通知ID取消订阅
	 * 
	 * @param notificationId
	 *            通知ID
	 * @return 是否取消成功
	 */
	public boolean cancelAlarm(String notificationId)
	{
		boolean result = false;

		Intent intent = new Intent(mContext, RemindReceiver.class);
		intent.setAction(notificationId);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = getAlarmManager();

		try
		{
			am.cancel(pi);
			// The result is false only when cancel throws; cancelling an id that was never
			// scheduled still returns true.
			result = true;
		}
		catch (Exception ex)
		{

		}

		return result;

	}

	public boolean cancelAll(List<MsgNotifyInfo> msgNotifyInfoList)
	{
		for (MsgNotifyInfo msgNotifyInfo : msgNotifyInfoList) {
			// For example, time "08:00#20:30" with msgId 5 cancels "5_08:00" and "5_20:30".
			String[] timeArray = msgNotifyInfo.getTime().split("#");
			for (String item : timeArray) {
				cancelAlarm(msgNotifyInfo.getMsgId() + "_" + item);
			}
		}
		return true;
	}

	private AlarmManager getAlarmManager()
	{
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		return am;
	}
}
