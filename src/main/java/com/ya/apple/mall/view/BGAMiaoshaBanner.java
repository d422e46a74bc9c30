package com.ya.apple.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 秒杀和商品图片的翻页视图: a YaAppleBanner that neither loops nor plays by itself (each flash-sale
 * page shows the next item's picture, the last one none).
 */
public class BGAMiaoshaBanner extends YaAppleBanner {

    public BGAMiaoshaBanner(Context context) {
        this(context, null);
    }

    public BGAMiaoshaBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the attribute was read, so it wins over banner_pointAutoPlayAble.
        // Without looping, the page count equals the number of views.
        setAutoPlayAble(false);
    }
}
