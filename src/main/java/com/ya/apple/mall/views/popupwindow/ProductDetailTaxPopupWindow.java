/*
 * A popup that shows a tax string and animates its content view in and out with scale animations.
 * initView inflates the content from the Activity's inflater and builds four animations in
 * show/hide pairs; animIndex picks the show animation and animIndex + 1 its matching hide.
 * setTaxText sets the text and measures the content unconstrained so getContentHeight can report
 * its natural height. showContent only starts the show animation, while dismiss plays the hide
 * animation and closes the window when it ends.
 */
package com.ya.apple.mall.views.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ya.apple.mall.R;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailTaxPopupWindow extends PopupWindow {


    private TextView tariffText;
    private int contentHeight;
    private View contentView;
    private List<Animation> animations = new ArrayList<>();
    private int animIndex;

    public ProductDetailTaxPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProductDetailTaxPopupWindow(Context context) {
        this(context, null);
    }

    public ProductDetailTaxPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailTaxPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here.
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.product_detail_tariff_poup, null);
        tariffText = (TextView) contentView.findViewById(R.id.pooduct_detail_tariff_tv);
        // The popup does not take focus, while touches outside it are delivered so the window can
        // be dismissed by tapping elsewhere.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        // Window animations are turned off so only the view animations below are seen.
        setAnimationStyle(0);
        setContentView(contentView);
        createAnimations();
    }

    private void createAnimations() {
        // Pivot sits at 40% of the width and at the top edge, so this pair grows from and shrinks
        // toward the top.
        ScaleAnimation scaleIn = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.4f,
                Animation.RELATIVE_TO_SELF, 0f);
        ScaleAnimation scaleOut = new ScaleAnimation(1, 0f, 1, 0f, Animation.RELATIVE_TO_SELF, 0.4f,
                Animation.RELATIVE_TO_SELF, 0f);


        // Same 40% horizontal pivot but at the bottom edge (1f), so this pair grows from and
        // shrinks toward the bottom.
        ScaleAnimation heightanimation2 = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.4f,
                Animation.RELATIVE_TO_SELF, 1f);
        ScaleAnimation  heightanimation = new ScaleAnimation(1, 0f, 1, 0f, Animation.RELATIVE_TO_SELF, 0.4f,
                Animation.RELATIVE_TO_SELF, 1f);


        // Order matters: a show animation sits at an even index with its hide right after, so
        // valid animIndex values are 0 and 2.
        animations.add(0, scaleIn);
        animations.add(1, scaleOut);
        animations.add(2, heightanimation2);
        animations.add(3, heightanimation);

        // All four run 300 ms with an accelerating curve, and fillAfter keeps the end scale, so
        // after hiding the content stays at scale 0 until a show animation runs.
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setDuration(300);
            animations.get(i).setFillEnabled(true);
            animations.get(i).setFillAfter(true);
            animations.get(i).setInterpolator(new AccelerateInterpolator());
        }


    }


    public void setTaxText(String taxText) {
        tariffText.setText(taxText);
        // Size 0 with UNSPECIFIED lets the content measure at its natural size, which becomes
        // contentHeight.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        contentHeight = contentView.getMeasuredHeight();
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setAnimIndex(int animIndex) {
        // With 3, dismiss would read index 4 and throw IndexOutOfBoundsException; 1 pairs a hide
        // with the bottom-pivot show.
        this.animIndex = animIndex;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override
    public void dismiss() {
        // The listener is attached just after start; the animation advances on later frames, so
        // onAnimationEnd still reaches it.
        contentView.startAnimation(animations.get(animIndex + 1));
        animations.get(animIndex + 1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls PopupWindow.dismiss directly, because calling this.dismiss would only
                // start the hide animation again.
                ProductDetailTaxPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showContent() {
        // Only animates the content; showing the window itself is left to the caller.
        contentView.startAnimation(animations.get(animIndex));
    }
}
