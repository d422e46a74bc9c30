/*
 * Walks the launch path under Robolectric: splash, the first-start guide when its flag is set, the
 * ad screen, then home, with each hop observed through Screens.next. Other tests check that the
 * app's static setup and shared injected models exist, and that home shows and hides a network tip
 * on connectivity broadcasts. They also check that splash gives up when offline, and how the ad's
 * skip and image taps and a launch intent's target lead to further screens.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void splashShowsTheAdThenHomeWithTheMallPageFromTheServer() throws Exception {
        // the first start shows the guide once, and its last page goes on to the ad
        PreferenceStore.put("is first start app", true);
        Activity guide = Screens.next(Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN)), 5000);
        assertEquals(RookieGuideController.class, guide.getClass());
        guide.findViewById(R.id.rookie_guide_bt).performClick();
        Activity ad = Screens.next(guide, 1000);
        assertEquals(AdvertisementController.class, ad.getClass());
        assertNotNull(((ImageView) ad.findViewById(R.id.advertisement_src_iv)).getDrawable());
        assertEquals("4", ((TextView) ad.findViewById(R.id.advertisement_skip_tv)).getText().toString());

        // There is no tap here: the ad hands over to home by itself within 8 seconds.
        Activity home = Screens.next(ad, 8000);
        assertEquals(HomeController.class, home.getClass());
        Screens.settle(2000);
        // This text comes from the mall page the server returns, so the 2-second settle must cover
        // that request.
        assertTrue(Screens.text(home.getWindow().getDecorView()).contains("今日秒杀"));
    }

    @Test
    public void theAppStartsItsServicesAndHomeShowsTheNetBannerWhileOffline() throws Exception {
        // These statics are already set before any screen has been started.
        assertNotNull(SireApp.canaroExtraBold);
        assertEquals("yaapple", SireApp.Source);
        assertEquals("app", SireApp.SubSource);
        SplashController splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        Activity ad = Screens.next(splash, 5000);
        ad.findViewById(R.id.advertisement_skip_tv).performClick();
        HomeController home = (HomeController) Screens.next(ad, 1000);
        Screens.settle(2000);
        // one Dagger graph: the screens share its models
        assertSame(splash.aPPinitialization, home.apPinitialization);
        assertSame(HomeControllerTest.page(home, HealthController.class).health,
                HomeControllerTest.page(home, ShoppingCartController.class).health);

        // The tip starts hidden while online, appears once the network is null and the broadcast
        // has been delivered, and goes away when the saved network is put back.
        String tip = home.getString(R.string.net_check_tip);
        assertFalse(Screens.text(home.getWindow().getDecorView()).contains(tip));
        NetworkInfo online = network(null);
        assertTrue(Screens.text(home.getWindow().getDecorView()).contains(tip));
        Screens.settle(100);
        network(online);
        assertFalse(Screens.text(home.getWindow().getDecorView()).contains(tip));
    }

    /** Sets the device's network (null: none) and lets the system tell the app; returns the one before. */
    private static NetworkInfo network(NetworkInfo info) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous NetworkInfo is returned so that the caller can restore it, as the tip test
        // does.
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        // Setting the shadow alone notifies no one. The CONNECTIVITY_ACTION broadcast is what
        // reaches the app's receivers, and the settle lets them run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settle(100);
        return before;
    }

    @Test
    public void offlineTheSplashCloses() throws Exception {
        // With both the device network and the server off, splash starts nothing within 3 seconds,
        // finishes itself and shows the no_net toast.
        network(null);
        ApiServer.stop();
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        assertNull(Screens.next(splash, 3000));
        assertTrue(splash.isFinishing());
        assertEquals(splash.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippingTheAdOpensHomeAtOnce() throws Exception {
        Activity ad = Screens.next(Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN)), 5000);
        // advertisement_skip_tv1 is a different view from the advertisement_skip_tv used above;
        // tapping it finishes the ad and starts home within 50 ms.
        ad.findViewById(R.id.advertisement_skip_tv1).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(HomeController.class, Screens.next(ad, 50).getClass());
    }

    @Test
    public void tappingTheAdOpensHomeThenTheAdsTarget() throws Exception {
        Activity ad = Screens.next(Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN)), 5000);
        ad.findViewById(R.id.advertisement_src_iv).performClick();
        Screens.settle(50);
        assertTrue(ad.isFinishing());
        // the latest comes first
        Intent target = shadowOf(ad).getNextStartedActivity();
        // The ad's target is a TARGET_40 action with the item as its param, and HomeController is
        // started as well.
        assertEquals("com.ya.apple.TARGET_40", target.getAction());
        assertEquals("ItemCode=A1003", target.getStringExtra("param"));
        assertEquals(HomeController.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenAskedForInTheLaunchIntentOpensOverHome() throws Exception {
        String page = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "h5/about";
        // A TARGET_30 launch intent makes home open Html5Controller over itself with the same
        // param.
        HomeController home = HomeControllerTest.home(new Intent("com.ya.apple.TARGET_30").putExtra("param", page));
        Activity opened = Screens.next(home, 500);
        assertEquals(Html5Controller.class, opened.getClass());
        assertEquals(page, opened.getIntent().getStringExtra("param"));
    }
}
