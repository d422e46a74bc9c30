package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void server() throws Exception {
        fresh();
        // Every test starts with a mounted card. The upgrade test unmounts it only to cover the
        // refused download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A fresh server (TestSireApp clears the static state a test before left). */
    public static void fresh() throws Exception {
        Screens.freshServer();
    }

    /**
     * The screen Splash opens, started as the launcher starts it; an upgrade offer on the way is put off
     * ("以后再说"), as a user who goes on does.
     */
    public static Activity launch() throws Exception {
        // An ACTION_MAIN intent, as the launcher sends.
        Activity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = null;
        // This polls up to 100 rounds of 50 ms, about 5 s, and returns null if no screen opens.
        // Each round dismisses an upgrade offer that is showing so the splash can go on.
        for (int i = 0; i < 100 && next == null; i++) {
            AlertDialog upgrade = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (upgrade != null && upgrade.isShowing()) {
                upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
            next = Screens.next(splash, 50);
        }
        return next;
    }

    /** The home as a returning user reaches it, with its first answers in. */
    public static IndexActivity home() throws Exception {
        CommonUtil.setFirstUser(RuntimeEnvironment.getApplication(), false);
        IndexActivity index = (IndexActivity) launch();
        Screens.settle(2000);
        return index;
    }

    /** The screen that the intent from started would be, without starting it (that screen's own test starts it). */
    public static Intent opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An implicit intent has no component. It is resolved through the package manager so
        // callers can compare class names, so it must resolve to an activity.
        if (next != null && next.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return next;
    }

    /** No network: the device is offline, so the API server cannot be reached either. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the reported network and the stub server go down, so the app's connectivity check
        // and any request fail alike.
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiServer.stop();
    }

    /** The network is back, and with it the API server. */
    public static void online() throws Exception {
        // The server is started before the network is reported up, so the app never sees a
        // connected network without a server.
        ApiServer.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void firstStartTrimsABigCacheKeepsTheH5AddressesAndOpensTheGuide() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "images");
        try (RandomAccessFile file = new RandomAccessFile(cache, "rw")) {
            // 11 * 1024 * 1024 = 11,534,336 bytes. This first start must delete it and then report
            // the cache as 0B.
            file.setLength(11 * 1024 * 1024);
        }
        // Cleared so the check below proves this start set it from the init answer.
        Constants.H5_Baike = null;

        Activity next = launch();

        assertEquals(GuideActivity.class, next.getClass());
        assertFalse(cache.exists());
        assertEquals("0B", Constants.MEMORY_SIZE);
        String base = next.getString(R.string.api_base_url);
        // Both H5 addresses are the API base URL plus a path.
        assertEquals(base + "h5/baike", Constants.H5_Baike);
        assertEquals(base + "h5/help", Constants.H5_Help);
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsPackageDownloaded() throws Exception {
        // Under Robolectric the first screen of a run starts slower than the 700 ms Splash waits for the
        // init answer, which then comes too late for the offer; the user's next start has it in time.
        launch();
        // The second start, which gets the init answer in time for the offer.
        Activity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Screens.settle(1500);
        AlertDialog upgrade = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        assertTrue(Screens.text(upgrade.getWindow().getDecorView()).contains("新增用药提醒"));

        // Without a storage card the download is refused and the offer is shown again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The positive button is the download.
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        assertEquals("下载错误，内存卡不可用", ShadowToast.getTextOfLatestToast());
        upgrade = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity next = Screens.next(splash, 5000);

        // The package is saved under the app's external Downloads directory. It is opened as a zip
        // to prove the whole file came down.
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yaapple-2.0.0.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
        // The package is not signed as this app, so the installer is not opened and the app goes on.
        assertEquals(GuideActivity.class, next.getClass());
    }

    @Test
    public void offlineTheSplashGoesOnWithoutTheInitAnswer() throws Exception {
        Constants.H5_Baike = null;
        offline();

        Activity next = launch();

        assertEquals(GuideActivity.class, next.getClass());
        assertEquals(next.getString(R.string.no_net_tip), ShadowToast.getTextOfLatestToast());
        // Still null: offline, the init answer never came, and nothing else sets it.
        assertNull(Constants.H5_Baike);
    }

    @Test
    public void aServerErrorAnswerLeavesNoUpgradeOfferAndTheAppGoesOn() throws Exception {
        // The first launch absorbs the slow first start, as in the upgrade test.
        launch();
        // From here the server answers every call with an error.
        ApiServer.maintenance("系统维护中");
        Constants.H5_Baike = null;
        Activity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        Activity next = Screens.next(splash, 3000);

        assertEquals(GuideActivity.class, next.getClass());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The error answer sets no H5 address.
        assertNull(Constants.H5_Baike);
    }
}
