/*
 * Both constructors pass straight to YaAppleBanner, so paging, points and auto play (per
 * banner_pointAutoPlayAble) work the same.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 品牌页的轮播图; it plays like YaAppleBanner.
 */
public class BGABrandBanner extends YaAppleBanner {

    public BGABrandBanner(Context context) {
        super(context);
    }

    public BGABrandBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
