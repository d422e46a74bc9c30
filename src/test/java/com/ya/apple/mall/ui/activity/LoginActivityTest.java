/*
 * Login is reached from the logged-out Me tab and completed by SMS code, QQ or WeChat. A success
 * closes LoginActivity with result code 11111 and stores a token and a customer id. A wrong code
 * or password leaves the screen open with a toast and no token. Codes are read back from ApiServer
 * after the app asks for one, so the code request must come before the code is typed.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** The avatar of the logged-out Me tab opens login, which is filled in as a user does. */
    private static Activity loginScreen(IndexActivity index, boolean right) throws Exception {
        index.findViewById(R.id.user_center_head_rl).performClick();
        Activity login = Screens.next(index, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_et_username)).setText(MeTab.PHONE);
        login.findViewById(R.id.login_tv_yzm).performClick();
        Screens.settle(500);
        // The code exists only after the request above. A right login types it as issued;
        // otherwise the first digit is replaced, 1 by 2 and any other digit by 1, so the typed
        // code always differs, e.g. 482913 becomes 182913.
        String code = ApiServer.smsCode(MeTab.PHONE);
        ((EditText) login.findViewById(R.id.login_et_userword)).setText(right ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        login.findViewById(R.id.login_btn).performClick();
        Screens.settle(1000);
        return login;
    }

    @Test
    public void theIssuedCodeLogsInAndReturnsToTheCaller() throws Exception {
        IndexActivity index = MeTab.open();
        Activity login = loginScreen(index, true);
        assertTrue(login.isFinishing());
        // 11111 is the result code a successful login hands back to the screen that opened it.
        assertEquals(11111, shadowOf(login).getResultCode());
        assertFalse(CommonUtil.getToken(index).isEmpty());
        assertFalse(CommonUtil.getCustomerId(index).isEmpty());
    }

    /** With QQ installed, QQ's account signs in as a customer of its own, and returns to the caller. */
    @Test
    public void qqSignsIn() throws Exception {
        IndexActivity index = MeTab.open();
        // QQ must be on the device before its button on the login screen is tapped.
        MeTab.installQq();
        index.findViewById(R.id.user_btn).performClick();
        Activity login = Screens.next(index, 1000);
        login.findViewById(R.id.login_qq).performClick();
        Screens.settle(1000);
        assertTrue(login.isFinishing());
        assertEquals(11111, shadowOf(login).getResultCode());
        assertFalse(CommonUtil.getToken(index).isEmpty());
        assertFalse(CommonUtil.getCustomerId(index).isEmpty());
    }

    /** With WeChat installed, the sign-in WeChat grants logs its account in, and login closes on coming back. */
    @Test
    public void weChatSignsIn() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.installWeChat();
        // Login is built directly with the TARGET_80 action and kept as a controller, so it can be
        // stopped while WeChat is in front and resumed afterwards.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent("com.ya.apple.TARGET_80")).setup();
        login.get().findViewById(R.id.login_weixin).performClick();
        login.pause().stop();
        // WeChat's answer goes to the app's WeChat entry activity, started from index, which
        // handles it and then finishes.
        MeTab.weChatGrants(index);
        Activity entry = Screens.next(index, 1000);
        Screens.settle(1000);
        assertTrue(entry.isFinishing());
        // On coming back to the front, login sees the completed sign-in and finishes itself.
        login.restart().start().resume();
        assertTrue(login.get().isFinishing());
        assertFalse(CommonUtil.getToken(index).isEmpty());
        assertFalse(CommonUtil.getCustomerId(index).isEmpty());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        IndexActivity index = MeTab.open();
        Activity login = loginScreen(index, false);
        assertFalse(login.isFinishing());
        // A code that differs in its first digit gets the wrong-code toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        assertTrue(CommonUtil.getToken(index).isEmpty());
    }

    @Test
    public void aVoiceCodeIsSentAndAPasswordTheAccountDoesNotHaveIsRefused() throws Exception {
        IndexActivity index = MeTab.open();
        index.findViewById(R.id.user_btn).performClick();
        Activity login = Screens.next(index, 1000);
        ((EditText) login.findViewById(R.id.login_et_username)).setText(MeTab.PHONE);
        login.findViewById(R.id.login_tv_yzm).performClick();
        Screens.settle(500);
        // After an SMS code is requested, a voice-code link appears; tapping it disables the link,
        // and the server still holds a code for the phone.
        TextView voice = (TextView) login.findViewById(R.id.login_tv_yzm_djs);
        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        Screens.settle(500);
        assertFalse(voice.isEnabled());
        assertNotNull(ApiServer.smsCode(MeTab.PHONE));

        // QQ is not installed in this test. login_tv_user is then tapped and a password the
        // account never had is entered, which is refused with the phone-or-password toast.
        login.findViewById(R.id.login_qq).performClick();
        login.findViewById(R.id.login_tv_user).performClick();
        ((EditText) login.findViewById(R.id.login_et_userword)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        Screens.settle(1000);
        assertFalse(login.isFinishing());
        assertEquals("登录失败，手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtil.getToken(index).isEmpty());
    }
}
