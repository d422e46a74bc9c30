/*
 * Checks that two local database adapters, each obtained through getInstance with the application
 * context, store and read back rows. The search history keeps a repeated term once, and the
 * message store keeps one row per MsgId, with a later insert's content winning.
 */
package com.ya.apple.mall.db;

import android.content.Context;

import com.ya.apple.mall.info.MsgNotifyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YaAppleDatabaseMsgAdapterTest {

    @Test
    public void theSearchAndTheMessageDatabasesOpenWriteAndRead() {
        Context app = RuntimeEnvironment.getApplication();
        YaAppleDatabaseAdapter history = YaAppleDatabaseAdapter.getInstance(app);
        history.insertInfo("维生素");
        // The same term inserted twice is stored once, and the query "wss" still finds it.
        history.insertInfo("维生素");
        assertEquals(Collections.singletonList("维生素"), history.queryInfo("wss"));

        YaAppleDatabaseMsgAdapter messages = YaAppleDatabaseMsgAdapter.getInstance(app);
        // Both messages share MsgId R1, so one row remains, and it holds the later content.
        messages.insertInfo(Arrays.asList(message("Vitamins"), message("Vitamins after breakfast")));
        List<MsgNotifyInfo> stored = messages.queryInfo();
        assertEquals(1, stored.size());
        assertEquals("Vitamins after breakfast", stored.get(0).getMsgContent());
        assertEquals("08:00#20:30", stored.get(0).getTime());
        messages.deleteAll();
        assertEquals(0, messages.queryInfo().size());
    }

    /**
     * Every message gets the same id, title and '#'-joined times; only the content differs.
     */
    private static MsgNotifyInfo message(String content) {
        MsgNotifyInfo message = new MsgNotifyInfo();
        message.setMsgId("R1");
        message.setMsgTitle("呀苹果");
        message.setMsgContent(content);
        message.setTime("08:00#20:30");
        return message;
    }
}
