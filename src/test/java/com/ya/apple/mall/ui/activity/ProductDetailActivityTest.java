/*
 * Drives the product detail screen against a fresh stub server: buying at once into order
 * confirmation, changing a spec, adding to the cart, and the parameter, health-tip and bundle
 * tabs. buyWindow reads the activity's private popup by reflection so the test can click inside
 * it. find locates a TextView by its exact text. serverCart asks the server for the app's cart, so
 * additions are checked where they land and not only on screen.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    private static PopupWindow buyWindow(Activity detail) throws Exception {
        // The popup lives in a private field, so it is read by reflection after each click that
        // shows it, and the test clicks into its content view.
        Field window = ProductDetailActivity.class.getDeclaredField("mProductDetailBuyPopupWindow");
        window.setAccessible(true);
        return (PopupWindow) window.get(detail);
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly. The loop
     * condition also stops at views that are not groups, and null means no match.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The lines of the app's cart as the server holds them. */
    private static String serverCart() throws Exception {
        HashMap<String, String> get = new HashMap<>();
        // The cart id the app keeps is sent to Cart/Get. The Products array under Result comes
        // back as JSON text, ready for contains and regex checks.
        get.put("CartId", CommonUtil.getCartId(RuntimeEnvironment.getApplication()));
        String url = SireApp.getApplication().getString(R.string.api_base_url) + "Cart/Get";
        return HttpClient.getSync(url, get, JSONObject.class, null).getJSONObject("Result").getJSONArray("Products").toJSONString();
    }

    @Test
    public void buyNowOpensTheConfirmationWithTheItemAndCount() throws Exception {
        // MeTab.open builds the Me tab and login signs in, so the buy flow below runs with a
        // logged-in session.
        MeTab.login(MeTab.open());
        // An item shipped from abroad is bought at once; with no specs, one of it.
        Activity detail = Screens.start(ProductDetailActivity.class, new Intent().putExtra("sku", "C3001"));
        Screens.settle(2000);
        detail.findViewById(R.id.product_detail_buy_button).performClick();
        Screens.settle(300);
        View buy = buyWindow(detail).getContentView();
        buy.findViewById(R.id.product_detail_buy_confirm_button).performClick();
        Activity confirm = Screens.next(detail, 1000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        // ItemParams joins sku and count with a colon: C3001 bought once gives C3001:1.
        assertEquals("C3001:1", confirm.getIntent().getStringExtra("ItemParams"));
        Screens.settle(1500);
        String shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("雪花秀 滋盈肌本润颜霜 60ml") && shown.contains("x1"));
    }

    @Test
    public void aSpecChangeReloadsTheProductAndAddToCartPutsItInTheServersCart() throws Exception {
        Activity detail = Screens.start(ProductDetailActivity.class, new Intent().putExtra("sku", "A1001"));
        Screens.settle(2000);
        View page = detail.getWindow().getDecorView();
        // The page text starts with the name, then the two prices, in that order.
        assertTrue(Screens.text(page).startsWith("Swisse 男士复合维生素 60片\n￥159.00\n￥229.00\n"));

        detail.findViewById(R.id.product_detail_current_choice_rl).performClick();
        Screens.settle(300);
        View choice = buyWindow(detail).getContentView();
        assertTrue(Screens.text(choice).contains("规格\n60片\n120片\n"));
        // Picking the 120-piece spec reloads the product, so the page's name and prices change and
        // the buy form then shows item number A1002.
        find(choice, "120片").performClick();
        Screens.settle(2000);
        assertTrue(Screens.text(page).startsWith("Swisse 男士复合维生素 120片\n￥269.00\n￥389.00\n"));

        detail.findViewById(R.id.product_detail_buy_button).performClick();
        Screens.settle(300);
        View buy = buyWindow(detail).getContentView();
        assertTrue(Screens.text(buy).contains("商品编号：A1002"));
        // a count past the int range is cut to the limit
        EditText count = (EditText) buy.findViewById(R.id.product_detail_buy_count_edit);
        // 99999999999 is past int's 2147483647. The form must show the limit message with whatever
        // count the field ends up holding, so the test reads the field back instead of assuming a
        // value.
        count.setText("99999999999");
        assertTrue(Screens.text(buy), Screens.text(buy).contains("限购" + count.getText() + "件"));
        count.setText("1");
        buy.findViewById(R.id.product_detail_buy_confirm_button).performClick();
        Screens.settle(1500);

        // The add is checked on the server: the A1002 line must be in the cart after confirming.
        String cart = serverCart();
        assertTrue(cart, cart.contains("A1002"));

        // The success bar: the last window shown, tapped anywhere.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> shown = (java.util.List<?>) views.get(windows);
        View bar = ((View) shown.get(shown.size() - 1)).findViewById(R.id.product_detail_tab_tv);
        // Climbs from the tab text view to the nearest ancestor that has a click listener, which
        // is the part of the bar that takes the tap.
        while (!bar.hasOnClickListeners()) {
            bar = (View) bar.getParent();
        }
        bar.performClick();
        assertEquals(CartActivity.class, Screens.next(detail, 500).getClass());
    }

    @Test
    public void theTabsShowParametersHealthTipAndBundles() throws Exception {
        // This time the product comes through the param extra as sku=A1001, and not through a sku
        // extra.
        Activity detail = Screens.start(ProductDetailActivity.class, new Intent().putExtra("param", "sku=A1001"));
        Screens.settle(2000);
        View page = detail.getWindow().getDecorView();
        detail.findViewById(R.id.product_picture_detail_param_tv).performClick();
        Screens.settle(1500);
        assertTrue(Screens.text(page).contains("产地\n澳大利亚\n规格\n60片/瓶\n"));
        detail.findViewById(R.id.product_picture_detail_healthtips_tv).performClick();
        Screens.settle(300);
        assertTrue(Screens.text(page).contains("温馨提示\n随餐服用，孕妇及儿童请遵医嘱。"));
        detail.findViewById(R.id.product_picture_detail_recommanddapei_tv).performClick();
        Screens.settle(300);
        assertTrue(Screens.text(page).contains("男士活力套餐\n复合维生素搭配深海鱼油\n"));
        RecyclerView bundles = (RecyclerView) detail.findViewById(R.id.product_detail_product_param_healthtip_rv);
        // Row 3 must be laid out before its holder can be read, hence the scroll first.
        bundles.scrollToPosition(3);
        Screens.settle(300);
        bundles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.product_detail_buy_button).performClick();
        Screens.settle(1500);
        // Buying the bundle must put A1001 and A1005 in the server cart with Qty 1 each, and the
        // regex expects them in that order.
        assertTrue(serverCart(), serverCart().matches(".*A1001.*\"Qty\":1.*A1005.*\"Qty\":1.*"));
        // back to the bundles from another tab: each bundle's rows once
        detail.findViewById(R.id.product_picture_detail_healthtips_tv).performClick();
        Screens.settle(300);
        detail.findViewById(R.id.product_picture_detail_recommanddapei_tv).performClick();
        Screens.settle(300);
        assertEquals(4, bundles.getAdapter().getItemCount());

        // The product_detail_renzheng_iv image opens H5Activity with H5Param 3; the 0 passed as a
        // default would show up if the extra were missing.
        detail.findViewById(R.id.product_detail_renzheng_iv).performClick();
        Activity h5 = Screens.next(detail, 500);
        assertEquals(H5Activity.class, h5.getClass());
        assertEquals(3, h5.getIntent().getIntExtra("H5Param", 0));
    }
}
