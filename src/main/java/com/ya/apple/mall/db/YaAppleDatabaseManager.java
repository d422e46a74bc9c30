/*
 * Reference-counts one SQLiteDatabase: each getWritableDatabase or getReadableDatabase call is to
 * be matched by one closeDatabase. The connection opens when the count goes from 0 to 1 and closes
 * when it goes from 1 to 0. Every method synchronizes on the instance, so the counter, helper and
 * connection change together.
 */
package com.ya.apple.mall.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接管理：多处同时使用时共用一个连接，最后一个使用者 closeDatabase 时才关闭。
 * 没有打开的连接时，使用最近一次传入的 helper
 */
public class YaAppleDatabaseManager {

    private static YaAppleDatabaseManager sInstance;

    private SQLiteOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCounter;

    public static synchronized YaAppleDatabaseManager getInstance(YaAppleDBHelper helper) {
        if (sInstance == null) {
            sInstance = new YaAppleDatabaseManager();
        }
        sInstance.setDatabaseHelper(helper);
        return sInstance;
    }

    synchronized void setDatabaseHelper(SQLiteOpenHelper helper) {
        if (mOpenCounter == 0) {
            mDatabaseHelper = helper;
        }
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        mOpenCounter++;
        // A count of 1 means no one else holds the connection, so only then is it opened from the
        // current helper.
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * 读写共用同一个连接
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
