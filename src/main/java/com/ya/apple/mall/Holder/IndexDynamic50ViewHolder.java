/*
 * Caches one image and a header made of a background view, a title text view and a header
 * container. A binder can set the picture and the header without repeated lookups.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class IndexDynamic50ViewHolder  extends RecyclerView.ViewHolder{
    public ImageView mImageView1;
    /**
     * The field is typed View, so callers can use only View methods on it without a cast. The
     * constructor still casts the found view to TextView, so the layout must declare that id as a
     * TextView.
     */
    public View mYunying_50_title_bg_tv;
    public TextView mYunying_50_title_tv;
    public RelativeLayout mYunying_50_title_rl;
    public IndexDynamic50ViewHolder(View layout) {
        super(layout);
        mImageView1 = (ImageView) layout.findViewById(R.id.dynamic_50_imageView);
        mYunying_50_title_bg_tv = (TextView) layout.findViewById(R.id.yunying_50_title_bg_tv);
        mYunying_50_title_tv = (TextView) layout.findViewById(R.id.yunying_50_title_tv);
        mYunying_50_title_rl = (RelativeLayout) layout.findViewById(R.id.yunying_50_title_rl);
    }
}
