/*
 * Exercises the order detail screen against a fresh stub server where the logged-in user already
 * has one unpaid order for A1001 and a saved address for Wang. One test reaches the detail through
 * the unpaid-orders list, tries a payment, changes the address and invoice, then cancels the
 * order. The other cancels the order on the server first, opens its detail by an intent action,
 * buys it again and opens the product. Side screens are left by their back buttons, and MeTab.back
 * is called for each before the detail is read again.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's detail: opened from my orders or by its target; pay, change the address, cancel, buy again, a product. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private IndexActivity index;
    private String token;

    @Before
    public void setUp() throws Exception {
        Screens.freshServer();
        index = MeTab.open();
        token = MeTab.login(index);
        // The order is bought through the server, so the screens only read it; its SoNumber is
        // later taken from the first entry of the order list.
        MeTab.buy(token, "A1001:1");
        // Wang is the address picked at list position 1 below and expected on the order
        // afterwards.
        MeTab.post("Account/EditAddress/", token, "Id=0&Consignee=Wang&AreaId=110101&address=Lane%202&Moblie=13900139000&Default=2");
    }

    /**
     * The detail shows its sections as rows of one list; a row's views exist only once that row is
     * laid out, hence the scrollToPosition before each lookup.
     */
    private static RecyclerView rows(Activity detail) {
        return (RecyclerView) detail.findViewById(R.id.order_detail_rv);
    }

    @Test
    public void anUnpaidOrderFromTheListStaysUnpaidGetsAnotherAddressAndIsCancelled() throws Exception {
        index.findViewById(R.id.user_not_pay_rl).performClick();
        Activity list = Screens.next(index, 1000);
        Screens.settle(1500);
        ((RecyclerView) list.findViewById(R.id.order_list_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Screens.next(list, 1000);
        Screens.settle(1500);

        detail.findViewById(R.id.alipay_button).performClick();
        Screens.settle(1500);
        // Alipay from the detail answers failed, and the order is still shown as 待付款 below.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        rows(detail).scrollToPosition(1);
        Screens.settle(500);
        detail.findViewById(R.id.order_detail_address_item_edit_iv).performClick();
        Activity addresses = Screens.next(detail, 1000);
        Screens.settle(1000);
        ((RecyclerView) addresses.findViewById(R.id.cart_address_list_rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cart_address_item_rl).performClick();
        addresses.findViewById(R.id.title_bar_back_ll).performClick();
        MeTab.back(addresses, detail);
        Screens.settle(1500);
        rows(detail).scrollToPosition(2);
        Screens.settle(500);
        detail.findViewById(R.id.order_detail_receipt_item_edit_iv).performClick();
        Activity receipt = Screens.next(detail, 1000);
        MeTab.companyInvoice(receipt, "雅苹果科技");
        receipt.findViewById(R.id.title_bar_back_ll).performClick();
        MeTab.back(receipt, detail);
        Screens.settle(1500);
        assertEquals("修改发票信息成功", ShadowToast.getTextOfLatestToast());
        rows(detail).scrollToPosition(2);
        Screens.settle(500);
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待付款") && shown.contains("Wang\n13900139000\n北京市北京市东城区Lane 2") && shown.contains("雅苹果科技"));
        // The server is checked as well as the screen: InvoiceTypeName and CompanyName joined by a
        // space must read 公司 雅苹果科技.
        String so = MeTab.post("Account/OrderList", token, "").getJSONObject("Result").getJSONArray("SoList").getJSONObject(0).getString("SoNumber");
        JSONObject held = MeTab.post("Account/OrderDetail", token, "sonum=" + so).getJSONObject("Result");
        assertEquals("公司 雅苹果科技", held.getString("InvoiceTypeName") + " " + held.getString("CompanyName"));

        detail.findViewById(R.id.title_bar_order_cancel_tv).performClick();
        Screens.settle(1000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // A successful cancel closes the detail itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aClosedOrderOpenedByItsTargetIsBoughtAgainAndOpensItsProduct() throws Exception {
        String so = MeTab.post("Account/OrderList", token, "").getJSONObject("Result").getJSONArray("SoList").getJSONObject(0).getString("SoNumber");
        // Cancelled on the server before the screen opens, so the detail loads an order that is
        // already 已关闭.
        MeTab.post("Account/CancelOrder", token, "sonum=" + so);
        // The detail is started by the implicit action with the order's sonum as param, not
        // through the order list.
        index.startActivity(new Intent("com.ya.apple.TARGET_50").putExtra("param", "sonum=" + so));
        Activity detail = Screens.next(index, 1000);
        Screens.settle(1500);
        RecyclerView rows = rows(detail);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle(500);
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已关闭") && shown.contains("Swisse 男士复合维生素 60片"));

        detail.findViewById(R.id.order_detail_rebuy_tv).performClick();
        Screens.settle(1500);
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        // A Cart/Get total Qty of 1 shows the rebuy put the order's single line back into the cart
        // with quantity 1.
        assertEquals("1", MeTab.post("Cart/Get/", token, "").getJSONObject("Result").getJSONObject("Total").getString("Qty"));

        // Scrolled to the end again before the holder lookup, since a row that is not laid out
        // gives no holder.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle(500);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        Activity product = Screens.next(detail, 1000);
        assertEquals(ProductDetailActivity.class, product.getClass());
        assertEquals("A1001", product.getIntent().getStringExtra("sku"));
    }
}
