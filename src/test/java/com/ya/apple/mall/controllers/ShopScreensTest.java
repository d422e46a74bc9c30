/*
 * Drives shop screens through Robolectric against a stub server that is reset before each test:
 * the shop home fragment placed over the home activity, the brand list, the bundle list and the
 * first-start guide. Screens.start builds an activity and Screens.next follows the next one
 * started, with a wait given in milliseconds. Screens.settle lets pending work run, and
 * Screens.text flattens a view tree's text so it can be compared. Each test opens its screen and
 * acts through clicks or direct callbacks. It then checks the shown text or the Intent the screen
 * started, and any progress dialog the base activity still holds is closed after each test.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ya.apple.mall.R;

import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.BaseActivity;
import com.ya.apple.mall.views.popupwindow.CartTipPopup;
import com.ya.apple.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sire screens that nothing in the tree opens (shop home, brands, bundles), and the first-start guide. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * A fresh stub server per test keeps data added by one test, such as the ten products below,
     * out of the others.
     */
    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @After
    public void closeDialogs() {
        BaseActivity.closeProgressDialog();
    }

    @Test
    public void shopHomeShowsTheInitTabsTheChosenPageAndATabsProductsThatOpenTheirDetail() throws Exception {
        // Ten more products are put on the stub server before any screen loads, so the chosen
        // tab's list has rows to show and to reload.
        for (int i = 0; i < 10; i++) {
            ApiServer.newProduct("N" + i, "B2001");
        }
        // The home activity is reached the way the app starts: from the splash, Screens.next is
        // called twice, waiting up to 5000 and then 8000 ms.
        Activity ad = Screens.next(Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN)), 5000);
        HomeController home = (HomeController) Screens.next(ad, 8000);
        Screens.settle(1000);
        ShopMainController shop = new ShopMainController();
        // commitNow attaches the shop fragment synchronously over the whole content view, so its
        // view exists before settle lets its loads finish.
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, shop).commitNow();
        Screens.settle(3000);
        // The expected string ends each tab title with a newline, which is the form Screens.text
        // gives for the tab strip.
        assertEquals("营养保健\n母婴\n美妆个护\n", Screens.text(shop.getView().findViewById(R.id.viewpagertab)));
        assertTrue(Screens.text(shop.getView()).contains("今日秒杀"));

        // The tab strip's first child holds one view per tab; clicking its second child selects
        // the second page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.getView().findViewById(R.id.viewpagertab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        Screens.settle(3000);
        ShopProductController page = null;
        // Several child fragments can exist at once, so the chosen page is taken to be the product
        // fragment whose user-visible hint is set.
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            if (f instanceof ShopProductController && f.getUserVisibleHint()) {
                page = (ShopProductController) f;
            }
        }
        // find walks the page's view tree depth-first for the first RecyclerView, since no id is
        // used to look the list up.
        RecyclerView list = find(page.getView(), RecyclerView.class);
        assertTrue(Screens.text(list).contains("爱他美 婴儿配方奶粉 1段 800g\n￥209.00"));
        list.getChildAt(0).performClick();
        Screens.settle(500);
        // Clicking a row starts the detail screen from the hosting activity, and its param extra
        // must carry sku=B2001, the code passed to newProduct above.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailController.class.getName(), detail.getComponent().getClassName());
        assertEquals("sku=B2001", detail.getStringExtra("param"));

        // pulling the tab down loads its first page again, in place of the rows shown
        int rows = list.getAdapter().getItemCount();
        // onRefresh is called directly in place of a pull gesture; an unchanged item count shows
        // that page one replaced the rows rather than being appended to them.
        page.onRefresh();
        Screens.settle(3000);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void brandsAreGroupedByLetterTheBarJumpsAndABrandOpensItsTarget() throws Exception {
        BrandController brands = Screens.start(BrandController.class, new Intent("com.ya.apple.TARGET_60").putExtra("param", "0"));
        Screens.settle(2000);
        // The decor view's text must end with the category tabs followed by the letter bar's
        // headers A, B and H.
        assertTrue(Screens.text(brands.getWindow().getDecorView()).endsWith("全部\n营养保健\n母婴\n美妆个护\nA\nB\nH\n"));
        RecyclerView list = (RecyclerView) brands.findViewById(R.id.all_brand_recyclerview);
        // Touching H must bring the H header, at adapter position 4, onto the layout;
        // findViewByPosition returns only laid-out views.
        brands.onTouchingLetterChanged("H");
        Screens.settle(500);
        assertEquals("H\n", Screens.text(list.getLayoutManager().findViewByPosition(4)));
        TabLayout tabs = (TabLayout) brands.findViewById(R.id.all_brand_tabs);
        // The third tab narrows the list to that category's brands, which leaves only the A and H
        // groups.
        tabs.getTabAt(2).select();
        Screens.settle(2000);
        assertEquals("A\nH\n", Screens.text(list));
        // The icon in the second row opens the brand's target: action TARGET_20 with param
        // brand=4.
        list.getChildAt(1).findViewById(R.id.all_brand_icon_iv).performClick();
        Screens.settle(500);
        Intent opened = shadowOf(brands).getNextStartedActivity();
        assertEquals("com.ya.apple.TARGET_20", opened.getAction());
        assertEquals("brand=4", opened.getStringExtra("param"));
    }

    @Test
    public void bundlesAreListedAndOneGoesToTheCartWhoseTipOpensIt() throws Exception {
        RecommendCollocationController c = Screens.start(RecommendCollocationController.class, new Intent().putExtra("cart id", ""));
        Screens.settle(2000);
        assertTrue(Screens.text(c.getWindow().getDecorView()).contains("男士活力套餐\n复合维生素搭配深海鱼油\nSwisse 男士复合维生素 60片\n￥159.00"));

        c.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle(2000);
        // The cart tip is found as the latest popup window the shadowed application recorded;
        // clicking its content view must open the cart wrapper screen.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        ((CartTipPopup) tip).contentView.performClick();
        assertEquals(ShoppingCartWrapperController.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuidesLastPageOpensTheAdOrHome() throws Exception {
        // With the "is hava ad" extra set, the last page's button opens the advertisement screen;
        // the second guide, started without it, opens home instead.
        RookieGuideController g = Screens.start(RookieGuideController.class, new Intent().putExtra("is hava ad", true));
        ViewPager pager = (ViewPager) g.findViewById(R.id.rookie_guide_viewpager);
        ViewGroup dots = (ViewGroup) g.findViewById(R.id.rookie_guide_point_ll);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // Moving to page 4 must leave the fifth dot enabled and the first one disabled.
        pager.setCurrentItem(4);
        Screens.settle(300);
        assertTrue(dots.getChildAt(4).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        g.findViewById(R.id.rookie_guide_bt).performClick();
        assertEquals(AdvertisementController.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());

        RookieGuideController noAd = Screens.start(RookieGuideController.class, new Intent());
        noAd.findViewById(R.id.rookie_guide_bt).performClick();
        assertEquals(HomeController.class.getName(), shadowOf(noAd).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order, and returns
     * null when no view in the tree has the given type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
