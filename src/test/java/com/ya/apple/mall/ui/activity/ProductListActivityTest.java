/*
 * Drives the product list as the server's TARGET_20 action opens it. A category is sorted by price
 * and narrowed in the filter drawer, a keyword target fills the search box, and the list pages and
 * pull-to-refreshes both online and offline. target20 starts the list from a plain activity and
 * waits for its load. rows flattens the list's text, and pull fakes a downward drag with touch
 * events.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    /** The results screen as a server target opens it: TARGET_20 with its param. */
    static Activity target20(String param) throws Exception {
        // A bare Activity is set up only to call startActivity; Screens.next then follows to
        // whatever activity the action resolves to.
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent("com.ya.apple.TARGET_20").putExtra("param", param));
        Activity list = Screens.next(from, 500);
        Screens.settle(1500);
        return list;
    }

    private static String rows(Activity list) {
        return Screens.text(list.findViewById(R.id.product_list_rv));
    }

    @Test
    public void aCategoryListSortsByPriceAndTheFilterDrawerNarrowsIt() throws Exception {
        Activity list = target20("cat=1");
        assertEquals(ProductListActivity.class, list.getClass());
        assertTrue(rows(list), rows(list).contains("Swisse 男士复合维生素 60片\n澳大利亚\n￥159.00"));

        list.findViewById(R.id.product_list_most_cheap_tv).performClick();
        Screens.settle(1500);
        // Sorting by cheapest puts the 59.00 item at the head of the list, ahead of the products
        // listed before it.
        assertTrue(rows(list), rows(list).startsWith("澳佳宝 维生素C 500mg 120片\n澳大利亚\n￥59.00\n￥119.00\n天维美 深海鱼油"));

        list.findViewById(R.id.search_filter_tv).performClick();
        Screens.settle(500);
        RecyclerView filter = (RecyclerView) list.findViewById(R.id.product_list_filter_rv);
        assertEquals("品牌", ((TextView) filter.getChildAt(0).findViewById(R.id.filter_property_list_Name_tv)).getText().toString());
        // Opening the first property group turns the drawer to its values and shows the back
        // control; its first value heads the list.
        filter.getChildAt(0).findViewById(R.id.product_list_filter_property_rl).performClick();
        Screens.settle(300);
        assertEquals("Swisse", ((TextView) filter.getChildAt(0).findViewById(R.id.filter_list_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter_bar_back_tv).getVisibility());
        // The brand group is multiple-choice: a second brand keeps the first.
        filter.getChildAt(0).findViewById(R.id.filter_list_item_rl).performClick();
        Screens.settle(300);
        filter.getChildAt(1).findViewById(R.id.filter_list_item_rl).performClick();
        Screens.settle(300);
        assertTrue(((CheckBox) filter.getChildAt(0).findViewById(R.id.filter_list_checkbox)).isChecked());
        // Done is pressed twice, and only the second press is followed by the longer wait for the
        // list to reload.
        list.findViewById(R.id.filter_finished_tv).performClick();
        Screens.settle(300);
        list.findViewById(R.id.filter_finished_tv).performClick();
        Screens.settle(1500);

        String shown = rows(list);
        // The filtered list keeps the price order and drops the brand that was not chosen.
        assertTrue(shown, shown.startsWith("澳佳宝 维生素C 500mg 120片\n澳大利亚\n￥59.00\n￥119.00\nSwisse 男士复合维生素 60片"));
        assertFalse(shown.contains("天维美"));

        // a second choice that no product matches: the list says so instead of keeping the last rows
        list.findViewById(R.id.search_filter_tv).performClick();
        Screens.settle(500);
        // A value from the second group, added to the chosen brands, matches no product.
        filter.getChildAt(1).findViewById(R.id.product_list_filter_property_rl).performClick();
        Screens.settle(300);
        assertEquals("美国", ((TextView) filter.getChildAt(1).findViewById(R.id.filter_list_title_tv)).getText().toString());
        filter.getChildAt(1).findViewById(R.id.filter_list_item_rl).performClick();
        Screens.settle(300);
        list.findViewById(R.id.filter_finished_tv).performClick();
        Screens.settle(300);
        list.findViewById(R.id.filter_finished_tv).performClick();
        Screens.settle(1500);
        assertTrue(rows(list), rows(list).startsWith("没有找到相关商品"));
    }

    @Test
    public void aKeywordTargetFromTheServerSearchesThatKeyword() throws Exception {
        // The home banner's target, as the server sends it.
        Activity list = target20("keyword=%E7%BB%B4%E7%94%9F%E7%B4%A0");
        assertEquals("维生素", ((EditText) list.findViewById(R.id.search_editText)).getText().toString());
        assertTrue(rows(list).contains("澳佳宝 维生素C 500mg 120片"));

        // Tapping the search box opens the search screen instead of editing in place.
        list.findViewById(R.id.search_editText).performClick();
        assertEquals(SearchActivity.class, Screens.next(list, 500).getClass());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        // The home's hot-sale entry: every product, by sales, 10 a page.
        Activity list = target20("sort=2");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_list_rv);
        // firstPage counts whatever extra item the adapter holds; loading the next page must add
        // exactly two to that count.
        int firstPage = rows.getAdapter().getItemCount();
        rows.scrollBy(0, 10000);
        Screens.settle(1500);
        assertEquals(firstPage + 2, rows.getAdapter().getItemCount());

        View refresh = list.findViewById(R.id.product_list_xRefreshView);
        rows.scrollToPosition(0);
        Screens.settle(300);
        pull(refresh);
        Screens.settle(2500);
        // Pulling down at the top reloads page one in place of the rows, so the count returns to
        // firstPage.
        assertEquals(firstPage, rows.getAdapter().getItemCount());

        // offline, a reload keeps the rows and its footer tells of the failure
        SplashActivityTest.offline();
        pull(refresh);
        Screens.settle(2500);
        assertEquals(firstPage, rows.getAdapter().getItemCount());
        rows.scrollToPosition(firstPage - 1);
        Screens.settle(300);
        assertTrue(Screens.text(rows), Screens.text(rows).contains("加载失败"));
    }

    private static void pull(View refresh) {
        // All four events share the down time t and x 100. Each row of the table holds an action
        // and a y: 100, then 150, then 450, which makes a 350-pixel drag downward.
        long t = android.os.SystemClock.uptimeMillis();
        // The action is stored as a float in the table and cast back to int for
        // MotionEvent.obtain.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_UP, 450}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }
}
