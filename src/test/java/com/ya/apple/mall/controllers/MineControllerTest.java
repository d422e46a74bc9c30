/*
 * Robolectric tests of the Mine tab of home for a logged-in customer. Each test logs in through
 * the login screen with the code the server sent. Some tests then place data through api, which
 * posts form requests straight to the server with the stored token. The tests reach the tab
 * through the HomeControllerTest helpers and drive its header, tabs, list paging and links. The
 * list is drawn before a tab is selected, because the sticky tab strip is laid out only while
 * drawing, and opened moves on to the screen that a click started.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.OrderDetailActivity;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineControllerTest {

    /**
     * The header asserts a name ending in 9000, the last four digits of this number.
     */
    private static final String PHONE = "13900139000";

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** Logs in through the app's login screen with the code the server sent. */
    private static void logIn() throws Exception {
        // Unlike LoginControllerTest.signIn, this waits a fixed 1.5 s at each step instead of
        // polling.
        Activity login = Screens.start(LoginController.class, new Intent(Intent.ACTION_MAIN));
        ((EditText) login.findViewById(R.id.login_one_input_phone_et)).setText(PHONE);
        login.findViewById(R.id.login_one_get_identifying_code).performClick();
        Screens.settle(1500);
        ((EditText) login.findViewById(R.id.login_two_code_et)).setText(ApiServer.smsCode(PHONE));
        login.findViewById(R.id.login_two_confirm).performClick();
        Screens.settle(1500);
    }

    /** A request as the app sends it, with the logged-in customer's token; the answer's text. */
    private static String api(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params are name and value pairs, and only values are URL-encoded:
        // ("sku","B2004","qty","3") gives sku=B2004&qty=3; an odd count throws when params[i + 1]
        // is read.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(apiBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The stored Token header makes the server treat the call as the logged-in customer, so
        // logIn must run first.
        c.setRequestProperty("Token", PreferenceStore.getString("Token"));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // Reads the body one byte at a time until end of stream; getInputStream throws on an
            // error status, which fails the test.
            for (int b; (b = in.read()) >= 0; ) {
                answer.write(b);
            }
        }
        return answer.toString("UTF-8");
    }

    private static String apiBase() {
        // The same base URL resource the app uses, so these requests reach the same server.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    /** An order placed through cart and checkout, a liked product and a bound coupon. */
    private static void shopped() throws Exception {
        // Order matters: an address, then three B2004 in the cart, then the order made from it,
        // which the tabs later show as three items; the like and the coupon come last.
        api("account/EditAddress", "Consignee", "张三", "address", "建国路1号", "Moblie", PHONE, "AreaId", "110105", "Default", "1");
        api("cart/Add", "sku", "B2004", "qty", "3");
        api("checkout/CreateOrder", "PaymentCode", "010");
        api("Praise/SetFavor", "sku", "A1003", "IsFavor", "1");
        api("account/BindCode", "CouponCode", "WELCOME20");
    }

    /** The Mine tab of home, reached from the launcher by a logged-in user. */
    private static View mine() throws Exception {
        HomeController home = HomeControllerTest.home(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.tb_3).performClick();
        Screens.settle(2000);
        return HomeControllerTest.page(home, MineController.class).getView();
    }

    /** Draws a frame of the page, as the screen does: the list's sticky tab strip is laid out while drawing. */
    private static void draw(View mine) {
        // Math.max(1, …) covers a view not yet laid out, since createBitmap rejects a zero width
        // or height.
        mine.draw(new Canvas(Bitmap.createBitmap(Math.max(1, mine.getWidth()), Math.max(1, mine.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    private static void tab(View mine, int index) throws Exception {
        // Drawing first lays out the tab strip so that selecting the tab takes effect.
        draw(mine);
        ((TabLayout) mine.findViewById(R.id.tabs)).getTabAt(index).select();
        Screens.settle(1500);
    }

    /** The screen the page opened (after its navigation delay), started as the system starts it. */
    private static Activity opened(View from) throws Exception {
        // The view's context is the home activity, which is the screen that started the new one.
        return Screens.next((Activity) from.getContext(), 1000);
    }

    private static void pullUp(View mine) throws Exception {
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // Scrolling to the last item first makes the upward swipe act as load-more at the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(200);
        View swipe = mine.findViewById(R.id.mine_swipe);
        long now = SystemClock.uptimeMillis();
        // A 150 px upward swipe from y=300 to y=150 in 100 ms.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 150, 0));
        Screens.settle(1500);
    }

    @Test
    public void theHeaderShowsTheAccountAndOpensSettingsAndTheHealthProfile() throws Exception {
        logIn();
        View mine = mine();
        String text = Screens.text(mine);
        assertTrue(text.contains("用户9000"));
        assertTrue(text.contains("您已加入 1 天"));

        mine.findViewById(R.id.mine_controller_setting_iv).performClick();
        assertTrue(opened(mine) instanceof AppSettingController);
        mine.findViewById(R.id.mine_controller_all_rl).performClick();
        assertTrue(opened(mine) instanceof HealthyFileController);
    }

    @Test
    public void eachTabListsItsRowsFromTheServerAndPagesOnPullUp() throws Exception {
        logIn();
        shopped();
        // Ten more likes on top of the A1003 from shopped make 11, one more than a page.
        for (String sku : new String[]{"A1001", "A1002", "A1005", "B2001", "B2002", "B2003", "B2004", "C3001", "C3002", "C3003"}) {
            api("Praise/SetFavor", "sku", sku, "IsFavor", "1");
        }
        // A second coupon alongside WELCOME20, so the coupon tab lists two.
        api("account/BindCode", "CouponCode", "VIP10");
        View mine = mine();
        draw(mine);
        assertTrue(Screens.text(mine).contains("待付款"));
        assertTrue(Screens.text(mine).contains("共3件商品"));

        tab(mine, 1);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // 11 likes, two a row: the first page of 10 fills 5 rows after the header.
        assertEquals(6, list.getAdapter().getItemCount());
        pullUp(mine);
        // The pull-up loads page 2, whose single like adds one row: 6 becomes 7.
        assertEquals(7, list.getAdapter().getItemCount());

        tab(mine, 2);
        assertTrue(Screens.text(mine).contains("满99元可用，每个账户限领一次"));
        // Both bound coupons are usable: neither wears the used or expired stamp.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(200);
        // Counts only the children that carry a stamp view, since other rows lack it.
        int coupons = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View stamp = list.getChildAt(i).findViewById(R.id.coupon_state_tv);
            if (stamp != null) {
                coupons++;
                assertEquals(View.GONE, stamp.getVisibility());
            }
        }
        assertEquals(2, coupons);
        tab(mine, 3);
        assertTrue(Screens.text(mine).contains("新用户注册"));
        assertTrue(Screens.text(mine).contains("+100"));
    }

    @Test
    public void aNewCustomerSeesTheEmptyRowOfEachList() throws Exception {
        logIn();
        View mine = mine();
        assertTrue(Screens.text(mine).contains(mine.getContext().getString(R.string.no_order)));
        tab(mine, 1);
        assertTrue(Screens.text(mine).contains(mine.getContext().getString(R.string.like_is_empty)));
        tab(mine, 2);
        assertTrue(Screens.text(mine).contains(mine.getContext().getString(R.string.no_coupon)));
    }

    @Test
    public void anUnpaidOrderPaysThroughTheStandInAndOpensItsDetail() throws Exception {
        logIn();
        shopped();
        View mine = mine();
        // The leading greedy (?s).* makes the regex capture the last SoNumber in the answer, which
        // is the only one here.
        String order = api("account/OrderList").replaceAll("(?s).*\"SoNumber\":\"(\\w+)\".*", "$1");
        // The expected toast says payment is unavailable, and the server still reports the order
        // unpaid.
        mine.findViewById(R.id.ib_zhifubao).performClick();
        Screens.settle(2000);
        assertEquals("支付宝不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(api("account/OrderDetail", "sonum", order).contains("\"IsNotPay\":true"));

        Screens.settle(1000);
        // The order detail page belongs to the YaApple generation, which keeps its own copy of the login.
        CommonUtil.setToken(PreferenceStore.getString("Token"), mine.getContext());
        mine.findViewById(R.id.order_detail_ll).performClick();
        Activity detail = opened(mine);
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail screen is opened with param sonum= followed by the order number.
        assertEquals("sonum=" + order, detail.getIntent().getStringExtra("param"));
        Screens.settle(2000);
        assertTrue(Screens.text(detail.getWindow().getDecorView()).contains(order));
    }

    @Test
    public void likesCouponsAndPointsOpenTheirScreens() throws Exception {
        logIn();
        shopped();
        View mine = mine();
        tab(mine, 1);
        mine.findViewById(R.id.like_ll).performClick();
        Activity product = opened(mine);
        assertTrue(product instanceof ProductDetailController);
        // The first like row is A1003, the only like that shopped made.
        assertEquals("sku=A1003", product.getIntent().getStringExtra("param"));

        tab(mine, 2);
        mine.findViewById(R.id.coupon_exchange_bt).performClick();
        assertTrue(opened(mine) instanceof ActivateCouponController);
        mine.findViewById(R.id.coupon_item_rl).performClick();
        assertTrue(opened(mine) instanceof ProductListActivity);

        tab(mine, 3);
        mine.findViewById(R.id.integral_buy_bt).performClick();
        Activity points = opened(mine);
        assertTrue(points instanceof Html5Controller);
        // The URL is lower-cased before the substring check, so the host matches in any case.
        assertTrue(points.getIntent().getStringExtra("param").toLowerCase().contains("duiba"));
    }
}
