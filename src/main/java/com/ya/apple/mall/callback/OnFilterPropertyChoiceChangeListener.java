/*
 * Delivers the current filter selections, both property items and categories, together with an int
 * position, in one callback so the listener sees the whole choice at once.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.CategoryItemInfo;
import com.ya.apple.mall.info.FilterItemInfo;

import java.util.List;

public interface OnFilterPropertyChoiceChangeListener {
    void onFilterPropertyChoiceChanged(int position, List<FilterItemInfo> choiceProperties, List<CategoryItemInfo> choiceCategories);
}
