/*
 * Its own static instance gives it a counter, helper and connection apart from those of the parent
 * class's singleton.
 */
package com.ya.apple.mall.db;

/**
 * 消息提醒数据库的连接管理
 */
public class YaAppleDatabaseMsgManager extends YaAppleDatabaseManager {

    private static YaAppleDatabaseMsgManager sInstance;

    public static synchronized YaAppleDatabaseMsgManager getInstance(YaAppleDBMsgHelper helper) {
        if (sInstance == null) {
            sInstance = new YaAppleDatabaseMsgManager();
        }
        sInstance.setDatabaseHelper(helper);
        return sInstance;
    }
}
