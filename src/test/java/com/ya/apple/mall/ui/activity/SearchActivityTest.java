/*
 * Runs the search screen opened from the home title bar against a fresh stub server, covering the
 * server's hot keys, the keyword history in YaAppleDatabaseAdapter and the results screen a search
 * opens. A search is started by typing into the box and sending Enter, which finishes the search
 * screen and starts ProductListActivity. The history is written and read directly through the
 * adapter, to check what the screen saved or shows.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.db.YaAppleDatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void server() throws Exception {
        // Uses the same fresh server as SplashActivityTest, so the home reached through its launch
        // loads from a clean state.
        SplashActivityTest.fresh();
    }

    private Activity openSearch() throws Exception {
        IndexActivity index = SplashActivityTest.home();
        index.findViewById(R.id.title_bar_find_btn).performClick();
        Activity search = Screens.next(index, 1000);
        Screens.settle(1000);
        return search;
    }

    /** Types keyWord and presses Enter: the results screen, with its first page in. */
    private static Activity search(Activity search, String keyWord) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.search_editText);
        box.setText(keyWord);
        Screens.settle(300);
        // Only an ACTION_DOWN Enter event is sent, and that is enough to start the results screen.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Activity list = Screens.next(search, 1000);
        Screens.settle(1500);
        return list;
    }

    @Test
    public void aSearchFromHomeShowsHotKeysSavesTheKeywordAndListsTheMatches() throws Exception {
        Activity search = openSearch();
        // The box's hint is 鱼油, the same word the server's hot keys list at rank 1.
        assertEquals("鱼油", ((EditText) search.findViewById(R.id.search_editText)).getHint().toString());

        Activity list = search(search, "维生素");
        assertEquals(ProductListActivity.class, list.getClass());
        assertTrue(search.isFinishing());
        String results = Screens.text(list.getWindow().getDecorView());
        assertTrue(results, results.contains("Swisse 男士复合维生素 60片\n澳大利亚\n￥159.00"));
        assertTrue(results.contains("澳佳宝 维生素C 500mg 120片"));
        // The keyword is saved to the history and found again by the letters wss, the initials of
        // its pinyin.
        assertEquals(Arrays.asList("维生素"), YaAppleDatabaseAdapter.getInstance(RuntimeEnvironment.getApplication()).queryInfo("wss"));

        ((RecyclerView) list.findViewById(R.id.product_list_rv)).getChildAt(0).findViewById(R.id.index_list_item_view).performClick();
        Activity detail = Screens.next(list, 1000);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertEquals("A1001", detail.getIntent().getStringExtra("sku"));
    }

    @Test
    public void theServersHotKeysShowAndAHotKeySearchesIt() throws Exception {
        Activity search = openSearch();
        View keys = search.findViewById(R.id.search_list_rv);
        // Hot keys are shown header first, then each rank number and word on its own line.
        assertTrue(Screens.text(keys), Screens.text(keys).startsWith("热门搜索\n1\n鱼油\n2\n维生素\n3\n奶粉\n"));

        ((View) ProductDetailActivityTest.find(keys, "维生素").getParent()).performClick();
        // The word's own view is found by its text, and clicking its parent row opens the list
        // with keyWord 维生素.
        Activity list = Screens.next(search, 1000);
        assertEquals(ProductListActivity.class, list.getClass());
        assertEquals("维生素", list.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyRow() throws Exception {
        Activity list = search(openSearch(), "不存在的商品");
        String results = Screens.text(list.getWindow().getDecorView());
        assertTrue(results, results.contains("没有找到相关商品，换个关键词试试"));
        // No ￥ anywhere means no priced product row appears beside the empty row.
        assertFalse(results.contains("￥"));
    }

    @Test
    public void typingLooksUpTheHistoryByPinyinAndClearingEmptiesIt() throws Exception {
        YaAppleDatabaseAdapter history = YaAppleDatabaseAdapter.getInstance(RuntimeEnvironment.getApplication());
        // Two entries go into the history before the screen opens, so typing can only match what
        // is stored here.
        history.insertInfo("鱼油");
        history.insertInfo("奶粉");
        Activity search = openSearch();
        EditText box = (EditText) search.findViewById(R.id.search_editText);
        box.setText("yu");
        Screens.settle(500);
        String shown = Screens.text(search.findViewById(R.id.search_list_rv));
        // Typing yu matches 鱼油 by pinyin and lists it first; 奶粉 must not come ahead of it.
        assertTrue(shown, shown.startsWith("鱼油\n"));
        assertFalse(shown.contains("奶粉\n鱼油"));

        search.findViewById(R.id.search_list_clean_tv).performClick();
        Screens.settle(300);
        // Clearing empties the stored history as well as the list: the adapter finds nothing for
        // yu afterwards.
        assertEquals(0, history.queryInfo("yu").size());
        assertFalse(Screens.text(search.findViewById(R.id.search_list_rv)).startsWith("鱼油\n"));
    }
}
