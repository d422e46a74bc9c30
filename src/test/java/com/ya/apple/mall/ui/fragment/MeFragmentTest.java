/*
 * A Robolectric test of the Me tab across login, the order shortcuts, logout from settings, and
 * the view after logout. The server is reset before the test. comeBack() pauses and resumes the
 * home activity, as happens when the user returns from another screen, so the tab's refresh on
 * resume runs.
 */
package com.ya.apple.mall.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.LoginActivity;
import com.ya.apple.mall.ui.activity.MeTab;
import com.ya.apple.mall.ui.activity.OrderListActivity;
import com.ya.apple.mall.ui.activity.UserSetActivity;
import com.ya.apple.mall.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** The user comes back to the Me tab from another screen. */
    private static void comeBack(IndexActivity index) throws Exception {
        // Pause then resume on the same activity, then 1 s for any server answer the resume
        // triggers.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(index);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(index);
        Screens.settle(1000);
    }

    @Test
    public void loggedInMeShowsTheHeaderAndOrdersByTabAndLogoutFromSettingsShowsLoggedOut() throws Exception {
        IndexActivity index = MeTab.open();
        assertEquals(View.VISIBLE, index.findViewById(R.id.user_btn).getVisibility());
        MeTab.login(index);
        comeBack(index);
        String shown = Screens.text(index.findViewById(R.id.user_center_head_rl));
        // The server's phone login names a new account "用户" plus the phone number from index 7,
        // that is the last four of its 11 digits, so this expects an account whose phone ends in
        // 8000.
        assertTrue(shown, shown.contains("用户8000"));
        assertFalse(shown, shown.contains("登录/注册"));
        assertEquals(View.GONE, index.findViewById(R.id.user_btn).getVisibility());

        index.findViewById(R.id.user_not_pay_rl).performClick();
        Activity orders = Screens.next(index, 1000);
        assertEquals(OrderListActivity.class, orders.getClass());
        // The not-paid row must open the order list with orderType 1; the -1 default makes a
        // missing extra fail the check.
        assertEquals(1, orders.getIntent().getIntExtra("orderType", -1));

        index.findViewById(R.id.user_sz).performClick();
        Activity settings = Screens.next(index, 1000);
        assertEquals(UserSetActivity.class, settings.getClass());
        settings.findViewById(R.id.logout).performClick();
        Screens.settle(1000);
        assertTrue(settings.isFinishing());
        // Logging out must both close the settings screen and leave an empty token.
        assertTrue(CommonUtil.getToken(index).isEmpty());
        MeTab.back(settings, index);
        comeBack(index);
        assertEquals(View.VISIBLE, index.findViewById(R.id.user_btn).getVisibility());

        // Once logged out, the same not-paid row must lead to the login screen instead of the
        // order list.
        index.findViewById(R.id.user_not_pay_rl).performClick();
        assertEquals(LoginActivity.class, Screens.next(index, 1000).getClass());
    }
}
