/*
 * A horizontal LinearLayout that acts as a radio group while letting each button sit nested inside
 * other layouts; each direct child is searched depth-first for its first CompoundButton. A
 * hierarchy listener installed in init attaches a shared tracker to each found button, and the
 * tracker unchecks the previous button and records the new one. checkedId holds the selection by
 * view id, with -1 meaning none. ignoreCheckedChange stops the tracker from reacting to the
 * group's own setChecked calls. The public listener is only told about non-empty selections.
 */
package com.ya.apple.mall.views.tablayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class NestRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean ignoreCheckedChange = false;
    /**
     * Receives the selected button's view id; never called for -1.
     */
    private NestRadioGroup.OnCheckedChangedListener onCheckedChangedListener;
    private NestRadioGroup.PassThroughHierarchyChangeListener passThroughListener;

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedId = -1 ;
        this.setOrientation(LinearLayout.HORIZONTAL);
        checkedChangeListener = new NestRadioGroup.CheckedStateTracker();
        passThroughListener = new NestRadioGroup.PassThroughHierarchyChangeListener();
        // Calls super directly because the override below only stores an outer listener inside
        // passThroughListener.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The internal listener stays installed; the caller's listener is called after the
        // internal handling for each added or removed child.
        passThroughListener.onHierarchyChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            ignoreCheckedChange = true;
            setCheckedStateForView(checkedId, true);
            ignoreCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    //查找备选按钮
    protected static CompoundButton findCompoundButton(View v){
        // Depth-first and returns the first match or null; e.g. a LinearLayout holding a TextView
        // and a FrameLayout that wraps a RadioButton yields that RadioButton.
        CompoundButton v1 = null;
        if(v instanceof CompoundButton){
            v1 = (CompoundButton)v;
        }
        else if(v instanceof ViewGroup){
            ViewGroup vg1 = (ViewGroup)v;
            int i1 = 0;
            int l1 = vg1.getChildCount();
            while(i1<l1){
                View v2 = vg1.getChildAt(i1);
                v1 = findCompoundButton(v2);
                if(v1!=null){
                    break;
                }
                i1++;
            }

        }
        return v1;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // A child that arrives already checked takes over the selection, and the old button is
        // unchecked with the tracker muted. This runs before super.addView, so the tracker is
        // attached to the new button only afterwards.
        final CompoundButton button=findCompoundButton(child);
        if(button!=null){
            if(button.isChecked()){
                ignoreCheckedChange=true;
                if(checkedId!=-1)setCheckedStateForView(checkedId,false);
                ignoreCheckedChange=false;
                setCheckedId(button.getId());

            }
        }
        super.addView(child, index, params);
    }

    /**
     * The argument is a child index, not a view id: check(2) checks the button found inside the
     * third child. -1 clears the selection. An index with no child, or a child with no button,
     * returns without doing anything.
     */
    public void check(int id) {
        //id = -1 means uncheck the button in the group
        if (id != -1) {
            //找到当前的button
            CompoundButton currentButton=findCompoundButton(this.getChildAt(id));
            if (currentButton == null) {
                return;
            }
            //获取button的ID
            id=currentButton.getId();
        }
        // Re-checking the current selection does nothing, while clearing moves checkedId to -1
        // without notifying the listener.
        if(id==-1||id!=checkedId){
            if(checkedId!=-1){
                setCheckedStateForView(checkedId,false);
            }
            if(id!=-1){
                setCheckedStateForView(id,true);
            }
            setCheckedId(id);
        }

    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangedListener != null&&checkedId!=-1) {
            onCheckedChangedListener.onCheckedChanged2(this, checkedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so buttons nested inside wrapper layouts are
        // reached by their id.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof CompoundButton) {
            ((CompoundButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(NestRadioGroup.OnCheckedChangedListener listener) {
        onCheckedChangedListener = listener;
    }

    @Override
    public NestRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NestRadioGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file.</p>
     *
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_width
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_height
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // Missing width or height default to WRAP_CONTENT, so children declared without
            // layout_width or layout_height still inflate.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof NestRadioGroup.LayoutParams;
    }


    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new NestRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }


    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        /**
         * Reacts only to changes not made by the group itself: it unchecks the previous button
         * with the tracker muted and makes this button the selection.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (ignoreCheckedChange) {
                return;
            }

            ignoreCheckedChange = true;
            if (checkedId != -1) {
                setCheckedStateForView(checkedId, false);
            }
            ignoreCheckedChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;

        /**
         * {@inheritDoc}
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onChildViewAdded(View parent, View child) {

            // Only direct children are handled, but a button nested deeper in such a child is
            // still found through findCompoundButton.
            if (parent == NestRadioGroup.this) {
                CompoundButton button=findCompoundButton(child);
                if(button!=null){
                    int id=button.getId();
                    // Selection is keyed by view id. Below API 17 a button with no id keeps NO_ID,
                    // which equals the -1 "no selection" value.
                    if (id == View.NO_ID && Build.VERSION.SDK_INT >= 17) {
                        id = View.generateViewId();
                        button.setId(id);
                    }
                    button.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == NestRadioGroup.this) {
                CompoundButton button=findCompoundButton(child);
                if(button!=null){
                    // Detaching the tracker means a removed button no longer changes this group's
                    // selection.
                    button.setOnCheckedChangeListener(null);
                }
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }


    public interface OnCheckedChangedListener {

        /**
         * called when the tab is checked
         *
         * @param nestRadioGroup NestRadioGroup
         * @param checkedId    Checked Id
         */
        void onCheckedChanged2(NestRadioGroup nestRadioGroup, int checkedId);
    }
}
