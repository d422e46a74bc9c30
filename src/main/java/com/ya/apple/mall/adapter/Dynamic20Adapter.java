/*
 * Works like Dynamic10Adapter but for the dongtaiyunying_20_item layout. Each new tile's width is
 * set so four fit across the screen after a 25 dp margin. It binds through Dynamic10ViewHolder, so
 * this layout is read through the same title and image fields. The last measured height and the
 * image-view tag are exposed for the host.
 */
package com.ya.apple.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.Dynamic10ViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.DynamicAdList;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

public class Dynamic20Adapter extends BaseAdapter {
    private List<DynamicAdList> mDynamicAdList;
    /**
     * Must be an Activity, because getView casts it to read the screen width.
     */
    private Context mContext;

    private int mViewHeight;
    private String mViewTag = "Dynamic20AdapterImageView";

    public Dynamic20Adapter(List<DynamicAdList> dynamicAdList, Context context) {
        mDynamicAdList = dynamicAdList;
        mContext = context;
    }

    @Override
    public int getCount() {
        System.out.println("mDynamicAdList: " + mDynamicAdList.size());
        return mDynamicAdList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDynamicAdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicAdList dynamicAdList = mDynamicAdList.get(position);
        Dynamic10ViewHolder dynamic10ViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dongtaiyunying_20_item, parent, false);
            dynamic10ViewHolder = new Dynamic10ViewHolder(convertView);
            // The width is set only when a view is first inflated, and recycled views keep it.
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // Integer division drops the remainder. For example, a 1080 px screen with 25 dp
            // converting to 75 px gives (1080 − 75) / 4 = 251 px.
            layoutParams.width =  (CommonUtil.getScreenWidth((Activity) mContext) - CommonUtil.dip2px(mContext,25)) / 4;
            convertView.setLayoutParams(layoutParams);
            convertView.setTag(dynamic10ViewHolder);
        } else {
            dynamic10ViewHolder = (Dynamic10ViewHolder) convertView.getTag();
        }

        dynamic10ViewHolder.dynamic_10_item_title.setText(dynamicAdList.getTitle());
        System.out.println("viewHeight:" + convertView.getMeasuredHeight());
        System.out.println("dynamicAdList.getImageUrl():" + dynamicAdList.getImageUrl());
        dynamic10ViewHolder.dynamic_10_item_image.setTag(mViewTag);
        ImageLoader.getInstance().displayImage(dynamicAdList.getImageUrl(), dynamic10ViewHolder.dynamic_10_item_image, CommonUtil.getImageOption());
        convertView.measure(0,0);

        // Overwritten on every call, so it holds the height of the last tile built, measured
        // without constraints.
        mViewHeight = convertView.getMeasuredHeight();
        return convertView;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public String getViewTag() {
        return mViewTag;
    }
}
