/*
 * Row of dot views mirroring the pages of a SireRollViewPager, with one dot per real page. Sizes,
 * spacing, animators and drawables come from XML attributes or setIndicatorConfig, and
 * loadAnimators fills any unset value with a default. setViewPager must be called before any page
 * change: it builds the dots and registers this as a page listener. On each selection, the old dot
 * gets the unselected drawable and the out animator, and the new one gets the selected drawable
 * and the in animator.
 */
package com.ya.apple.mall.views.circleIndicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.ya.apple.mall.R;
import com.ya.apple.mall.ViewStyles;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private SireRollViewPager viewPager;
    private static final int defaultSize = 5;
    /**
     * A value of -1 means unset and is replaced in loadAnimators with a size derived from
     * defaultSize.
     */
    private int spacing = -1;
    private int itemWidth = -1;
    private int itemHeight = -1;
    private int animatorResId = R.animator.scale_with_alpha;
    /**
     * 0 means no reverse animator, so outAnimator replays animatorResId backwards.
     */
    private int animatorReverseResId = 0;
    private int selectedDrawableResId = R.drawable.white_radius;
    private int unselectedDrawableResId = R.drawable.white_radius;
    private int currentPosition = 0;
    private Animator inAnimator;
    private Animator outAnimator;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        // Attributes must be read first so loadAnimators sees them and only fills the gaps.
        loadAnimators(context);




    }

    private void readAttributes(Context context, AttributeSet attrs  ) {
        // Without attributes, the field initialisers above stay in effect.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, ViewStyles.Styleable.CircleIndicator);
        // 未设置的尺寸保持 -1，由 loadAnimators 填入默认值
        itemWidth = ta.getDimensionPixelSize(0, -1);
        itemHeight = ta.getDimensionPixelSize(1, -1);
        spacing = ta.getDimensionPixelSize(2, -1);

        animatorResId = ta.getResourceId(3, R.animator.scale_with_alpha);
        animatorReverseResId = ta.getResourceId(4, 0);
        selectedDrawableResId = ta.getResourceId(5, R.drawable.white_radius);

        // If no unselected drawable is given, the selected drawable is used for every dot.
        unselectedDrawableResId = ta.getResourceId(6, selectedDrawableResId);
        ta.recycle();
    }

    /**
     * Set indicator width, indicator height and margin between indicators in px unit.
     *
     * @param width  indicator width
     * @param height indicator height
     * @param margin indicator margin
     */
    public void setIndicatorSize(int width, int height, int margin) {
        setIndicatorConfig(width, height, margin,
                R.animator.scale_with_alpha, 0,
                R.drawable.white_radius, R.drawable.white_radius);
    }

    /**
     * Set indicator width, indicator height and margin between indicators in px unit.
     * <p/>
     * Set animators of selected indicators and unselected indicators, and drawable of selected and and unselected indicators.
     *
     * @param width                    indicator width
     * @param height                   indicator height
     * @param margin                   indicator margin
     * @param animatorResId            animatorResId of indicator that changes from unselected to selected .
     * @param animatorReverseResId     animatorResId of indicator that changes from selected to unselected .
     * @param indicatorResId    drawableResId of selected indicator
     * @param indicatorUnselectedResId drawableResId of unselected indicator
     */
    public void setIndicatorConfig(int width, int height, int margin,
                                   @AnimatorRes int animatorResId, @AnimatorRes int animatorReverseResId,
                                   @DrawableRes int indicatorResId, @DrawableRes int indicatorUnselectedResId) {
        itemWidth = width;
        itemHeight = height;
        spacing = margin;

        this.animatorResId = animatorResId;
        this.animatorReverseResId = animatorReverseResId;
        this.selectedDrawableResId = indicatorResId;
        this.unselectedDrawableResId = indicatorUnselectedResId;

        // The animators are reloaded here so the new ids apply; a negative size or a zero id falls
        // back to its default.
        loadAnimators(getContext());
    }

    private void loadAnimators(Context context) {
        // Example: at density 2, dp2px(5) gives 10 px, so width, height and margin all default to
        // 10 px.
        int default_width = dp2px(defaultSize);
        int default_height = default_width;
        int default_margin = default_width ;

        itemWidth = itemWidth < 0 ? default_width : itemWidth;
        itemHeight = itemHeight < 0 ? default_height : itemHeight;
        spacing = spacing < 0 ? default_margin : spacing;
        animatorResId = animatorResId == 0 ? R.animator.scale_with_alpha : animatorResId;

        inAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
        if (animatorReverseResId == 0) {
            // The same animation is loaded a second time so that in and out can target different
            // views at once. The interpolator below makes this copy run backwards.
            outAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
            outAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            outAnimator = AnimatorInflater.loadAnimator(context, animatorReverseResId);
        }

        selectedDrawableResId = selectedDrawableResId == 0 ? R.drawable.white_radius : selectedDrawableResId;
        unselectedDrawableResId = unselectedDrawableResId == 0 ? selectedDrawableResId : unselectedDrawableResId;
    }

    /**
     * Set up with new ViewPager.
     *
     * @param viewPager with adapter has been setup.
     */
    public void setViewPager(SireRollViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager's current item is mapped to a real page index, which is also the index of a
        // dot.
        currentPosition = viewPager.getRealPosition(viewPager.getCurrentItem());
        this.createIndicators(viewPager);
        // Removing first keeps repeated setViewPager calls from registering this listener twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        // Applies the selected look to the current dot right away, without waiting for a page
        // change.
        this.onPageSelected(currentPosition);
    }

    /**
     * Set up custom OnPageChangeListener
     *
     * @param onPageChangeListener listener to register on the ViewPager
     * @deprecated Use {@link #setViewPager(SireRollViewPager)} instead
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (this.viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        this.viewPager.removeOnPageChangeListener(onPageChangeListener);
        this.viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // 选中position 为 i 的圆点
        int realPosition = viewPager.getRealPosition(i);
        // Nothing is drawn when there is no adapter or no page, so no dots exist to update.
        if (viewPager.getAdapter() == null || viewPager.getSize() <=0 ) {
            return;
        }
        // Any running animation is ended first, which snaps its old target to the end state before
        // the animator gets a new target.
        if (outAnimator.isRunning()) {
            outAnimator.end();
        }
        if (inAnimator.isRunning()) {
            inAnimator.end();
        }
        View currentIndicator;

        // 由选中状态变未选状态
        currentIndicator = getChildAt(currentPosition);
        // If the previous and new positions are equal, the same dot gets the unselected look and
        // then the selected look, so it ends up selected.
        currentIndicator.setBackgroundResource(unselectedDrawableResId);
        outAnimator.setTarget(currentIndicator);
        outAnimator.start();


        // 未选中状态变为选中状态
        currentIndicator = getChildAt(realPosition);
        currentIndicator.setBackgroundResource(selectedDrawableResId);
        inAnimator.setTarget(currentIndicator);
        inAnimator.start();

        // Remembered so the next selection knows which dot to deselect.
        currentPosition = realPosition;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void createIndicators(SireRollViewPager viewPager) {
        // Dots are rebuilt from scratch on each call, so the count always matches the pager's
        // current size.
        this.removeAllViews();
        if (viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getSize();

        if (count <= 0) {
            return;
        }
        //当前页对应的圆点为选中状态
        for (int i = 0; i < count; i++) {
            // currentPosition must already hold the pager's real position, which setViewPager sets
            // before calling this method.
            if (i == currentPosition) {
                this.addIndicator(selectedDrawableResId, inAnimator);
            } else {
                this.addIndicator(unselectedDrawableResId, outAnimator);
            }
        }
    }

    private void addIndicator(@DrawableRes int backgroundDrawableResId, Animator animator) {
        // The in and out animators are shared across all dots, so each call ends the previous run
        // and retargets the animator to the new dot.
        if (animator.isRunning()) {
            animator.end();
        }
        View indicator = new View(getContext());

        indicator.setBackgroundResource(backgroundDrawableResId);

        // addView with a width and height creates LinearLayout params, which are then read back so
        // the margins can be set.
        addView(indicator, itemWidth, itemHeight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();


        // Each dot gets spacing on both sides, so neighbouring dots are 2 × spacing apart.
        params.leftMargin = spacing;
        params.rightMargin =  spacing;
        indicator.setLayoutParams(params);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * dp 转 px
     *
     * @param dp 以 dp 为单位的值
     * @return 对应的 px 值
     */
    public int dp2px(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // and 7.5 + 0.5 truncates to 8 px.
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps 0 to 1 and 1 to 0, so an animator using it plays its values from end to start.
            return Math.abs(1.0f - value);
        }
    }
}
