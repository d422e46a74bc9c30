/*
 * Used by a percent-aware ViewGroup around its own measuring. Children opt in through layout
 * params that implement PercentLayoutInfoProvider, and createPercentLayoutInfo builds their
 * PercentLayoutInfo from XML attributes. Each pass goes adjustMeasure before measuring, then
 * shouldRemeasure after it, measuring again if it returns true, then restoreOriginalParams after
 * layout. PercentLayoutInfo holds the XML values between the fill and the restore. Skipping the
 * restore would leave the computed pixels as the values the next pass saves.
 */
package com.ya.apple.mall.views.persentLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.ViewStyles;

/**
 * Sizes the children of a percent layout: before each measure pass, a child whose params carry
 * percentages gets its width, height and margins computed from the parent's size; after layout the
 * values from XML are put back.
 */
public class PercentLayoutHelper {

    /**
     * Layout whose children and padding are read on each call.
     */
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * Width and height may be left out in XML when a percentage replaces them, so a missing one
     * reads as 0 instead of failing.
     */
    public static void processLayoutParams(ViewGroup.LayoutParams params, TypedArray a,
                                           int widthAttr, int heightAttr) {
        // getLayoutDimension also returns the match_parent and wrap_content constants, so those
        // keep their meaning; only an absent attribute turns into 0.
        params.width = a.getLayoutDimension(widthAttr, 0);
        params.height = a.getLayoutDimension(heightAttr, 0);
    }

    /**
     * Applies the percentages of every child, from the size the parent may use.
     */
    public void adjustMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space inside the padding, e.g. 1080 px with 30 px padding on each side gives 1020, so
        // 50% width becomes 510; the spec mode is not looked at, so an UNSPECIFIED spec of size 0
        // gives 0.
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = getInfo(params);
            if (info != null) {
                info.fillLayoutParams(params, widthHint, heightHint);
            }
        }
    }

    /**
     * Returns null when the attributes hold no percentage, so such children are left alone.
     */
    public static PercentLayoutInfo createPercentLayoutInfo(Context context, AttributeSet attrs) {
        // Attributes are read by index within the PercentLayout styleable, 0 to 6: width, height,
        // the general margin, then left, top, right and bottom.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyles.Styleable.PercentLayout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        // getFraction with base 1 turns "50%" into 0.5; -1 marks an absent attribute.
        info.widthPercent = a.getFraction(0, 1, 1, -1f);
        info.heightPercent = a.getFraction(1, 1, 1, -1f);
        // The general margin is each side's default, so a side's own value overrides it; with
        // neither set the side stays -1.
        float margin = a.getFraction(2, 1, 1, -1f);
        info.leftMarginPercent = a.getFraction(3, 1, 1, margin);
        info.topMarginPercent = a.getFraction(4, 1, 1, margin);
        info.rightMarginPercent = a.getFraction(5, 1, 1, margin);
        info.bottomMarginPercent = a.getFraction(6, 1, 1, margin);
        a.recycle();
        return info.isEmpty() ? null : info;
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = getInfo(params);
            if (info != null) {
                // Writes back what the last fillLayoutParams saved, so it depends on adjustMeasure
                // having run earlier in the same pass.
                info.restoreLayoutParams(params);
            }
        }
    }

    /**
     * A child given a percentage but declared wrap_content, which measured too small for its
     * content, goes back to wrap_content; the caller then measures once more.
     */
    public boolean shouldRemeasure() {
        boolean needsSecondMeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            PercentLayoutInfo info = getInfo(params);
            if (info != null) {
                // MEASURED_STATE_TOO_SMALL is set when a child got less room than its content
                // needs; only children that were wrap_content in XML are switched back.
                if (info.widthPercent >= 0 && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                        && (view.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                    // Only params.width changes, not preservedWidth, so restoreOriginalParams
                    // still brings back the XML value.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    needsSecondMeasure = true;
                }
                if (info.heightPercent >= 0 && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                        && (view.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    needsSecondMeasure = true;
                }
            }
        }
        return needsSecondMeasure;
    }

    /**
     * Children whose params do not implement the provider are skipped in every loop of this class.
     */
    private static PercentLayoutInfo getInfo(ViewGroup.LayoutParams params) {
        if (params instanceof PercentLayoutInfoProvider) {
            return ((PercentLayoutInfoProvider) params).getPercentLayoutInfo();
        }
        return null;
    }

    public interface PercentLayoutInfoProvider {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /**
     * Percentages as fractions (50% is 0.5); a negative value means "not set".
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        /**
         * Params as they were before the last fill, written back by restoreLayoutParams.
         */
        private int preservedWidth;
        private int preservedHeight;
        private int preservedLeftMargin;
        private int preservedTopMargin;
        private int preservedRightMargin;
        private int preservedBottomMargin;

        boolean isEmpty() {
            // A value of exactly 0 counts as set, so "0%" still puts a child under percent control
            // and makes that size 0.
            return widthPercent < 0 && heightPercent < 0 && leftMarginPercent < 0 && topMarginPercent < 0
                    && rightMarginPercent < 0 && bottomMarginPercent < 0;
        }

        void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            preservedWidth = params.width;
            preservedHeight = params.height;
            if (widthPercent >= 0) {
                // The cast truncates toward zero: 33% of 1020 is 336.6 and becomes 336.
                params.width = (int) (widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = (int) (heightHint * heightPercent);
            }
            // Margins are changed only for MarginLayoutParams; other params get just the size
            // handling, and their saved margin fields stay unused.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                preservedLeftMargin = margins.leftMargin;
                preservedTopMargin = margins.topMargin;
                preservedRightMargin = margins.rightMargin;
                preservedBottomMargin = margins.bottomMargin;
                // Margins are taken from the width for left/right and from the height for
                // top/bottom.
                if (leftMarginPercent >= 0) {
                    margins.leftMargin = (int) (widthHint * leftMarginPercent);
                }
                if (topMarginPercent >= 0) {
                    margins.topMargin = (int) (heightHint * topMarginPercent);
                }
                if (rightMarginPercent >= 0) {
                    margins.rightMargin = (int) (widthHint * rightMarginPercent);
                }
                if (bottomMarginPercent >= 0) {
                    margins.bottomMargin = (int) (heightHint * bottomMarginPercent);
                }
            }
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            params.width = preservedWidth;
            params.height = preservedHeight;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = preservedLeftMargin;
                margins.topMargin = preservedTopMargin;
                margins.rightMargin = preservedRightMargin;
                margins.bottomMargin = preservedBottomMargin;
            }
        }
    }
}
