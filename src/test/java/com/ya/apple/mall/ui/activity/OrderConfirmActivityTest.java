package com.ya.apple.mall.ui.activity;

import android.app.Activity;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The YaApple cart tab and the order confirmation it opens, from SplashActivity, logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private IndexActivity index;

    @Before
    public void setUp() throws Exception {
        Screens.freshServer();
        index = MeTab.open();
        String token = MeTab.login(index);
        post("Cart/Add/", token, "sku=A1001&qty=1");
        post("Cart/Add/", token, "sku=A1003&qty=2");
        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
    }

    private static void post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void theCartShowsItsLinesAndTotalAndChecksOutToTheConfirmation() throws Exception {
        String cart = Screens.text(index.findViewById(R.id.tab_content));
        assertTrue(cart, cart.contains("澳佳宝 维生素C 500mg 120片") && cart.contains("￥277.00") && cart.contains("结算(3)"));
        assertEquals("3", ((android.widget.TextView) index.findViewById(R.id.index_tab_cart_tv)).getText().toString());

        index.findViewById(R.id.cart_balance_button).performClick();
        Activity confirm = Screens.next(index, 2000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        Screens.settle(1500);
        String shown = Screens.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Swisse 男士复合维生素 60片") && shown.contains("商品编号：A1003"));
    }
}
