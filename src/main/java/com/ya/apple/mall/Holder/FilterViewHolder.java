/*
 * Caches the title, check box and container of one filter row for a RecyclerView adapter. The
 * views are found once, in the constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    public TextView FilterListTitleTv;
    public CheckBox FilterListCheckBox;
    public RelativeLayout FilterListItemRl;

    public FilterViewHolder(View itemView) {
        super(itemView);
        this.FilterListTitleTv = (TextView) itemView.findViewById(R.id.filter_list_title_tv);
        // The cast requires this id to be a CheckBox or a subclass of it. Any other view type
        // throws ClassCastException when the row is created.
        this.FilterListCheckBox = (CheckBox) itemView.findViewById(R.id.filter_list_checkbox);
        this.FilterListItemRl =(RelativeLayout) itemView.findViewById(R.id.filter_list_item_rl);
    }
}
