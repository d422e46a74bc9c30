/*
 * Tests the product page under Robolectric against a freshly started stub server, with no login
 * beforehand. Pages are opened the way a type-10 TargetAction opens them, then polled with until
 * until the product has loaded, the page has closed or the retry button shows. Buying is checked
 * through the spec dialog fragment, the cart badge, and a direct HTTP read of the server's cart
 * made with the app's stored CartId and Token. Likes, sharing, customer service and the barrage
 * are checked through the screens, popups and intents they produce. The like tests sign in on the
 * login screen and replay its result into the page themselves.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.ui.activity.MiaoShaActivity;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page, on a tall screen so that every row of the page is laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ProductDetailControllerTest {

    /** A1001 has a choice (60 or 120 tablets), A1003 has none and is in the flash sale, B2003 has 5 left. */
    static final String WITH_SPECS = "A1001";
    static final String NO_SPECS = "A1003";

    @Before
    public void server() throws Exception {
        // Unlike the checkout tests, there is no login here, so every page starts logged out.
        Screens.freshServer();
    }

    interface Check {
        /**
         * Lets the polled condition throw checked exceptions, such as those from serverCart.
         */
        boolean ok() throws Exception;
    }

    /** Lets time pass until check holds (at most 20 s; the assertion after it then tells). */
    static void until(Check check) throws Exception {
        // The check runs before each pause, so a condition that already holds costs no time.
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Screens.settle(100);
        }
    }

    /** The product page as a TargetAction of type 10 opens it, once its product has come in. */
    static ProductDetailController open(String sku) throws Exception {
        Intent intent = new TargetAction("10", "sku=" + sku).getIntent();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The implicit intent is resolved through the package manager and made explicit. If no
        // activity answers it, info is null and the test fails here.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return loaded(Screens.start(ProductDetailController.class, intent));
    }

    static ProductDetailController loaded(Activity screen) throws Exception {
        ProductDetailController detail = (ProductDetailController) screen;
        // Stops waiting on any of three endings: the product arrived, the page closed (for example
        // for an unknown sku), or the retry button shows (offline).
        until(() -> detail.getProductDetail() != null || detail.isFinishing() || detail.findViewById(R.id.retry_button).isShown());
        // A short pause so the views bound from the product are drawn before they are read.
        Screens.settle(300);
        return detail;
    }

    static String text(Activity screen) {
        return Screens.text(screen.getWindow().getDecorView());
    }

    static void click(View view) throws InterruptedException {
        view.performClick();
        Screens.settle(1000);
    }

    static void click(Activity screen, int id) throws InterruptedException {
        click(screen.findViewById(id));
    }

    static void touch(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Sends a lone ACTION_DOWN at (1, 1) with no ACTION_UP. The assertions after each touch
        // check that the touched view reacts to the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.settle(500);
    }

    interface Match {
        boolean is(View view);
    }

    /** The first view under root that the user sees and that matches. */
    static View find(View root, Match match) {
        // Depth-first, root before children, children in index order. isShown also checks
        // ancestors, so nothing inside a hidden group can match.
        if (root.isShown() && match.is(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The spec dialog the page shows, or null. */
    static View dialog(ProductDetailController detail) {
        // Only a dialog that is showing counts, so a fragment still in the manager after its
        // dialog closed gives null.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailDialogController && ((ProductDetailDialogController) f).getDialog().isShowing()) {
                return ((ProductDetailDialogController) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    static String badge(Activity detail) {
        TextView badge = (TextView) detail.findViewById(R.id.product_detail_tab_cart_tv);
        // Returns an empty string while the badge is hidden, so until(() ->
        // !badge(detail).isEmpty()) waits for it to appear.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    static int likeIcon(Activity detail) {
        // Compares by the resource id the drawable was created from, which the tests match against
        // R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(R.id.product_detail_tab_cart_like_iv)).getDrawable()).getCreatedFromResId();
    }

    /** What the server's cart for this app holds (its CartId and Token). */
    static String serverCart() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "Cart/Get").openConnection();
        c.setRequestProperty("CartId", PreferenceStore.getString("CartId"));
        c.setRequestProperty("Token", PreferenceStore.getString("Token"));
        // The \A delimiter makes the Scanner return the whole response body as one token.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Taps like while logged out: the login screen opens; logs in there and hands its result back to the page. */
    static void likeLoggingIn(ProductDetailController detail) throws Exception {
        click(detail, R.id.product_detail_tab_cart_like_ll);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Peeking leaves the request queued and keeps its intent for the receiveResult call below,
        // so the login's result pairs with it.
        Intent toLogin = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity login = Screens.next(detail, 3000);
        assertEquals(LoginController.class, login.getClass());
        LoginControllerTest.signIn(login, LoginControllerTest.PHONE);
        shadowOf(detail).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Screens.settle(300);
    }

    // ---- job 1: the page ----

    @Test
    public void aFlashSaleProductOfTheMallPageShowsAllItsSectionsAndTheirTapsOpenTheirPages() throws Exception {
        Activity home = LoginControllerTest.home();
        // findViewById gives null until the home screen has laid out the flash-sale section.
        until(() -> home.findViewById(R.id.ll_seckill) != null);
        click(home, R.id.ll_seckill);
        ProductDetailController detail = loaded(Screens.next(home, 3000));
        String page = text(detail);
        for (String shown : new String[]{"澳佳宝 维生素C 500mg 120片", "￥59.00", "￥119.00", "秒杀价", "今日秒杀 ￥59.00", "香港直邮仓",
                "阿杰", "换季必备。", "Blackmores 源自1932年", "产地", "澳大利亚", "每日不超过2片。"}) {
            assertTrue(shown + " in " + page, page.contains(shown));
        }
        assertTrue(detail.findViewById(R.id.countdown_view).isShown());
        // The banner pager has two pages for this product.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.rollview_viewpager)).getAdapter().getCount());
        // The detail web view is loaded with the HTML5 detail link of the sku.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.product_detail_webview)).getLastLoadedUrl().endsWith("/h5/detail?sku=A1003"));

        touch(detail.findViewById(R.id.product_detail_yaapple_tax_tv_desc));
        // The tax popup is read as the application's latest popup window.
        PopupWindow tax = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tax.isShowing());
        assertTrue(Screens.text(tax.getContentView()).contains("11.90%"));

        // Finds the first shown comment picture by id and expects tapping it to open a dialog with
        // the big image.
        click(find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.product_detail_comment_item_iv_0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.product_detail_big_iv));
        ShadowDialog.getLatestDialog().dismiss();

        click(detail, R.id.product_detail_commodity_rl);
        // The commodity row, the certification image and the brand link each open their own
        // screen, each checked by class and param.
        assertEquals(MiaoShaActivity.class, Screens.next(detail, 3000).getClass());
        click(detail, R.id.product_detail_renzheng_iv);
        Activity about = Screens.next(detail, 3000);
        assertEquals(Html5Controller.class, about.getClass());
        assertTrue(about.getIntent().getStringExtra("param").endsWith("/h5/about"));
        click(detail, R.id.product_detail_enter_brand_tv);
        Activity brand = Screens.next(detail, 3000);
        assertEquals(ProductListActivity.class, brand.getClass());
        assertEquals("brand=2", brand.getIntent().getStringExtra("param"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappingTheImagesScrollsDownToTheDetails() throws Exception {
        // This test uses a normal-height screen so the list has to scroll.
        ProductDetailController detail = open(WITH_SPECS);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.product_recyclerview);
        View elevator = detail.findViewById(R.id.product_detail_top_img);
        assertTrue(elevator.isShown() && elevator.getWidth() > 0 && elevator.getHeight() > 0);
        click(elevator);
        Screens.settle(4000);
        // Four more seconds for the scroll to finish; a first visible row past position 3 shows
        // the list moved down to the details.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 3);
        assertTrue(detail.findViewById(R.id.product_detail_webview).isShown());
    }

    @Test
    public void anUnknownProductClosesThePageWithTheServersMessage() throws Exception {
        ProductDetailController detail = open("Z9999");
        // An unknown sku closes the page, and the toast carries the server's message with that
        // sku.
        assertTrue(detail.isFinishing());
        assertEquals("商品不存在: Z9999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineThePageOffersRetryWhichLoadsTheProductOnceTheServerAnswers() throws Exception {
        ApiServer.stop();
        ProductDetailController detail = open(WITH_SPECS);
        // With the server stopped, the first load fails and leaves the retry button showing.
        assertTrue(detail.findViewById(R.id.retry_button).isShown());
        ApiServer.start();
        click(detail, R.id.retry_button);
        // loaded waits again until the retried request brings the product.
        loaded(detail);
        assertFalse(detail.findViewById(R.id.retry_button).isShown());
        assertTrue(text(detail).contains("Swisse 男士复合维生素 60片"));
    }

    // ---- jobs 2 and 3: buying ----

    @Test
    public void theSpecDialogReloadsTheChosenProductAndBuysTheChosenQuantity() throws Exception {
        ProductDetailController detail = open(WITH_SPECS);
        click(detail, R.id.product_detail_buy_button);
        View dialog = dialog(detail);
        assertTrue(Screens.text(dialog).contains("Swisse 男士复合维生素 60片"));

        // Choosing the other spec makes the page reload as product A1002.
        click(find(dialog, v -> v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("120片")));
        until(() -> detail.getProductDetail().Result.CurrentItemInfo.ItemCode.equals("A1002"));
        assertTrue(Screens.text(dialog).contains("Swisse 男士复合维生素 120片"));
        assertTrue(text(detail).contains("已选：120片"));

        click(dialog.findViewById(R.id.product_detail_secifications_add));
        click(dialog.findViewById(R.id.product_detail_secifications_add));
        // Two adds take the quantity from 1 to 3.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.product_detail_secifications_num)).getText().toString());
        click(dialog.findViewById(R.id.product_detail_secifications_buy));
        until(() -> !badge(detail).isEmpty());
        // Buying closes the dialog and the badge shows the quantity added.
        assertNull(dialog(detail));
        assertEquals("3", badge(detail));
        String cart = serverCart();
        // The server's cart holds the chosen spec with quantity 3.
        assertTrue(cart, cart.contains("\"ItemCode\":\"A1002\"") && cart.contains("\"Qty\":3"));

        // a spec with fewer pictures: 爱他美 2段 has two, 3段 one
        ProductDetailController milk = open("B2002");
        // Switching to the 3段 spec here should leave the banner with a single page, as the comment
        // above notes.
        click(milk, R.id.product_detail_buy_button);
        click(find(dialog(milk), v -> v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("3段")));
        until(() -> milk.getProductDetail().Result.CurrentItemInfo.ItemCode.equals("B2003"));
        assertTrue(Screens.text(dialog(milk)).contains("爱他美 婴儿配方奶粉 3段 800g"));
        assertEquals(1, ((ViewPager) milk.findViewById(R.id.rollview_viewpager)).getChildCount());
    }

    @Test
    public void theQuantityStopsAtWhatIsLeftAndAtOne() throws Exception {
        ProductDetailController detail = open("B2003");
        click(detail, R.id.product_detail_buy_button);
        View dialog = dialog(detail);
        TextView count = (TextView) dialog.findViewById(R.id.product_detail_secifications_num);
        click(dialog.findViewById(R.id.product_detail_secifications_cut));
        assertEquals("1", count.getText().toString());
        // The quantity starts at 1, so cutting leaves it at 1 and shows a toast.
        assertEquals("不能再少了", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            click(dialog.findViewById(R.id.product_detail_secifications_add));
        }
        // Five adds from 1 would reach 6. The fifth is refused, leaving 1 + 4 = 5, the number left
        // noted on the class comment.
        assertEquals("5", count.getText().toString());
        assertEquals("最多只能购买5件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingAProductWithoutSpecsAddsOneAndTheTipOpensTheCart() throws Exception {
        ProductDetailController detail = open(NO_SPECS);
        click(detail, R.id.product_detail_buy_button);
        until(() -> !badge(detail).isEmpty());
        // Without specs, buy adds one at once and opens no dialog.
        assertNull(dialog(detail));
        assertEquals("1", badge(detail));
        String cart = serverCart();
        assertTrue(cart, cart.contains("\"ItemCode\":\"A1003\"") && cart.contains("\"Qty\":1"));

        // After the buy, a tip popup shows, and tapping it opens the cart wrapper screen.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        click(tip.getContentView());
        assertEquals(ShoppingCartWrapperController.class, Screens.next(detail, 3000).getClass());
    }

    @Test
    public void aSoldOutProductCannotBeBoughtAndMoreThanTheLimitGetsTheServersAnswer() throws Exception {
        // The buy button is disabled for this product.
        assertFalse(open("A1004").findViewById(R.id.product_detail_buy_button).isEnabled());

        ProductDetailController detail = open("B2003");
        // Round one brings the cart to 5. Round two asks for 5 more, which the server refuses; the
        // badge already reads 5, so that until returns at once.
        for (int round = 0; round < 2; round++) {
            click(detail, R.id.product_detail_buy_button);
            View dialog = dialog(detail);
            for (int i = 0; i < 4; i++) {
                click(dialog.findViewById(R.id.product_detail_secifications_add));
            }
            click(dialog.findViewById(R.id.product_detail_secifications_buy));
            until(() -> badge(detail).equals("5"));
        }
        // String.valueOf turns a missing toast into "null" rather than throwing while waiting for
        // the refusal.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("超出限购数量"));
        assertEquals("超出限购数量，每人限购5件", ShadowToast.getTextOfLatestToast());
        // The refused second round leaves the badge at 5.
        assertEquals("5", badge(detail));
    }

    // ---- jobs 4 to 6 ----

    @Test
    public void likeAsksForLoginFirstLikesAndUnlikesAndShowsTheLikeAfterTheNextLogin() throws Exception {
        ProductDetailController detail = open(WITH_SPECS);
        likeLoggingIn(detail);
        // Right after logging in through the like tap, the page shows the not-liked icon.
        assertEquals(R.drawable.detail_like_unclick, likeIcon(detail));
        click(detail, R.id.product_detail_tab_cart_like_ll);
        // Liking makes the like count text appear and switches the icon.
        until(() -> text(detail).contains("1人喜欢"));
        assertEquals(R.drawable.detail_like_click, likeIcon(detail));

        // after logging out on the settings page, the page shows the like but not as the user's
        Activity settings = Screens.start(AppSettingController.class, new Intent(detail, AppSettingController.class));
        click(settings, R.id.app_setting_dropout_tv);
        until(() -> PreferenceStore.getString("Token").isEmpty());
        ProductDetailController again = open(WITH_SPECS);
        assertTrue(text(again).contains("1人喜欢"));
        // Logged out, the page still shows the count but with the not-liked icon.
        assertEquals(R.drawable.detail_like_unclick, likeIcon(again));
        likeLoggingIn(again);
        assertEquals(R.drawable.detail_like_click, likeIcon(again));
        click(again, R.id.product_detail_tab_cart_like_ll);
        // After unliking, the count text disappears altogether rather than showing zero.
        until(() -> !text(again).contains("人喜欢"));
        assertEquals(R.drawable.detail_like_unclick, likeIcon(again));
    }

    @Test
    public void customerServiceOpensItsPageAndShareHandsTheProductToTheShareSheet() throws Exception {
        ProductDetailController detail = open(WITH_SPECS);
        click(detail, R.id.product_detail_tab_cart_server);
        Activity service = Screens.next(detail, 3000);
        assertEquals(Html5Controller.class, service.getClass());
        // Customer service opens an HTML5 page whose param contains "kefu".
        assertTrue(service.getIntent().getStringExtra("param").contains("kefu"));

        click(detail, R.id.share_wx);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The chooser wraps an intent whose EXTRA_TEXT holds the product name and its HTML5 detail
        // link.
        assertTrue(shared, shared.contains("Swisse 男士复合维生素 60片") && shared.contains("/h5/detail?sku=A1001"));
    }

    @Test
    public void theBarrageShowsARecentPurchaseAfterAWhileAndOpensThatProduct() throws Exception {
        ProductDetailController detail = open(WITH_SPECS);
        View barrage = detail.findViewById(R.id.product_detail_barrageview);
        // The barrage is hidden when the page opens, then is awaited after 8 s plus up to 20 s
        // more of polling.
        assertFalse(barrage.isShown());
        Screens.settle(8000);
        until(barrage::isShown);
        // The bought product's name is shown cut short and followed by a line break.
        assertEquals("爱他美 婴儿配方奶粉 1段 8... 刚刚被抢购\n", Screens.text(barrage));
        touch(barrage);
        ProductDetailController bought = loaded(Screens.next(detail, 3000));
        // Touching the barrage opens the page of the product it names.
        assertEquals("B2001", bought.getProductDetail().Result.CurrentItemInfo.ItemCode);
    }
}
