/*
 * Vertical column of text lines, one inflated item per string given to setData; each call clears
 * the previous lines first.
 */
package com.ya.apple.mall.views.datagenerateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

import java.util.List;

/**
 * Column of the promotions that apply to an order, one line each.
 */
public class DynamicPrdouctActivityLayout extends LinearLayout {

    public DynamicPrdouctActivityLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DynamicPrdouctActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Old lines are removed even when the list is null, so null or an empty list leaves the column
     * empty.
     */
    public void setData(List<String> activities) {
        removeAllViews();
        if (activities == null) {
            return;
        }
        for (String activity : activities) {
            // Inflated without a parent, so the item root's own layout params are not applied and
            // addView below supplies match_parent width and wrap_content height.
            TextView line = (TextView) inflate(getContext(), R.layout.view_componnent_product_activity_item, null);
            line.setText(activity);
            addView(line, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }
}
