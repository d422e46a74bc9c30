/*
 * A first launch shows the four-page guide, and the button on its last page opens IndexActivity
 * and marks first use as done, so a second launch goes straight to Index.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    @Test
    public void theLastOfFourPagesOpensTheHomeAndLaterStartsSkipTheGuide() throws Exception {
        Activity guide = SplashActivityTest.launch();
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.banner_guide_pager)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());

        // Page 3 is the last of the four pages, where the button that leaves the guide sits.
        pages.setCurrentItem(3);
        Screens.settle(200);
        guide.findViewById(R.id.btn_last_main).performClick();

        assertEquals(IndexActivity.class, Screens.next(guide, 1000).getClass());
        // Leaving the guide clears the first-use flag, which is why the next launch below lands on
        // Index.
        assertFalse(CommonUtil.isFirstUser(guide));
        assertEquals(IndexActivity.class, SplashActivityTest.launch().getClass());
    }
}
