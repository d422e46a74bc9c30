/*
 * Tests of the home screen: the tab bar, the login gate on Mine, the upgrade dialog, back presses,
 * a tab chosen by a new intent, and the error page. `home` goes from splash to the ad, skips the
 * ad, then settles two seconds so the pages can load. `page` finds a fragment by its type. Tab n
 * maps to pager item n, which the tests check through `vpPageContainer`.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.views.dialog.VersionUpgradeDialog;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeControllerTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** Home as the user reaches it: the launcher's splash, then the ad, skipped. */
    static HomeController home(Intent launch) throws Exception {
        Activity splash = Screens.start(SplashController.class, launch);
        Activity ad = Screens.next(splash, 5000);
        // Skipping the ad reaches home without waiting for the ad to run out.
        ad.findViewById(R.id.advertisement_skip_tv).performClick();
        HomeController home = (HomeController) Screens.next(ad, 1000);
        Screens.settle(2000);
        return home;
    }

    /**
     * Returns the first fragment of the given type, or throws an AssertionError naming the missing
     * type.
     */
    static <T extends Fragment> T page(HomeController home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean checked(HomeController home, int tab) {
        return ((RadioButton) home.findViewById(tab)).isChecked();
    }

    @Test
    public void theTabBarSwitchesThePagesEachShowingItsFirstDataFromTheServer() throws Exception {
        HomeController home = home(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.tb_1).performClick();
        assertEquals(1, home.vpPageContainer.getCurrentItem());
        assertTrue(Screens.text(page(home, HealthController.class).getView()).contains("免疫力低下"));

        home.findViewById(R.id.tb_2).performClick();
        assertEquals(2, home.vpPageContainer.getCurrentItem());
        assertTrue(Screens.text(page(home, ShoppingCartController.class).getView()).contains(home.getString(R.string.cart_empty)));

        home.findViewById(R.id.tb_0).performClick();
        assertEquals(0, home.vpPageContainer.getCurrentItem());
        assertTrue(Screens.text(page(home, MallController.class).getView()).contains("今日秒杀"));
    }

    @Test
    public void mineAsksForLoginFirstAndShowsTheAccountOnceLoggedIn() throws Exception {
        HomeController home = home(new Intent(Intent.ACTION_MAIN));
        // A logged-out tap on Mine starts login under `REQUEST_LOGIN` and leaves the pager on page
        // 0 with tab 0 still checked.
        home.findViewById(R.id.tb_3).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(LoginController.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(HomeController.REQUEST_LOGIN, asked.requestCode);
        assertEquals(0, home.vpPageContainer.getCurrentItem());
        assertTrue(checked(home, R.id.tb_0));
        assertFalse(checked(home, R.id.tb_3));

        Activity login = Screens.next(home, 500);
        LoginControllerTest.signIn(login, LoginControllerTest.PHONE);
        // After the login result, the pager moves to Mine, which shows the user's name.
        shadowOf(home).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Screens.settle(2000);
        assertEquals(3, home.vpPageContainer.getCurrentItem());
        assertTrue(Screens.text(page(home, MineController.class).getView()).contains("用户8000"));
    }

    @Test
    public void theUpgradeDialogTellsOfTheNewerVersionOnce() throws Exception {
        home(new Intent(Intent.ACTION_MAIN));
        // The latest dialog once home has loaded is the upgrade dialog telling of version 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpgradeDialog);
        assertTrue(dialog.isShowing());
        String text = Screens.text(dialog.getWindow().getDecorView());
        assertTrue(text.contains("发现新版本 2"));
        assertTrue(text.contains("新增用药提醒"));
        dialog.findViewById(R.id.version_upgrade_later_bt).performClick();
        assertFalse(dialog.isShowing());

        // A second trip home shows no new dialog, so the count of shown dialogs stays at one.
        home(new Intent(Intent.ACTION_MAIN));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backClosesTheOpenSearchFirstThenTwiceWithinASecondLeaves() throws Exception {
        HomeController home = home(new Intent(Intent.ACTION_MAIN));
        // A new process has seen no earlier back press.
        Field lastPress = ScreenUtils.class.getDeclaredField("lastActionTime");
        // The field is static, so a value left by an earlier test in the same JVM would otherwise
        // count as a recent press.
        lastPress.setAccessible(true);
        lastPress.set(null, 0L);
        // Focusing the search text opens the search view.
        home.getSearchBar().getToolbar().getEditText().requestFocus();
        assertTrue(home.getSearchBar().getSearchView().isShowing());

        // The first back only closes the search view.
        home.onBackPressed();
        assertFalse(home.getSearchBar().getSearchView().isShowing());
        assertFalse(home.isFinishing());

        // The second back shows the exit toast, and the screen stays open.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exitapp), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 300 ms is inside the one-second window, so the third back finishes the screen.
        Screens.settle(300);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewIntentWithATabIndexSelectsThatTab() throws Exception {
        HomeController home = home(new Intent(Intent.ACTION_MAIN));
        // The "tab index" extra on a new intent selects tab 2 and checks its radio button.
        home.onNewIntent(new Intent(home, HomeController.class).putExtra("tab index", 2));
        Screens.settle(500);
        assertEquals(2, home.vpPageContainer.getCurrentItem());
        assertTrue(checked(home, R.id.tb_2));
    }

    @Test
    public void aPageTheServerFailsShowsTheErrorPageAndRetryLoadsIt() throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        Activity ad = Screens.next(splash, 5000);
        // Stopping the server after the ad means the home pages fail, and Mall shows the error
        // tip.
        ApiServer.stop();
        ad.findViewById(R.id.advertisement_skip_tv).performClick();
        HomeController home = (HomeController) Screens.next(ad, 1000);
        Screens.settle(2000);
        View mall = page(home, MallController.class).getView();
        assertTrue(Screens.text(mall).contains(home.getString(R.string.page_error_tip)));

        // With the server started again, retry loads the mall data, and the error tip goes away.
        ApiServer.start();
        mall.findViewById(R.id.retry_button).performClick();
        Screens.settle(2000);
        assertFalse(Screens.text(mall).contains(home.getString(R.string.page_error_tip)));
        assertTrue(Screens.text(mall).contains("今日秒杀"));
    }
}
