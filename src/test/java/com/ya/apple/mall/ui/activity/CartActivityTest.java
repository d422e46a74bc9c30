/*
 * A guest's cart travels from Index's cart tab through a product page to CartActivity, and
 * checkout is tried both before and after logging in. The cart is filled on the server under the
 * guest's CartId, so each screen reads the same two units of A1003. Checkout opens LoginActivity
 * while logged out and OrderConfirmActivity once a token is saved.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ya.apple.mall.Holder.CartSaleItemHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart a guest filled, from Index's cart tab through a product's page to CartActivity; its checkout asks for login first. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Test
    public void aGuestsCheckoutOpensLoginAndAfterLoginTheOrderConfirmation() throws Exception {
        Screens.freshServer();
        IndexActivity index = MeTab.open();
        // Sent with the guest's CartId header rather than a token, so the cart belongs to this
        // device's guest: two units of A1003 at ￥59.00 each make the ￥118.00 total checked below.
        MeTab.post("Cart/Add/", "CartId", CommonUtil.getCartId(index), "sku=A1003&qty=2");
        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
        String tab = Screens.text(index.findViewById(R.id.tab_content));
        assertTrue(tab, tab.contains("点此登录") && tab.contains("结算(2)\n￥118.00\n"));
        // While logged out, checkout from the cart tab starts LoginActivity instead of the order
        // screen.
        index.findViewById(R.id.cart_balance_button).performClick();
        assertEquals(LoginActivity.class, Screens.next(index, 500).getClass());

        ((CartSaleItemHolder) ((RecyclerView) index.findViewById(R.id.cart_recyclerView)).findViewHolderForAdapterPosition(0))
                .swipeLayout.getChildAt(1).performClick();
        // Tapping the second child of the first row's swipe layout has opened that item's product
        // page.
        Activity detail = Screens.next(index, 500);
        Screens.settle(1500);
        detail.findViewById(R.id.product_detail_tab_rl).performClick();
        CartActivity cart = (CartActivity) Screens.next(detail, 500);
        Screens.settle(1500);
        String shown = Screens.text(cart.getWindow().getDecorView());
        assertTrue(shown, shown.contains("点此登录") && shown.contains("澳佳宝 维生素C 500mg 120片\n￥59.00\n-\n2\n+\n") && shown.contains("结算(2)"));
        // The balance checkbox starts checked, so the one item in the cart is selected for
        // checkout.
        assertTrue(((CheckBox) cart.findViewById(R.id.cart_balance_checkBox)).isChecked());

        cart.findViewById(R.id.cart_balance_button).performClick();
        Activity login = Screens.next(cart, 1500);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_et_username)).setText(MeTab.PHONE);
        login.findViewById(R.id.login_tv_yzm).performClick();
        Screens.settle(500);
        ((EditText) login.findViewById(R.id.login_et_userword)).setText(ApiServer.smsCode(MeTab.PHONE));
        login.findViewById(R.id.login_btn).performClick();
        Screens.settle(1000);

        // The same CartActivity is tapped again; with the token now saved, checkout goes to the
        // order confirmation instead of login.
        cart.findViewById(R.id.cart_balance_button).performClick();
        Activity confirm = Screens.next(cart, 1500);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        Screens.settle(1500);
        shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("澳佳宝 维生素C 500mg 120片") && shown.contains("商品编号：A1003"));
    }
}
