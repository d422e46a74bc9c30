/*
 * Tests of the Health tab inside the home screen. `openHealthTab` walks from splash through the ad
 * to home and can stop the stub server between the ad and home. It then selects tab 1 and keeps
 * the `HealthController` fragment. `opened` turns the next intent home started into a short
 * "type:param" string, with the host removed and the query decoded, so targets compare as plain
 * text. `returnToHome` gives a finished screen's result back to home the way the system would.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthControllerTest {

    /**
     * Both fields are set by `openHealthTab`; `health` stays null if no `HealthController`
     * fragment is found, and `click` would then throw.
     */
    private HomeController home;
    private HealthController health;

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** From the launcher to the Health tab. */
    private void openHealthTab(boolean serverOnline) throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        Activity ad = Screens.next(splash, 5000);
        if (!serverOnline) {
            // Stopping after the splash has moved on means only the loads made from home onward
            // fail.
            ApiServer.stop();
        }
        home = (HomeController) Screens.next(ad, 8000);
        home.findViewById(R.id.tb_1).performClick();
        Screens.settle(2000);
        // Every `HealthController` found is assigned, so if there were several, the last one would
        // be kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthController) {
                health = (HealthController) f;
            }
        }
    }

    /** The health test entrance asks for login first; the user logs in with the SMS code. */
    private void logInThroughTheTestEntrance() throws Exception {
        // A logged-out tap on the test entrance starts the login screen from home.
        click(R.id.iv_health_test_entrance);
        Activity login = Screens.next(home, 1000);
        assertEquals(LoginController.class, login.getClass());
        LoginControllerTest.signIn(login, LoginControllerTest.PHONE);
        returnToHome(login);
    }

    /** The screen that home started for a result has finished: the system hands its result back. */
    private void returnToHome(Activity screen) throws Exception {
        // The pending for-result request supplies the request code; `callOnActivityResult` then
        // hands over the screen's code and intent, and the settle gives the tab time to reload.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertTrue(screen.isFinishing());
        shadowOf(home).callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.settle(1500);
    }

    private void click(int id) {
        health.getView().findViewById(id).performClick();
    }

    private static View find(View root, String text) {
        // Matches only shown TextViews whose text is equal, so hidden or off-screen copies are
        // skipped; the search is depth-first and gives null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** "type:param" of the screen the home screen opened last (server host left out, query decoded), or null. */
    private String opened() throws Exception {
        // The settle lets the click's start be recorded before the queue is read.
        Screens.settle(300);
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getAction().replace(TargetAction.COM_YA_APPLE_TARGET, "") + ":"
                + URLDecoder.decode(next.getStringExtra("param").replaceFirst("^http://[^/]+", ""), "UTF-8");
    }

    private void scrollTo(int position) throws Exception {
        ((RecyclerView) health.getView().findViewById(R.id.swep_refresh).findViewById(R.id.recyclerView)).scrollToPosition(position);
        // The scroll makes later sections bound and shown, because `find` ignores views that are
        // not shown.
        Screens.settle(300);
    }

    @Test
    public void healthTabShowsTheServerDataAndEachPartOpensItsTarget() throws Exception {
        openHealthTab(true);
        View page = health.getView();
        // Before any health test, the block for an already-taken test is hidden.
        assertFalse(page.findViewById(R.id.ll_already_test_health).isShown());

        SireRollViewPager banner = (SireRollViewPager) page.findViewById(R.id.roll_view_pager);
        // Clicks only the banner child whose left edge matches the scroll position, which is the
        // page on screen.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // `getRealPosition` maps the looping index to 0 or 1, which selects the expected target;
        // the next click then goes to the parent of the matched text, the view that holds it.
        assertEquals(new String[]{"30:/h5/baike", "20:keyword=维生素"}[banner.getRealPosition(banner.getCurrentItem())], opened());

        ((View) find(page, "睡眠不好").getParent()).performClick();
        assertEquals("30:/h5/trouble2", opened());
        click(R.id.tv_browse_more);
        assertEquals("30:/h5/health", opened());

        // The "健康说" section is only bound after scrolling to position 3.
        scrollTo(3);
        assertTrue(Screens.text(page).contains("健康说\n"));
        // The next lookup finds the "营养知识" item and clicks its photo, which is only bound after
        // scrolling to position 5.
        scrollTo(5);
        ((View) find(page, "营养知识").getParent()).findViewById(R.id.iv_talk_photo).performClick();
        assertEquals("30:/h5/talk3", opened());
        find(page, "往期话题").performClick();
        assertEquals("30:/h5/health", opened());
    }

    @Test
    public void healthTestOpensForResultAndItsCloseReloadsTheBmiResult() throws Exception {
        openHealthTab(true);
        logInThroughTheTestEntrance();

        // Once logged in, the entrance opens the test page for a result under request code 10000.
        click(R.id.iv_health_test_entrance);
        Activity test = Screens.next(home, 1000);
        assertEquals(Html5Controller.class, test.getClass());
        assertEquals(10000, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        // The page's form, as the web view submits it: 170 cm, 80 kg.
        try (InputStream in = new URL(test.getIntent().getStringExtra("param") + "&height=170&weight=80").openStream()) {
            // Opening the stream sends the request with the form values; the body itself is not
            // needed.
            in.read();
        }
        // The close button finishes the page, and its result makes the tab reload and show the BMI
        // block.
        test.findViewById(R.id.iv_close).performClick();
        returnToHome(test);

        View page = health.getView();
        assertTrue(page.findViewById(R.id.sc_BMI).isShown());
        assertTrue(Screens.text(page).contains("您的体重偏重"));
        find(page, "鱼油").performClick();
        assertEquals("20:keyword=鱼油", opened());
        click(R.id.tv_check_report);
        // The report and retest pages carry the logged-in user's uid in their query.
        assertEquals("30:/h5/healthreport?uid=10001", opened());
        click(R.id.tv_test_again);
        assertEquals("30:/h5/healthtest?uid=10001", opened());
        // The retest is started for a result again, under the same request code.
        assertEquals(10000, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aTargetOfTypeZeroOpensNoScreen() throws Exception {
        openHealthTab(true);
        logInThroughTheTestEntrance();
        // The targets are replaced on the loaded data; logging in first keeps the entrance from
        // starting the login screen instead.
        health.health.getHealthInfor().Result.Entrance.TargetAction = new TargetAction("0", "");
        health.health.getHealthInfor().Result.Troubles.TargetAction = new TargetAction("0", "");
        click(R.id.iv_health_test_entrance);
        assertNull(opened());
        click(R.id.tv_browse_more);
        assertNull(opened());
    }

    @Test
    public void offlineShowsTheErrorPageAndRetryLoadsTheData() throws Exception {
        openHealthTab(false);
        // A failed load leaves the retry button shown; the server is started again before
        // retrying.
        assertTrue(health.getView().findViewById(R.id.retry_button).isShown());
        ApiServer.start();
        click(R.id.retry_button);
        Screens.settle(1500);
        assertTrue(find(health.getView(), "免疫力低下") != null);
    }
}
