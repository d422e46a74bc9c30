/*
 * A TextView styled in the constructor as a rounded bubble with white bold text, whose FrameLayout
 * params place it in a corner of a frame. setTargetView moves it into that frame: the target's own
 * FrameLayout parent if it has one, otherwise a new FrameLayout put in the target's place.
 * setBadgeGravity and setBadgeMargin edit the same params, so they rely on those params staying
 * FrameLayout ones.
 */
package com.ya.apple.mall.views.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count bubble laid over a target view. The target is wrapped in a FrameLayout that takes its
 * place and size; the badge sits in that frame at the set gravity. A count of 0 or less hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default placement is the top right of the frame; addView(this) without params keeps
        // these.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // 5 dp of padding at the sides and 1 dp at the top and bottom, converted to pixels.
        setPadding(dpToPx(5), dpToPx(1), dpToPx(5), dpToPx(1));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#d3321b"));
        background.setCornerRadius(dpToPx(9));
        setBackgroundDrawable(background);
        // Starts hidden with a count of 0.
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // At 0 or less the badge is GONE, so it also takes no space.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        // The cast needs the FrameLayout params set in the constructor.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in pixels, inside the frame around the target.
     */
    public void setBadgeMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // The badge leaves any earlier frame first, so it can be moved; with a null target it only
        // leaves.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // If the target is already in a FrameLayout, the badge joins that frame as a sibling,
        // added last so it draws over the target.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index and params are kept so the new frame takes the exact slot and size the
            // target had; a target with no parent ViewGroup gets no badge.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            parent.addView(badgeContainer, index, targetParams);
            // The target fills the frame, and the badge is added after it so it draws on top.
            badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this);
        }
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 9 dp at density 2.75 gives 24.75 + 0.5 = 25.25, so 25.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
