/*
 * A Robolectric test of the cart tab against the stub server. Three products are added through the
 * API and one is made out of stock; the test then toggles lines, changes counts with + and the
 * count dialog, clears sold-out lines, enters edit mode and swipes a line open to delete it. After
 * each step it checks the checkout count, the total and the tab badge. The helpers read views
 * through the field index, which the test sets first, and frames draws the list so that a row's
 * slide can move on.
 */
package com.ya.apple.mall.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ya.apple.mall.Holder.CartSaleItemHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.MeTab;
import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;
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

    /**
     * Set at the start of the test, before any helper runs.
     */
    private IndexActivity index;

    private CartSaleItemHolder row(int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // is used only on rows on screen.
        return (CartSaleItemHolder) ((RecyclerView) index.findViewById(R.id.cart_recyclerView)).findViewHolderForAdapterPosition(i);
    }

    private String cart() {
        // Returns the tab's text line by line, so the asserts can match label, count and price in
        // order.
        return Screens.text(index.findViewById(R.id.tab_content));
    }

    private CheckBox selectAll() {
        return (CheckBox) index.findViewById(R.id.cart_balance_checkBox);
    }

    private String badge() {
        // The badge follows the chosen item count, and the asserts compare it with the checkout
        // count.
        return Screens.text(index.findViewById(R.id.index_tab_cart_tv)).trim();
    }

    /** Robolectric draws no frames itself; a drawn frame lets a row's slide go on (computeScroll). */
    private void frames(int n) throws InterruptedException {
        View list = index.findViewById(R.id.cart_recyclerView);
        for (int i = 0; i < n; i++) {
            Screens.settle(50);
            // Each step waits 50 ms and then draws the list onto an off-screen bitmap of the same
            // size.
            list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void choicesCountsSoldOutAndEditModeChangeTheServersCartAndTheTotals() throws Exception {
        Screens.freshServer();
        index = MeTab.open();
        String token = MeTab.login(index);
        for (String sku : new String[]{"A1001", "A1003", "A1005"}) {
            MeTab.post("Cart/Add/", "Token", token, "sku=" + sku + "&qty=1");
        }
        // At zero stock A1005 is listed apart as sold out and left out of the totals: 2 items for
        // 218.00.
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
        // At 500 ms the count is still 2 because the taps have not been sent yet; later the line
        // is x3 and the total is 159 + 3 × 59 = 336.00 for 4 items.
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

        // the line x3 out: 2 items are chosen in 2 lines, yet not every line, so select-all clears; then back in
        row(1).cart_product_checkbox.performClick();
        Screens.settle(1000);
        // With only the first line chosen, the total is 2 × 159 = 318.00.
        assertTrue(cart(), cart().contains("结算(2)\n￥318.00\n"));
        assertFalse(selectAll().isChecked());
        row(1).cart_product_checkbox.performClick();
        Screens.settle(1000);
        assertTrue(cart(), cart().contains("结算(5)\n￥495.00\n"));

        // This removes the A1005 line from the sold-out section.
        index.findViewById(R.id.cart_soldout_clean_tv).performClick();
        Screens.settle(1000);
        assertFalse(cart(), cart().contains("失效"));

        // edit mode: the checkout bar gives way, and back; a drag to the left opens a line's delete button
        index.findViewById(R.id.title_bar_cart_edit_tv).performClick();
        Screens.settle(500);
        assertTrue(cart(), cart().startsWith("购物车\n完成\n") && !cart().contains("结算"));
        index.findViewById(R.id.title_bar_cart_edit_tv).performClick();
        // After edit mode is left, the drawn frames let the checkout bar settle before the drag.
        frames(10);
        RecyclerView list = (RecyclerView) index.findViewById(R.id.cart_recyclerView);
        // Eleven events make up the drag: a down at 80% of the width, nine moves, then an up, each
        // 6% further left and ending at 20%, all 50 px below the first row's top, with a frame
        // after each so the row follows.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, list.getWidth() * (0.8f - i * 0.06f), row(0).itemView.getTop() + 50, 0));
            frames(1);
        }
        frames(10);
        assertEquals(SwipeLayout.Status.Open, row(0).swipeLayout.getOpenStatus());
        row(0).cart_product_delete_button.performClick();
        Screens.settle(1000);
        // Deleting the 2 × 159 line leaves 3 × 59 = 177.00.
        assertTrue(cart(), cart().startsWith("购物车\n编辑\n全选\n结算(3)\n￥177.00\n") && !cart().contains("Swisse"));
        assertEquals("3", badge());

        // the last line out while a sold-out one stays: back in the app, only the sold-out line is listed
        ApiServer.stock("A1005", 1);
        MeTab.post("Cart/Add/", "Token", token, "sku=A1005&qty=1");
        ApiServer.stock("A1005", 0);
        // Row 0 is now the only valid line, the one at 59.00.
        row(0).cart_product_delete_button.performClick();
        Screens.settle(1000);
        // Pausing and resuming make the tab reload the cart from the server.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(index);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(index);
        Screens.settle(1000);
        assertTrue(cart(), cart().contains("失效商品") && !cart().contains("￥59.00"));
    }
}
