/*
 * Robolectric tests of the behaviour shared by the tab fragments, started through
 * SplashActivityTest helpers: offline, a tab shows a retry overlay that loads the tab once the
 * server is back, and a token the server rejects sends the user to login and is erased.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.LoginActivity;
import com.ya.apple.mall.ui.activity.SplashActivityTest;
import com.ya.apple.mall.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    @Test
    public void offlineATabShowsTheRetryOverlayAndRetryLoadsItOnceOnline() throws Exception {
        // Marking the user as not new lets launch land on IndexActivity, as the cast expects.
        CommonUtil.setFirstUser(RuntimeEnvironment.getApplication(), false);
        SplashActivityTest.offline();
        IndexActivity index = (IndexActivity) SplashActivityTest.launch();
        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
        View retry = index.findViewById(R.id.retry_button);
        // With the server offline, the cart tab cannot load and shows the retry overlay.
        assertTrue(retry.isShown());

        SplashActivityTest.online();
        retry.performClick();
        Screens.settle(1500);

        // Once loaded, the overlay hides and the empty-cart text shows.
        assertTrue(!retry.isShown());
        assertTrue(Screens.text(index.getWindow().getDecorView()).contains("购物车还是空的"));
    }

    @Test
    public void aLoginTheServerNoLongerKnowsOpensTheLoginScreen() throws Exception {
        CommonUtil.setToken("expired", RuntimeEnvironment.getApplication());
        IndexActivity index = SplashActivityTest.home();
        // The intent returned here is ignored; only the one after the Me tab tap is checked.
        SplashActivityTest.opened(index);

        index.findViewById(R.id.index_tab_me_rb).performClick();
        Screens.settle(1500);

        Intent login = SplashActivityTest.opened(index);
        // The login screen is opened with the TARGET_80 action.
        assertEquals("com.ya.apple.TARGET_80", login.getAction());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The rejected token is also erased.
        assertEquals("", CommonUtil.getToken(index));
    }
}
