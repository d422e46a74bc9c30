package com.ya.apple.mall.view;

import android.content.Context;

/**
 * The refresh view holder IndexFragment gives its BGARefreshLayout; its views are the normal
 * holder's.
 */
public class BGAMoocStyleRefreshViewHolder extends BGANormalRefreshViewHolder {

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        // This has no behavior of its own. The footer exists only when loading more is enabled.
        super(context, isLoadingMoreEnabled);
    }
}
