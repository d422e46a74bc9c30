package com.ya.apple.mall.frameworks.SoftInputAnimation;

import android.app.Activity;

/**
 * The soft-input listener a TransitionController is built with, one per activity. The controllers
 * only hold it (getListener); the keyboard itself is followed through the fields' focus changes.
 */
public class SoftInputHelper {

    /**
     * The activity is not kept; every call returns a new helper.
     */
    public static SoftInputHelper create(Activity activity) {
        return new SoftInputHelper();
    }
}
