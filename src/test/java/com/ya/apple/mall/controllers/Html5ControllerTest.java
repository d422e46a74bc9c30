/*
 * Robolectric tests of the HTML5 page screen, each run against a fresh server. The first test
 * opens the screen from the settings screen's help row and checks the URL it loads. It then checks
 * that an http link loads in place, that a scheme link starts another screen with the decoded
 * param, and that back steps through web history before finishing. The second test opens the
 * screen for a health-test page with a close request code and checks that the close button
 * finishes it with result -100.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Html5ControllerTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void loadsItsPageFollowsLinksThroughTheSchemeParserAndStepsBackThroughTheWebHistory() throws Exception {
        Activity settings = AppSettingControllerTest.settings(AppSettingControllerTest.started());
        Intent help = AppSettingControllerTest.opened(settings, R.id.app_setting_shopping_desc_rl);
        Activity page = Screens.start(Html5Controller.class, help);
        WebView web = (WebView) page.findViewById(R.id.webview);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(help.getStringExtra("param"), shadowWeb.getLastLoadedUrl());
        shadowWeb.pushEntryToHistory(shadowWeb.getLastLoadedUrl()); // Robolectric has no web engine: the history it would keep

        String about = help.getStringExtra("param").replace("/h5/help", "/h5/about");
        // A return of true means the client handled the link itself; the next assertion shows it
        // did so by loading the same URL in the view.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, about));
        assertEquals(about, shadowWeb.getLastLoadedUrl());
        shadowWeb.pushEntryToHistory(about);
        // The scheme link's type 10 becomes the action suffix TARGET_10, and its URL-encoded param
        // sku%3DA1001 arrives decoded as sku=A1001.
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "yaapple://to?type=10&param=sku%3DA1001");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals("com.ya.apple.TARGET_10", product.getAction());
        assertEquals("sku=A1001", product.getStringExtra("param"));

        // With two history entries pushed, the first back calls goBack once and leaves the screen
        // open; the second back finishes the screen.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowWeb.getGoBackInvocations());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingAPageOpenedForAHealthTestAnswersTheCallerSoItReloads() throws Exception {
        // The request_code extra set to CLOSE_REQUEST_CODE is what makes closing answer the caller
        // with a result.
        Intent test = new Intent("com.ya.apple.TARGET_30").putExtra("param", "http://127.0.0.1:8686/h5/healthtest")
                .putExtra("request_code", Html5Controller.CLOSE_REQUEST_CODE);
        Activity page = Screens.start(Html5Controller.class, test);
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(-100, shadowOf(page).getResultCode());
    }
}
