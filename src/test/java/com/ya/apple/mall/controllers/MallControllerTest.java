/*
 * Robolectric tests of the Mall tab of home, driven by touch events and clicks on data from a
 * fresh server in each test. The home helper goes from the launcher through the ad to home,
 * optionally stopping the server before home loads, and keeps the MallController fragment. The
 * helpers rows, row and lastRowShown read the tab's RecyclerView, drag and pullDown feed it
 * gestures, and assertOpened reads the next intent home started. The tests cover paging, refresh,
 * the offline error page and its retry, each block, the recommended list with its back-to-top
 * button, and search with its history.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.BaseActivity;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;
import com.ya.apple.mall.views.searchview.SearchBar;
import com.ya.apple.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mall tab of Home, reached from the launcher, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class MallControllerTest {

    /**
     * Set by home(); null until a test calls it.
     */
    private HomeController home;
    /**
     * Stays null if no MallController fragment is found, which makes the first use fail.
     */
    private MallController mall;

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** Launcher, ad, Home with its Mall tab; the server gone meanwhile when offline. */
    private void home(boolean offline) throws Exception {
        Activity ad = Screens.next(Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN)), 5000);
        if (offline) {
            // Stopping between the ad and home makes home's first load of the tab fail, which is
            // the case the error-page test needs.
            ApiServer.stop();
        }
        home = (HomeController) Screens.next(ad, 8000);
        Screens.settle(2000);
        // Scans every fragment instead of trusting an index; if there were several, the last
        // MallController found would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallController) {
                mall = (MallController) f;
            }
        }
    }

    /** The results screen leaves its loading dialog up, in a static field the next test would meet. */
    @After
    public void closeTheResultsScreensDialog() {
        BaseActivity.closeProgressDialog();
    }

    // ---- job 1: refresh and paging ----

    @Test
    public void scrollingToTheEndLoadsTheNextRecommendedPageUntilThereAreNoMore() throws Exception {
        home(false);
        assertEquals(6 + 5, rows()); // 6 blocks, 10 products of page 1 two to a row
        // Drags up until the last row fits inside the list, at most 30 times; each drag that
        // reaches the end asks for the next page.
        for (int i = 0; i < 30 && !lastRowShown(); i++) {
            drag(350, 50);
        }
        assertEquals(6 + 6, rows()); // page 2 brings the 11th and last product
        assertTrue(Screens.text(mall.getView()).contains("雪花秀 滋盈肌本润颜霜 60ml"));

        // One more drag at the end finds no further page: the count stays 12 and load-more is off.
        drag(350, 50);
        Screens.settle(1000);
        assertEquals(6 + 6, rows());
        assertFalse(mall.swepRefresh.isLoadingMore());
    }

    @Test
    public void pullToRefreshReloadsThePageFromTheFirstRecommendedPage() throws Exception {
        home(false);
        for (int i = 0; i < 30 && !lastRowShown(); i++) {
            drag(350, 50);
        }
        assertEquals(6 + 6, rows());
        // Returning to the top first makes the pull-down act as the refresh gesture instead of
        // scrolling the list.
        mall.recyclerView.scrollToPosition(0);
        Screens.settle(300);

        pullDown();
        // A refresh restarts at page 1, so 12 rows drop back to 11.
        assertEquals(6 + 5, rows());
        assertFalse(mall.swepRefresh.isRefreshing());
        assertTrue(Screens.text(mall.getView()).contains("今日秒杀"));
    }

    @Test
    public void withTheServerGoneARefreshKeepsThePageShown() throws Exception {
        home(false);
        // Stopping the server after the first load tests a failed refresh, not a failed initial
        // load.
        ApiServer.stop();
        pullDown();
        assertFalse(mall.swepRefresh.isRefreshing());
        assertEquals(home.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.text(mall.getView()).contains("今日秒杀"));
    }

    @Test
    public void withTheServerGoneAtTheFirstLoadTheErrorPageRetries() throws Exception {
        home(true);
        // The tab's whole text is just the error tip and the retry label, with each line ending in
        // a newline.
        assertEquals(home.getString(R.string.page_error_tip) + "\n" + home.getString(R.string.retry) + "\n", Screens.text(mall.getView()));

        // Restarting the server before the click is what lets the retry load all 11 rows.
        ApiServer.start();
        mall.getView().findViewById(R.id.retry_button).performClick();
        Screens.settle(2000);
        assertEquals(6 + 5, rows());
        assertTrue(Screens.text(mall.getView()).contains("今日秒杀"));
    }

    // ---- job 2: the blocks ----

    @Test
    public void bannerAndEntrancesShowTheServersItemsAndOpenTheirTargets() throws Exception {
        home(false);
        SireRollViewPager banner = (SireRollViewPager) mall.getView().findViewById(R.id.roll_view_pager);
        assertEquals(3, banner.getSize());
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll position is the page now shown,
            // so only that page is clicked.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        assertOpened("TARGET_20", "keyword=维生素", ProductListActivity.class);

        View entrances = row(1);
        assertEquals("营养保健\n母婴\n美妆个护\n全部品牌\n", Screens.text(entrances));
        // The fourth entrance opens with param 0 and resolves to BrandController.
        entrances.findViewById(R.id.ll_fourth).performClick();
        assertOpened("TARGET_60", "0", BrandController.class);
    }

    @Test
    public void flashSaleCountsDownAndOpensItsProducts() throws Exception {
        home(false);
        View seckill = row(2);
        TextView countdown = (TextView) seckill.findViewById(R.id.countdown_view);
        String before = countdown.getText().toString();
        // The countdown reads hh:mm:ss; after 2.1 s of settled time its text must sort lower, and
        // comparing strings works because fixed-width digits order the same way as the times.
        assertTrue(before.matches("\\d\\d:\\d\\d:\\d\\d"));
        Screens.settle(2100);
        assertTrue(countdown.getText().toString().compareTo(before) < 0);
        assertTrue(Screens.text(seckill).contains("澳佳宝 维生素C 500mg 120片\n￥59.00\n￥119.00\n已售860件"));

        seckill.findViewById(R.id.ll_seckill).performClick();
        assertOpened("TARGET_10", "sku=A1003", ProductDetailController.class);

        RecyclerView products = (RecyclerView) seckill.findViewById(R.id.recyclerView);
        assertEquals(2, products.getAdapter().getItemCount());
        // The second child, sku C3003, checks that each product opens its own sku and not the
        // block's first one.
        products.getChildAt(1).performClick();
        assertOpened("TARGET_10", "sku=C3003", ProductDetailController.class);
    }

    @Test
    public void adBlocksShowTheirItemsAndOpenTheirTargets() throws Exception {
        home(false);
        RecyclerView puzzle = (RecyclerView) row(3).findViewById(R.id.recyclerView);
        assertEquals(6, puzzle.getAdapter().getItemCount());
        puzzle.getChildAt(2).findViewById(R.id.no_tab_shop_puzzle_img).performClick();
        assertOpened("TARGET_20", "brand=4", ProductListActivity.class);

        View operation = row(4);
        operation.findViewById(R.id.iv_operate_photo).performClick();
        assertOpened("TARGET_20", "cat=121", ProductListActivity.class);
        RecyclerView products = (RecyclerView) operation.findViewById(R.id.recyclerView);
        assertTrue(Screens.text(products).startsWith("澳佳宝 深海鱼油 1000mg 400粒\n￥"));
        products.getChildAt(0).performClick();
        assertOpened("TARGET_10", "sku=A1005", ProductDetailController.class);
        // Position 2 is scrolled into view first because findViewByPosition finds only laid-out
        // views; that item opens the block's category list, as the picture does, not a product.
        products.scrollToPosition(2);
        Screens.settle(300);
        products.getLayoutManager().findViewByPosition(2).performClick();
        assertOpened("TARGET_20", "cat=121", ProductListActivity.class);
    }

    @Test
    public void recommendedProductsShowTwoToARowAndTheButtonScrollsBackToTheTop() throws Exception {
        home(false);
        // The back-to-top button stays hidden while the list sits at its top.
        assertFalse(mall.floatingActionButton.isShown());
        // Row 6 is the first recommended row, right after the six block rows at positions 0 to 5.
        View firstRow = row(6);
        assertTrue(Screens.text(firstRow).startsWith("为你推荐\n"));
        assertEquals("亨氏 婴儿营养米粉 225g", ((TextView) firstRow.findViewById(R.id.like_list_name_tv2)).getText().toString());
        firstRow.findViewById(R.id.like_ll2).performClick();
        assertOpened("TARGET_10", "sku=B2004", ProductDetailController.class);

        mall.recyclerView.scrollToPosition(0);
        Screens.settle(300);
        // Three upward drags of 300 px each are what this test relies on to bring the button up.
        for (int i = 0; i < 3; i++) {
            drag(350, 50);
        }
        assertTrue(mall.floatingActionButton.isShown());
        mall.floatingActionButton.performClick();
        Screens.settle(1500);
        // After the button is clicked, position 0 is fully visible again and the button hides.
        assertEquals(0, ((LinearLayoutManager) mall.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertFalse(mall.floatingActionButton.isShown());
    }

    // ---- job 3: search ----

    @Test
    public void aSearchSavesTheKeywordAndListsTheMatchingProducts() throws Exception {
        home(false);
        SearchBar.SearchView search = openSearch();
        // The hot words are listed before anything is typed.
        assertTrue(Screens.text(search).contains("鱼油\n维生素\n奶粉\n面霜\n米粉\n"));
        EditText query = (EditText) search.findViewById(R.id.search_view_query_et);
        query.setText("维生素");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Activity results = Screens.next(home, 1000);
        assertEquals(ProductListActivity.class, results.getClass());
        Screens.settle(2000);
        String shown = Screens.text(results.getWindow().getDecorView());
        assertTrue(shown.contains("Swisse 男士复合维生素 60片"));
        assertTrue(shown.contains("澳佳宝 维生素C 500mg 120片"));

        RecyclerView list = (RecyclerView) results.findViewById(R.id.product_list_rv);
        // The first result opens ProductDetailActivity with a bare sku extra, A1001, and not the
        // param extra that home's links carry.
        list.getChildAt(0).findViewById(R.id.index_list_item_view).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1001", detail.getStringExtra("sku"));

        // The keyword is in the history after the search has run.
        assertEquals("维生素\n", Screens.text(search.findViewById(R.id.search_view_history_ll)));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyList() throws Exception {
        home(false);
        EditText query = (EditText) openSearch().findViewById(R.id.search_view_query_et);
        query.setText("榴莲");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Activity results = Screens.next(home, 1000);
        Screens.settle(2000);
        String shown = Screens.text(results.getWindow().getDecorView());
        assertTrue(shown.contains("没有找到相关商品"));
    }

    @Test
    public void aHotWordSearchesAtOnceAndClearingEmptiesTheHistory() throws Exception {
        home(false);
        SearchBar.SearchView search = openSearch();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_view_hot_ll);
        // Child 2 is the third hot word; its search starts at once with a URL-encoded Keyword
        // param, which is decoded here for the comparison.
        hot.getChildAt(2).performClick();
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Keyword=奶粉", URLDecoder.decode(results.getStringExtra("param"), "UTF-8"));
        assertEquals("奶粉\n", Screens.text(search.findViewById(R.id.search_view_history_ll)));

        search.findViewById(R.id.search_view_clear_history_tv).performClick();
        // Clearing leaves the history row with no text at all.
        assertEquals("", Screens.text(search.findViewById(R.id.search_view_history_ll)));
    }

    private SearchBar.SearchView openSearch() throws InterruptedException {
        // Focusing the toolbar's edit text is what opens the search view; the settle lets it show.
        home.getSearchBar().getToolbar().getEditText().requestFocus();
        Screens.settle(300);
        SearchBar.SearchView search = home.getSearchBar().getSearchView();
        assertTrue(search.isShowing());
        return search;
    }

    // ---- helpers ----

    private int rows() {
        // Block rows plus product rows, as counted by the adapter.
        return mall.recyclerView.getAdapter().getItemCount();
    }

    private View row(int position) throws InterruptedException {
        // Scrolls first because findViewByPosition returns null for a position that is not laid
        // out.
        mall.recyclerView.scrollToPosition(position);
        Screens.settle(300);
        return mall.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private boolean lastRowShown() {
        View last = mall.recyclerView.getLayoutManager().findViewByPosition(rows() - 1);
        // True only when the last row is laid out and its bottom fits within the list's height.
        return last != null && last.getBottom() <= mall.recyclerView.getHeight();
    }

    /** The screen Home opened: its action, param, and the activity the manifest gives it. */
    private void assertOpened(String target, String param, Class<?> screen) throws Exception {
        // Settles first so that a click whose handler starts the screen later has already acted.
        Screens.settle(500);
        // Takes the next started intent, so each call consumes one; an extra start would shift
        // every later check.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.ya.apple." + target, opened.getAction());
        // The param is URL-decoded before comparison, so the plain keyword=维生素 matches its encoded
        // form.
        assertEquals(param, URLDecoder.decode(opened.getStringExtra("param"), "UTF-8"));
        // Resolving through the package manager checks the manifest's action-to-activity mapping
        // and not an explicit class.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    /**
     * The page pulled down from its top. The spinner's move into place, at whose end the refresh
     * starts, is a view animation, which Robolectric does not play: it is ended as the screen would.
     */
    private void pullDown() throws Exception {
        // A downward drag from y=10 to y=370 at the top of the list starts the refresh gesture.
        drag(10, 370);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) mall.getView().findViewById(R.id.swipeRefreshLayout);
        assertTrue(swipe.isRefreshing());
        // Reads SwipeRefreshLayout's private mRefreshListener by reflection so it can end the
        // animation by hand; the lookup depends on that field name inside the support library.
        Field spinnerInPlace = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerInPlace.setAccessible(true);
        ((Animation.AnimationListener) spinnerInPlace.get(swipe)).onAnimationEnd(null);
        // Gives the refresh request time to finish before the caller asserts.
        Screens.settle(2000);
    }

    /** A finger dragged over the page, from fromY to toY. */
    private void drag(int fromY, int toY) throws InterruptedException {
        View page = mall.swepRefresh;
        long t = SystemClock.uptimeMillis();
        // Drags down the middle of the page.
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 40 ms apart in even steps: from 350 to 50 each step moves 30 px, so 300 px
        // over 400 ms.
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10f, 0));
        }
        // The up event at t+400 ends the gesture where the last move left it.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, toY, 0));
        Screens.settle(500);
    }
}
