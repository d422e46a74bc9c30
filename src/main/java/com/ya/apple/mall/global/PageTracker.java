package com.ya.apple.mall.global;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.ya.apple.mall.utils.LogUtil;

/**
 * Times each visit of a page, from resume to pause, and logs it.
 */
public class PageTracker {
    private final String pageName;
    /**
     * 0 means no visit is being timed; pause then logs nothing, as after stop or without a resume.
     */
    private long resumedAt;

    public PageTracker(Activity activity) {
        pageName = activity.getClass().getSimpleName();
    }

    public PageTracker(Fragment fragment) {
        pageName = fragment.getClass().getSimpleName();
    }

    public void resume(Object page) {
        // A second resume without a pause restarts the timing.
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause(Object page) {
        if (resumedAt != 0) {
            LogUtil.debug("page " + pageName + " viewed " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumedAt = 0;
        }
    }

    /**
     * Ends the current visit without logging it.
     */
    public void stop() {
        resumedAt = 0;
    }
}
