/*
 * A Toolbar subclass that swaps what is shown in its center container (the RelativeLayout with id
 * rl_center_container, looked up in its own hierarchy) between several kinds of content: the
 * layout's own title text view, a text view or image placed by a computed left margin, a text view
 * aligned right, or a search field. Each setter except a repeat setSearchText first calls
 * clearCenterViews, so normally only one kind shows at a time. The created views are kept in
 * fields so later clear and visibility calls can reach them. applyShadowLayout is separate: on
 * releases before Lollipop it wraps the bar in a RelativeLayout that draws a shadow.
 */
package com.ya.apple.mall.views.navigation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.utils.ScreenUtils;

public class NavigationBar extends Toolbar {

    /**
     * Sentinel passed as a color or size to mean "keep the default"; setCenterText then leaves
     * that property alone, and the other setters copy it from the layout's center text view.
     */
    public static final int UNSET_VALUE = -10000;
    private TextView centerTextView;
    private ImageView centerImageView;
    private TextView rightTextView;
    private EditText editText;
    private FrameLayout searchWrapper;
    private TextView compatableLeftTextView;

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getCompatableLeftTextView() {
        return compatableLeftTextView;
    }

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativeLayout getToobarWrapper() {
        return toobarWrapper;
    }

    private RelativeLayout toobarWrapper;
    private View bar;

    public View getBar() {
        return bar;
    }

    /**
     * Two cases. If the bar is already attached, the shadow wrapper replaces it in its parent at
     * index 0, and only before Lollipop; from Lollipop on nothing changes. If it has no parent
     * yet, bar is set to the view the caller should add (the wrapper before Lollipop, this view
     * otherwise), and that view gets top-aligned full-width params.
     */
    public void applyShadowLayout() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ViewParent parent = this.getParent();
        if (parent != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (parent != null && parent instanceof ViewGroup) {
                    // remove self and wrap the toolbar in a RelativeLayout that draws the shadow
                    ((ViewGroup) parent).removeView(this);
                    createShadowWrapper(layoutParams);
                    ((ViewGroup) parent).addView(toobarWrapper, 0, layoutParams);

                }

            }
        } else {
            bar = this;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                createShadowWrapper(layoutParams);
                bar = toobarWrapper;
            }
            bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes the wrapper this view's new parent, so this view must have no parent when this is
     * called. The margins are set to minus the shadow offset, which lets the shadow drawn by
     * ShadowViewHelper extend past the bounds without pushing the toolbar inward.
     */
    private void createShadowWrapper(RelativeLayout.LayoutParams layoutParams) {
        toobarWrapper = new RelativeLayout(getContext());
        toobarWrapper.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        toobarWrapper.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(getContext().getResources().getColor(R.color.shadow))
                .setShadowDy(ViewUtils.dpToPx(3.0F))
                .setShadowDx(ViewUtils.dpToPx(1.0F))
                .setShadowRadius(ViewUtils.dpToPx(1.0F));

        ShadowViewHelper.bindShadowHelper(shadowProperty, toobarWrapper);

        layoutParams.leftMargin = -shadowProperty.getShadowOffset();
        layoutParams.rightMargin = -shadowProperty.getShadowOffset();
        layoutParams.topMargin = -shadowProperty.getShadowOffset();
    }

    /**
     * Only the one-argument overload is redirected: such children go into the center container at
     * full width, not into the Toolbar itself.
     */
    @Override
    public void addView(View child) {
        RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);

        center.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void removeCenterView(View child) {
        RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
        center.removeView(child);
    }

    /**
     * UNSET_VALUE for color or size keeps what the view already has. For example, ("Cart",
     * UNSET_VALUE, 18f) keeps the current color and sets 18sp, since setTextSize(float) takes sp.
     */
    public void setCenterText(String titleText, int color, float size) {
        //1.remove views

        clearCenterViews();
        // 2. set text
        if (centerTextView == null) {
            // Looked up lazily and then cached. This is the layout's own view, which
            // clearCenterViews only hides and never removes.
            centerTextView = (TextView) findViewById(R.id.toobar_center_text);
        }
        if (centerTextView.getVisibility() != View.VISIBLE) {
            centerTextView.setVisibility(View.VISIBLE);
        }

        if (color != UNSET_VALUE)
            centerTextView.setTextColor(color);
        if (size != UNSET_VALUE) {
            centerTextView.setTextSize(size);
        }

        centerTextView.setText(titleText);

    }

    public void setCenterTextWithBackground(String titleText, int textColor, Drawable backgroud, float size) {
        setCenterText(titleText, textColor, size);
        //3. set background
        if (backgroud != null)
            centerTextView.setBackground(backgroud);

    }

    public String getCenterText() {
        return ViewUtils.getText(centerTextView);
    }

    /**
     * Both getters read from the inflated center text view, so the defaults follow the layout's
     * style. getTextSize returns pixels, which is why callers pass it through pxToSp before
     * setTextSize.
     */
    private int getOriginalTextColor() {
        TextView inflatedCenterText = (TextView) findViewById(R.id.toobar_center_text);
        return inflatedCenterText.getCurrentTextColor();
    }

    private float getOriginalTextSize() {
        TextView inflatedCenterText = (TextView) findViewById(R.id.toobar_center_text);

        return inflatedCenterText.getTextSize();

    }

    /**
     * Views created in code are removed from the container, but their fields stay set, so
     * setCenterTextVisible can still reach them. Only searchWrapper is nulled, which makes the
     * next setSearchText build a fresh search bar. The layout's own text view is hidden, not
     * removed, so setCenterText can show it again.
     */
    public void clearCenterViews() {
        if (compatableLeftTextView != null) {
            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(compatableLeftTextView);
        }
        if (rightTextView != null) {

            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(rightTextView);
        }
        if (centerTextView != null && centerTextView.getVisibility() == View.VISIBLE) {
            centerTextView.setVisibility(View.GONE);
        }

        if (centerImageView != null) {
            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(centerImageView);
        }
        if (searchWrapper != null) {
            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(searchWrapper);
            searchWrapper = null;
        }
    }

    public void clearCenterImage() {
        if (centerImageView != null) {
            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(centerImageView);
        }
    }

    public void clearLeftTextView() {
        if (compatableLeftTextView != null) {
            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
            center.removeView(compatableLeftTextView);
        }
    }

    /**
     * Shows a text view centered on the toolbar's midline, with an optional background resource.
     */
    public void setCompatableLeftTextWithBackground(String title, int textColor, float textSize, int backgroudResId) {
        setCompatableLeftText(title, textColor, textSize);
        if (backgroudResId != 0)
            compatableLeftTextView.setBackgroundResource(backgroudResId);

    }

    public void setCompatableLeftCenterImage(int drawableResId) {
        clearCenterViews();

        // Only the image's pixel bounds are used here, to get its width without placing it yet.
        BitmapFactory.Options bitmap = ViewUtils.decodeBitmapBounds(drawableResId);
        int backgroudWidth = bitmap.outWidth;
        int backgroudHeight = bitmap.outHeight;

        RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);
        center.removeView(centerImageView);

        centerImageView = new ImageView(getContext());
        centerImageView.setImageResource(drawableResId);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The operands are ints, so each half is truncated before the 0.5 is added. For example, a
        // width of 1080 and an image width of 201 give 540 - 100 + 0.5 = 440.5, cast to 440.
        // Before the bar is laid out, getWidth() is 0.
        int leftMargin = (int)(getWidth()/2-backgroudWidth/2+0.5);
        layoutParams.leftMargin = leftMargin;
        center.addView(centerImageView, layoutParams);


    }

    /**
     * The text size is set before measureText, so the width is measured with the final size.
     */
    public void setCompatableLeftText(String title, int textColor, float textSize) {
        clearCenterViews();
        compatableLeftTextView = new TextView(getContext());
        compatableLeftTextView.setText(title);
        if (textColor == UNSET_VALUE) {
            compatableLeftTextView.setTextColor(getOriginalTextColor());
        } else
            compatableLeftTextView.setTextColor(textColor);
        if (textSize == UNSET_VALUE) {
            compatableLeftTextView.setTextSize(ViewUtils.pxToSp(getOriginalTextSize()));
        } else
            compatableLeftTextView.setTextSize(textSize);


        float textWidth = compatableLeftTextView.getPaint().measureText(title);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // textWidth is a float, so only the bar width is halved as an int. For example, 1080 and
        // 120.4 give 540 - 60.2 + 0.5 = 480.3, cast to 480. The view spans the container's width,
        // so the text begins at that margin.
        int leftMargin = (int)(getWidth()/2-textWidth/2+0.5);
        layoutParams.leftMargin = leftMargin;

        RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);

        center.addView(compatableLeftTextView, layoutParams);
    }

    public void setRightText(String title, int textColor, float textSize) {
        clearCenterViews();
        rightTextView = new TextView(getContext());
        rightTextView.setText(title);
        if (textColor == UNSET_VALUE) {
            rightTextView.setTextColor(getOriginalTextColor());
        } else
            rightTextView.setTextColor(textColor);
        if (textSize == UNSET_VALUE) {
            rightTextView.setTextSize(ViewUtils.pxToSp(getOriginalTextSize()));
        } else
            rightTextView.setTextSize(textSize);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        float textWidth = rightTextView.getPaint().measureText(title);
        // Uses the screen width rather than the bar's own width. For example, a screen of 1080 and
        // a text width of 100 give 540 - 50 + 0.5 = 490.5, cast to 490, so the text spans pixels
        // 490 to 590 of a full-width container.
        int rightMargin = (int) (ScreenUtils.getScreenWidth()/2 - textWidth/2+0.5);
        layoutParams.rightMargin = rightMargin;

        RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);

        center.addView(rightTextView, layoutParams);

    }

    public EditText getEditText() {
        return editText;
    }


    /**
     * The search bar is built only while searchWrapper is null. Later calls only restyle it and
     * replace the text of the same EditText, which is kept in editText for getEditText.
     */
    public void setSearchText(String text, int textColor, float textSize) {
        if(searchWrapper==null) {
            clearCenterViews();
            View view = ViewUtils.inflate(R.layout.view_componnent_mall_searchbar);
            editText = (EditText) view.findViewById(R.id.et_search);

            searchWrapper = new FrameLayout(getContext());
            searchWrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchWrapper.setBackgroundResource(R.drawable.shape_circle_bacgroud);
            // The wrapper itself can take focus, including in touch mode.
            searchWrapper.setFocusable(true);
            searchWrapper.setFocusableInTouchMode(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout center = (RelativeLayout) findViewById(R.id.rl_center_container);

            center.addView(searchWrapper, layoutParams);
        }
        if (textColor == UNSET_VALUE) {
            editText.setTextColor(getOriginalTextColor());
        } else
            editText.setTextColor(textColor);
        if (textSize == UNSET_VALUE) {
            editText.setTextSize(ViewUtils.pxToSp(getOriginalTextSize()));
        } else
            editText.setTextSize(textSize);

        editText.setText(text);
    }

    /**
     * Affects only the three text views that exist. The image and the search bar are left as they
     * are.
     */
    public void setCenterTextVisible(int visibility) {

        if (centerTextView != null) {
            centerTextView.setVisibility(visibility);
        }
        if (compatableLeftTextView != null) {
            compatableLeftTextView.setVisibility(visibility);
        }
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

}
