/*
 * A FrameLayout whose children can take percentage-based sizes from XML. generateLayoutParams
 * builds LayoutParams that parse the percent attributes into a PercentLayoutInfo that the helper
 * can reach through getPercentLayoutInfo. Each measure passes the parent's specs to the helper
 * first, measures, and measures a second time only when the helper asks for it. After layout the
 * helper is told to restore the children's original params.
 */
package com.ya.apple.mall.views.persentLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Specialized {@link android.widget.FrameLayout} that supports percentage based dimensions.
 */
public class PercentFrameLayout extends FrameLayout {

    /**
     * One helper is bound to this layout for its lifetime and is shared by onMeasure and onLayout.
     */
    private final PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public PercentFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper sees the parent specs before the first pass, so anything it changes is in
        // place when super.onMeasure runs.
        percentHelper.adjustMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second pass runs only when the helper reports it is needed, so the usual case costs
        // a single measure.
        if (percentHelper.shouldRemeasure()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Restoring runs only after super.onLayout, so children are placed using the params the
        // measure passes worked with.
        percentHelper.restoreOriginalParams();
    }

    public static class LayoutParams extends FrameLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutInfoProvider {

        /**
         * Only the attribute constructor and the percent copy constructor fill this; params built
         * from sizes or other sources leave it null.
         */
        private PercentLayoutHelper.PercentLayoutInfo layoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            layoutInfo = PercentLayoutHelper.createPercentLayoutInfo(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            // The cast selects the MarginLayoutParams constructor so margins are copied, and
            // gravity is then copied by hand.
            super((ViewGroup.MarginLayoutParams) source);
            this.gravity = source.gravity;
        }

        public LayoutParams(PercentFrameLayout.LayoutParams source) {
            this((FrameLayout.LayoutParams) source);
            // The reference is assigned, not cloned, so the copy and the source share one
            // PercentLayoutInfo.
            this.layoutInfo = source.layoutInfo;
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return layoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // Width and height attributes are read through the helper instead of the base class.
            PercentLayoutHelper.processLayoutParams(this, a, widthAttr, heightAttr);
        }
    }
}
