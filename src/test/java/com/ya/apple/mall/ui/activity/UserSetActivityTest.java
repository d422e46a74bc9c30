/*
 * Robolectric tests of the settings screen opened from the Me tab: clearing the cache and
 * reporting its size, offering and downloading a new app version, and the push switches, whose
 * states are sent to the server and kept locally, where CommonUtil.isSwitchNO reads them back.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    private static Activity settings(IndexActivity index) throws Exception {
        // The home screen's settings entry opens the screen, and the short settle lets it fill in
        // the cache size.
        index.findViewById(R.id.user_sz).performClick();
        Activity settings = Screens.next(index, 1000);
        assertEquals(UserSetActivity.class, settings.getClass());
        Screens.settle(500);
        return settings;
    }

    @Test
    public void theCacheIsClearedWithItsSizeAndANewVersionIsOffered() throws Exception {
        // External storage must be mounted for getExternalCacheDir to give a directory the test
        // can write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IndexActivity index = MeTab.open();
        File cached = new File(index.getExternalCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 zero bytes make the shown size start with 4, whatever unit the screen uses.
            out.write(new byte[4096]);
        }
        Activity settings = settings(index);
        TextView size = (TextView) settings.findViewById(R.id.msg_clear_size_tv);
        String before = size.getText().toString();
        assertTrue(before, before.startsWith("4"));

        settings.findViewById(R.id.msg_clear_rl).performClick();
        Screens.settle(1000);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // After clearing, the label is recomputed and no longer shows the old size.
        assertNotEquals(before, size.getText().toString());

        settings.findViewById(R.id.msg_ver_rl).performClick();
        Screens.settle(1000);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        // Confirming the upgrade downloads the package into the app's downloads files directory.
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(1500);
        File[] downloaded = settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, downloaded.length);
        assertTrue(downloaded[0].getName().endsWith(".apk") && downloaded[0].length() > 0);
        // After the download, settings starts the home screen.
        assertEquals(IndexActivity.class, Screens.next(settings, 500).getClass());
    }

    @Test
    public void pushSwitchesAreSentAndKept() throws Exception {
        IndexActivity index = MeTab.open();
        Activity settings = settings(index);
        settings.findViewById(R.id.msg_remind_rl).performClick();
        Activity push = Screens.next(settings, 1000);
        assertEquals(UserMsgSetActivity.class, push.getClass());
        CompoundButton order = (CompoundButton) push.findViewById(R.id.user_set_order_remind_switch);
        // The order switch starts on.
        assertTrue(order.isChecked());
        order.setChecked(false);
        Screens.settle(1000);
        // Turning off one switch changes only its own stored flag, and the fuyong one stays on.
        assertFalse(CommonUtil.isSwitchNO(push, "orderSwitch"));
        assertTrue(CommonUtil.isSwitchNO(push, "fuyongSwitch"));

        ((CompoundButton) push.findViewById(R.id.msg_set_receive_switch)).setChecked(false);
        Screens.settle(1000);
        assertFalse(CommonUtil.isSwitchNO(push, "msgSwitch") || CommonUtil.isSwitchNO(push, "fuyongSwitch")
                || CommonUtil.isSwitchNO(push, "miaoShaSwitch"));
        // String.valueOf keeps the check working when no toast was shown, since the latest toast
        // text is then null.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("消息设置失败"));
    }
}
