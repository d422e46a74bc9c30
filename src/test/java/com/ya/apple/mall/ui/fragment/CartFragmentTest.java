package com.ya.apple.mall.ui.fragment;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ya.apple.mall.Holder.CartSaleItemHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.MeTab;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The YaApple cart tab, from SplashActivity, logged in through the app: choices, counts, sold-out lines, edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private IndexActivity index;

    private CartSaleItemHolder row(int i) {
        return (CartSaleItemHolder) ((RecyclerView) index.findViewById(R.id.cart_recyclerView)).findViewHolderForAdapterPosition(i);
    }

    private String cart() {
        return Screens.text(index.findViewById(R.id.tab_content));
    }

    private String badge() {
        return Screens.text(index.findViewById(R.id.index_tab_cart_tv)).trim();
    }

    @Test
    public void choicesCountsSoldOutAndEditModeChangeTheServersCartAndTheTotals() throws Exception {
        Screens.freshServer();
        index = MeTab.open();
        String token = MeTab.login(index);
        for (String sku : new String[]{"A1001", "A1003", "A1005"}) {
            MeTab.post("Cart/Add/", "Token", token, "sku=" + sku + "&qty=1");
        }
        ApiServer.stock("A1005", 0);
        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
        assertTrue(cart(), cart().contains("结算(2)\n￥218.00\n") && cart().contains("失效商品\n清空失效商品\n失效\n澳佳宝 深海鱼油 1000mg 400粒\n"));
        assertEquals("2", badge());

        // one line out, then all in again
        row(0).cart_product_checkbox.performClick();
        Screens.settle(1000);
        assertTrue(cart(), cart().contains("结算(1)\n￥59.00\n"));
        assertEquals("1", badge());
        index.findViewById(R.id.cart_balance_checkBox).performClick();
        Screens.settle(1000);
        assertTrue(cart(), cart().contains("结算(2)\n￥218.00\n"));

        // + twice: one update once the taps have settled; then the count dialog
        row(1).cart_count_add_tv.performClick();
        row(1).cart_count_add_tv.performClick();
        Screens.settle(500);
        assertTrue(cart(), cart().contains("结算(2)\n"));
        Screens.settle(1500);
        assertTrue(cart(), cart().contains("结算(4)\n￥336.00\n") && cart().contains("￥59.00\nx3\n"));
        row(0).cart_count_edit.performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.receipt_company_et)).setText("2");
        count.findViewById(R.id.receipt_company_confirm_button).performClick();
        Screens.settle(2000);
        assertTrue(cart(), cart().contains("结算(5)\n￥495.00\n"));
        assertEquals("5", badge());

        index.findViewById(R.id.cart_soldout_clean_tv).performClick();
        Screens.settle(1000);
        assertFalse(cart(), cart().contains("失效"));

        // edit mode: the checkout bar gives way; a line is deleted
        index.findViewById(R.id.title_bar_cart_edit_tv).performClick();
        Screens.settle(500);
        assertTrue(cart(), cart().startsWith("购物车\n完成\n") && !cart().contains("结算"));
        row(0).cart_product_delete_button.performClick();
        Screens.settle(1000);
        index.findViewById(R.id.title_bar_cart_edit_tv).performClick();
        Screens.settle(500);
        assertTrue(cart(), cart().startsWith("购物车\n编辑\n全选\n结算(3)\n￥177.00\n") && !cart().contains("Swisse"));
        assertEquals("3", badge());
    }
}
