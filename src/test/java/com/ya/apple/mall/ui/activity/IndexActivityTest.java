/*
 * Each of IndexActivity's four bottom tabs shows one fragment, and the tests read which one is
 * visible through the fragment manager. The cart badge and the cartType extra both come from the
 * cart side: the badge from the server's cart under the saved CartId, the extra from the intent H5
 * pages send. Back needs two presses, and the second ends the process, which a temporary
 * SecurityManager catches.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.ui.fragment.CartFragment;
import com.ya.apple.mall.ui.fragment.IndexFragment;
import com.ya.apple.mall.ui.fragment.MeFragment;
import com.ya.apple.mall.ui.fragment.StudyFragment;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    /**
     * Returns the visibility of the first added fragment of the given type, and false when no
     * fragment of that type has been added.
     */
    static boolean shown(IndexActivity index, Class<?> tab) {
        for (android.support.v4.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void theFourTabsShowHomeStudyCartAndMe() throws Exception {
        IndexActivity index = SplashActivityTest.home();
        assertTrue(shown(index, IndexFragment.class));

        index.findViewById(R.id.index_tab_study_rb).performClick();
        Screens.settle(500);
        assertTrue(shown(index, StudyFragment.class));
        assertFalse(shown(index, IndexFragment.class));

        index.findViewById(R.id.index_tab_rl).performClick();
        Screens.settle(1500);
        assertTrue(shown(index, CartFragment.class));
        // With nothing added, the cart tab shows the empty-cart message.
        assertTrue(Screens.text(index.getWindow().getDecorView()).contains("购物车还是空的"));

        index.findViewById(R.id.index_tab_me_rb).performClick();
        Screens.settle(1000);
        assertTrue(shown(index, MeFragment.class));
        assertFalse(shown(index, CartFragment.class));

        index.findViewById(R.id.index_tab_main_rb).performClick();
        Screens.settle(500);
        assertTrue(shown(index, IndexFragment.class));
    }

    @Test
    public void theCartTabBadgeShowsHowManyItemsTheServersCartHolds() throws Exception {
        HashMap<String, String> add = new HashMap<>();
        add.put("sku", "A1001");
        add.put("qty", "2");
        String url = SireApp.getApplication().getString(R.string.api_base_url) + "Cart/Add";
        // The item is added through the app's own HttpClient with no token, and the returned
        // CartId is saved as the app's, so Index later reads this same cart.
        JSONObject cart = HttpClient.getSync(url, add, JSONObject.class, null).getJSONObject("Result");
        CommonUtil.setCartId(RuntimeEnvironment.getApplication(), cart.getString("CartId"));

        IndexActivity index = SplashActivityTest.home();

        TextView badge = (TextView) index.findViewById(R.id.index_tab_cart_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One line holding two units shows as 2, so the badge counts units, not lines.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void theCartTypeExtraOpensTheCartTab() throws Exception {
        // First use is marked done before Index is started directly.
        CommonUtil.setFirstUser(RuntimeEnvironment.getApplication(), false);
        // As the H5 pages' toCart() opens it.
        IndexActivity index = Screens.start(IndexActivity.class, new Intent().putExtra("cartType", 3));
        Screens.settle(1500);

        assertTrue(shown(index, CartFragment.class));
        // The cart's radio button is checked as well, so the tab bar agrees with the visible
        // fragment.
        assertTrue(((android.widget.RadioButton) index.findViewById(R.id.index_tab_cart_rb)).isChecked());
    }

    @Test
    public void backOnceWarnsAndBackAgainLeavesTheApp() throws Exception {
        IndexActivity index = SplashActivityTest.home();
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());

        // The second press ends the process with System.exit(0). A SecurityManager that allows
        // every permission but refuses exit turns that into a SecurityException, so the test JVM
        // keeps running, and the finally block restores the previous manager.
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if no exit was attempted.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // The activity was finished before the exit call.
        assertTrue(index.isFinishing());
    }
}
