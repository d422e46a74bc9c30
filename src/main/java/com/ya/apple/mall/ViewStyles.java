package com.ya.apple.mall;

/**
 * The custom view attributes of res/values/attrs.xml, grouped per view as R.styleable would group
 * them. Each array lists its attributes in the order attrs.xml declares them, which is also the
 * ascending order of their ids that obtainStyledAttributes needs; the views read them by index.
 */
public final class ViewStyles {

    /**
     * Views read these arrays by index. Reordering an array, or its attributes in attrs.xml,
     * changes what each index reads, and ids must stay ascending.
     */
    public static final class Styleable {
        /** 0 title, 1 icon */
        public static final int[] MessageView = {R.attr.mv_title, R.attr.mv_title_icon};
        /** 0 width, 1 height, 2 margin, 3 animator, 4 reverse animator, 5 drawable, 6 unselected drawable */
        public static final int[] CircleIndicator = {R.attr.ci_width, R.attr.ci_height, R.attr.ci_margin,
                R.attr.ci_animator, R.attr.ci_animator_reverse, R.attr.ci_drawable, R.attr.ci_drawable_unselected};
        /** 0 width, 1 height, 2 margin, 3 left, 4 top, 5 right, 6 bottom margin; all percentages */
        public static final int[] PercentLayout = {R.attr.layout_widthPercent, R.attr.layout_heightPercent,
                R.attr.layout_marginPercent, R.attr.layout_marginLeftPercent, R.attr.layout_marginTopPercent,
                R.attr.layout_marginRightPercent, R.attr.layout_marginBottomPercent};
    }
}
