/*
 * Switches the visible fragment from a bottom tab bar whose children are radio buttons plus a
 * RelativeLayout at index 2 that wraps the cart radio button. The constructor adds only the first
 * fragment. It then wires check listeners onto the direct radio buttons and a click listener onto
 * the wrapper. Both paths end in onRadioButtonCheckedChanged, which finds the child index for the
 * clicked id and uses that same index into the fragment list. It then shows that fragment, hides
 * the others and records the current tab. The fragment list must therefore follow the tab bar's
 * child order.
 */
package com.ya.apple.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ya.apple.mall.R;

import java.util.ArrayList;
import java.util.List;

/** 用底部Tab中的RadioButton切换显示对应的fragment */
public class IndexTabFragmentAdapter {
    private LinearLayout mIndexTabLinearLayout;
    private List<Fragment> mFragments;
    /**
     * Id of the container view that the fragments are added to.
     */
    private int mFragmentContentId;
    private FragmentActivity mIndexActivity;
    /**
     * Index of the shown fragment; it starts at 0, matching the fragment added in the constructor.
     */
    private int mCurrentTab;
    /**
     * Stays null unless child 2 is a RelativeLayout whose first child is a RadioButton.
     */
    private RadioButton mCartRadioButton;

    /**
     * The method does nothing by default; a subclass overrides it to learn the selected index.
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }

    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * Holds only direct radio-button children; the nested cart button is not included.
     */
    private List<RadioButton> mRadioButtonList = new ArrayList<RadioButton>();

    public IndexTabFragmentAdapter(final FragmentActivity fragmentActivity, List<Fragment> fragments,
                                   int fragmentContentId, LinearLayout indexTabLinearLayout) {
        mFragments = fragments;
        mIndexTabLinearLayout = indexTabLinearLayout;
        mIndexActivity = fragmentActivity;
        mFragmentContentId = fragmentContentId;

        // Other fragments are added only when their tab is first selected.
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();//初始只添加第一个fragment
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();

        View childRlView=mIndexTabLinearLayout.getChildAt(2);/**第三个子View是包着购物车按钮的relativeLayout*/
         if(childRlView instanceof RelativeLayout){
             View childBrView=((RelativeLayout) childRlView).getChildAt(0);
             if(childBrView instanceof RadioButton){
                 mCartRadioButton= (RadioButton) childBrView;
             }
         }



        // Only direct children are scanned, so the cart button inside the wrapper gets no check
        // listener here.
        for (int i = 0, count = mIndexTabLinearLayout.getChildCount(); i < count; ++i) {
            final View childView = mIndexTabLinearLayout.getChildAt(i);
            if (childView instanceof RadioButton) {
                mRadioButtonList.add(((RadioButton) childView));
                ((RadioButton) childView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        // These radio buttons are not in a RadioGroup, so none unchecks the others
                        // by itself; every listed button is cleared by hand.
                        for (RadioButton item : mRadioButtonList) {
                            item.setChecked(false);
                        }

                        // Only a change to checked switches the fragment; unchecks, including
                        // those made by the loop above, stop here.
                        if (b) {
                            onRadioButtonCheckedChanged(null, childView.getId());
                            ((RadioButton) childView).setChecked(true);
                            // The cart button is not in mRadioButtonList, so it is cleared
                            // separately.
                            mCartRadioButton.setChecked(false);
                        }
                    }
                });
            }

        }
        // Unchecks each direct radio button; for each child that is not a radio button, it checks
        // the cart button and switches to the cart's fragment.
        childRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("relativeLayout:");
                for (int i = 0; i < mIndexTabLinearLayout.getChildCount(); i++) {
                    View childView = mIndexTabLinearLayout.getChildAt(i);
                    if (childView instanceof RadioButton) {
                        ((RadioButton) childView).setChecked(false);
                    } else {
                        mCartRadioButton.setChecked(true);
                        onRadioButtonCheckedChanged(null, mCartRadioButton.getId());
                    }
                }
            }
        });


    }


    /**
     * A child matches when its own id equals checkedId or, for a RelativeLayout, when its first
     * child's id does, so the cart maps to the wrapper's index. radioGroup is only passed on to
     * the extra listener, and both callers here pass null.
     */
    private void onRadioButtonCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        for (int i = 0; i < mIndexTabLinearLayout.getChildCount(); ++i) {
            if (mIndexTabLinearLayout.getChildAt(i).getId() == checkedId
                    ||
                    ((mIndexTabLinearLayout.getChildAt(i) instanceof RelativeLayout)
                            &&
                            (((RelativeLayout) mIndexTabLinearLayout.getChildAt(i)).getChildAt(0).getId() == checkedId))) {

                Fragment fragment = mFragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);

                // Calls onStop on the current fragment directly as a method, not through the
                // fragment manager.
                getCurrentFragment().onStop(); // 暂停当前tab

                // A fragment already added gets a direct onResume call; a new one is added in this
                // transaction.
                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                } else {
                    ft.add(mFragmentContentId, fragment);
                }

                // showTab commits its own transactions and updates mCurrentTab, while ft's
                // animation was already chosen from the old index.
                showTab(i); // 显示目标tab
                ft.commit();

                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                // Stops at the first matching child.
                break;
            }
        }
    }

    /**
     * Uses one transaction per fragment, each animated by comparing idx with mCurrentTab, which
     * changes only after the loop.
     */
    private void showTab(int idx) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        mCurrentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * Slides left when moving to a higher index and right otherwise: tab 0 to 2 uses slide_left,
     * and 2 to 1 uses slide_right.
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = mIndexActivity.getSupportFragmentManager().beginTransaction();
        if (index > mCurrentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public Fragment getCurrentFragment() {
        return mFragments.get(mCurrentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }



    /**
     * May be null; see the constructor's check of child 2.
     */
    public RadioButton getCartRadioButton() {
        return mCartRadioButton;
    }



}
