/*
 * Each screen the home page links to is started directly with the intent the home page would give
 * it, allowed to load from the server, and then checked by its flattened text before one tap leads
 * on. Category and brand taps must open ProductListActivity with a cat= or brand= param.
 * Flash-sale rows and home banner items lead to the product page or the sale screen, and the H5
 * page's JavaScript bridge must reach the app's screens.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.GridView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.callback.TargetActionJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, brands, the flash sale and H5 pages, as the home page opens them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    /**
     * Starts screen with intent and allows 1500 ms for its data to load before any view is read.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity activity = Screens.start(screen, intent);
        Screens.settle(1500);
        return activity;
    }

    @Test
    public void categoriesShowThreeLevelsAndALeafOpensItsProducts() throws Exception {
        Activity categories = open(CategoryActivity.class, new Intent());
        View page = categories.getWindow().getDecorView();
        // The tree is flattened in order: a first level, then its second level, then that level's
        // leaves, before the next first level.
        assertTrue(Screens.text(page), Screens.text(page).startsWith("返回\n全部分类\n营养保健\n维生素\n复合维生素\n维生素C\n鱼油\n深海鱼油\n母婴\n"));

        ProductDetailActivityTest.find(page, "复合维生素").performClick();
        Activity list = Screens.next(categories, 500);
        assertEquals(ProductListActivity.class, list.getClass());
        // A leaf passes its own category id on as the list's param.
        assertEquals("cat=111", list.getIntent().getStringExtra("param"));
    }

    @Test
    public void brandsShowTheRecommendedAndAllBrandsOpenABrandsProducts() throws Exception {
        Activity brands = open(BrandActivity.class, new Intent());
        assertTrue(Screens.text(brands.getWindow().getDecorView()).contains("Swisse\nSwisse 创立于1969年"));

        brands.findViewById(R.id.brand_chakanquanbu_ll).performClick();
        Activity all = Screens.next(brands, 500);
        Screens.settle(1500);
        assertEquals(AllBrandActivity.class, all.getClass());
        assertTrue(Screens.text(all.getWindow().getDecorView()).contains("全部\n营养保健\n母婴\n美妆个护\nA\n"));

        // The letter bar: touching S (19th of 27 letters) scrolls to the S group.
        View bar = all.findViewById(R.id.all_brand_fragment_sideBar);
        long t = android.os.SystemClock.uptimeMillis();
        // y is the middle of the 19th of 27 equal slots. Slot 18 spans 18/27 to 19/27 of the
        // height, so its middle is 18.5/27; on a 540 px bar that is 370 px.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 27, 0));
        Screens.settle(300);
        RecyclerView groups = (RecyclerView) all.findViewById(R.id.all_brand_fragment_RecyclerView);
        assertTrue(Screens.text(groups), Screens.text(groups).contains("S\n") && !Screens.text(groups).startsWith("A\n"));
        // findViewById below returns the first grid in the hierarchy, so the list goes back to the
        // top before a brand is picked.
        groups.scrollToPosition(0);
        Screens.settle(300);

        GridView group = (GridView) all.findViewById(R.id.all_brand_item_gv);
        group.getChildAt(0).performClick();
        Activity list = Screens.next(all, 500);
        assertEquals(ProductListActivity.class, list.getClass());
        assertTrue(list.getIntent().getStringExtra("param").startsWith("brand="));
    }

    @Test
    public void theFlashSaleCountsDownShowsItsRulesAndARowOpensTheProduct() throws Exception {
        Activity sale = open(MiaoShaActivity.class, new Intent().putExtra("param", "ItemCode=A1003"));
        String shown = Screens.text(sale.getWindow().getDecorView());
        assertTrue(shown, shown.contains("距本场结束\n"));
        // Name, tagline twice, sale price and original price appear in that order for the A1003
        // row.
        assertTrue(shown.contains("澳佳宝 维生素C 500mg 120片\n增强免疫力\n增强免疫力\n￥59.00\n￥119.00\n马上抢"));

        sale.findViewById(R.id.miaosha_rule_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((RecyclerView) sale.findViewById(R.id.miaosha_list_rv)).getChildAt(1).performClick();
        // The second laid-out child of the list was tapped, and it opens the product page for the
        // same sku.
        Activity detail = Screens.next(sale, 500);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertEquals("A1003", detail.getIntent().getStringExtra("sku"));
    }

    @Test
    public void anH5PageLoadsWithTheCommonHeadersAndItsBridgeReachesTheApp() throws Exception {
        Activity h5 = open(H5Activity.class, new Intent("com.ya.apple.TARGET_30").putExtra("param", "http://127.0.0.1:8686/h5/help"));
        WebView web = (WebView) h5.findViewById(R.id.study_webView);
        assertEquals("http://127.0.0.1:8686/h5/help", shadowOf(web).getLastLoadedUrl());
        // Besides the URL, the page must be loaded with the app's Source header.
        assertEquals("yaapple", shadowOf(web).getLastAdditionalHttpHeaders().get("Source"));

        TargetActionJsInterface bridge = (TargetActionJsInterface) shadowOf(web).getJavascriptInterface("targetActionJsInterface");
        // getMethods also returns inherited public methods. Each of the four bridge calls must
        // carry @JavascriptInterface, since WebView on API 17 and later hides unannotated methods
        // from page scripts.
        for (String call : new String[]{"to", "close", "toCart", "toIndex"}) {
            for (java.lang.reflect.Method method : TargetActionJsInterface.class.getMethods()) {
                if (method.getName().equals(call)) {
                    assertTrue(call, method.isAnnotationPresent(JavascriptInterface.class));
                }
            }
        }
        bridge.to("20", "cat=1");
        assertEquals(ProductListActivity.class, Screens.next(h5, 500).getClass());
        bridge.toCart();
        // toCart starts a screen with cartType 3, the same extra IndexActivityTest uses to open
        // the cart tab.
        assertEquals(3, shadowOf(h5).getNextStartedActivity().getIntExtra("cartType", 0));
        bridge.close();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void aFlashSaleItemTappedOnHomeIsTheFirstRowOfTheFlashSaleScreen() throws Exception {
        IndexActivity index = SplashActivityTest.home();
        RecyclerView home = (RecyclerView) index.findViewById(R.id.index_recyclerview);
        RecyclerView.ViewHolder row = null;
        // A row's view holder exists only once the row is laid out, so the list is scrolled one
        // position at a time until the flash-sale row is attached.
        for (int p = 0; !(row instanceof com.ya.apple.mall.Holder.IndexMiaoShaViewHolder); p++) {
            home.scrollToPosition(p);
            Screens.settle(50);
            row = home.findViewHolderForAdapterPosition(p);
        }
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) ((ViewGroup) row.itemView.findViewById(R.id.miaosha_banner)).getChildAt(0);
        // Moves the banner one page forward without animation before the product is searched for.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        Screens.settle(300);
        View item = ProductDetailActivityTest.find(pages, "亨氏 婴儿营养米粉 225g");
        // The click goes to the nearest ancestor that has a listener, found by climbing up from
        // the text view.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity sale = Screens.next(index, 1000);
        Screens.settle(1500);
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.miaosha_list_rv);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The first fully visible row must be the tapped product, so the sale screen has brought
        // that item to the first place.
        String shown = Screens.text(rows.findViewByPosition(rows.findFirstCompletelyVisibleItemPosition()));
        assertTrue(shown, shown.contains("亨氏 婴儿营养米粉 225g"));
    }
}
