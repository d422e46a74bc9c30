/*
 * Reports cart checkbox state: the selected boxes keyed by Integer, the select-all box, and the
 * product involved.
 */
package com.ya.apple.mall.callback;

import android.widget.CheckBox;

import com.ya.apple.mall.info.CartProductInfo;

import java.util.Map;

public interface ProductChoiceChangeListener {
    void onChoiceProductChange(Map<Integer, CheckBox> choiceProducts, CheckBox all, CartProductInfo info);
}
