/*
 * Feeds the medication reminder list, a swipeable list built on CustomSwipeBaseAdapter whose rows
 * each have a main view and a view revealed by swiping left. bindItemView fills the name,
 * frequency, up to five reminder times and a progress display from a RemindListInfo.
 * bindSwipeLeftView wires the delete button to the registered RemindDelListener, passing the row's
 * item. The list data comes from getAdapterData, which getCount and getItem also read.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.UserRemindListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.RemindDelListener;
import com.ya.apple.mall.info.RemindListInfo;
import com.ya.apple.mall.utils.Percent;
import com.ya.apple.mall.view.swipeListView.CustomSwipeBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药提醒adapter
 */
public class UserRemindListAdapter extends CustomSwipeBaseAdapter<RemindListInfo>{


    /**
     * Receives delete taps; it is null until setRemindDelListener is called, and taps do nothing
     * while it is null.
     */
    private RemindDelListener mRemindDelListener;

    public UserRemindListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The holder wraps the view returned by getItemLayoutView rather than inflating one here.
        return new UserRemindListViewHolder(getItemLayoutView());
    }

    @Override
    protected View newItemView(Context context, int position, ViewGroup parent) {
        View mView = LayoutInflater.from(context).inflate(R.layout.remind_listview_item_view,parent,false);
        return mView;
    }

    @Override
    protected View newSwipeLeftView(Context context, int position, ViewGroup parent) {
        View mView = LayoutInflater.from(context).inflate(R.layout.remind_listview_swipe_view,parent,false);
        return mView;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, final Context context, final int position) {
        UserRemindListViewHolder mViewHolder = (UserRemindListViewHolder) holder;
        final List<RemindListInfo> adapterData = getAdapterData();
        // All five time views are hidden first because holders are reused; the loop below shows
        // only as many as the item has times.
        mViewHolder.mUserRemindListItemTimeTv.setVisibility(View.GONE);
        mViewHolder.mUserRemindListItemTime1Tv.setVisibility(View.GONE);
        mViewHolder.mUserRemindListItemTime2Tv.setVisibility(View.GONE);
        mViewHolder.mUserRemindListItemTime3Tv.setVisibility(View.GONE);
        mViewHolder.mUserRemindListItemTime4Tv.setVisibility(View.GONE);
        if (adapterData != null) {
            RemindListInfo item = adapterData.get(position);
            if (item != null){
                mViewHolder.mUserRemindListItemRateTv.setText(item.getFrequencyDesc());
                if (item.getItemInfo() != null) {
                    mViewHolder.mUserRemindListItemName.setText(item.getItemInfo().getName());
                }
                // 具体时间list
                ArrayList<String> TimeList = item.getTimeList();
                // 展示具体时间
                if (TimeList != null) {
                    // Only indices 0 to 4 map to a view, so times beyond the fifth are not shown.
                    // Example: three times show the first three views and leave the last two
                    // hidden.
                    for (int i = 0;i < TimeList.size();i++){
                        switch (i) {
                            case 0:
                                mViewHolder.mUserRemindListItemTimeTv.setText(TimeList.get(i));
                                mViewHolder.mUserRemindListItemTimeTv.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mViewHolder.mUserRemindListItemTime1Tv.setText(TimeList.get(i));
                                mViewHolder.mUserRemindListItemTime1Tv.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mViewHolder.mUserRemindListItemTime2Tv.setText(TimeList.get(i));
                                mViewHolder.mUserRemindListItemTime2Tv.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                mViewHolder.mUserRemindListItemTime3Tv.setText(TimeList.get(i));
                                mViewHolder.mUserRemindListItemTime3Tv.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                mViewHolder.mUserRemindListItemTime4Tv.setText(TimeList.get(i));
                                mViewHolder.mUserRemindListItemTime4Tv.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    // Progress is read only when the time list is non-null; -1 shows a fixed image
                    // with the description instead of a value.
                    int progress = item.getProgress();
                    if (progress == -1){
                        mViewHolder.mUserRemindListItemProgressBar
                                .setImageResource(R.drawable.changqi);
                        mViewHolder.mUserRemindListItemProgressTv.setText(item.getProgressDesc());
                    }else {
                        // Other values are scaled to 75 with integer arithmetic: progress 40 gives
                        // 75 * 40 / 100 = 30, and 33 gives 2475 / 100 = 24. Exactly 100 is then
                        // overwritten with a full 100.
                        Percent percent = new Percent(75 * progress / 100);
                        mViewHolder.mUserRemindListItemProgressBar.setCurrentValue(percent);
                        if (progress == 100) {
                            Percent percent1 = new Percent(100);
                            mViewHolder.mUserRemindListItemProgressBar.setCurrentValue(percent1);
                        }
                        mViewHolder.mUserRemindListItemProgressTv.setText(item.getProgressDesc());
                    }
                }
            }
        }

    }

    @Override
    protected void bindSwipeLeftView(RecyclerView.ViewHolder holder, Context context, final int position) {
        UserRemindListViewHolder mUserRemindListViewHolder = (UserRemindListViewHolder) holder;
        // The list reference is captured at bind time; the item at the bound position is looked up
        // when the delete button is tapped.
        final List<RemindListInfo> adapterData = getAdapterData();
        mUserRemindListViewHolder.mRemindListItemDelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (mRemindDelListener != null) {
                      mRemindDelListener.onRemindItemDel(adapterData.get(position));
                  }
            }
        });

    }


    @Override
    public int getCount() {
        // A null data list counts as zero rows.
        if (getAdapterData() == null) {
            return 0;
        }
        return getAdapterData().size();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // Returns null, rather than throwing, for a position at or past the end.
        if (getAdapterData() != null && getAdapterData().size() > position) {
            object = getAdapterData().get(position);
        }

        return object;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id.
        return position;
    }

    public void setRemindDelListener(RemindDelListener mRemindDelListener) {
        this.mRemindDelListener = mRemindDelListener;
    }
}
