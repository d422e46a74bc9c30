/*
 * Caches the GridView and the two title text views of one list section. It mirrors
 * IndexDynamic10ViewHolder but uses the yunying_20 ids.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class IndexDynamic20ViewHolder extends RecyclerView.ViewHolder{
    public GridView mGridView;
    public TextView Yunying20TitleTv;
    public TextView Yunying20TitleBgtv;
    public IndexDynamic20ViewHolder(View layout) {
        super(layout);
        mGridView = (GridView) layout.findViewById(R.id.yunying_20_gv);
        Yunying20TitleTv = (TextView) layout.findViewById(R.id.yunying_20_title_tv);
        // The views are looked up in a different order from IndexDynamic10ViewHolder. Each lookup
        // is independent, so the order has no effect.
        Yunying20TitleBgtv = (TextView) layout.findViewById(R.id.yunying_20_title_bg_tv);
    }
}
