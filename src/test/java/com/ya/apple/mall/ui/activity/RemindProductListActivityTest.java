/*
 * Checks that the purchase list opened from the reminder form pages the user's bought products ten
 * at a time. Eleven products are bought through the server, the list is opened from the reminder
 * form, and scrolling far past the end loads the next page once.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.adapter.UserRemindProductListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemindProductListActivityTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void thePurchasesComeTenAPageTheNextWhenScrolledToTheEndThenNoMore() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        MeTab.buy(token, "A1001:1|A1002:1|A1003:1|A1005:1|B2001:1|B2002:1|B2003:1|B2004:1|C3001:1|C3002:1|C3003:1");
        Activity form = MeTab.reminderForm(index);
        Activity bought = MeTab.purchases(form);

        RecyclerView items = (RecyclerView) bought.findViewById(R.id.remind_product_list_recyclerView);
        UserRemindProductListAdapter pages = (UserRemindProductListAdapter) items.getAdapter();
        // Eleven bought at ten a page: the first page holds 10, a scroll to the end adds the last
        // 1 for 11, and a further scroll adds nothing.
        assertEquals(10, pages.getAdapterItemCount());
        items.scrollBy(0, 20000);
        Screens.settle(1000);
        assertEquals(11, pages.getAdapterItemCount());
        items.scrollBy(0, 20000);
        Screens.settle(1000);
        assertEquals(11, pages.getAdapterItemCount());
        String end = Screens.text(items);
        assertTrue(end, end.contains("Swisse 男士复合维生素 60片"));
    }
}
