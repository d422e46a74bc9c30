/*
 * Drives the cart screen end to end under Robolectric against the API server that
 * Screens.freshServer sets up before each test, and checks what the screen shows against what the
 * server computes. Helpers build server state directly over HTTP (fillCart, logIn), find the cart
 * fragment on home's cart tab or on the separate cart screen, and act on rows found by product
 * name. Each action then waits with Screens.settle so the app's requests and their answers land
 * before anything is asserted. The tall-screen qualifier matters because row searches only the
 * children the list has laid out.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.views.badgeview.BadgeView;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the whole cart list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShoppingCartControllerTest {

    static final String PHONE = "13900139000";
    /**
     * Rows are found by matching these names as substrings of the on-screen text, so each must
     * appear in only one row.
     */
    static final String VITAMINS = "Swisse 男士复合维生素 60片";   // A1001, 159.00, up to 5
    static final String VITAMIN_C = "澳佳宝 维生素C 500mg 120片";   // A1003
    static final String MILK = "爱他美 婴儿配方奶粉 3段 800g";       // B2003, sold out below

    @Before
    public void server() throws Exception {
        // Gives every test its own server state, so carts, logins and stock changed by one test do
        // not carry into the next.
        Screens.freshServer();
    }

    /** One request to the stand-in server with the app's stored headers; its whole answer. */
    static JSONObject api(String path, String... params) {
        // Arguments are read as key, value pairs: ("sku", "A1001", "qty", "2") becomes {sku=A1001,
        // qty=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        // The base URL comes from the app's own resources, so these requests reach the same server
        // the app under test uses.
        String base = SireApp.getApplication().getString(R.string.api_base_url);
        return HttpClient.getSync(base + path, map, JSONObject.class, null);
    }

    /** The cart as the server computes it. */
    static JSONObject serverCart() {
        // Callers read Total.Amount, Products and SoldOut from this Result object.
        return api("Cart/Get").getJSONObject("Result");
    }

    /** A cart of two sale lines (2 x A1001, 1 x A1003) and one line whose stock other buyers took (B2003). */
    static void fillCart() {
        // The first add creates the cart. Its CartId is stored before the next adds so that they,
        // which send the stored values, fill the same cart.
        PreferenceStore.put("CartId", api("Cart/Add", "sku", "A1001", "qty", "2").getJSONObject("Result").getString("CartId"));
        api("Cart/Add", "sku", "A1003", "qty", "1");
        api("Cart/Add", "sku", "B2003", "qty", "1");
        // Stock is zeroed only after B2003 is in the cart, which leaves it there as a sold-out
        // line beside the two sale lines.
        ApiServer.stock("B2003", 0);
    }

    /** Logs in on the server with the SMS code it issued and stores the token as the app does after login. */
    static void logIn() {
        // The code must be sent first because smsCode reads back the code the server issued for
        // this number.
        api("VerCode/Send", "Mobile", PHONE);
        JSONObject login = api("Member/Login", "UserMphone", PHONE, "VerCode", ApiServer.smsCode(PHONE)).getJSONObject("Result");
        // The checkout tests rely on this stored Token to get past login.
        PreferenceStore.put("Token", login.getString("Token"));
        PreferenceStore.put("CustomerId", login.getString("CustomerId"));
    }

    /** Home as the launcher reaches it, on its cart tab. */
    static HomeController cartTab() throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        // Splash hands over to the ad and the ad to home; each Screens.next waits up to the given
        // milliseconds for the next started screen.
        HomeController home = (HomeController) Screens.next(Screens.next(splash, 5000), 8000);
        home.findViewById(R.id.tb_2).performClick();
        Screens.settle(1500);
        return home;
    }

    static View cart(FragmentActivity screen) {
        // Searches the host's fragments for the cart fragment, so the same helpers work on home
        // and on the wrapper screen. If there is none, the test fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartController) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart on " + screen);
    }

    static String shown(FragmentActivity screen) {
        return Screens.text(cart(screen));
    }

    static String total(FragmentActivity screen) {
        return ((TextView) cart(screen).findViewById(R.id.tv_total_price)).getText().toString();
    }

    /** The row of the cart list that shows name. */
    static View row(FragmentActivity screen, String name) {
        RecyclerView list = (RecyclerView) cart(screen).findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first laid-out row whose text contains the name. Returns null when no row
            // shows it, which tests use to prove a line is gone; tap and count then throw
            // NullPointerException.
            if (Screens.text(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void tap(FragmentActivity screen, String name, int id) throws InterruptedException {
        row(screen, name).findViewById(id).performClick();
        // Every tap waits 1.5 s so the request it sends, and the redraw after the answer, finish
        // before the caller asserts.
        Screens.settle(1500);
    }

    static void tap(FragmentActivity screen, int id) throws InterruptedException {
        cart(screen).findViewById(id).performClick();
        Screens.settle(1500);
    }

    static String count(FragmentActivity screen, String name) {
        return ((TextView) row(screen, name).findViewById(R.id.tv_count)).getText().toString();
    }

    /** The class of the screen that screen opened within a second, not started. */
    static String opened(Activity screen) throws InterruptedException {
        Screens.settle(1000);
        // Robolectric records intents instead of starting them. This call takes the recorded
        // intent off the list, so a later call does not see it again.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String badge(Activity home) {
        // The badge is looked for among the siblings of the cart tab button. A hidden badge reads
        // as "" and a missing one as null, so neither can match a count.
        ViewGroup cartTab = (ViewGroup) home.findViewById(R.id.tb_2).getParent();
        for (int i = 0; i < cartTab.getChildCount(); i++) {
            if (cartTab.getChildAt(i) instanceof BadgeView) {
                return cartTab.getChildAt(i).isShown() ? ((TextView) cartTab.getChildAt(i)).getText().toString() : "";
            }
        }
        return null;
    }

    static void enterCount(FragmentActivity screen, String name, String count) throws InterruptedException {
        tap(screen, name, R.id.tv_count);
        // The count dialog is the latest dialog shown; the number goes into its text field and
        // confirm submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.receipt_company_et)).setText(count);
        dialog.findViewById(R.id.receipt_company_confirm_button).performClick();
        Screens.settle(1500);
    }

    static void assertServerTotal(FragmentActivity screen) {
        // The label must equal ￥ followed by the server's Amount string exactly, e.g. ￥377.00, so
        // both sides must format the number the same way.
        assertEquals("￥" + serverCart().getJSONObject("Total").getString("Amount"), total(screen));
    }

    /**
     * A finger pulls the list down far and lets go. Robolectric draws no frames, so the end of the spinner's
     * move into place (which starts the refresh) is signalled as drawing would signal it.
     */
    static void pull(ViewGroup layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=100, moves in 50 px steps from 150 to 1500 with times rising
        // alongside, and lifts at 1500: a 1400 px drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 100, 1500, 0));
        // The spinner is whichever child is not the list: index 1 when the RecyclerView comes
        // first, else 0.
        View spinner = layout.getChildAt(layout.getChildAt(0) instanceof RecyclerView ? 1 : 0);
        // The method is looked up on the spinner's runtime class. setAccessible lets the call
        // through even if that class is not accessible from this package.
        Method drawn = spinner.getClass().getMethod("onAnimationEnd");
        drawn.setAccessible(true);
        drawn.invoke(spinner);
        Screens.settle(1500);
    }

    @Test
    public void cartTabListsSaleAndSoldOutLinesWithTheServersTotalReloadsOnPullAndItsLoginBarOpensLogin() throws Exception {
        fillCart();
        HomeController home = cartTab();
        String shown = shown(home);
        // The sold-out MILK line is still listed, marked with the product_overdue text.
        assertTrue(shown, shown.contains(VITAMINS) && shown.contains(VITAMIN_C) && shown.contains(MILK));
        assertTrue(shown.contains(home.getString(R.string.product_overdue)));
        // 2 x 159.00 for VITAMINS plus 59.00 for VITAMIN_C gives 377.00; the sold-out line adds
        // nothing.
        assertEquals("￥377.00", total(home));
        assertServerTotal(home);

        // This product is added on the server only, so it shows on screen only if the pull reloads
        // the cart.
        api("Cart/Add", "sku", "C3003", "qty", "1");
        pull((ViewGroup) cart(home).findViewById(R.id.swipeRefreshLayout));
        assertTrue(shown(home).contains("妮维雅 经典蓝罐润肤霜 150ml"));
        assertServerTotal(home);

        cart(home).findViewById(R.id.tv_login).performClick();
        assertEquals(LoginController.class.getName(), opened(home));
    }

    @Test
    public void selectingALineAllOrNoneTellsTheServerAndTheTotalFollows() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // Unticking VITAMINS leaves only VITAMIN_C: 377.00 - 2 x 159.00 = 59.00. Select-all turns
        // off because not every line is ticked.
        tap(home, VITAMINS, R.id.cb_select);
        assertEquals("￥59.00", total(home));
        assertServerTotal(home);
        assertFalse(((CheckBox) cart(home).findViewById(R.id.cb_select_all)).isChecked());

        tap(home, R.id.cb_select_all);
        // Select-all ticks every sale line again, which restores 377.00; the next tap clears them
        // all, giving 0.00.
        assertEquals("￥377.00", total(home));
        // the label beside the box acts as the box
        tap(home, R.id.cart_balance_all_tv);
        assertEquals("￥0.00", total(home));
        assertServerTotal(home);
    }

    @Test
    public void countsChangeWithMinusPlusAndTheCountDialog() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // Plus goes from 2 to 3, minus goes back to 2, and then the dialog sets 4.
        tap(home, VITAMINS, R.id.iv_count_add);
        assertEquals("3", count(home, VITAMINS));
        tap(home, VITAMINS, R.id.iv_count_minuse);
        assertEquals("2", count(home, VITAMINS));
        enterCount(home, VITAMINS, "4");
        assertEquals("4", count(home, VITAMINS));
        // 4 x 159.00 + 59.00 = 695.00.
        assertEquals("￥695.00", total(home));
        assertServerTotal(home);
    }

    @Test
    public void aLineIsDeletedTheSoldOutLinesClearedAndALineOpensItsProduct() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // Sale lines are deleted with iv_delete; sold-out lines have their own ll_soldout_delete
        // control.
        tap(home, VITAMIN_C, R.id.iv_delete);
        assertNull(row(home, VITAMIN_C));
        tap(home, MILK, R.id.ll_soldout_delete);
        assertFalse(shown(home).contains(MILK));
        // Only VITAMINS remains among the server's Products and its SoldOut list is empty, so both
        // deletes reached the server.
        assertEquals(1, serverCart().getJSONArray("Products").size());
        assertTrue(serverCart().getJSONArray("SoldOut").isEmpty());
        assertServerTotal(home);

        // The product photo opens the detail screen, with the line's sku as the param extra.
        tap(home, VITAMINS, R.id.iv_product_photo);
        Activity product = Screens.next(home, 1000);
        assertEquals(ProductDetailController.class, product.getClass());
        assertEquals("sku=A1001", product.getIntent().getStringExtra("param"));
    }

    @Test
    public void checkoutAsksForLoginWhenLoggedOutOrWhenTheServerSaysSoElseOpensOrderConfirmation() throws Exception {
        fillCart();
        HomeController home = cartTab();
        tap(home, R.id.cart_balance_button);
        // With no Token stored, checkout goes to login.
        assertEquals(LoginController.class.getName(), opened(home));

        // A token the server does not accept also sends checkout to login, so the server's answer
        // is checked and not only whether a token is stored.
        PreferenceStore.put("Token", "expired");
        tap(home, R.id.cart_balance_button);
        assertEquals(LoginController.class.getName(), opened(home));

        // After a real login, the same button reaches order confirmation.
        logIn();
        tap(home, R.id.cart_balance_button);
        assertEquals(OrderConfirmController.class.getName(), opened(home));
    }

    @Test
    public void theTabBarsCartBadgeFollowsTheCartCount() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // The badge counts the units of sale lines, 2 + 1 = 3, without the sold-out line. One more
        // VITAMINS makes 4, and deleting its 3 units leaves 1.
        assertEquals("3", badge(home));
        tap(home, VITAMINS, R.id.iv_count_add);
        assertEquals("4", badge(home));
        tap(home, VITAMINS, R.id.iv_delete);
        assertEquals("1", badge(home));
    }

    @Test
    public void theCartOpenedFromAProductListsTheCartAndChecksOut() throws Exception {
        fillCart();
        logIn();
        // The product screen is opened by a TargetAction intent; its cart tab starts the wrapper
        // screen, which hosts a ShoppingCartController as well.
        Activity product = Screens.start(ProductDetailController.class, new TargetAction("10", "sku=A1001").getIntent());
        Screens.settle(1500);
        product.findViewById(R.id.product_detail_tab_cart_rb).performClick();
        ShoppingCartWrapperController cart = (ShoppingCartWrapperController) Screens.next(product, 1000);
        Screens.settle(1500);
        assertTrue(shown(cart).contains(VITAMINS));
        assertServerTotal(cart);
        tap(cart, R.id.cart_balance_button);
        assertEquals(OrderConfirmController.class.getName(), opened(cart));
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewWithoutTheTotalBar() throws Exception {
        // There is no fillCart here, so the cart starts empty.
        HomeController home = cartTab();
        assertTrue(shown(home).contains(home.getString(R.string.cart_empty)));
        assertFalse(cart(home).findViewById(R.id.ll_shoppingcart_totalbar).isShown());
    }

    @Test
    public void aCountOfZeroOrNoneIsRefusedAndOneAboveTheLimitIsCappedAtIt() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // An entry of 0 and an empty entry are each refused with their own toast, and the server's
        // quantity stays at 2.
        enterCount(home, VITAMINS, "0");
        assertEquals("数量不能少于1件", ShadowToast.getTextOfLatestToast());
        enterCount(home, VITAMINS, "");
        assertEquals(home.getString(R.string.data_format_not_correct), ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverCart().getJSONArray("Products").getJSONObject(0).getIntValue("Qty"));
        assertServerTotal(home);

        // 9 is above the limit of 5 for VITAMINS, so the count is set to 5 with a toast naming the
        // limit, and plus no longer raises it.
        enterCount(home, VITAMINS, "9");
        assertEquals(home.getString(R.string.max_buy) + 5, ShadowToast.getTextOfLatestToast());
        assertEquals("5", count(home, VITAMINS));
        assertServerTotal(home);
        tap(home, VITAMINS, R.id.iv_count_add);
        assertEquals("5", count(home, VITAMINS));
    }

    @Test
    public void offlineAPullEndsWithTheLinesAsTheyWere() throws Exception {
        fillCart();
        HomeController home = cartTab();
        // Stopping the server after the cart has loaded makes the reload fail; the spinner must
        // still stop, and the loaded rows stay.
        ApiServer.stop();
        ViewGroup layout = (ViewGroup) cart(home).findViewById(R.id.swipeRefreshLayout);
        pull(layout);
        Screens.settle(1000);
        assertFalse(((SwipeRefreshLayout) layout).isRefreshing());
        assertTrue(shown(home).contains(VITAMINS));
    }
}
