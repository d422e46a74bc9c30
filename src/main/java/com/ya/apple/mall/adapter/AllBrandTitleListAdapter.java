/*
 * Drives the left-hand menu of brand categories, one TextView per filter entry, and keeps a single
 * selected index shared with a view pager. A tap records the row as selected and redraws the list
 * so only that row takes the highlight color. It also tells the registered listener, so the pager
 * can switch page. When the pager is swiped instead, the caller pushes the new index through
 * setSelectionPosition, which redraws without calling the listener back.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ya.apple.mall.callback.BrandViewPagerItemChangeListener;
import com.ya.apple.mall.models.pojo.AllBarndInfor.ResultEntity.FilterListEntity;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

/**
 * 品牌左边菜单栏-adapter
 */
public class AllBrandTitleListAdapter extends RecyclerView.Adapter {

    private List<FilterListEntity> mBrandFilterListInfos;
    private Context mContext;
    /**
     * Starts at 0, so the first entry is highlighted before any tap or swipe.
     */
    private int mSelectionPosition = 0;
    private BrandViewPagerItemChangeListener mBrandViewPagerItemChangeListener;

    public AllBrandTitleListAdapter(List<FilterListEntity> brandFilterListInfos, Context context) {
        mBrandFilterListInfos = brandFilterListInfos;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain TextViews created in code with no layout file; all of their styling is
        // applied in onBindViewHolder.
        TextView textView = new TextView(parent.getContext());
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(textView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setTextSize(15);
        textView.setText(mBrandFilterListInfos.get(position).getTitle());
        // The normal color is set on every bind before the selection check, so a recycled view
        // that was highlighted goes back to normal.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(CommonUtil.dip2px(mContext, 20), CommonUtil.dip2px(mContext, 10), 0, CommonUtil.dip2px(mContext, 10));

        // 在这里设置选中的textView的字体颜色
        if (position == mSelectionPosition)
            textView.setTextColor(Color.parseColor("#ea5404"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在这里改变mSelectionPosition的值
                mSelectionPosition = position;
                // Redrawing every row is what takes the highlight off the previously selected row.
                notifyDataSetChanged();
                // 在这里实现viewPager的跳转
                if (mBrandViewPagerItemChangeListener != null)
                    mBrandViewPagerItemChangeListener.onSelectionItemChanged(mSelectionPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty one give 0 rows.
        if (mBrandFilterListInfos != null && mBrandFilterListInfos.size() > 0)
            return mBrandFilterListInfos.size();
        else
            return 0;
    }

    /**
     * @param selectionPosition 选中position
     *                          在用户滑动ViewPager时设置选中状态
     */
    public void setSelectionPosition(int selectionPosition) {
        // This redraws but, unlike a tap, does not notify the listener, so setting it from a pager
        // callback cannot loop back into the pager.
        mSelectionPosition = selectionPosition;
        notifyDataSetChanged();
    }

    public void setBrandViewPagerItemChangeListener(BrandViewPagerItemChangeListener brandViewPagerItemChangeListener) {
        mBrandViewPagerItemChangeListener = brandViewPagerItemChangeListener;
    }
}
