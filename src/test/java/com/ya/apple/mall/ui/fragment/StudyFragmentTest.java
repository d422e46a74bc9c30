/*
 * A Robolectric test that tapping the study tab loads the encyclopedia page into its WebView. The
 * expected address is built from the app's own api_base_url string plus "h5/baike", so it follows
 * whatever base the build points at. Robolectric's shadow records the last URL loaded, so no page
 * has to be fetched.
 */
package com.ya.apple.mall.ui.fragment;

import android.webkit.WebView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.SplashActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @Before
    public void server() throws Exception {
        SplashActivityTest.fresh();
    }

    @Test
    public void theStudyTabLoadsTheEncyclopediaPageThatTheInitAnswerNamed() throws Exception {
        IndexActivity index = SplashActivityTest.home();

        index.findViewById(R.id.index_tab_study_rb).performClick();
        // 500 ms lets the tab switch show the study fragment before its WebView is looked up.
        Screens.settle(500);

        WebView page = (WebView) index.findViewById(R.id.study_webView);
        assertEquals(index.getString(R.string.api_base_url) + "h5/baike", shadowOf(page).getLastLoadedUrl());
    }
}
