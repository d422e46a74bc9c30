/*
 * Shows a list of filter options in a RecyclerView and lets the user tick them, either one at a
 * time or several at once, depending on the mode fixed at construction. Binding reads each
 * option's checked flag from the shared list to decide how its check box looks. A tap on a row
 * edits those flags in place and then redraws the whole list. The list is held by reference, and
 * getFilterItemInfoList returns that same list, so the user's choices can be read straight from
 * it.
 */
package com.ya.apple.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.FilterViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.FilterItemInfo;

import java.util.List;

/**
 *
 * Description: 筛选列表的Adapter。
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    /**
     * Checked state lives inside each item, so the adapter keeps no separate selection record.
     */
    private List<FilterItemInfo> mFilterItemInfoList;
    /**
     * True makes taps toggle single items; false makes a tap select one item and clear the rest.
     */
    private boolean mIsMultipleChoice; //多选、单选都需要使用，所以区分一下判断单选、多选

    public FilterAdapter(List<FilterItemInfo> filterItemInfoList, boolean isMultipleChoice) {
        this.mFilterItemInfoList = filterItemInfoList;
        this.mIsMultipleChoice = isMultipleChoice;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.filter_list_item, viewGroup, false);
        FilterViewHolder filterViewHolder = new FilterViewHolder(view);
        return filterViewHolder;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder filterViewHolder, final int position) {
        final FilterItemInfo filterItemInfo = mFilterItemInfoList.get(position);

        // In multi-select mode every row shows its box, and the selector drawable switches its
        // look from the checked state.
        if (mIsMultipleChoice) {

            filterViewHolder.FilterListCheckBox.setVisibility(View.VISIBLE);
            filterViewHolder.FilterListCheckBox.setChecked(filterItemInfo.isChecked());
            filterViewHolder.FilterListCheckBox.setBackgroundResource(R.drawable.checkbox_selector);

        } else {

            // In single-select mode only the chosen row's box is visible; INVISIBLE still reserves
            // the box's space, so titles stay aligned.
            if (filterItemInfo.isChecked()) {
                filterViewHolder.FilterListCheckBox.setChecked(true);
                filterViewHolder.FilterListCheckBox.setBackgroundResource(R.drawable.checkbox_checked);
                filterViewHolder.FilterListCheckBox.setVisibility(View.VISIBLE);

            } else {
                filterViewHolder.FilterListCheckBox.setChecked(false);
                filterViewHolder.FilterListCheckBox.setVisibility(View.INVISIBLE);
            }
        }

        filterViewHolder.FilterListTitleTv.setText(filterItemInfo.getName());

        filterViewHolder.FilterListItemRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //判断单选和多选的状态
                if (!mIsMultipleChoice) {

                    //如果是单选，这先把所有的都设置为非选中状态
                    for (FilterItemInfo filterItem : mFilterItemInfoList) {
                        // Clearing every item first keeps at most one checked: after row 0,
                        // tapping row 2 leaves only row 2 checked.
                        filterItem.setChecked(false);
                    }

                    //然后设置当前的选中状态
                    filterItemInfo.setChecked(true);

                } else {

                    //如果是多选的话,如果当前是选中状态的话，就设置为非选中状态；
                    if (filterItemInfo.isChecked()) {

                        filterItemInfo.setChecked(false);

                    } else {
                        //如果当前是非选中状态的话，就设置为选中状态。
                        filterItemInfo.setChecked(true);
                    }
                }

                //通知Adapter数据发生了变化，把UI变过来
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return mFilterItemInfoList == null ? 0 : mFilterItemInfoList.size();
    }


    /**
     * Returns the same list the taps modify, so its checked flags show the current choices.
     */
    public List<FilterItemInfo> getFilterItemInfoList() {
        return mFilterItemInfoList;
    }

}
