/*
 * Supplies the cells of a brand logo grid from a list of brand items, in the BaseAdapter style
 * where a holder kept in the view's tag lets a recycled cell skip inflation. Each cell shows the
 * brand logo through the shared image loader. Tapping a cell starts an activity chosen by the
 * brand's target action. While building a cell it also measures it and keeps that height for
 * callers of getViewHeight.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.AllBrandGridViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.BrandListItemInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

public class AllBrandGridListAdapter extends BaseAdapter {
    private List<BrandListItemInfo> mBrandListItemInfos;
    /**
     * Height of the most recently built cell; every getView call overwrites it, so it reflects
     * whichever position was produced last.
     */
    private int mViewHeight;  // view的高度
    private String mViewTag = "Dynamic10AdapterImageView";
    private Context mContext;

    public AllBrandGridListAdapter(List<BrandListItemInfo> brandFilterListInfos) {
        mBrandListItemInfos = brandFilterListInfos;
    }

    @Override
    public int getCount() {
        return mBrandListItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mBrandListItemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {

        // Indexes the list directly, so position must be below getCount; the list passed to the
        // constructor is used as is.
        final BrandListItemInfo brandListItemInfo = mBrandListItemInfos.get(position);
        AllBrandGridViewHolder allBrandGridViewHolder = null;
        if (view == null) {  // 复用
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_brand_gird_item, viewGroup, false);
            allBrandGridViewHolder = new AllBrandGridViewHolder(view);
            view.setTag(allBrandGridViewHolder);
        } else {
            allBrandGridViewHolder = (AllBrandGridViewHolder) view.getTag();
        }
        // The holder, new or reused, is bound again on every call, so a recycled cell never keeps
        // the previous brand's logo or click target.
        ImageLoader.getInstance().displayImage(brandListItemInfo.getLogo(), allBrandGridViewHolder.AllBrandGirdImageView, CommonUtil.getImageOption());

        allBrandGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetAction targetAction = brandListItemInfo.getTargetAction();
                // The action is the fixed prefix plus the target type, so the activity that opens
                // is the one whose intent filter matches that action; the target's param goes
                // along as the "param" extra.
                Intent intent = new Intent("com.ya.apple.TARGET_" + targetAction.getType());
                intent.putExtra("param", targetAction.getParam());
                viewGroup.getContext().startActivity(intent);
            }
        });

        // 测量item的高度
        view.measure(0, 0);
        // Measuring with 0, 0 passes unspecified specs, so this is the cell's natural height
        // rather than one limited by the grid.
        mViewHeight = view.getMeasuredHeight();

        return view;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public String getViewTag() {
        return mViewTag;
    }
}
