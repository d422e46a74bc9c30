package com.ya.apple.mall.views.rollviewpager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.circleIndicator.CircleIndicator;

import java.util.List;

/**
 * Builds a banner (a rolling pager of images with its dots) and rolls it on to the next image every
 * few seconds while resumed. A tap on an image reports the image's index to the listener.
 */
public class RollBannerBuilder {

    private static final long ROLL_DELAY = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The roll acts on the pager of the last build; one builder serves one banner.
     */
    private SireRollViewPager pager;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // One page forward every ROLL_DELAY; the many copies in the pager give it room to keep
            // going.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            // Reposts itself until pause() or resume() removes it.
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    /**
     * The banner starts rolling at once.
     */
    public View build(SireRollViewPager.OnItemClickListener listener, List<String> imageUrls) {
        View view = ViewUtils.inflate(R.layout.view_componnent_roll_banner);
        pager = (SireRollViewPager) view.findViewById(R.id.roll_view_pager);
        pager.setImages(imageUrls, listener);
        ((CircleIndicator) view.findViewById(R.id.roll_view_indicator)).setViewPager(pager);
        // Starts the roll.
        resume();
        return view;
    }

    public void resume() {
        // Removing first keeps repeated resume calls from stacking rolls and speeding them up.
        handler.removeCallbacks(roll);
        // A single image, or none, never rolls.
        if (pager != null && pager.getSize() > 1) {
            handler.postDelayed(roll, ROLL_DELAY);
        }
    }

    public void pause() {
        handler.removeCallbacks(roll);
    }
}
