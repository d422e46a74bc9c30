/*
 * A RelativeLayout whose children can take percentage-based sizes from XML, wired the same way as
 * the frame variant. Children get LayoutParams that parse percent attributes into a
 * PercentLayoutInfo; onMeasure hands the parent specs to the helper before measuring and measures
 * again only if the helper asks; onLayout has the helper restore the original child params
 * afterwards.
 */
package com.ya.apple.mall.views.persentLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Specialized {@link android.widget.RelativeLayout} that supports percentage based dimensions.
 */
public class PercentRelativeLayout extends RelativeLayout {

    /**
     * The same helper instance serves both measure and layout for this view.
     */
    private final PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        percentHelper.adjustMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A repeat pass happens only on the helper's request; otherwise the first super.onMeasure
        // stands.
        if (percentHelper.shouldRemeasure()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after children are placed, never before.
        percentHelper.restoreOriginalParams();
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutInfoProvider {

        /**
         * Null unless the params were built from XML attributes.
         */
        private PercentLayoutHelper.PercentLayoutInfo layoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = PercentLayoutHelper.createPercentLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * The copy constructors take no percent info, so getPercentLayoutInfo returns null for
         * params built this way.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return layoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // Routes width and height attribute parsing to the helper.
            PercentLayoutHelper.processLayoutParams(this, a, widthAttr, heightAttr);
        }
    }
}
