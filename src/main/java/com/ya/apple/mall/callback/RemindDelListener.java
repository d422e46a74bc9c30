/*
 * Passes the reminder entry that the user deleted to the listener.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.RemindListInfo;

public interface RemindDelListener {
    void onRemindItemDel(RemindListInfo remindListInfo);
}
