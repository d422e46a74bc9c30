/*
 * Lists either unit or frequency choices for a medication reminder, with one checkbox each, and
 * acts as a single choice: ticking one row clears the checked flag on every other MapInfo in both
 * lists and refreshes. Checked state lives in the MapInfo objects, so getView rebuilds each
 * checkbox from them. The adapter is meant to be given one list and null for the other; when both
 * are non-null, getCount reports 0.
 */
package com.ya.apple.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.ya.apple.mall.Holder.UserRemindDoseViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.MapInfo;

import java.util.List;

/**
 * 用药提醒设置单位adapter和频率adapter
 */
public class UserRemindDoseAdapter extends BaseAdapter {
    List<MapInfo> mFrequencyTypes; // 频率
    List<MapInfo> mUnitTypes;      // 单位
    public UserRemindDoseAdapter(List<MapInfo> mUnitTypes,List<MapInfo> mFrequencyTypes){
          this.mFrequencyTypes = mFrequencyTypes;
          this.mUnitTypes = mUnitTypes;
    }
    @Override
    public int getCount() {
        // Example: units of size 4 and null frequencies gives 4; both null or both set gives 0.
        int count;
        if (mUnitTypes == null) {
            if (mFrequencyTypes != null) {
                count = mFrequencyTypes.size();
            } else {
                count = 0;
            }
        } else { // 两个列表都不为空时返回0
            if (mFrequencyTypes == null) {
                if (mUnitTypes != null) {
                    count = mUnitTypes.size();
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;

        // Checks frequencies first, whereas getView checks units first; with only one list set, as
        // getCount requires for any rows to appear, both pick the same list.
        if (mFrequencyTypes != null) {
            object = mFrequencyTypes.get(position);
        } else if (mUnitTypes != null) {
            object = mUnitTypes.get(position);
        }

        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rootView = view;
        UserRemindDoseViewHolder mViewHolder;
        MapInfo mapInfo = null;
        if (mUnitTypes != null) {
            mapInfo = mUnitTypes.get(position);
        } else if (mFrequencyTypes != null) {
            mapInfo = mFrequencyTypes.get(position);
        }
        // Reuses a recycled row and the holder stored in its tag, inflating only when no view is
        // passed in.
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_remind_dose_rate_item, parent, false);
            mViewHolder = new UserRemindDoseViewHolder(rootView);
            rootView.setTag(mViewHolder);
        } else {
            mViewHolder = (UserRemindDoseViewHolder) rootView.getTag();
        }
        mViewHolder.UserRemindItemDoseTitleTv.setText(mapInfo.getValue());
        mViewHolder.UserRemindItemDoseCk.setOnCheckedChangeListener(null);
        if (mapInfo.isChecked()) {
            mViewHolder.UserRemindItemDoseCk.setChecked(true);
        } else {
            mViewHolder.UserRemindItemDoseCk.setChecked(false);
        }
        final MapInfo aMapInfo = mapInfo;

        // Replaces the listener from a recycled view; it is cleared before setChecked above so the
        // previous row's listener does not fire.
        mViewHolder.UserRemindItemDoseCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aMapInfo.setChecked(true);
                    if (mUnitTypes != null) {
                        for (MapInfo mMapInfo : mUnitTypes) {
                            if (mMapInfo != aMapInfo) {
                                mMapInfo.setChecked(false);
                            }
                        }
                    }
                    if (mFrequencyTypes != null) {
                        for (MapInfo mMapInfo : mFrequencyTypes) {
                            if (mMapInfo != aMapInfo) {
                                mMapInfo.setChecked(false);
                            }
                        }
                    }
                } else {
                    // Unticking clears only this entry, so no row may end up checked.
                    aMapInfo.setChecked(false);
                }
                // Redraws all rows so the other checkboxes show their cleared flags.
                notifyDataSetChanged();
            }
        });

        return rootView;
    }
}
