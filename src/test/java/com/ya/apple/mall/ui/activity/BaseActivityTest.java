/*
 * Checks the retry overlay on app screens. With the network off, opening the brand screen from the
 * second row of home's list shows retry_button; back online, a tap on it reloads the brands and
 * hides the overlay. SplashActivityTest supplies the starting state, the home screen and the
 * offline and online switches.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ya.apple.mall.Holder.IndexPinDaoViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    @Test
    public void offlineAScreenShowsTheRetryOverlayAndRetryLoadsItOnceOnline() throws Exception {
        IndexActivity index = SplashActivityTest.home();
        RecyclerView list = (RecyclerView) index.findViewById(R.id.index_recyclerview);
        SplashActivityTest.offline();
        ((IndexPinDaoViewHolder) list.findViewHolderForAdapterPosition(1)).mPinPai_ll.performClick();
        Activity brands = Screens.next(index, 1000);
        Screens.settle(1000);
        assertEquals(BrandActivity.class, brands.getClass());
        View retry = brands.findViewById(R.id.retry_button);
        assertTrue(retry.isShown());

        SplashActivityTest.online();
        // Retry must fetch again: the brand names appear in the screen text only after this load
        // succeeds.
        retry.performClick();
        Screens.settle(1500);

        assertFalse(retry.isShown());
        assertTrue(Screens.text(brands.getWindow().getDecorView()).contains("Swisse"));
    }
}
