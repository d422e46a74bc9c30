package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;

import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void splashShowsTheAdThenHomeWithTheMallPageFromTheServer() throws Exception {
        Activity splash = Screens.start(SplashController.class, new Intent(Intent.ACTION_MAIN));
        Activity ad = Screens.next(splash, 5000);
        assertEquals(AdvertisementController.class, ad.getClass());

        Activity home = Screens.next(ad, 8000);
        assertEquals(HomeController.class, home.getClass());
        Screens.settle(2000);
        assertTrue(Screens.text(home.getWindow().getDecorView()).contains("今日秒杀"));
    }
}
