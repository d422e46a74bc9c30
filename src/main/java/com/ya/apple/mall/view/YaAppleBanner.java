/*
 * Holds a ViewPager that fills the layout and a row of point views at its bottom; onPageSelected
 * recolors the points. setViewPagerViews rebuilds the points and the adapter. When looping, the
 * adapter reports Integer.MAX_VALUE pages, maps page p to view p % size, and starts near the
 * middle so there is room in both directions. mAutoPlayTask turns one page and reposts itself.
 * startAutoPlay first removes any pending post, so at most one is queued; touches, attach and
 * detach stop or restart it.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ya.apple.mall.R;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播图: pages the views it is given, with one point per page at the bottom. While auto play is
 * on (attribute banner_pointAutoPlayAble, true unless set) and there is more than one view, it
 * loops and turns the page every 3 s; a touch holds it.
 */
public class YaAppleBanner extends RelativeLayout {

    private static final int AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    private List<View> mViews;
    private boolean mAutoPlayAble = true;
    private boolean mSizeIs2;

    private Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // When looping the page count is huge, so adding one never reaches the end.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            // Reposts itself, forming a 3 s chain that only removeCallbacks ends.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public YaAppleBanner(Context context) {
        this(context, null);
    }

    public YaAppleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YaAppleBanner);
        // Read before any views exist; setViewPagerViews later uses it to decide whether to loop.
        mAutoPlayAble = typedArray.getBoolean(R.styleable.YaAppleBanner_banner_pointAutoPlayAble, true);
        typedArray.recycle();

        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        LayoutParams pointContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointContainerParams.addRule(ALIGN_PARENT_BOTTOM);
        pointContainerParams.addRule(CENTER_HORIZONTAL);
        // 8 dp: at density 2.0 that is (int)(8*2+0.5) = 16 px.
        pointContainerParams.bottomMargin = dp2px(8);
        addView(mPointContainer, pointContainerParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchToPoint(position);
            }
        });
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        boolean wasLooping = isLooping();
        mAutoPlayAble = autoPlayAble;
        // Looping changes the page count, so the adapter and start page are rebuilt only when this
        // switch changes isLooping. With no views yet, isLooping is false before and after, and
        // nothing is rebuilt.
        if (wasLooping != isLooping()) {
            setViewPagerViews(mViews);
        } else if (!autoPlayAble) {
            // Turning auto play off without a rebuild only cancels the pending turn.
            removeCallbacks(mAutoPlayTask);
        }
    }

    /**
     * Two views were doubled to four by the caller so they can loop; two points are shown.
     */
    public void setSizeIs2(boolean sizeIs2) {
        mSizeIs2 = sizeIs2;
    }

    public void setViewPagerViews(List<View> views) {
        removeCallbacks(mAutoPlayTask);
        mViews = views;
        mPointContainer.removeAllViews();
        // With mSizeIs2, four views give two points; page p lights point p % 2, so views 0 and 2
        // share the first point.
        int pointCount = mSizeIs2 ? 2 : views.size();
        for (int i = 0; i < pointCount; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
            pointParams.leftMargin = dp2px(3);
            pointParams.rightMargin = dp2px(3);
            mPointContainer.addView(point, pointParams);
        }
        // A new adapter each time, so its view-to-page map starts empty.
        mViewPager.setAdapter(new PageAdapter());
        int start = 0;
        if (isLooping()) {
            // The middle page rounded down to a multiple of the view count, so view 0 shows first:
            // with 4 views, 1073741823 - 3 = 1073741820.
            start = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % views.size();
        }
        mViewPager.setCurrentItem(start, false);
        // Colors the points now rather than relying on a page-change callback for the start page.
        switchToPoint(start);
        startAutoPlay();
    }

    private boolean isLooping() {
        // A single view neither loops nor plays, since there is no other page to turn to.
        return mAutoPlayAble && mViews != null && mViews.size() > 1;
    }

    private void startAutoPlay() {
        // Removing first keeps at most one task pending, since attach, touch-up and
        // setViewPagerViews can all call this.
        removeCallbacks(mAutoPlayTask);
        if (isLooping()) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void switchToPoint(int position) {
        int pointCount = mPointContainer.getChildCount();
        for (int i = 0; i < pointCount; i++) {
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            // Maps a looped page back to its point: page 1073741822 with 4 points lights point 2.
            // With no points the loop body never runs, so the modulo by zero is never reached.
            point.setColor(i == position % pointCount ? Color.WHITE : Color.GRAY);
            mPointContainer.getChildAt(i).setBackgroundDrawable(point);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down cancels the pending turn, and up or cancel restarts the full 3 s wait, so
        // the page never turns under a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlayTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the repost chain for a view that has left the window.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 gives (int)(9.5) = 9.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PageAdapter extends PagerAdapter {
        /**
         * The page each view was last put on: when looping, one view stands for many pages.
         */
        private Map<View, Integer> mViewPositions = new IdentityHashMap<>();

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages when looping; otherwise one page per view.
            return isLooping() ? Integer.MAX_VALUE : mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position % mViews.size());
            // When looping, a view can be asked for at a new page while still attached at an old
            // one. It is detached first because a view has only one parent, which is why two views
            // are doubled to four.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            mViewPositions.put(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Integer viewPosition = mViewPositions.get(object);
            // Removes the view only if it still belongs to this page. With 2 views, page 12 takes
            // view 0 from page 10, so destroying page 10 later must leave it.
            if (viewPosition != null && viewPosition == position) {
                container.removeView((View) object);
                mViewPositions.remove(object);
            }
        }
    }
}
