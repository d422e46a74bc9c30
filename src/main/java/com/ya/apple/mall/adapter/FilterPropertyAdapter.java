/*
 * Lists filter properties in a RecyclerView, each row showing the property name and a summary of
 * its selected options. The summary joins the selected names with "、" in green, or shows "全部" in
 * grey when nothing is selected. A tap on a row changes nothing here. It hands the row position
 * and that property's option list to the listener given at construction, which decides what
 * happens next.
 */
package com.ya.apple.mall.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.FilterPropertyViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OnFilterPropertyChoiceChangeListener;
import com.ya.apple.mall.info.FilterPropertyInfo;

import java.util.List;

/**
 *
 * Description: 筛选属性的Adapter
 */
public class FilterPropertyAdapter extends RecyclerView.Adapter<FilterPropertyViewHolder> {
    private List<FilterPropertyInfo> mFilterPropertyInfos;

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnFilterPropertyChoiceChangeListener mOnFilterPropertyChoiceChangeListener;

    public FilterPropertyAdapter(List<FilterPropertyInfo> filterPropertyInfos,
                                 OnFilterPropertyChoiceChangeListener onFilterPropertyChoiceChangeListener) {
        this.mOnFilterPropertyChoiceChangeListener = onFilterPropertyChoiceChangeListener;
        this.mFilterPropertyInfos = filterPropertyInfos;

    }

    @Override
    public FilterPropertyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_property_list_item, viewGroup, false);
        FilterPropertyViewHolder filterPropertyViewHolder = new FilterPropertyViewHolder(view);
        return filterPropertyViewHolder;
    }

    @Override
    public void onBindViewHolder(FilterPropertyViewHolder filterViewHolder, final int position) {
        final FilterPropertyInfo filterPropertyInfo = mFilterPropertyInfos.get(position);

        // 筛选列表/属性名称/品牌[选中的筛选属性]
        filterViewHolder.FilterPropertyListTitleTv.setText(filterPropertyInfo.getName());

        if (filterPropertyInfo.getSelectedItemName() != null && filterPropertyInfo.getSelectedItemName().size() > 0) {
            // Each name is prefixed with the separator and the first one is then dropped:
            // ["A","B"] builds "、A、B", and replaceFirst leaves "A、B". "、" is not a regex
            // metacharacter, so replaceFirst matches it literally.
            String selectedItemName = "";
            for (String item : filterPropertyInfo.getSelectedItemName()) {

                selectedItemName += "、" + item;
            }
            selectedItemName = selectedItemName.replaceFirst("、", "");

            filterViewHolder.FilterPropertyListChoiceStatus.setText(selectedItemName);
            filterViewHolder.FilterPropertyListChoiceStatus.setTextColor(Color.parseColor("#359839"));
        } else {
            filterViewHolder.FilterPropertyListChoiceStatus.setText("全部");
            filterViewHolder.FilterPropertyListChoiceStatus.setTextColor(Color.parseColor("#999999"));
        }

        filterViewHolder.ProductListFilterPropertyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnFilterPropertyChoiceChangeListener != null) {
                    // The position is captured at bind time and passed with the option list; the
                    // third argument is always null here.
                    mOnFilterPropertyChoiceChangeListener.onFilterPropertyChoiceChanged(position, filterPropertyInfo.getFilterItemInfoList(), null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mFilterPropertyInfos == null ? 0 : mFilterPropertyInfos.size();
    }
}
