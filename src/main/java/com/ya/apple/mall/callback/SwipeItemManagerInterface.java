/*
 * Tracks which swipe rows are open, both by position and by SwipeLayout, and opens or closes them;
 * Mode is read and changed through getMode and setMode.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

import java.util.List;

public interface SwipeItemManagerInterface {
    void openItem(int position);

    void closeItem(int position);

    /**
     * Closes every open layout except the given one.
     */
    void closeAllExcept(SwipeLayout layout);

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    enum Mode {
        Single, Multiple
    }

    Mode getMode();

    void setMode(Mode mode);
}
