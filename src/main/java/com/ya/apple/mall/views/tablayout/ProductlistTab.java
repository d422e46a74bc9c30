/*
 * A sort-and-filter bar for a product list, built from four children. The first child opens a
 * popup of three sort choices, the second switches between two sort directions, and the last two
 * are checkboxes combined into one filter code. Clicks go through onClick, which first dims the
 * competing sort tab, then updates sortIndex or typeIndex and reports both through
 * SortChangeListener. The sortActive flag decides whether a click on the first tab's text
 * re-applies its sort or opens the popup. restoreState rebuilds the same view state from saved
 * indices without calling the listener.
 */
package com.ya.apple.mall.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;

import java.util.ArrayList;

public class ProductlistTab extends LinearLayout implements View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * -1 means no sort chosen yet; values 0–2 come from the first tab's popup choice, and 3 or 4
     * come from the second tab's direction.
     */
    private final static int DEFAULT_INDEX = -1;
    private int sortIndex = DEFAULT_INDEX;
    /**
     * Filter code built from the checkboxes: 1 when only the third tab is checked, 2 when only the
     * fourth is, 3 for both and 0 for neither.
     */
    private int typeIndex = DEFAULT_INDEX;
    /**
     * True while the first tab's popup sort is the applied one; a click on its text then toggles
     * the popup instead of applying the sort again.
     */
    private boolean sortActive = false;

    public interface SortChangeListener{
        void onSortChanged(int sortIndex, int typeIndex);
    }

    /**
     * Receives every sort or filter change; it may stay null, and then notifySortChanged does
     * nothing.
     */
    public SortChangeListener sortChangeListener;

    public ProductlistTab(Context context) {
        super(context);
    }

    public ProductlistTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductlistTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ArrayList<String> sortLabels;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The first child gets a Boolean tag of true and every other child false; inner views use
        // String tags instead.
        for (int i = 0; i < getChildCount(); i++){
            if (i == 0) {
                getChildAt(i).setTag(true);
            } else {
                getChildAt(i).setTag(false);
            }
        }

        sortLabels = new ArrayList<>();
        sortLabels.add(getResources().getString(R.string.product_list_zonghepaixu));
        sortLabels.add(getResources().getString(R.string.sale_count));
        sortLabels.add(getResources().getString(R.string.popular));


        // Both calls look up views inside the first four children, so they can only run once
        // inflation has added them.
        bindClickListeners();
        initPopupWindow();
    }

    public void bindClickListeners() {
        getChildAt(0).findViewById(R.id.tv_tab0_text).setOnClickListener(this);
        getChildAt(0).findViewById(R.id.iv_tab0_image).setOnClickListener(this);
        getChildAt(1).findViewById(R.id.ll_tab1).setOnClickListener(this);
        getChildAt(2).findViewById(R.id.cb_tab2).setOnClickListener(this);
        getChildAt(3).findViewById(R.id.cb_tab3).setOnClickListener(this);
    }


    /**
     * init the popwindow component and add the listeners
     */
    private void initPopupWindow() {
        // Inflated with no parent because it becomes the popup's content, not part of this layout.
        View indicateTabView = LayoutInflater.from(getContext()).
                inflate(R.layout.view_componnent_ancorview, null);
        RadioGroup rg = (RadioGroup) indicateTabView.findViewById(R.id.rg_extentd_table);

        // All three radio buttons go through setCheckItemState, which reads the button's tag as
        // the sort index.
        rg.findViewById(R.id.rb_0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckItemState((RadioButton) v);
            }
        });
        rg.findViewById(R.id.rb_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckItemState((RadioButton) v);

            }
        });
        rg.findViewById(R.id.rb_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckItemState((RadioButton) v);
            }
        });

        // The content fills the screen, so its background catches taps around the choices; the
        // last argument makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(indicateTabView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);  //后面的true切记一定得要
        popupWindow.setTouchable(true);

        // A tap on the area around the choices closes the popup and turns the arrow back to its
        // collapsed icon.
        indicateTabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    //dismiss 之后也要调整图标
                    ((ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image)).setImageResource(R.drawable.list_icon_pre_02);
                }
            }
        });
    }

    /**
     * set the selected item state and check tab 0,with the updated info.
     *
     * @param button the chosen item of the popup
     */
    private void setCheckItemState(RadioButton button) {
        // Example: choosing a button tagged "1" passes "1" and its label to updateFirstTab, which
        // ends by reporting sortIndex 1 to the listener.
        popupWindow.dismiss();
        String str = (String) button.getTag();
        String title= (String) button.getText();
        updateFirstTab(str, title, true);
    }


    /**
     * Shows the chosen label and stores its sort index in the text view's tag, where
     * setFirstTabState later parses it. With notify true, it clears sortActive and simulates a
     * click on the text, so onClick takes the setFirstTabState branch instead of reopening the
     * popup. With notify false, only the views change.
     */
    private void updateFirstTab(String str, String title, boolean notify ) {
        TextView tv0 = (TextView) getChildAt(0).findViewById(R.id.tv_tab0_text);
        ImageView imageView =(ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image);
        imageView.setImageResource(R.drawable.list_icon_pre_02);
        tv0.setTextColor(getResources().getColor(R.color.color_green));
        tv0.setText(title);
        tv0.setTag(str);
        if(notify){
            sortActive = false;
            onClick(tv0);
        }
    }

    @Override
    public void onClick(View v) {
        // The other sort tab is dimmed before the clicked tab is styled; checkbox clicks dim
        // nothing, because filters combine with any sort.
        resetTabIcons(v);
        switch (v.getId()) {
            case R.id.tv_tab0_text:
                // While the popup sort is already applied, a text click acts like the arrow and
                // toggles the popup.
                if(sortActive){
                    ImageView imageView = (ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image);
                    toggleFirstTab(imageView);
                }else{
                    setFirstTabState(v);
                }
                break;
            case R.id.iv_tab0_image:
                toggleFirstTab((ImageView) v);
                break;
            case R.id.ll_tab1:
                updateSecondTab(v, true);
                break;
            case R.id.cb_tab2:
                setThirdTabState((CheckBox) v);
                break;
            case R.id.cb_tab3:
                setFourthTabState((CheckBox) v);
                break;
        }
    }

    /**
     * Recomputes the filter code from both checkboxes after a click on the fourth tab; for
     * example, fourth checked and third unchecked gives 2, and both checked gives 3.
     */
    private void setFourthTabState(CheckBox checkBox) {
        CheckBox cb3 = (CheckBox) getChildAt(2).findViewById(R.id.cb_tab2);
        int newTypeIndex = 0;
        if(checkBox.isChecked()){
            if(cb3.isChecked()){
                newTypeIndex = 3;
            }else{
                newTypeIndex = 2;
            }
        }else{
            if(cb3.isChecked()){
                newTypeIndex = 1;

            }
        }

        typeIndex = newTypeIndex;

        notifySortChanged(sortIndex,typeIndex);
    }

    private void setFirstTabState(View v) {
        if(!sortActive) {
            sortActive = true;
        }
        setFirstTabTextColor(R.color.color_green);
        ImageView imageView = (ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image);
        imageView.setImageResource(R.drawable.list_icon_pre_02);
        // The tag must hold a number string, such as the one updateFirstTab copies from the chosen
        // popup button; any other value makes Integer.valueOf throw.
        sortIndex = Integer.valueOf((String) v.findViewById(R.id.tv_tab0_text).getTag());
        notifySortChanged(sortIndex, typeIndex);
    }

    /**
     * Same computation as setFourthTabState, from the third tab's side: third alone gives 1,
     * fourth alone 2, both 3 and neither 0.
     */
    private void setThirdTabState(CheckBox checkBox) {
        CheckBox cb3 = (CheckBox) getChildAt(3).findViewById(R.id.cb_tab3);

        int newTypeIndex = 0;

        if (checkBox.isChecked()) {
            if (cb3.isChecked()) {
                newTypeIndex = 3;
            } else {
                newTypeIndex = 1;
            }
        } else {
            if (cb3.isChecked()) {
                newTypeIndex = 2;
            }
        }

        typeIndex = newTypeIndex;

        notifySortChanged(sortIndex, newTypeIndex);
    }



    /**
     * The indicator's tag holds the index to apply now and is flipped afterwards, so the next
     * click applies the other direction. Example: tag "3" sets sortIndex 3, shows the up icon and
     * stores "4"; the next click sets 4, shows the down icon and stores "3". Clearing sortActive
     * makes a later click on the first tab's text apply its sort instead of opening the popup.
     */
    private void updateSecondTab(View v, boolean notify) {
        sortActive = false;
        setSecondTabTextColor(R.color.color_green);
        ImageView sortIndicator = ((ImageView) v.findViewById(R.id.iv_sort));

        String index = (String) sortIndicator.getTag();

         sortIndex = Integer.valueOf(index);
        if ("3".equals(index)) {
            sortIndicator.setImageResource(R.drawable.list_icon_preup_03);
            sortIndicator.setTag("4");
        } else if ("4".equals(index)) {
            sortIndicator.setImageResource(R.drawable.list_icon_predown_03);
            sortIndicator.setTag("3");
        }

        if(notify)
            notifySortChanged(sortIndex, typeIndex);

    }

    private void toggleFirstTab(ImageView imageView) {
        // When the second tab's sort (3 or 4) is applied, the arrow opens the popup without
        // marking the popup sort active; only a choice in the popup changes sortIndex then.
        if(!sortActive && sortIndex != 3 && sortIndex != 4){
            sortActive = true;
        }
        setFirstTabTextColor(R.color.color_green);

        if (popupWindow.isShowing()) {
            if (popupWindow != null) {
                imageView.setImageResource(R.drawable.list_icon_pre_02);
                popupWindow.dismiss();
            }
        } else {
            showPopup();
        }
    }

    private void setFirstTabTextColor(int color_green) {
        TextView textView = (TextView) getChildAt(0).findViewById(R.id.tv_tab0_text);
        textView.setTextColor(getResources().getColor(color_green));
    }

    /**
     * Opens the popup with the radio button matching the first tab's current label checked; a
     * label that matches none of the three cases keeps the first button. The arrow keeps its
     * expanded icon until the popup is dismissed.
     */
    private void showPopup() {
        ImageView imageView = (ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image);
        int choiceViewId = R.id.rb_0;
        imageView.setImageResource(R.drawable.list_icon_preup_02);

        String choice = ViewUtils.getText((TextView) findViewById(R.id.tv_tab0_text));
        switch (choice) {
            case "综合":
                choiceViewId = R.id.rb_0;
                break;
            case "销量":
                choiceViewId = R.id.rb_1;
                break;
            case "人气":
                choiceViewId = R.id.rb_2;
                break;
        }
        RadioButton selected = (RadioButton) popupWindow.getContentView().findViewById(choiceViewId);
        selected.setChecked(true);
        // Anchored under the first tab, so the choices drop down from it.
        popupWindow.showAsDropDown(getChildAt(0));
    }

    /**
     * Only the two sort tabs compete: clicking either part of the first tab dims the second, and
     * clicking the second dims the first.
     */
    private void resetTabIcons(View v) {
        switch (v.getId()) {
            case R.id.tv_tab0_text:
            case R.id.iv_tab0_image:
                resetSecondTab();
                break;
            case R.id.ll_tab1:
                resetFirstTab();
                break;
        }
    }

    private void resetFirstTab() {
        ImageView tab0 = (ImageView) getChildAt(0).findViewById(R.id.iv_tab0_image);
        tab0.setImageResource(R.drawable.list_icon_02);
        setFirstTabTextColor(R.color.color_black_1);
    }

    private void resetSecondTab() {
        ImageView tab1 = (ImageView) getChildAt(1).findViewById(R.id.iv_sort);
        tab1.setImageResource(R.drawable.list_icon_03);
        setSecondTabTextColor(R.color.color_black_1);
    }

    private void setSecondTabTextColor(int color) {
        ((TextView) getChildAt(1).findViewById(R.id.tv_product_price)).setTextColor(getResources().getColor(color));
    }

    /**
     * Public so callers can send the current indices again; a null listener drops the call.
     */
    public void notifySortChanged(int sortIndex, int typeIndex){
        if(sortChangeListener!=null)
            sortChangeListener.onSortChanged(sortIndex,typeIndex);
    }

    /**
     * Uses performClick, so the same listeners and callbacks run as for a user tap; indices
     * outside 0–3 do nothing.
     */
    public void setTabItemCheckedAtIndex(int index) {
        switch (index){
            case 0:
                getChildAt(0).findViewById(R.id.tv_tab0_text).performClick();
                break;
            case 1:
                getChildAt(1).performClick();
                break;
            case 2:
               getChildAt(2).findViewById(R.id.cb_tab2).performClick();
                break;
            case 3:
               getChildAt(3).findViewById(R.id.cb_tab3).performClick();
                break;
        }
    }

    /**
     * Stores the indices first, then restyles the views without calling the listener. setSortState
     * passes notify false, and setChecked does not run click listeners.
     */
    public void restoreState(int sortIndex, int typeIndex) {
        this.sortIndex = sortIndex;
        this.typeIndex = typeIndex;
        setSortState(sortIndex);
        setTypeState(typeIndex);
    }

    /**
     * set the state of the sort item of tab 0 and tab 1
     * @param sortIndex
     */
    private void setSortState(int sortIndex) {
       // Indices 0–2 restore the first tab's label and tag and set sortActive; 3 and 4 restore the
       // second tab. Any other value, including -1, leaves the tabs as they are.
       switch (sortIndex){
           case 0:
               sortActive = true;
               updateFirstTab("0",getResources().getString(R.string.product_list_zonghepaixu),false);
               break;
           case 1:
               sortActive = true;
              updateFirstTab("1",getResources().getString(R.string.sale_count),false);
               break;
           case 2:
               sortActive = true;
               updateFirstTab("2",getResources().getString(R.string.popular),false);
               break;
           case 3:
           case 4:
               sortActive = false;
               setSecondTab(sortIndex);
               break;
       }
    }

    /**
     * Writes the index into the indicator's tag so updateSecondTab applies it and then flips it.
     * Example: restoring 4 stores "4", sets sortIndex 4, shows the down icon and leaves "3" for
     * the next click.
     */
    private void setSecondTab(int sortIndex) {
        View sortView = getChildAt(1).findViewById(R.id.iv_sort);
        sortView.setTag(sortIndex+"");
        resetTabIcons(getChildAt(1).findViewById(R.id.ll_tab1));
        updateSecondTab(getChildAt(1).findViewById(R.id.ll_tab1), false);
    }

    /**
     * set checkbox state for type state update
     * @param typeIndex
     */
    private void setTypeState(int typeIndex){
        // Only checks boxes; for 0 or any unknown value, boxes that are already checked stay
        // checked.
        switch (typeIndex){
            case 1:
                ((CheckBox)getChildAt(2).findViewById(R.id.cb_tab2)).setChecked(true);
                break;
            case 2:
                ((CheckBox)getChildAt(3).findViewById(R.id.cb_tab3)).setChecked(true);
                break;
            case 3:
                ((CheckBox)getChildAt(2).findViewById(R.id.cb_tab2)).setChecked(true);
                ((CheckBox)getChildAt(3).findViewById(R.id.cb_tab3)).setChecked(true);
                break;
        }
    }

}
