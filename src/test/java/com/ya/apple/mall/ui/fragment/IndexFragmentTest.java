/*
 * Robolectric tests of the home tab: its rows, where each tap leads, paging, pull-to-refresh and
 * the offline copy. Each test reaches the home screen through home(), which keeps the activity and
 * its RecyclerView in fields. Every other helper reads those fields, so home() must run first.
 * row() and products() walk the list one position at a time, because only rows that have been
 * scrolled into view have holders. opened() turns the last launched Intent into one line of text,
 * which opens() and opensLike() then check.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ya.apple.mall.Holder.AdImageViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic10ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic20ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic30ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic40ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic50ViewHolder;
import com.ya.apple.mall.Holder.IndexListViewHolder;
import com.ya.apple.mall.Holder.IndexMiaoShaViewHolder;
import com.ya.apple.mall.Holder.IndexPinDaoViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.adapter.IndexDynamic60ViewHolder;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.SplashActivityTest;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private IndexActivity index;
    private RecyclerView list;

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    /**
     * Must run before row, products, opened, pullDown or scrollToTheEnd, because they read index
     * and list, which stay null until this sets them.
     */
    private void home() throws Exception {
        index = SplashActivityTest.home();
        list = (RecyclerView) index.findViewById(R.id.index_recyclerview);
    }

    /** The holder of the first row of that kind, scrolled into view. */
    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T row(Class<T> kind) throws Exception {
        // RecyclerView only has holders for positions it has laid out, so each position is
        // scrolled to and given 50 ms before its holder is asked for. Positions without a holder
        // give null, and isInstance(null) is false, so they are passed over. The first holder of
        // the class wins, and isInstance has already checked it, so the cast holds. If the end of
        // the adapter is reached without a match, the AssertionError names the class.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Screens.settle(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (kind.isInstance(holder)) {
                return (T) holder;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private List<String> products() throws Exception {
        List<String> names = new ArrayList<>();
        // Walks every position in adapter order, as row() does but with a shorter wait, and keeps
        // only product list rows. The size of the list is therefore the number of products loaded
        // so far, which the paging tests count.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Screens.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder instanceof IndexListViewHolder) {
                names.add(((IndexListViewHolder) holder).mProductNameTv.getText().toString());
            }
        }
        return names;
    }

    private String opened() {
        Intent next = SplashActivityTest.opened(index);
        try {
            // The greedy ".*\\." removes everything up to the last dot, so
            // ".ui.activity.BrandActivity" becomes "BrandActivity". A space and the Bundle's text
            // are then appended, for example "Bundle[{param=sort=2}]". Decoding turns %xx escapes
            // back into characters, so keyword=澳佳宝 can be compared as typed. It also turns '+'
            // into a space.
            return URLDecoder.decode(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getExtras(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached; it is rethrown unchecked
            // so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private void opens(String screen) {
        String opened = opened();
        // Substring check, so "MiaoShaActivity" passes whatever extras follow; the full line is
        // the failure message.
        assertTrue(opened, opened.contains(screen));
    }

    private void opensLike(String screen) {
        String opened = opened();
        // String.matches must match the whole line, so the patterns put ".*" wherever other text
        // may stand.
        assertTrue(opened, opened.matches(screen));
    }

    private void pullDown() throws InterruptedException {
        // Scrolls to the top first so that the drag begins with the list at its first row.
        list.scrollToPosition(0);
        Screens.settle(100);
        View refresh = index.findViewById(R.id.index_refresh_bfl);
        long t = SystemClock.uptimeMillis();
        // Touch goes down at y 10, moves to 60 and then 500, and lifts at 500: a 490 px downward
        // drag whose event times span 30 ms. The 2 s wait lets the reload answer arrive and the
        // header show its result.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 500, 0));
        Screens.settle(2000);
    }

    private void scrollToTheEnd() throws InterruptedException {
        list.scrollToPosition(0);
        Screens.settle(100);
        // A scroll of 1,000,000 px overshoots any list length, so the list stops at its last row;
        // that is the position that makes the next page load, and 2.5 s lets it arrive.
        list.scrollBy(0, 1000000);
        Screens.settle(2500);
    }

    @Test
    public void theHomeShowsTheBannerTheEntriesTheFlashSaleTheBlocksAndTheHotProducts() throws Exception {
        home();

        // One point under the banner for each of the server's three ads.
        assertEquals(3, ((ViewGroup) row(AdImageViewHolder.class).mBGABanner.getChildAt(1)).getChildCount());
        // Each expected string is the row's visible texts in order, each followed by a newline, as
        // the strings here are laid out.
        assertEquals("品牌街\n海外直邮\n分类\n热销商品\n", Screens.text(row(IndexPinDaoViewHolder.class).itemView));
        assertTrue(Screens.text(row(IndexMiaoShaViewHolder.class).itemView).contains("澳佳宝 维生素C 500mg 120片"));
        assertEquals("热门分类\n维生素\n鱼油\n奶粉\n护肤\n", Screens.text(row(IndexDynamic10ViewHolder.class).itemView));
        assertEquals("品牌馆\nSwisse\n爱他美\n雪花秀\n", Screens.text(row(IndexDynamic20ViewHolder.class).itemView));
        assertTrue(Screens.text(row(IndexDynamic30ViewHolder.class).itemView).contains("• 正品保障"));
        assertTrue(Screens.text(row(IndexDynamic40ViewHolder.class).itemView).contains("澳洲直邮"));
        assertTrue(Screens.text(row(IndexDynamic40ViewHolder.class).itemView).contains("• 海外直邮说明\n• 购物帮助\n• 关于我们\n"));
        assertEquals(View.VISIBLE, row(IndexDynamic50ViewHolder.class).mImageView1.getVisibility());
        assertEquals("人气单品\n妮维雅蓝罐\n亨氏米粉\n", Screens.text(row(IndexDynamic60ViewHolder.class).itemView));
        List<String> products = products();
        // The first load holds 11 product rows, the first being the Nivea cream; the offline test
        // expects the same 11.
        assertEquals(11, products.size());
        assertEquals("妮维雅 经典蓝罐润肤霜 150ml", products.get(0));
    }

    @Test
    public void eachTapOpensItsScreen() throws Exception {
        home();
        Set<String> banners = new HashSet<>();
        // Child 0 of the banner is its ViewPager; child 1, counted in the first test, holds the
        // indicator points.
        ViewPager banner = (ViewPager) row(AdImageViewHolder.class).mBGABanner.getChildAt(0);
        // Clicks every page view the pager holds and keeps only the screen name by cutting at the
        // first space. A set absorbs several ads that open the same screen, and the check only
        // needs one of them to open ProductListActivity.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            banners.add(opened().replaceAll(" .*", ""));
        }
        assertTrue(banners.toString(), banners.contains("ProductListActivity"));

        IndexPinDaoViewHolder entries = row(IndexPinDaoViewHolder.class);
        entries.mPinPai_ll.performClick();
        opens("BrandActivity");
        entries.mHaiwai_ll.performClick();
        opens("H5Activity Bundle[{H5Param=1}]");
        entries.mFeilei_ll.performClick();
        opens("CategoryActivity");
        entries.mRexiao_ll.performClick();
        opens("ProductListActivity Bundle[{param=sort=2}]");

        IndexMiaoShaViewHolder flashSale = row(IndexMiaoShaViewHolder.class);
        ((ViewPager) flashSale.mBGABanner.getChildAt(0)).getChildAt(0).performClick();
        // "[,}]" after the 0 makes the value exactly 0: "selectIndex=0}" and "selectIndex=0, …"
        // match, but "selectIndex=01" does not.
        opensLike("MiaoShaActivity .*selectIndex=0[,}].*");
        flashSale.mIndexMiaoshaTitleEnterTv.performClick();
        opens("MiaoShaActivity");

        GridView categories = row(IndexDynamic10ViewHolder.class).mGridView;
        // Position 1 is the second category cell; it must open the product list filtered by
        // cat=12.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        opens("ProductListActivity Bundle[{param=cat=12}]");
        GridView brands = row(IndexDynamic20ViewHolder.class).mGridView;
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        opens("ProductListActivity Bundle[{param=brand=1}]");
        IndexDynamic30ViewHolder topics = row(IndexDynamic30ViewHolder.class);
        topics.mImageView1.performClick();
        opens("ProductDetailController Bundle[{param=sku=A1001}]");
        // ViewList entries are picked by index: 8 in the topic block leads to the guarantee page,
        // and 0 and 6 in the abroad block lead to a keyword search and to the brand screen.
        topics.ViewList.get(8).performClick();
        opensLike("Html5Controller .*param=http.*/h5/baozhang.*");
        IndexDynamic40ViewHolder abroad = row(IndexDynamic40ViewHolder.class);
        abroad.ViewList.get(0).performClick();
        opens("ProductListActivity Bundle[{param=keyword=澳佳宝}]");
        abroad.ViewList.get(6).performClick();
        opens("BrandController");
        row(IndexDynamic50ViewHolder.class).mImageView1.performClick();
        opensLike("MiaoShaActivity .*param=ItemCode=B2004.*");
        GridView popular = row(IndexDynamic60ViewHolder.class).mGridView;
        popular.performItemClick(popular.getChildAt(0), 0, 0);
        opens("ProductDetailController Bundle[{param=sku=C3003}]");

        row(IndexListViewHolder.class).mIndexListItemView.performClick();
        // The product row opens ProductDetailActivity with a bare sku extra, whereas the popular
        // grid above opens ProductDetailController with param=sku=….
        opens("ProductDetailActivity Bundle[{sku=C3003}]");
        index.findViewById(R.id.title_bar_find_btn).performClick();
        opens("SearchActivity");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownReloads() throws Exception {
        // Ten products on top of the 11 of a plain start make 21. The first load shows 20, and the
        // end-of-list load adds the one left over, so 20 then 21.
        for (int i = 1; i <= 10; i++) {
            ApiServer.newProduct("N" + i, "C3002");
        }
        home();
        assertEquals(20, products().size());

        scrollToTheEnd();
        assertEquals(21, products().size());
        // A second scroll to the end must leave 21: there is no further page, and nothing is added
        // twice.
        scrollToTheEnd();
        assertEquals(21, products().size());

        // With N1 out of stock, the pull-down reload must give 20, not 21 or 41: the reload
        // replaces the loaded rows rather than adding to them, and N1 is no longer among them.
        ApiServer.stock("N1", 0);
        pullDown();
        List<String> products = products();
        assertEquals(20, products.size());
        // The first text line of the refresh layout is its header, which must show the finished
        // message after the reload.
        assertEquals("刷新完成", Screens.text(index.findViewById(R.id.index_refresh_bfl)).split("\n")[0]);
    }

    @Test
    public void aServerErrorAnswerStopsLoadingMoreUntilAPullDownReloads() throws Exception {
        for (int i = 1; i <= 10; i++) {
            ApiServer.newProduct("N" + i, "C3002");
        }
        home();
        // While the server answers with this maintenance message, the end-of-list load adds
        // nothing and the list stays at its first 20.
        ApiServer.maintenance("系统维护中");
        scrollToTheEnd();
        assertEquals(20, products().size());

        // Maintenance is off again, yet the next scroll still loads nothing: after the error the
        // list stops asking for more. Only pullDown restarts paging, after which one scroll brings
        // the 21st product.
        ApiServer.maintenance(null);
        scrollToTheEnd();
        assertEquals(20, products().size());
        pullDown();
        scrollToTheEnd();
        assertEquals(21, products().size());
    }

    @Test
    public void offlineTheHomeShowsTheCopiesKeptFromItsLastLoad() throws Exception {
        // An online load comes first so that the app has copies to keep. The activity is finished
        // and given 500 ms before the network is cut, and the relaunched activity's list must be
        // looked up anew because the old field points into the finished one.
        home();
        index.finish();
        Screens.settle(500);
        SplashActivityTest.offline();

        index = (IndexActivity) SplashActivityTest.launch();
        Screens.settle(1500);
        list = (RecyclerView) index.findViewById(R.id.index_recyclerview);

        assertEquals("品牌街\n海外直邮\n分类\n热销商品\n", Screens.text(row(IndexPinDaoViewHolder.class).itemView));
        assertTrue(Screens.text(row(IndexMiaoShaViewHolder.class).itemView).contains("澳佳宝 维生素C 500mg 120片"));
        assertEquals("人气单品\n妮维雅蓝罐\n亨氏米粉\n", Screens.text(row(IndexDynamic60ViewHolder.class).itemView));
        // Offline, the home screen must show the same 11 products as the online first load.
        assertEquals(11, products().size());
    }
}
