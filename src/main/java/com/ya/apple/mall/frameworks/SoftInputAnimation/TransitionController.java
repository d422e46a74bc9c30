/*
 * Tracks whether any of a set of text fields is being edited, and turns focus changes, keyboard
 * action keys and intercepted Back presses into onEnter, onExit and onSettled calls for a
 * subclass. The constructor registers this object as focus and editor listener on each field and
 * as the layout's back listener, and setEditing keeps the layout's back interception in step with
 * the editing flag. Back or an action key hides the keyboard, clears focus from every field and
 * gives it to the layout. The host activity sits in a static field shared by all instances until
 * release clears it.
 */
package com.ya.apple.mall.frameworks.SoftInputAnimation;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 输入框事件辅助
 */
public abstract class TransitionController implements View.OnFocusChangeListener, TextView.OnEditorActionListener, BackEventCatchLayout.OnBackListener {
    private static Activity hostActivity;

    public static final int DELAY_MS = 100;

    /**
     * Action ids that count as finishing input; for any other id onEditorAction returns false,
     * leaving the field's default handling in place.
     */
    private List<Integer> imeActionCodes;
    private EditText[] editTexts;

    private boolean editing;
    private BackEventCatchLayout layout;
    private SoftInputHelper listener;

    protected abstract void onEnter(Activity activity);

    protected abstract void onExit(Activity activity);

    protected abstract void onSettled(Activity activity);

    protected TransitionController(Activity activity, @NonNull SoftInputHelper l, BackEventCatchLayout layout, EditText... editTexts) {
        editing = false;
        imeActionCodes = Arrays.asList(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND);

        // The array is cloned, so later changes to the caller's array do not alter the set checked
        // for focus.
        this.editTexts = editTexts.clone();

        hostActivity = activity;
        this.layout = layout;
        layout.backListener = this;

        // Back is not intercepted until a field gains focus.
        layout.interceptBack = editing;

        listener = l;

        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setOnFocusChangeListener(this);
            editTexts[i].setOnEditorActionListener(this);
        }
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        layout.interceptBack = editing;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hostActivity != null) {
            // While editing, focus moving to another tracked field keeps editing on; the exit runs
            // only when none of the fields is focused.
            if (editing) {
                for (int i = 0; i < editTexts.length; i++) {
                    if (editTexts[i].isFocused()) {
                        return;
                    }
                }
                setEditing(false);
                onExit(hostActivity);
            } else {
                for (int i = 0; i < editTexts.length; i++) {
                    if (editTexts[i].isFocused()) {
                        setEditing(true);
                        onEnter(hostActivity);
                        return;
                    }
                }
            }
        }
    }

    protected SoftInputHelper getListener(){return listener;}

    public void dismissInput(View view) {
        if (hostActivity != null) {
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].clearFocus();
        }

        view.requestFocus();
    }

    @Override
    public void onBack() {
        dismissInput(layout);
    }

    public void release() {
        hostActivity = null;
    }

    /**
     * Rounds to the nearest pixel by adding .5 before truncating; for example 75dp at density 2.0
     * gives 150.5 and so 150. Needs a host activity to be set.
     */
    protected static int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, hostActivity.getResources().getDisplayMetrics()) + .5f);
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        // The exit runs here directly, and onSettled is posted to the field's message queue to run
        // DELAY_MS later, after the dismissal and the exit.
        if (imeActionCodes.contains(actionId)) {
            dismissInput(layout);
            onExit(hostActivity);

            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSettled(hostActivity);
                }
            }, DELAY_MS);

            return true;
        }
        return false;
    }
}
