package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons, from the Me tab's entry: the list, binding a code, and the next page. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    /** Types code into a coupon screen's field and presses Enter there, as a user does: the field's own key listener sends it. */
    static void enter(Activity coupons, String code) throws Exception {
        // The field's own key listener sends the code, so the test types and presses Enter on the
        // field rather than calling the screen directly.
        EditText field = (EditText) coupons.findViewById(R.id.coupon_exchange_editText);
        field.setText(code);
        // Both the down and the up event are sent, as a real key press sends them, so the code
        // goes out whichever edge the listener acts on.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The bind goes to the server, so the list and the toast are read only after this wait.
        Screens.settle(1500);
    }

    @Test
    public void aRefusedCodeShowsItsRefusalAndABoundOneIsListed() throws Exception {
        Screens.freshServer();
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        // Ten codes are bound before the screen opens, so the code bound on screen is the
        // eleventh, at row 10, after the next page is loaded.
        for (String code : "WELCOME20 BABY50 SIGN1 SIGN2 SIGN3 SIGN4 SIGN5 SIGN6 SIGN7 SIGN8".split(" ")) {
            MeTab.post("account/BindCode", token, "CouponCode=" + code);
        }
        index.findViewById(R.id.user_yhq_Rl).performClick();
        Activity coupons = Screens.next(index, 1000);
        Screens.settle(1500);
        String shown = Screens.text(coupons.findViewById(R.id.coupon_list_rv));
        // Each coupon shows its validity as a range in the form 2024.01.01-2024.12.31.
        assertTrue(shown, shown.contains("新人20元券") && shown.matches("(?s).*\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d.*"));

        enter(coupons, "NOPE");
        // This screen joins the two messages with no separator, unlike the same screen opened from
        // the confirmation.
        assertEquals("优惠券激活失败，请稍后重试优惠券码无效", ShadowToast.getTextOfLatestToast());
        // Enter on an empty field sends nothing and leaves Enter working
        enter(coupons, "");
        enter(coupons, "vip10");
        assertEquals("优惠券激活成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = (RecyclerView) coupons.findViewById(R.id.coupon_list_rv);
        assertTrue(Screens.text(rows), Screens.text(rows).contains("新人20元券"));
        // Scrolling far past the end loads the next page, and row 10 is then brought into view so
        // it can be read.
        rows.scrollBy(0, 10000);
        Screens.settle(1500);
        rows.scrollToPosition(10);
        Screens.settle(300);
        assertTrue(Screens.text(rows), Screens.text(rows).contains("会员10元券\n无门槛使用"));
    }
}
