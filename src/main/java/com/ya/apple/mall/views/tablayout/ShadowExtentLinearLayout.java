/*
 * Moves this layout into a new FrameLayout that draws a shadow, and puts that container back into
 * the original parent at the same position. A one-shot global layout listener does the wrapping,
 * so it runs after the first layout pass, when the parent and height are known. After that,
 * visibility changes apply to the container instead of this view. Setting setInvisibleOnLayout
 * before that pass hides the container right after wrapping.
 */
package com.ya.apple.mall.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;

public class ShadowExtentLinearLayout extends LinearLayout {
    /**
     * Read only in the one-shot layout listener, so it takes effect only if set before the first
     * layout pass.
     */
    private boolean invisibleOnLayout;

    public void setInvisibleOnLayout(boolean invisibleOnLayout){
        this.invisibleOnLayout =invisibleOnLayout;
    }
    public ShadowExtentLinearLayout(Context context) {
        super(context);
        init();
    }
    public ShadowExtentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Before wrapping, shadowContainer is null and the call changes nothing; afterwards it shows
     * or hides the container together with its shadow.
     */
    @Override
    public void setVisibility(int visibility) {

        if (shadowContainer != null) {
            shadowContainer.setVisibility(visibility);
        }
    }

    public ShadowExtentLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addLayoutListener();

    }

    private void addLayoutListener() {
        getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                wrapWithShadow(ShadowExtentLinearLayout.this, getHeight());

                                if(invisibleOnLayout){
                                    setVisibility(INVISIBLE);
                                }

                                // Removed after the first run, since a second run would nest the
                                // view in another container.
                                getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });
    }

    private FrameLayout shadowContainer;

    private void wrapWithShadow(View baseView, int layoutHeight) {
        // The parent, params and index are read before removal so the container can take this
        // view's place. The view must leave its parent first, because ViewGroup.addView rejects a
        // child that already has a parent.
        ViewGroup parent = (ViewGroup) baseView.getParent();
        ViewGroup.LayoutParams lp = baseView.getLayoutParams();
        int index = parent.indexOfChild(baseView);

        // step 1 移除现有的layout
        ViewUtils.removeFromParent(baseView);

        // step 2 生成新的layout 和属性
        shadowContainer =  new FrameLayout( baseView.getContext());
        shadowContainer.addView(baseView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(baseView.getContext().getResources().getColor(R.color.shadow))
                .setShadowDy(ViewUtils.dpToPx(-1f))
                .setShadowRadius(ViewUtils.dpToPx(1f));
        ShadowViewHelper.bindShadowHelper(sp,shadowContainer);

        layoutHeight = layoutHeight==LinearLayout.LayoutParams.WRAP_CONTENT?LinearLayout.LayoutParams.WRAP_CONTENT:layoutHeight;
        // Negative margins push the container out by the shadow offset, so the shadow draws
        // outside the view's old bounds. A RelativeLayout parent reuses the original params and
        // keeps their rules. Other parents get full width, the measured height and four fifths of
        // the offset on top; for example, an offset of 10 px gives -10 on three sides and -8 on
        // top.
        if (lp instanceof RelativeLayout.LayoutParams) {  // set parent relative layout
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.leftMargin = -sp.getShadowOffset();
            rlp.rightMargin = -sp.getShadowOffset();
            rlp.bottomMargin = -sp.getShadowOffset();
            rlp.topMargin = -sp.getShadowOffset();
            parent.addView(shadowContainer, index, rlp);
        } else {
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);

            mlp.leftMargin = -sp.getShadowOffset();
            mlp.rightMargin = -sp.getShadowOffset();
            mlp.bottomMargin = -sp.getShadowOffset();
            mlp.topMargin = -sp.getShadowOffset()*4/5;
            parent.addView(shadowContainer, index, mlp);
        }
    }



}
