/*
 * Builds the whole view tree once, in the constructor: a dimmed full-screen FrameLayout whose
 * click dismisses, holding a clickable white panel at the bottom so that taps on the panel do not
 * reach that listener. show() casts the context to Activity and adds the root to its
 * android.R.id.content, and isShowing() is just whether the root has a parent. setPicker() must be
 * called before setSelectOptions(), because filling the wheels reads the three option lists.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bigkoo's Android-PickerView (com.bigkoo:pickerview 2.x, not on Maven Central): a
 * panel of three wheels at the bottom of the activity, over a dimmed screen. The second wheel lists
 * the children of the first wheel's item and the third those of the second's; with linkage they
 * follow when the wheel before them turns.
 * The confirm button reports the three chosen indices and closes the panel; a tap on the dimmed
 * part closes it without choosing. Like the library, it lies in the activity's own window, so the
 * activity closes it on back (isShowing/dismiss).
 */
public class OptionsPickerView<T> {

    private final FrameLayout rootView;
    private final TextView titleTv;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1Items;
    private ArrayList<? extends List<T>> options2Items;
    private ArrayList<? extends List<? extends List<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
                dismiss();
            }
        });
        bar.addView(submit);
        panel.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillWheel(1, options2Items, 0);
                    fillWheel(2, level3(newVal), 0);
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillWheel(2, level3(wheels[0].getValue()), 0);
                }
            }
        });
        panel.addView(wheelRow);

        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<? extends List<T>> options2Items,
                          ArrayList<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        setSelectOptions(0, 0, 0);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setItems(0, options1Items, option1);
        fillWheel(1, options2Items, option2);
        fillWheel(2, level3(wheels[0].getValue()), option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        if (!isShowing()) {
            ViewGroup content = (ViewGroup) ((Activity) rootView.getContext()).findViewById(android.R.id.content);
            content.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private List<? extends List<?>> level3(int option1) {
        return options3Items == null || option1 >= options3Items.size() ? null : options3Items.get(option1);
    }

    /**
     * Linked wheel: the list at the index the wheel before it shows.
     */
    private void fillWheel(int wheel, List<? extends List<?>> lists, int selected) {
        int parentIndex = wheels[wheel - 1].getValue();
        setItems(wheel, lists == null || parentIndex >= lists.size() ? null : lists.get(parentIndex), selected);
    }

    /**
     * A wheel with no items shows one blank line.
     */
    private void setItems(int wheel, List<?> items, int selected) {
        NumberPicker picker = wheels[wheel];
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.min(selected, labels.length - 1));
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
