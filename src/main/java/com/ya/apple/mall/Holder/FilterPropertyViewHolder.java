/*
 * Caches the title, choice-status text and row container of one filter-property row, so an adapter
 * can set text and attach a click handler on each bind.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class FilterPropertyViewHolder extends RecyclerView.ViewHolder {
    public TextView FilterPropertyListTitleTv;
    public TextView FilterPropertyListChoiceStatus;
    public RelativeLayout ProductListFilterPropertyRl;

    public FilterPropertyViewHolder(View itemView) {
        super(itemView);
        this.FilterPropertyListTitleTv = (TextView) itemView.findViewById(R.id.filter_property_list_Name_tv);
        // The status field is found through the filter_item_list_name_tv id, not an id named after
        // the field, so renaming ids in the layout must keep this lookup in step.
        this.FilterPropertyListChoiceStatus = (TextView) itemView.findViewById(R.id.filter_item_list_name_tv);
        this.ProductListFilterPropertyRl =(RelativeLayout) itemView.findViewById(R.id.product_list_filter_property_rl);
    }
}
