/*
 * Drives checkout end to end under Robolectric against a freshly started stub server with a
 * logged-in customer. Items go into the cart through the server API, and the cart tab's checkout
 * opens the confirmation screen. Each choice made there (address, invoice, coupon, alliance code,
 * payment) is checked on screen and then in the order the server stores after submitting. Child
 * screens are not run by the system here, so each child's result is replayed into its parent with
 * receiveResult before the parent is checked. Several helpers lean on ShoppingCartControllerTest
 * for the API call, the login and the cart tab, and every tap is followed by a Screens.settle
 * pause so requests and redraws can finish.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.SireApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ya.apple.mall.controllers.ShoppingCartControllerTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation, payment and the waiting-for-payment screen, reached from the cart's checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrderConfirmControllerTest {

    static final String RICE = "亨氏 婴儿营养米粉 225g";          // B2004, flash sale 29.00, Shanghai, group buy of 3
    static final String CREAM = "妮维雅 经典蓝罐润肤霜 150ml";     // C3003, flash sale 45.00, Shanghai
    static final String VITAMINS = "Swisse 男士复合维生素 60片";   // A1001, 159.00, Beijing bonded
    static final String VITAMIN_C = "澳佳宝 维生素C 500mg 120片";  // A1003, Hong Kong (overseas)

    /**
     * Runs before every test, so each test starts from the stub server's initial data and a
     * session that the cart and address helpers below need.
     */
    @Before
    public void server() throws Exception {
        Screens.freshServer();
        ShoppingCartControllerTest.logIn();
    }

    @After
    public void unpaid() {
        // Clears the PayTask test switch after every test. It is set through a static method on
        // the class rather than on a test instance, so without this reset a paid state could carry
        // into the next test.
        PayTask.setPaidForTest(false);
    }

    /** A cart of the given "sku", "qty" pairs, on the logged-in customer. */
    static void cart(String... lines) {
        // Reads the arguments in sku, qty pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last sku; cart("B2004", "1", "C3003", "2") makes
        // two Cart/Add calls.
        for (int i = 0; i < lines.length; i += 2) {
            api("Cart/Add", "sku", lines[i], "qty", lines[i + 1]);
        }
    }

    /** An address saved on the server (as the address screens save it); its id. */
    static String address(String name, String identity) {
        // The id is read from Result.EditModel.Id of the server's reply. The first test relies on
        // the first address saved on a fresh server having id "1".
        return api("Account/EditAddress", "Consignee", name, "Moblie", "13800138000", "address", "世纪大道100号",
                "AreaId", "310115", "Identity", identity).getJSONObject("Result").getJSONObject("EditModel").getString("Id");
    }

    /** The cart tab's checkout, as the user reaches it from the launcher. */
    static OrderConfirmController checkout() throws Exception {
        HomeController home = ShoppingCartControllerTest.cartTab();
        ShoppingCartControllerTest.tap(home, R.id.cart_balance_button);
        // Waits up to 3000 for the confirmation screen, then 1500 more so its preview request has
        // come back before callers read totals or text.
        OrderConfirmController confirm = (OrderConfirmController) Screens.next(home, 3000);
        Screens.settle(1500);
        return confirm;
    }

    /** What the total bar says is to be paid. */
    static String toPay(Activity confirm) {
        // Looking up tv_total_price inside ll_total_bar limits the search to the bar's own
        // subtree.
        return ((TextView) confirm.findViewById(R.id.ll_total_bar).findViewById(R.id.tv_total_price)).getText().toString();
    }

    static String shown(Activity screen) {
        return Screens.text(screen.getWindow().getDecorView());
    }

    static View find(Activity screen, int id) {
        // The list id depends on the kind of screen passed; any Activity that is not a
        // confirmation screen gets the waiting-pay list id.
        RecyclerView list = (RecyclerView) screen.findViewById(
                screen instanceof OrderConfirmController ? R.id.sire_recyclerview : R.id.order_waiting_pay_recyclerview);
        // Rows are searched first, and a row's view counts only if it is shown, so a hidden copy
        // of the same id in another row is skipped. With no shown match, the lookup falls back to
        // the whole screen, which can return a hidden view or null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return screen.findViewById(id);
    }

    static void tap(Activity screen, int id) throws InterruptedException {
        // A null from find makes this throw NullPointerException.
        find(screen, id).performClick();
        Screens.settle(1500);
    }

    /** Hands the result that child finished with back to from, as the system does. */
    static void handBack(Activity from, Activity child) throws InterruptedException {
        // A child that has not finished has set no result, so the test stops here instead of
        // replaying an empty one.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.settle(1500);
    }

    /** Types code on the code screen (coupon or alliance) and sends it. */
    static void enterCode(Activity codeScreen, String code) throws InterruptedException {
        ((TextView) codeScreen.findViewById(R.id.activate_coupon_et)).setText(code);
        // The same coupon_exchange_bt id opens the code screen from the coupon list and sends the
        // code on the code screen.
        codeScreen.findViewById(R.id.coupon_exchange_bt).performClick();
        Screens.settle(1500);
    }

    /** Submits the order; the waiting-for-payment screen that opens. */
    static OrderWaitingPayController submit(OrderConfirmController confirm) throws Exception {
        confirm.findViewById(R.id.tv_submit).performClick();
        OrderWaitingPayController waiting = (OrderWaitingPayController) Screens.next(confirm, 3000);
        Screens.settle(1500);
        return waiting;
    }

    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = OrderConfirmController.WECHAT_PACKAGE;
        // Gives the package the name the controller checks for and one signature, then registers
        // it with the shadow package manager so the app finds it installed.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(SireApp.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The server's view of the order that the waiting-for-payment screen shows. */
    static JSONObject serverOrder(Activity waiting) {
        // Looks up the order by the uniqueSoNumber extra the waiting screen was started with.
        return api("Account/OrderDetail", "SoNumber", waiting.getIntent().getStringExtra("uniqueSoNumber")).getJSONObject("Result");
    }

    @Test
    public void eachChoiceReloadsThePreviewAndTheSubmittedOrderHoldsThemAll() throws Exception {
        cart("B2004", "1", "C3003", "2");
        OrderConfirmController confirm = checkout();
        assertTrue(shown(confirm).contains(RICE) && shown(confirm).contains(CREAM));
        // Uses the prices noted on the constants: 29.00 + 2 × 45.00 = 119.00.
        assertEquals("￥ 119.00", toPay(confirm));

        // Address: none yet, so the new-address screen; then the list, which returns another one.
        tap(confirm, R.id.rl_add_address);
        // getNextStartedActivity takes the request off the shadow's queue. That same intent is
        // given to receiveResult below, so the result pairs with its request.
        Intent add = shadowOf(confirm).getNextStartedActivity();
        assertEquals(NewAddressController.class.getName(), add.getComponent().getClassName());
        address("张三", "");
        // The first address is saved on the server only. The second is handed back through the
        // new-address screen's result, with result code -100 and its id under "address id".
        shadowOf(confirm).receiveResult(add, -100, new Intent().putExtra("address id", address("李四", "")));
        Screens.settle(1500);
        assertTrue(shown(confirm).contains("李四"));
        tap(confirm, R.id.rl_old_address);
        Intent list = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressListController.class.getName(), list.getComponent().getClassName());
        shadowOf(confirm).receiveResult(list, -100, new Intent().putExtra("address id", "1"));
        Screens.settle(1500);
        // Choosing id "1" brings back the first address saved. Its phone 13800138000 is shown
        // masked as 138*****000, keeping the first three and last three digits.
        assertTrue(shown(confirm).contains("张三") && shown(confirm).contains("138*****000"));

        // Invoice: personal, shown by its type; then a company, named in the dialog.
        tap(confirm, R.id.rl_receipt);
        Activity receipt = Screens.next(confirm, 1000);
        receipt.findViewById(R.id.receipt_personal_ll).performClick();
        handBack(confirm, receipt);
        // A personal invoice is shown by its type text.
        assertEquals("个人", ((TextView) find(confirm, R.id.tv_receipt_address)).getText().toString());
        tap(confirm, R.id.rl_receipt);
        receipt = Screens.next(confirm, 1000);
        receipt.findViewById(R.id.receipt_company_ll).performClick();
        // A company invoice asks for the company name in a dialog before the receipt screen
        // finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.receipt_company_et)).setText("雅苹果科技有限公司");
        dialog.findViewById(R.id.receipt_company_confirm_button).performClick();
        handBack(confirm, receipt);
        assertTrue(shown(confirm).contains("雅苹果科技有限公司"));

        // Coupon: none usable yet; one is activated by its code, then chosen.
        tap(confirm, R.id.rl_coupon);
        Activity coupons = Screens.next(confirm, 1000);
        Screens.settle(1500);
        // The code is activated on a separate screen, whose result goes back to the coupon list;
        // the list's first row is then chosen and the list's own result goes back to confirmation.
        coupons.findViewById(R.id.coupon_exchange_bt).performClick();
        Activity activate = Screens.next(coupons, 1000);
        enterCode(activate, "WELCOME20");
        handBack(coupons, activate);
        ((RecyclerView) coupons.findViewById(R.id.coupon_list_rv)).getChildAt(0).findViewById(R.id.coupon_item_rl).performClick();
        handBack(confirm, coupons);
        assertTrue(shown(confirm).contains("满99.00元减20.00元"));
        // The 119.00 total meets the 99.00 threshold, so 20.00 off leaves 99.00 to pay.
        assertEquals("￥ 99.00", toPay(confirm));

        // Alliance code.
        tap(confirm, R.id.rl_alliance);
        Activity alliance = Screens.next(confirm, 1000);
        enterCode(alliance, "YA2016");
        handBack(confirm, alliance);
        assertTrue(shown(confirm).contains("雅苹果合作伙伴推荐"));

        // Payment: cash on delivery.
        tap(confirm, R.id.ll_huodaofukuan);
        // Only the chosen method shows its selected mark.
        assertTrue(find(confirm, R.id.iv_huodaofukuan_selected).isShown());
        assertFalse(find(confirm, R.id.iv_zhifubao_selected).isShown());

        JSONObject order = serverOrder(submit(confirm));
        assertEquals("货到付款", order.getString("Payment"));
        assertEquals("张三", order.getString("Consignee"));
        assertEquals("公司", order.getString("InvoiceTypeName"));
        assertEquals("雅苹果科技有限公司", order.getString("CompanyName"));
        assertEquals("20.00", order.getString("Discount"));
        // One item per sku, even though the second sku has quantity 2.
        assertEquals(2, order.getJSONArray("Items").size());
    }

    @Test
    public void theWaitingScreenShowsTheUnpaidOrderWithItsGroupBuySharesItAndLeadsHome() throws Exception {
        installWeChat();
        address("张三", "110101199003077777");
        cart("B2004", "1", "A1001", "1");
        OrderWaitingPayController waiting = submit(checkout());
        String shown = shown(waiting);
        // "3" is the group-buy size noted on RICE. The assertion message prints the whole screen
        // text when a check fails.
        assertTrue(shown, shown.contains("3") && shown.contains(RICE) && shown.contains(VITAMINS) && shown.contains("张三"));
        assertTrue(find(waiting, R.id.countdown_view).isShown());
        // The server's unpaid list under one uniqueSoNumber can hold several orders, and every
        // SoNumber it lists has to appear on the waiting screen.
        JSONObject notPaid = api("Account/ToBePayUniqueOrderList", "UniqueSoNumber", waiting.getIntent().getStringExtra("uniqueSoNumber"));
        for (Object order : notPaid.getJSONObject("Result").getJSONArray("UniqueOrderList")) {
            assertTrue(shown.contains(((JSONObject) order).getString("SoNumber")));
        }

        tap(waiting, R.id.order_waiting_pay_share_wx);
        // Sharing goes through the system chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(waiting).getNextStartedActivity().getAction());

        tap(waiting, R.id.order_waiting_pay_see_order);
        Intent home = shadowOf(waiting).getNextStartedActivity();
        assertEquals(HomeController.class.getName(), home.getComponent().getClassName());
        // Seeing the order opens home with tab index 3 and closes the waiting screen.
        assertEquals(3, home.getIntExtra("tab index", -1));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void payingWithAlipayOrWeChatLeavesTheOrderUnpaidAndSaysSo() throws Exception {
        installWeChat();
        cart("C3003", "2");
        address("张三", "");
        OrderWaitingPayController waiting = submit(checkout());

        tap(waiting, R.id.ib_zhifubao);
        Screens.settle(1000);
        // These toasts are checked only after pauses, so each one has been shown before it is
        // read.
        assertEquals("支付宝不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        Screens.settle(1000);
        tap(waiting, R.id.ib_weixin);
        assertEquals(waiting.getString(R.string.wechat_pay_not_started), ShadowToast.getTextOfLatestToast());
        // The order stays unpaid both on the server and on screen after both attempts.
        assertTrue(serverOrder(waiting).getBooleanValue("IsNotPay"));
        assertTrue(shown(waiting).contains("待付款"));

        waiting.onBackPressed();
        // Back from the waiting screen goes home, not back to the confirmation screen.
        assertEquals(HomeController.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOverseasAlipayPageLoadsItsAddressAndBackReloadsTheOrder() throws Exception {
        address("张三", "110101199003077777");
        cart("A1003", "1");
        OrderWaitingPayController waiting = submit(checkout());
        tap(waiting, R.id.ib_zhifubao);
        // With an overseas item, the Alipay tap opens the HTML5 pay page instead of the toast seen
        // in the previous test.
        AbroadAlipayHtml5Controller page = (AbroadAlipayHtml5Controller) Screens.next(waiting, 2000);
        String url = page.getIntent().getStringExtra("param");
        assertTrue(url, url.contains("/h5/pay?sonum="));
        // The page loads exactly the url it was given as its param.
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        page.onBackPressed();
        // Back finishes the page. Handing its result to the waiting screen makes that screen
        // reload, and the item is still listed.
        handBack(waiting, page);
        assertTrue(shown(waiting).contains(VITAMIN_C));
    }

    @Test
    public void wrongCodesAndAnOrderWithoutAddressAreRefusedWithTheServersMessage() throws Exception {
        cart("C3003", "1");
        OrderConfirmController confirm = checkout();

        tap(confirm, R.id.rl_coupon);
        Activity coupons = Screens.next(confirm, 1000);
        Screens.settle(1500);
        // The coupon list has laid out some text before its code screen is opened.
        assertTrue(shown(coupons).length() > 0);
        coupons.findViewById(R.id.coupon_exchange_bt).performClick();
        Activity activate = Screens.next(coupons, 1000);
        enterCode(activate, "NOSUCHCODE");
        assertEquals("优惠券码无效", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the code screen open with the server's message.
        assertFalse(activate.isFinishing());

        tap(confirm, R.id.rl_alliance);
        Activity alliance = Screens.next(confirm, 1000);
        enterCode(alliance, "NOSUCHCODE");
        assertEquals("推荐码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(alliance.isFinishing());

        // Clicked directly rather than through submit, because no screen is expected to open.
        confirm.findViewById(R.id.tv_submit).performClick();
        Screens.settle(1500);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }
}
