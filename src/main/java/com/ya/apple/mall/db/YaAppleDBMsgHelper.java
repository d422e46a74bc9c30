/*
 * Opens the message-reminder database at version 1 with a single msg_remind_record table, where
 * msgId is unique. The file location is fixed once, in a static block, when the class is first
 * loaded: under the app's external notifications directory if external storage is mounted,
 * otherwise as a plain name in the app's internal database directory. Constants.Context must
 * already be set at that moment, because the static block calls a method on it.
 */
package com.ya.apple.mall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.ya.apple.mall.common.Constants;

import java.io.File;

public class YaAppleDBMsgHelper extends SQLiteOpenHelper {
	
	public YaAppleDBMsgHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public static final int VERSION = 1;

	/**
	 * Not final and computed only at class load, so a later change in storage state does not move
	 * the database.
	 */
	public static String DB_NAME;
	static {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 外部储存已挂在,可以读写
			File sdCardDir = Constants.Context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS);
			DB_NAME = sdCardDir + "/YaAppleMsg.db";
		} else {
			DB_NAME = "YaMsgApple.db";
		}
	}

	public YaAppleDBMsgHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	public static final String TABLE_NAME_MSG = "msg_remind_record";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table  if not exists " + TABLE_NAME_MSG
				+ "(id  INTEGER PRIMARY KEY AUTOINCREMENT,msgId varchar(255) UNIQUE,msgContent varchar(255),msgTitle varchar(255),"
				+ "remindTime varchar(255), productName varchar(255),productId varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Same statement as onCreate, so an upgrade only restores a missing table.
		db.execSQL("create table  if not exists " + TABLE_NAME_MSG
				+ "(id  INTEGER PRIMARY KEY AUTOINCREMENT,msgId varchar(255) UNIQUE,msgContent varchar(255),msgTitle varchar(255),"
				+ "remindTime varchar(255), productName varchar(255),productId varchar(255))");
	}
}
