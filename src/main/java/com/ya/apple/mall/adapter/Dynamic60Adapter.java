/*
 * Builds tiles for the dongtaiyunying_60_item layout. Each new tile is sized so three fit across
 * the screen after a 100 dp margin, and it shows a title and an image loaded through Universal
 * Image Loader. Recycled views are reused through a Dynamic10ViewHolder kept in the view's tag.
 * Unlike the 10 and 20 variants, no tag is put on the image view, and only the last measured tile
 * height is exposed.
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

public class Dynamic60Adapter extends BaseAdapter {
    private List<DynamicAdList> mDynamicAdList;
    /**
     * Must be an Activity, because getView casts it to read the screen width.
     */
    private Context mContext;

    private int mViewHeight;

    public Dynamic60Adapter(List<DynamicAdList> dynamicAdList, Context context) {
        mDynamicAdList = dynamicAdList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed in must be non-null.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dongtaiyunying_60_item, parent, false);
            dynamic10ViewHolder = new Dynamic10ViewHolder(convertView);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // For example, a 1080 px screen with 100 dp converting to 300 px gives (1080 − 300) /
            // 3 = 260 px; any remainder from integer division is dropped.
            layoutParams.width =  (CommonUtil.getScreenWidth((Activity) mContext) - CommonUtil.dip2px(mContext,100)) / 3;
            convertView.setLayoutParams(layoutParams);
            convertView.setTag(dynamic10ViewHolder);
        } else {
            dynamic10ViewHolder = (Dynamic10ViewHolder) convertView.getTag();
        }
        dynamic10ViewHolder.dynamic_10_item_title.setText(dynamicAdList.getTitle());

        System.out.println("viewHeight:" + convertView.getMeasuredHeight());
        System.out.println("dynamicAdList.getImageUrl():" + dynamicAdList.getImageUrl());

        ImageLoader.getInstance().displayImage(dynamicAdList.getImageUrl(), dynamic10ViewHolder.dynamic_10_item_image, CommonUtil.getImageOption());
        // Measures without constraints after binding. The result is recorded as the last tile
        // height, which may not include an image that is still loading.
        convertView.measure(0,0);
        mViewHeight = convertView.getMeasuredHeight();
        return convertView;
    }

    public int getViewHeight() {
        return mViewHeight;
    }
}
