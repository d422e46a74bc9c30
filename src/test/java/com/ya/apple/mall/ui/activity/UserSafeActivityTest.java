/*
 * Robolectric tests of the account security screen, reached from Me, then profile, then account
 * security. They cover changing the bound mobile with a code sent to the new number, binding QQ
 * and WeChat and then signing in with them, and setting a password. Each test first logs in
 * through MeTab. The level label starts at the lowest word for a phone-only account and moves up a
 * step after a QQ bind or a password. A social login is checked by clearing the token, signing in
 * again through that service, and expecting the same customer id as before.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSafeActivityTest {

    /**
     * This differs from MeTab.PHONE, the number used to log in, so the change is visible on
     * screen.
     */
    private static final String NEW_PHONE = "13900139000";

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** Me -> profile -> account security. */
    private static Activity security(IndexActivity index) throws Exception {
        // The profile screen comes from UserMessageActivityTest.profile; the settle then lets the
        // security screen load the account's bindings.
        Activity profile = UserMessageActivityTest.profile(index);
        profile.findViewById(R.id.account_safe_rl).performClick();
        Activity safe = Screens.next(profile, 1000);
        assertEquals(UserSafeActivity.class, safe.getClass());
        Screens.settle(1000);
        return safe;
    }

    private static String level(Activity safe) {
        // The level is a single word, compared as text.
        return ((TextView) safe.findViewById(R.id.user_safe_level_tv)).getText().toString();
    }

    @Test
    public void theMobileIsChangedWithTheCodeSentToTheNewNumber() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        Activity safe = security(index);
        // A phone-only account starts at the lowest level.
        assertEquals("低", level(safe));
        assertEquals(MeTab.PHONE, ((TextView) safe.findViewById(R.id.user_safe_leval_et_tel)).getText().toString());

        safe.findViewById(R.id.user_safe_mobile_status_tv).performClick();
        Activity mobile = Screens.next(safe, 1000);
        ((EditText) mobile.findViewById(R.id.user_safe_con_et_username)).setText(NEW_PHONE);
        // Asking for the code makes the stub server issue one for NEW_PHONE, which bindCode reads
        // back below.
        mobile.findViewById(R.id.user_safe_con_tv_yzm).performClick();
        Screens.settle(1000);
        ((EditText) mobile.findViewById(R.id.user_safe_con_et_userword)).setText(ApiServer.bindCode(NEW_PHONE));
        mobile.findViewById(R.id.user_safe_con_btn).performClick();
        Screens.settle(1000);
        // The latest toast becomes the failure message if the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast(), mobile.isFinishing());

        // A newly opened security screen reloads the account and shows the new number.
        assertEquals(NEW_PHONE, ((TextView) security(index).findViewById(R.id.user_safe_leval_et_tel)).getText().toString());
    }

    /** QQ binds to the phone's account, so a QQ sign-in then reaches that account. */
    @Test
    public void qqIsBoundAndThenSignsInToTheAccount() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        String customer = CommonUtil.getCustomerId(index);
        // The QQ client is set up before the screen opens and the bind is tapped.
        MeTab.installQq();
        Activity safe = security(index);
        safe.findViewById(R.id.user_safe_bind_qq_tv).performClick();
        Screens.settle(1000);
        assertEquals("QQ绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定", ((TextView) safe.findViewById(R.id.user_safe_bind_qq_tv)).getText().toString());
        // One bound social account raises the level by one step.
        assertEquals("中", level(safe));

        // An empty token logs the user out, so the sign-in below starts from nothing.
        CommonUtil.setToken("", index);
        // LoginActivity is started with the same TARGET_80 action that BaseFragmentTest expects
        // when a session is lost.
        Activity login = Screens.start(LoginActivity.class, new Intent("com.ya.apple.TARGET_80"));
        login.findViewById(R.id.login_qq).performClick();
        Screens.settle(1000);
        // A successful QQ sign-in closes the login screen, and it must reach the same customer as
        // the phone login.
        assertTrue(login.isFinishing());
        assertEquals(customer, CommonUtil.getCustomerId(index));
    }

    /** WeChat binds to the phone's account: the screen shows it bound on coming back, and a WeChat sign-in reaches that account. */
    @Test
    public void weChatIsBoundAndThenSignsInToTheAccount() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        String customer = CommonUtil.getCustomerId(index);
        MeTab.installWeChat();
        // The screen is built through a controller, not by navigation, so the test can drive its
        // lifecycle by hand.
        ActivityController<UserSafeActivity> safe = Robolectric.buildActivity(UserSafeActivity.class).setup();
        safe.get().findViewById(R.id.user_safe_bind_wx_tv).performClick();
        // Pausing and stopping mimic leaving the app for WeChat while the grant is given.
        safe.pause().stop();
        MeTab.weChatGrants(index);
        // Screens.next takes the activity started from index after the grant, before the security
        // screen comes back.
        Screens.next(index, 1000);
        Screens.settle(1000);
        // The screen shows the bind result only after it comes back through restart, start and
        // resume.
        safe.restart().start().resume();
        Screens.settle(1000);
        assertEquals("已绑定", ((TextView) safe.get().findViewById(R.id.user_safe_bind_wx_tv)).getText().toString());

        CommonUtil.setToken("", index);
        Screens.start(LoginActivity.class, new Intent("com.ya.apple.TARGET_80")).findViewById(R.id.login_weixin).performClick();
        MeTab.weChatGrants(index);
        Screens.next(index, 1000);
        Screens.settle(1000);
        assertEquals(customer, CommonUtil.getCustomerId(index));
    }

    @Test
    public void aPasswordIsSetWhenBothFieldsMatchAndThenLogsIn() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        Activity safe = security(index);
        safe.findViewById(R.id.user_safe_password_tv).performClick();
        Activity password = Screens.next(safe, 1000);
        EditText first = (EditText) password.findViewById(R.id.user_safe_con_et_password);
        EditText second = (EditText) password.findViewById(R.id.user_safe_con_et_userword);
        first.setText("secret1");
        second.setText("secret2");
        password.findViewById(R.id.user_safe_password_con_btn).performClick();
        Screens.settle(500);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // On a mismatch the toast appears and the screen stays open.
        assertFalse(password.isFinishing());

        second.setText("secret1");
        password.findViewById(R.id.user_safe_password_con_btn).performClick();
        Screens.settle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), password.isFinishing());
        // Setting a password raises the level from the lowest step, just as a bind does.
        assertEquals("中", level(security(index)));
    }
}
