/*
 * Tests of the settings screen, plus static helpers that the address list, health file and other
 * tests reuse. `started` goes through the splash until it moves on and returns the splash itself.
 * `settings` opens settings from any activity, and `loggedInSettings` joins the two with a login
 * in between. `opened` clicks a view and returns the intent that click started. The tests check
 * where each row leads, clearing the cache, the build toast, phone binding and logout.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ya.apple.mall.controllers.LoginControllerTest.await;
import static com.ya.apple.mall.controllers.LoginControllerTest.logIn;
import static com.ya.apple.mall.controllers.LoginControllerTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppSettingControllerTest {

    @Before
    public void server() throws Exception {
        // Every test in this class starts against a fresh stub server.
        Screens.freshServer();
    }

    /** The splash screen, once the start-up data (H5 pages, hotline) has come and it has moved on. */
    static Activity started() throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        Screens.next(splash, 5000);
        // The splash is returned, not the screen it moved to, so callers log in and start later
        // screens from it.
        return splash;
    }

    /** The settings screen as the Mine page opens it. */
    static Activity settings(Activity from) {
        // Started directly with an explicit intent, so no result is ever delivered back to `from`.
        return Screens.start(AppSettingController.class, new Intent(from, AppSettingController.class));
    }

    /** The settings screen of a user logged in with the code the server issued. */
    static Activity loggedInSettings() throws Exception {
        Activity splash = started();
        logIn(splash, LoginControllerTest.PHONE);
        return settings(splash);
    }

    static Intent opened(Activity from, int row) throws InterruptedException {
        // The settle lets the click's start run; `getNextStartedActivity` then gives null if
        // nothing was started, and each call consumes one started intent.
        from.findViewById(row).performClick();
        Screens.settle(300);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndPagesClearTheCacheAndThreeTapsShowTheBuild() throws Exception {
        Activity settings = settings(started());
        assertEquals("v1.0（Android版）", ((TextView) settings.findViewById(R.id.app_setting_version_desc_tv)).getText().toString());
        assertTrue(settings.findViewById(R.id.app_setting_clear_cache_size_tv).isShown());

        // Each `opened` call consumes one intent, so the rows are checked one after another in the
        // order they are clicked.
        assertEquals(HealthyFileController.class.getName(), opened(settings, R.id.app_setting_healthy_file_rl).getComponent().getClassName());
        assertEquals(AddressListController.class.getName(), opened(settings, R.id.app_setting_address_rl).getComponent().getClassName());
        Intent help = opened(settings, R.id.app_setting_shopping_desc_rl);
        assertEquals(Html5Controller.class.getName(), help.getComponent().getClassName());
        // The page addresses for help and about come from the start-up data the splash loaded.
        assertTrue(help.getStringExtra("param").endsWith("/h5/help"));
        assertTrue(opened(settings, R.id.app_setting_about_we_rl).getStringExtra("param").endsWith("/h5/about"));
        assertEquals("客服", opened(settings, R.id.app_setting_onlion_customer_rl).getStringExtra("html5 title"));
        Intent call = opened(settings, R.id.app_setting_phone_customer_rl);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The customer hotline row opens the dialer with that number rather than starting an app
        // screen.
        assertEquals("tel:400-800-8686", call.getDataString());

        settings.findViewById(R.id.app_setting_clear_cache_rl).performClick();
        Screens.settle(100);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // Three taps on the settings image, with 100 ms between them, show the build toast.
        for (int tap = 0; tap < 3; tap++) {
            settings.findViewById(R.id.user_set_img).performClick();
            Screens.settle(100);
        }
        // The toast text is passed as the failure message, so a failing run shows what was
        // actually shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("version:1  channel:"));
    }

    @Test
    public void withoutASavedPhoneTheAccountBindsOneWithTheCodeTheServerIssued() throws Exception {
        Activity settings = loggedInSettings();
        // The bind row stays enabled only while no phone is saved for the account.
        assertTrue(settings.findViewById(R.id.app_setting_bind_phone_rl).isEnabled());

        Intent bindIntent = opened(settings, R.id.app_setting_bind_phone_rl);
        // The bind intent opens the login screen in binding mode: the title reads "绑定手机" and
        // social login is hidden.
        Activity bind = Screens.start(LoginController.class, bindIntent);
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.login_title_tv)).getText().toString());
        assertFalse(bind.findViewById(R.id.social_login_title_ll).isShown());
        type(bind, R.id.login_one_input_phone_et, "13900139000");
        bind.findViewById(R.id.login_one_get_identifying_code).performClick();
        // After a code is requested, the pager moves to page 1, where the code is entered.
        await(() -> ((ViewPager) bind.findViewById(R.id.login_viewpager)).getCurrentItem() == 1);
        // The stub server reports the code it issued for this number, so the test can type it.
        type(bind, R.id.login_two_code_et, ApiServer.bindCode("13900139000"));
        bind.findViewById(R.id.login_two_confirm).performClick();
        await(bind::isFinishing);

        // Once the binding result reaches settings, the row is disabled and shows the bound
        // number.
        shadowOf(settings).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertFalse(settings.findViewById(R.id.app_setting_bind_phone_rl).isEnabled());
        assertEquals("13900139000", ((TextView) settings.findViewById(R.id.app_setting_bind_phone_desc_tv)).getText().toString());
    }

    @Test
    public void logoutLeavesTheAppLoggedOut() throws Exception {
        // The login starts from home so that the Mine tab can be tapped after the logout.
        Activity home = LoginControllerTest.home();
        logIn(home, LoginControllerTest.PHONE);
        Activity settings = settings(home);
        settings.findViewById(R.id.app_setting_dropout_tv).performClick();
        await(settings::isFinishing);
        // Logout finishes settings with result code -100 and clears the stored "Token" preference.
        assertEquals(-100, shadowOf(settings).getResultCode());
        assertEquals("", PreferenceStore.getString("Token"));

        home.findViewById(R.id.tb_3).performClick();
        // With the token cleared, the Mine tab starts the login screen again.
        assertEquals(LoginController.class, Screens.next(home, 1000).getClass());
    }
}
