package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK 6.x (com.umeng.socialize, not on Maven Central; sharing is not
 * rebuilt here): the screen Weibo returns to after a share. No share was handed to Weibo, so there
 * is no answer to take; it closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
