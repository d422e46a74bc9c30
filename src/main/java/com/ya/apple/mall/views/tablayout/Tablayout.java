/*
 * A radio-group tab bar that reports each newly checked tab by index and shows a badge on the
 * third child. After its first layout it wraps itself once in a shadowed container. The
 * checked-change listener stores the previous button in the new button's tag and in lastChecked;
 * restoreChecked later uses that tag to go back to the earlier tab. Message events come through
 * EventBus only while the view is attached, and they update the badge count when the network is
 * connected.
 */
package com.ya.apple.mall.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;
import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.MessageInfor;
import com.ya.apple.mall.models.pojo.NetInfor;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.badgeview.BadgeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class Tablayout extends NestRadioGroup {

    /**
     * Created in onFinishInflate; onEvent uses it without a null check.
     */
    private BadgeView badgeView;

    public Tablayout(Context context) {
        super(context);
        initListeners();
    }

    public Tablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public interface TabSelectListener {
        void onTabSelected(int index, View targetView);
    }

    /**
     * Optional; when null, tab changes only update lastChecked and the button tags.
     */
    public Tablayout.TabSelectListener selectListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so the bus stops delivering to and holding this view
        // once it leaves the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageInfor msgInfo) {
        if (msgInfo.netState == NetInfor.NetState.CONNECTED) {
            //update  badge count only when network status is connected
            badgeView.setBadgeCount(msgInfo.messageCount);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 2 is the third child; the badge targets the compound button found inside it.
        setBadgeView(2);
    }

    private void setBadgeView(int i) {
        badgeView = new BadgeView(getContext());
        badgeView.setTargetView(findCompoundButton(getChildAt(i)));
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        // A right margin of 8 dp, converted to pixels by the badge view, moves the badge in from
        // the button's top-right corner.
        badgeView.setBadgeMargin(0, 0, badgeView.dpToPx(8f), 0);
    }


    /**
     * initialize all the default listeners
     */
    private void initListeners() {
        setOnCheckedChangeListener(new OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged2(NestRadioGroup group, int checkedId) {
                // The new button's tag gets the previously checked button before lastChecked
                // moves, so each button remembers the tab checked before it. The listener is then
                // called with lastChecked already equal to the new button.
                CompoundButton button = (CompoundButton) findViewById(checkedId);
                int index = idToIndex(checkedId);
                button.setTag(lastChecked);
                lastChecked = button;
                notifyTabSelected(index, button);
            }
        });

        // Runs once: the listener removes itself after wrapping, since a second run would wrap the
        // bar again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyShadow();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    /**
     * maps the id of a tab button to its index, 0 for unknown ids
     */
    private int idToIndex(int idToIndex) {
        // Any id other than tb_1, tb_2 or tb_3 maps to index 0.
        int index = 0;
        switch (idToIndex) {
            case R.id.tb_1:
                index = 1;
                break;
            case R.id.tb_2:
                index = 2;
                break;
            case R.id.tb_3:
                index = 3;
                break;
        }
        return index;
    }

    private void notifyTabSelected(int index, View checkedView) {
        if (lastChecked != null) {
            lastChecked.setEnabled(true);
        }
        if (selectListener != null)
            selectListener.onTabSelected(index, checkedView);
        checkedView.setEnabled(true);
    }

    /**
     * wrap this view in a container with a shadow and add it back to the parent
     */
    private void applyShadow() {
        // The index is taken before removal so the shadow container goes where this view was.
        // Removal is needed because ViewGroup.addView rejects a child that already has a parent.
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        // step 1 移除现有的layout
        ViewUtils.removeFromParent(this);

        // step 2 生成新的layout 和属性
        FrameLayout shadoContainer = new FrameLayout(getContext());
        shadoContainer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(getContext().getResources().getColor(R.color.shadow))
                .setShadowDy(ViewUtils.dpToPx(-1f))
                .setShadowRadius(ViewUtils.dpToPx(1f));
        ShadowViewHelper.bindShadowHelper(sp, shadoContainer);

        // Negative margins let the shadow draw outside the bar's old bounds, with four fifths of
        // the offset on top; for example, an offset of 10 px gives -10 on the sides and bottom and
        // -8 on top.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mlp.leftMargin = -sp.getShadowOffset();
        mlp.rightMargin = -sp.getShadowOffset();
        mlp.bottomMargin = -sp.getShadowOffset();
        mlp.topMargin = -sp.getShadowOffset() * 4 / 5;
        parent.addView(shadoContainer, index, mlp);

    }


    /**
     * creates one new instance of the given class for every child
     */
    public <T> ArrayList<T> createChildren(Class<T> clazz) {
        // Makes one object per child through the class's no-argument constructor, so the list size
        // equals the child count. Any failure to create one is thrown again as a RuntimeException
        // with a resource message.
        ArrayList<T> tArrayList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            try {
                T field = clazz.newInstance();
                tArrayList.add(field);
            } catch (Exception e) {
                throw new RuntimeException(getContext().getString(R.string.notify_non_constructor));
            }
        }
        return tArrayList;
    }

    public CompoundButton lastChecked = null;

    public void setTabItemCheckedAtIndex(int index) {
        // Negative indices throw; any other index checks the RadioButton found inside that child.
        if (index < 0) {
            throw new RuntimeException(getContext().getString(R.string.notify_index_bigger));
        }
        ((RadioButton) findCompoundButton(getChildAt(index))).setChecked(true);
    }

    /**
     * Checks the button stored in the given view's tag; with tags set by the checked-change
     * listener, that is the button checked before this view.
     */
    public void restoreChecked(View tag) {
        CompoundButton tag1 = (CompoundButton) tag.getTag();
        tag1.setChecked(true);
    }

    public void init() {
        // Slides the bar down by its own height over the short controller duration; before the
        // first layout getHeight is 0, so the bar does not move.
        animate().translationYBy(getHeight()).setDuration(getResources().getInteger(R.integer.controller_short_duration)).start();
    }
}
