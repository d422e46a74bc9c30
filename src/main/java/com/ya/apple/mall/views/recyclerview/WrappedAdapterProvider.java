package com.ya.apple.mall.views.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * A list that hands out the adapter it actually has attached (which may wrap the one it was given).
 */
public interface WrappedAdapterProvider {
    /**
     * The adapter in use, so positions match the list's own positions.
     */
    RecyclerView.Adapter getWrappedAdapter();
}
