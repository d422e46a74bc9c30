/*
 * Drives the cart tab and the order confirmation under Robolectric against a fresh stub server,
 * logging in before each test. Cart lines are posted straight to the server, then a click on the
 * balance button opens the confirmation. The address, invoice and coupon screens are opened from
 * the confirmation, and their results are handed back by hand because Robolectric does not deliver
 * activity results on its own. Each payment button is followed through the activities it starts
 * and through the order the server then returns.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.wheel.region.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YaApple cart tab and the order confirmation it opens, from SplashActivity, logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private IndexActivity index;
    /**
     * Login token from setUp, sent with every direct server call so the cart and orders belong to
     * the user the screens show.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Server state starts over for each test, so carts, addresses and orders from another test
        // do not carry over.
        Screens.freshServer();
        index = MeTab.open();
        token = MeTab.login(index);
    }

    /** Puts the lines into the cart through the server and opens the cart tab. */
    private void cart(String... lines) throws Exception {
        // Each line is a form body such as sku=A1003&qty=2, posted as is; the cart tab is opened
        // only after all lines are in, so it loads them together.
        for (String line : lines) {
            MeTab.post("Cart/Add/", token, line);
        }
        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
    }

    /** Puts the lines into the cart and checks it out: the confirmation screen. */
    private Activity confirm(String... lines) throws Exception {
        cart(lines);
        index.findViewById(R.id.cart_balance_button).performClick();
        // The confirmation is whichever activity index starts next, so this must come right after
        // the click; its class is not checked here.
        Activity confirm = Screens.next(index, 2000);
        Screens.settle(1500);
        return confirm;
    }

    /** Leaves screen (by its back button unless it closed itself) and hands its result to the screen that asked for it. */
    private static void back(Activity to, Activity screen) throws InterruptedException {
        // A screen that already finished itself, such as a form closed by its save, is not clicked
        // again; either way its result is read afterwards.
        if (!screen.isFinishing()) {
            screen.findViewById(R.id.title_bar_back_ll).performClick();
        }
        // Robolectric keeps a finished activity's result on its shadow; receiveResult matches it
        // to the request made with screen's own intent and runs the caller's onActivityResult,
        // which is how the confirmation gets the chosen address, invoice or coupon.
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.settle(1500);
    }

    @Test
    public void theCartShowsItsLinesAndTotalAndChecksOutToTheConfirmation() throws Exception {
        cart("sku=A1001&qty=1", "sku=A1003&qty=2");
        String cart = Screens.text(index.findViewById(R.id.tab_content));
        // 结算(3) counts items, not lines: one A1001 plus two A1003 makes 3, the same number the
        // cart badge shows below.
        assertTrue(cart, cart.contains("澳佳宝 维生素C 500mg 120片") && cart.contains("￥277.00") && cart.contains("结算(3)"));
        assertEquals("3", ((android.widget.TextView) index.findViewById(R.id.index_tab_cart_tv)).getText().toString());

        index.findViewById(R.id.cart_balance_button).performClick();
        Activity confirm = Screens.next(index, 2000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        Screens.settle(1500);
        String shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Swisse 男士复合维生素 60片") && shown.contains("商品编号：A1003"));
    }

    /**
     * The h1500dp qualifier makes the screen 1500dp tall, so more of the confirmation's rows are
     * laid out and can be found without scrolling.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void anOrderWithAnAddressAddedOnTheWayAnInvoiceAndACouponIsPlacedAndStaysUnpaid() throws Exception {
        Activity confirm = confirm("sku=B2004&qty=2", "sku=C3003&qty=1");

        // no address yet: add one, its region from the wheels
        confirm.findViewById(R.id.order_confirm_address_new_tv).performClick();
        Activity form = Screens.next(confirm, 1000);
        Screens.settle(1000);
        ((EditText) form.findViewById(R.id.order_address_name_editText)).setText("张三");
        ((EditText) form.findViewById(R.id.order_address_phone_editText)).setText("13900139000");
        form.findViewById(R.id.order_address_region_ll).performClick();
        Screens.settle(1500);
        // The region picker opens as a popup window rather than an activity, so its wheels are
        // reached through the application's latest popup.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.pick_region_province_wheelView)).setCurrentItem(2);
        wheels.findViewById(R.id.pick_region_confirm_btn).performClick();
        Screens.settle(200);
        ((EditText) form.findViewById(R.id.order_address_detail_editText)).setText("天河路1号");
        form.findViewById(R.id.title_bar_order_save_tv).performClick();
        Screens.settle(1000);
        // The form's back button is clicked only if the save left the form open; either way the
        // saved address goes to the confirmation.
        back(confirm, form);

        // a company invoice
        confirm.findViewById(R.id.order_confirm_receipt_rl).performClick();
        Activity receipt = Screens.next(confirm, 1000);
        MeTab.companyInvoice(receipt, "雅苹果科技");
        back(confirm, receipt);

        // coupon codes on one open coupon screen: a wrong one is refused, then a right one is bound and chosen
        confirm.findViewById(R.id.order_confirm_coupon_rl).performClick();
        Activity coupons = Screens.next(confirm, 1000);
        Screens.settle(1000);
        // The toast is read after each entry, so the refusal is checked before the next answer
        // replaces the latest toast.
        MyCouponActivityTest.enter(coupons, "NOPE");
        assertEquals("优惠券激活失败,优惠券码无效", ShadowToast.getTextOfLatestToast());
        MyCouponActivityTest.enter(coupons, "WELCOME20");
        assertEquals("优惠券激活成功", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) coupons.findViewById(R.id.coupon_list_rv)).getChildAt(0).performClick();
        back(confirm, coupons);
        // By now the confirmation holds all three results: the wheel region joined to the typed
        // street, the invoice company, and the coupon taken off the amount to pay.
        String shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("广东省广州市荔湾区天河路1号") && shown.contains("雅苹果科技")
                && shown.contains("使用20元优惠券") && shown.contains("应付金额：￥83.00"));

        // Alipay: the order is placed, its detail opens, and the payment answers unpaid
        confirm.findViewById(R.id.alipay_button).performClick();
        Screens.settle(2000);
        // getNextStartedActivity hands back the most recently started intent, here the order
        // detail; its param extra is reused below as the body that asks the server for the order.
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The JSON text is matched by exact fragments, so the quoting and number format of these
        // fields must stay as shown.
        String order = MeTab.post("/Account/OrderDetail", token, detail.getStringExtra("param")).toString();
        assertTrue(order, order.contains("\"Consignee\":\"张三\"") && order.contains("\"CompanyName\":\"雅苹果科技\"")
                && order.contains("\"ShouldPay\":\"83.00\"") && order.contains("\"IsNotPay\":true"));
    }

    /** Opens the saved addresses from the confirmation's address row. */
    private static Activity addresses(Activity confirm) throws Exception {
        ((RecyclerView) confirm.findViewById(R.id.order_confirm_rv)).getChildAt(0).performClick();
        // The first row of the confirmation's list is the address row, and clicking it must open
        // CartAddressActivity.
        Activity list = Screens.next(confirm, 1000);
        assertEquals(CartAddressActivity.class, list.getClass());
        Screens.settle(1000);
        return list;
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aSavedAddressIsPickedFromTheAddressListAndEditedThere() throws Exception {
        // Two addresses are saved before the cart opens; the confirmation first shows 李四, posted
        // with Default=1, and 王五 is left to be picked.
        MeTab.post("/Account/EditAddress/", token, "Id=0&Consignee=李四&AreaId=110101&address=长安街1号&Moblie=13900139001&Default=1");
        MeTab.post("/Account/EditAddress/", token, "Id=0&Consignee=王五&AreaId=110101&address=王府井2号&Moblie=13900139002&Default=2");
        Activity confirm = confirm("sku=B2004&qty=1");
        String shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李四") && shown.contains("北京市北京市东城区长安街1号"));

        // pick the other address, then mend it in the form before going back
        Activity list = addresses(confirm);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.cart_address_list_rv);
        // The second laid-out row is clicked twice: its body selects 王五, then its edit icon opens
        // the form for that address.
        rows.getChildAt(1).findViewById(R.id.cart_address_item_rl).performClick();
        rows.getChildAt(1).findViewById(R.id.cart_address_item_edit_iv).performClick();
        Activity form = Screens.next(list, 1000);
        Screens.settle(1000);
        ((EditText) form.findViewById(R.id.order_address_detail_editText)).setText("王府井3号");
        form.findViewById(R.id.title_bar_order_save_tv).performClick();
        Screens.settle(1000);
        back(list, form);
        // After the form returns, the list's pause and resume are run by hand so its on-resume
        // work is done before the list is left.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Screens.settle(1000);
        back(confirm, list);
        shown = Screens.text(confirm.getWindow().getDecorView());
        // 王五 with the mended street and no 李四 shows that both the pick and the edit reached the
        // confirmation.
        assertTrue(shown, shown.contains("王五") && shown.contains("东城区王府井3号") && !shown.contains("李四"));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void weChatOverseasAlipayAndCashOnDeliveryEachPlaceTheOrderAndGoOnWhereTheyShould() throws Exception {
        // A single address, with an Identity number, is saved first, and all three orders below
        // are placed with it.
        MeTab.post("/Account/EditAddress/", token, "Id=0&Consignee=李四&AreaId=110101&address=长安街1号&Moblie=13900139001&Identity=11010119900101123X&Default=1");

        // WeChat pay: the order detail opens, the payment request goes to WeChat, and the order stays unpaid
        Activity confirm = confirm("sku=B2004&qty=1");
        confirm.findViewById(R.id.weixin_pay_button).performClick();
        Screens.settle(2000);
        // WeChat pay closes the confirmation and starts the order detail, but the payment does not
        // complete, so the server still reports the order unpaid.
        assertTrue(confirm.isFinishing());
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        String order = MeTab.post("/Account/OrderDetail", token, detail.getStringExtra("param")).toString();
        assertTrue(order, order.contains("微信支付") && order.contains("\"IsNotPay\":true"));

        // overseas Alipay (goods shipped from abroad): the order detail, and the payment page on top of it
        confirm = confirm("sku=A1003&qty=1");
        confirm.findViewById(R.id.alipay_button).performClick();
        Screens.settle(2000);
        // Two intents are started, the order detail and then the payment page; the most recent
        // comes back first, so the page is read before the detail.
        Intent page = shadowOf(confirm).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The payment page's address ends in /h5/pay? followed by exactly the detail's param, so
        // both name the same order.
        assertTrue(page.getStringExtra("param"), page.getStringExtra("param").endsWith("/h5/pay?" + detail.getStringExtra("param")));
        order = MeTab.post("/Account/OrderDetail", token, detail.getStringExtra("param")).toString();
        assertTrue(order, order.contains("海外支付宝") && order.contains("\"IsNotPay\":true"));

        // cash on delivery: no payment, the order goes to delivery and its page opens
        confirm = confirm("sku=C3003&qty=1");
        confirm.findViewById(R.id.COD_button).performClick();
        Screens.settle(2000);
        page = shadowOf(confirm).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // H5Param is read with 0 as the fallback, so a missing extra fails against 7 instead of
        // throwing.
        assertEquals(7, page.getIntExtra("H5Param", 0));
        assertTrue(confirm.isFinishing());
        // The order is found by the query part of COD_CALLBACK_URL, everything after its first
        // '?', used as the OrderDetail body; its IsNotPay is false, unlike the two online-payment
        // orders above.
        order = MeTab.post("/Account/OrderDetail", token, Constants.COD_CALLBACK_URL.substring(Constants.COD_CALLBACK_URL.indexOf('?') + 1)).toString();
        assertTrue(order, order.contains("货到付款") && order.contains("\"IsNotPay\":false"));
    }
}
