/*
 * Holds one row's title text view, title background text view and grid view, each looked up by id
 * once when the holder is created.
 */
package com.ya.apple.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class IndexDynamic60ViewHolder extends RecyclerView.ViewHolder {
    //Yunying_60动态标题，和GridView
    public TextView Yunying60TitleTv;
    public TextView Yunying60TitleBgtv;
    public GridView mGridView;

    public IndexDynamic60ViewHolder(View itemView) {
        super(itemView);
                Yunying60TitleBgtv = (TextView) itemView.findViewById(R.id.yunying_60_title_bg_tv);
        Yunying60TitleTv = (TextView) itemView.findViewById(R.id.yunying_60_title_tv);
        mGridView=(GridView) itemView.findViewById(R.id.yunying_60_gv);
    }
}
