/*
 * Robolectric tests of the phone-code login screen, plus static helpers that other screen tests
 * reuse to reach home and log in. Each test starts against a fresh server. The login flow types a
 * phone number and asks for a code, then waits for the pager to move to its second page. It then
 * types the code the server issued, read back through ApiServer.smsCode, confirms, and waits for
 * the screen to finish. The tests cover the resend countdown and voice code, refusal of a bad
 * number or a wrong code, a stopped server, and the two social sign-ins once they are installed.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.MeTab;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

    /**
     * An eleven-digit number the format check accepts, unlike 12345678901 in the refusal test.
     */
    static final String PHONE = "13800138000";

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** The home screen as the launcher reaches it: splash, then the ad, then home. */
    static Activity home() throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        // Two hops, as the doc comment says: the inner call moves from splash to the ad, the outer
        // one from the ad to home.
        Activity home = Screens.next(Screens.next(splash, 5000), 8000);
        Screens.settle(500);
        return home;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // Settling after the click lets the screen's response run before the caller asserts.
        Screens.settle(1000);
    }

    /** The intent that from started for a result under requestCode (screens behind may have started others meanwhile). */
    static Intent startedForResult(Activity from, int requestCode) {
        // Drains the started-for-result queue in order and skips entries with other codes, so each
        // call consumes what it passed over; it returns null when nothing matches.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode == requestCode) {
                return started.intent;
            }
        }
        return null;
    }

    /** Lets time pass until done holds (the server may be busy with the pictures of the screens behind). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls in steps of 100 ms of settled time, at most 100 times (10 s), then asserts, so a
        // condition that never held fails here and not later.
        for (int ms = 0; ms < 10000 && !done.getAsBoolean(); ms += 100) {
            Screens.settle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in through the login screen (started as its callers start it) with the code the server issued. */
    static void logIn(Activity from, String phone) throws Exception {
        signIn(Screens.start(LoginController.class, new Intent(from, LoginController.class)), phone);
    }

    /** On an open login screen: asks for a code, enters the one the server issued and confirms, until the screen closes. */
    static void signIn(Activity login, String phone) throws Exception {
        type(login, R.id.login_one_input_phone_et, phone);
        login.findViewById(R.id.login_one_get_identifying_code).performClick();
        final ViewPager pages = (ViewPager) login.findViewById(R.id.login_viewpager);
        // The pager reaching page 1 is the sign that the code request succeeded; only then does
        // the server have a code to read back.
        await(() -> pages.getCurrentItem() == 1);
        type(login, R.id.login_two_code_et, ApiServer.smsCode(phone));
        login.findViewById(R.id.login_two_confirm).performClick();
        await(login::isFinishing);
    }

    @Test
    public void mineTabAsksForLoginWhichTakesTheCodeTheServerIssuedOrAVoiceCodeAfterOneMinute() throws Exception {
        Activity home = home();
        home.findViewById(R.id.tb_3).performClick();
        Activity login = Screens.next(home, 1000);
        assertEquals(LoginController.class, login.getClass());
        // neither QQ nor WeChat is installed here: their sign-in is hidden
        assertFalse(login.findViewById(R.id.login_qq).isShown());
        assertFalse(login.findViewById(R.id.login_wx).isShown());

        type(login, R.id.login_one_input_phone_et, PHONE);
        login.findViewById(R.id.login_one_get_identifying_code).performClick();
        ViewPager pages = (ViewPager) login.findViewById(R.id.login_viewpager);
        await(() -> pages.getCurrentItem() == 1);
        assertEquals(6, ApiServer.smsCode(PHONE).length());

        TextView again = (TextView) login.findViewById(R.id.login_two_time_tv);
        // Right after the request the resend label is disabled and counting down; idling the main
        // looper for 60 s runs the countdown out and re-enables it.
        await(() -> !again.isEnabled() && again.getText().toString().contains("秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(again.isEnabled());
        again.performClick();
        // A second request after the minute switches the label to the voice-code text.
        await(() -> again.getText().toString().contains("语音验证码"));

        type(login, R.id.login_two_code_et, ApiServer.smsCode(PHONE));
        login.findViewById(R.id.login_two_confirm).performClick();
        await(login::isFinishing);
        // Result -100 together with a stored Token and CustomerId shows the login took effect.
        assertEquals(-100, shadowOf(login).getResultCode());
        assertFalse(PreferenceStore.getString("Token").isEmpty());
        assertFalse(PreferenceStore.getString("CustomerId").isEmpty());

        // The login result is handed back to home by hand under HomeController.REQUEST_LOGIN, as
        // the system would hand it; after that home keeps the third tab checked.
        shadowOf(home).receiveResult(startedForResult(home, HomeController.REQUEST_LOGIN), -100, shadowOf(login).getResultIntent());
        Screens.settle(1000);
        assertTrue(((CompoundButton) home.findViewById(R.id.tb_3)).isChecked());
    }

    @Test
    public void aBadPhoneNumberOrAWrongCodeIsRefused() throws Exception {
        Activity login = Screens.start(LoginController.class, new Intent());
        ViewPager pages = (ViewPager) login.findViewById(R.id.login_viewpager);
        type(login, R.id.login_one_input_phone_et, "12345678901");
        click(login, R.id.login_one_get_identifying_code);
        // Although 12345678901 has eleven digits, the format check refuses it, so the pager stays
        // on page 0.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pages.getCurrentItem());

        // the keyboard's send key does what the buttons do
        type(login, R.id.login_one_input_phone_et, PHONE);
        ((TextView) login.findViewById(R.id.login_one_input_phone_et)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> pages.getCurrentItem() == 1);
        String code = ApiServer.smsCode(PHONE);
        // Picks a code that must differ from the issued one: 000000, or 111111 when 000000 is the
        // issued code.
        type(login, R.id.login_two_code_et, code.equals("000000") ? "111111" : "000000");
        ((TextView) login.findViewById(R.id.login_two_code_et)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(PreferenceStore.getString("Token").isEmpty());
    }

    @Test
    public void withoutTheServerTheCodeIsNotSentAndTheUserIsTold() throws Exception {
        Activity login = Screens.start(LoginController.class, new Intent());
        // Stopping the server after the screen is up makes only the code request fail.
        ApiServer.stop();
        type(login, R.id.login_one_input_phone_et, PHONE);
        login.findViewById(R.id.login_one_get_identifying_code).performClick();
        await(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewPager) login.findViewById(R.id.login_viewpager)).getCurrentItem());
    }

    @Test
    public void withQqAndWeChatInstalledEachSignsIn() throws Exception {
        // Installing both apps is what shows their sign-in buttons, which the first test finds
        // hidden.
        MeTab.installQq();
        MeTab.installWeChat();
        Activity qq = Screens.start(LoginController.class, new Intent());
        click(qq, R.id.login_qq);
        await(qq::isFinishing);
        assertFalse(PreferenceStore.getString("Token").isEmpty());

        // Clearing the token lets the second sign-in prove that it stores one of its own.
        PreferenceStore.put("Token", "");
        Activity wx = Screens.start(LoginController.class, new Intent());
        click(wx, R.id.login_wx);
        // After the grant, the screen it led to is advanced with next before the test waits for
        // the login to finish.
        MeTab.weChatGrants(wx);
        Screens.next(wx, 1000);
        await(wx::isFinishing);
        assertFalse(PreferenceStore.getString("Token").isEmpty());
    }
}
