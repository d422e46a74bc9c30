/*
 * Binds the brand list screen. Each row shows the brand logo, a country logo, the brand name and
 * the brand story, all taken from the list given to the constructor. Tapping a row starts an
 * activity addressed by the brand's target action. A row whose brand has no target action does
 * nothing when tapped.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.BrandListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.BrandInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

/**
 * BrandListActivity Adapter
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListViewHolder> {
    private Context mContext;
    private List<BrandInfo> mBrandInfos;
    private int mMaxX;

    public BrandListAdapter(Context context, List<BrandInfo> brandInfos) {
        mContext = context;
        mBrandInfos = brandInfos;
    }

    @Override
    public BrandListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, which is also the one used to start activities
        // on tap.
        View view = LayoutInflater.from(mContext).inflate(R.layout.brand_list_item, parent, false);
        BrandListViewHolder brandListViewHolder = new BrandListViewHolder(view);
        return brandListViewHolder;
    }

    @Override
    public void onBindViewHolder(BrandListViewHolder holder, int position) {

        final BrandInfo brandInfo = mBrandInfos.get(position);
        // The brand logo uses the shared display options, while the country logo below uses the
        // loader's defaults.
        ImageLoader.getInstance().displayImage(brandInfo.getLogo(), holder.mBrand_item_image, CommonUtil.getImageOption());
        ImageLoader.getInstance().displayImage(brandInfo.getCountryLogo(), holder.mBrand_logo_iv);
        holder.mBrand_item_name_tv.setText(brandInfo.getBrandName());
        holder.mBrand_item_introduce_tv.setText(brandInfo.getBrandStory());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetAction targetAction = brandInfo.getTargetAction();
                // A brand without a target action still gets the listener, but the tap does
                // nothing.
                if (targetAction != null) {
                    Intent intent = new Intent();
                    // The action is the prefix plus the target type, with the target's param as
                    // the "param" extra, the same scheme used by the brand grid cells.
                    intent.setAction("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.putExtra("param", targetAction.getParam());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The constructor's list is used directly, so it must not be null.
        return mBrandInfos.size();
    }
}
