/*
 * Lays out the all-brands page as a vertical list of letter groups, each row showing the group's
 * letter as a title and a nested grid of that group's brands. Each bind gives the nested grid its
 * own AllBrandGridListAdapter. Once layout has run, it sets the grid's height from the brand count
 * so the whole grid fits inside the row. The context saved when holders are created is reused for
 * the screen width and dp conversion. The group list arrives only through setBrandGroupInfoList.
 */
package com.ya.apple.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ya.apple.mall.Holder.AllBrandListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.BrandGroupInfo;
import com.ya.apple.mall.info.BrandListItemInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

/**
 * 单个品牌viewpager的Adapter
 */
public class AllBrandListAdapter extends RecyclerView.Adapter<AllBrandListViewHolder> {
    private List<BrandGroupInfo> mBrandGroupInfoList;
    private BrandGroupInfo mBrandGroupInfo;
    private Context mContext;

    @Override
    public AllBrandListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder and its layout callback need a context, and a holder
        // is always created before it is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_brand_list_item, parent, false);
        AllBrandListViewHolder allBrandListViewHolder = new AllBrandListViewHolder(view);
        return allBrandListViewHolder;
    }

    @Override
    public void onBindViewHolder(final AllBrandListViewHolder allBrandListViewHolder, final int position) {

        final BrandGroupInfo brandGroupInfo = mBrandGroupInfoList.get(position);
        allBrandListViewHolder.All_brand_item_title.setText(brandGroupInfo.getLetterType());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        final List<BrandListItemInfo> brandListItemInfo = brandGroupInfo.getBrandList();
        AllBrandGridListAdapter allBrandGridListAdapter = new AllBrandGridListAdapter(brandListItemInfo);
        allBrandListViewHolder.All_brand_item_gv.setAdapter(allBrandGridListAdapter);

        // A listener is added on every bind and sizes the grid at the next layout, using the list
        // and position it was bound with.
        allBrandListViewHolder.All_brand_item_gv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs once for each listener added, not on every
                // later layout pass.
                allBrandListViewHolder.All_brand_item_gv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = allBrandListViewHolder.All_brand_item_gv.getLayoutParams();
                // Each cell is treated as square and a third of the screen wide, so one grid row
                // of three cells is this many pixels tall.
                int gridViewWidth = CommonUtil.getScreenWidth((Activity) mContext) / 3;
                // ListView的item是复用的，高度有可能被修改过，这里就要根据情况设置一下。
                int diff = 0;
                // A partly filled last row still needs a full row of height, which the integer
                // division below would drop.
                if (brandListItemInfo.size() % 3 != 0)
                    diff = gridViewWidth;

                // Example: 7 brands on a screen 1080 pixels wide give 360 per row; 7 / 3 = 2 full
                // rows plus the partial one, so 1080 pixels. The last group also adds 30 dp
                // converted to pixels.
                if (position == mBrandGroupInfoList.size() - 1) {
                    layoutParams.height = brandListItemInfo.size() / 3 * gridViewWidth + diff + CommonUtil.dip2px(mContext, 30);
                } else {
                    layoutParams.height = brandListItemInfo.size() / 3 * gridViewWidth + diff;
                }
                allBrandListViewHolder.All_brand_item_gv.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so nothing is bound before data arrives.
        return mBrandGroupInfoList == null ? 0 : mBrandGroupInfoList.size();
    }

    public void setBrandGroupInfoList(List<BrandGroupInfo> brandGroupInfoList) {
        // The list is kept by reference; notifyDataSetChanged then rebinds every row.
        mBrandGroupInfoList = brandGroupInfoList;
        notifyDataSetChanged();
    }
}
