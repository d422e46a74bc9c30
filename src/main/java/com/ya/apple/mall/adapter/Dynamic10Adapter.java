/*
 * Feeds a list widget with ad tiles from a list of DynamicAdList items. Each tile shows a title
 * and an image loaded through Universal Image Loader. Views are recycled through a holder stored
 * in the view's tag. After each getView the tile is measured at its natural size, and that height
 * and the tag put on the image view are exposed for the host to read.
 */
package com.ya.apple.mall.adapter;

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

public class Dynamic10Adapter extends BaseAdapter {
    private List<DynamicAdList> mDynamicAdList;
    private Context mContext;

    /**
     * Height of the most recently built tile, overwritten on every getView; it is zero until the
     * first call.
     */
    private int mViewHeight;
    /**
     * Tag put on every tile's image view and exposed by getViewTag.
     */
    private String mViewTag = "Dynamic10AdapterImageView";

    public Dynamic10Adapter(List<DynamicAdList> dynamicAdList, Context context) {
        mDynamicAdList = dynamicAdList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because there is no null check here.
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
        // A view and holder are inflated only when no recycled view is offered; otherwise the
        // holder is read back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dongtaiyunying_10_item, parent, false);
            dynamic10ViewHolder = new Dynamic10ViewHolder(convertView);
            convertView.setTag(dynamic10ViewHolder);
        } else {
            dynamic10ViewHolder = (Dynamic10ViewHolder) convertView.getTag();
        }
        dynamic10ViewHolder.dynamic_10_item_title.setText(dynamicAdList.getTitle());

        System.out.println("viewHeight:" + convertView.getMeasuredHeight());
        System.out.println("dynamicAdList.getImageUrl():" + dynamicAdList.getImageUrl());
        dynamic10ViewHolder.dynamic_10_item_image.setTag(mViewTag);
        // The image may still be loading when the measure below runs, so the recorded height
        // reflects the image view's state at that moment.
        ImageLoader.getInstance().displayImage(dynamicAdList.getImageUrl(), dynamic10ViewHolder.dynamic_10_item_image, CommonUtil.getImageOption());
        // measure(0,0) measures without constraints, giving the tile's natural height.
        convertView.measure(0,0);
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
