/*
 * Caches the two title text views and the GridView of one list section. A binder can then set the
 * title and give the grid its own adapter without looking up views again.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class IndexDynamic10ViewHolder extends RecyclerView.ViewHolder{
    public TextView Yunying10TitleBgtv;
    public TextView Yunying10TitleTv;
    public GridView mGridView;
    public IndexDynamic10ViewHolder(View layout) {
        super(layout);
        Yunying10TitleBgtv = (TextView) layout.findViewById(R.id.yunying_10_title_bg_tv);
        Yunying10TitleTv= (TextView) layout.findViewById(R.id.yunying_10_title_tv);
        // The grid is only located here. Its contents come from whatever adapter the binding code
        // sets on it.
        mGridView = (GridView) layout.findViewById(R.id.yunying_10_gv);
    }
}
