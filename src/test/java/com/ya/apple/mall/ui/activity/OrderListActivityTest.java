/*
 * Opens the order list from the Me tab after setUp has logged in and built orders on the stub
 * server. It then walks the status tabs, the pay and rebuy buttons, the second page and a row's
 * detail. MeTab supplies opening, login and raw server posts, and Screens drives the activities
 * and reads the list's text. The tall screen qualifier gives the list room to lay out many rows at
 * once, and row reads a laid-out row by its adapter position.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** My orders, from the Me tab's entry: tabs, paying a row, buying again, the next page, a row's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderListActivityTest {

    private IndexActivity index;

    @Before
    public void setUp() throws Exception {
        Screens.freshServer();
        // setUp creates eleven orders: one through buy, eight with payment code 105, one of
        // C3003:2 with code 999, and one of A1005 that is then cancelled. That total is the count
        // checked after the second page loads.
        index = MeTab.open();
        String token = MeTab.login(index);
        MeTab.buy(token, "A1001:1");
        for (int i = 0; i < 8; i++) {
            MeTab.post("checkout/createorder/", token, "ItemParams=A1001:1&PaymentCode=105");
        }
        MeTab.post("checkout/createorder/", token, "ItemParams=C3003:2&PaymentCode=999");
        // The new order's number is read from Result.OrderNumber and passed as sonum to cancel it,
        // which gives the list its one closed order.
        String closed = MeTab.post("checkout/createorder/", token, "ItemParams=A1005:1&PaymentCode=105").getJSONObject("Result").getString("OrderNumber");
        MeTab.post("Account/CancelOrder", token, "sonum=" + closed);
    }

    private static View row(Activity list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the test scrolls back to the top before reading rows.
        return ((RecyclerView) list.findViewById(R.id.order_list_rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ordersAreListedByTabPaidUnpaidBoughtAgainAndOpened() throws Exception {
        index.findViewById(R.id.user_order_rl).performClick();
        Activity list = Screens.next(index, 1000);
        Screens.settle(1500);
        String shown = Screens.text(list.findViewById(R.id.order_list_rv));
        // (?s) lets .* cross newlines, so the pattern checks the order of rows: the closed order
        // first, then the one awaiting shipment, then an unpaid one with both pay buttons.
        assertTrue(shown, shown.matches("(?s)已关闭.*￥189.00\n再次购买\n待发货.*￥100.00\n再次购买\n待付款.*￥159.00.*微信支付\n支付宝支付.*"));

        // Paying row 2 through the alipay button must end in the failure toast.
        row(list, 2).findViewById(R.id.order_list_item_alipay_button).performClick();
        Screens.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.order_list_item_rebuy_button).performClick();
        assertEquals(CartActivity.class, Screens.next(list, 1500).getClass());
        assertEquals("添加到购物车成功", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.order_list_shipping_tv).performClick();
        Screens.settle(1500);
        // The adapter holds one item beyond the orders, so the count minus 1 is the order count,
        // here 1.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.order_list_rv)).getAdapter().getItemCount() - 1);
        // Rebuying this order goes to the confirmation screen with its items, C3003:2, instead of
        // to the cart as rebuying row 0 of the full list did.
        row(list, 0).findViewById(R.id.order_list_item_rebuy_button).performClick();
        Activity confirm = Screens.next(list, 1500);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        assertEquals("C3003:2", confirm.getIntent().getStringExtra("ItemParams"));

        list.findViewById(R.id.order_list_paying_tv).performClick();
        Screens.settle(1500);
        shown = Screens.text(list.findViewById(R.id.order_list_rv));
        assertTrue(shown, shown.startsWith("待付款") && !shown.contains("已关闭") && !shown.contains("待发货"));
        list.findViewById(R.id.order_list_receiving_tv).performClick();
        Screens.settle(1500);
        assertTrue(Screens.text(list.findViewById(R.id.order_list_rv)).startsWith("您还没有相关订单"));

        list.findViewById(R.id.order_list_all_tv).performClick();
        Screens.settle(1500);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.order_list_rv);
        // Scrolling far past the end loads the second page, so all eleven created orders are
        // counted.
        rows.scrollBy(0, 10000);
        Screens.settle(1500);
        assertEquals(11, rows.getAdapter().getItemCount() - 1);
        rows.scrollToPosition(0);
        Screens.settle(300);
        row(list, 1).performClick();
        Activity detail = Screens.next(list, 1000);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue(detail.getIntent().hasExtra("orderDetailInfo"));

        // back on the list after the second page: page 1 again, no order twice, loading over the list
        detail.finish();
        // Pausing and resuming the list must reload page 1 under a progress dialog owned by the
        // list. A count of 10 after that shows the rows from the second page were dropped rather
        // than kept twice.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertSame(list, ShadowDialog.getLatestDialog().getOwnerActivity());
        Screens.settle(1500);
        assertEquals(10, rows.getAdapter().getItemCount() - 1);
    }
}
