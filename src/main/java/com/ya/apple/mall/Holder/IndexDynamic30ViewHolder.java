/*
 * Caches a section of five image views, four text views and two header text views. It also gathers
 * the nine content views into one ordered list, so binding code can walk them by index instead of
 * naming each field.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

import java.util.ArrayList;
import java.util.List;

public class IndexDynamic30ViewHolder  extends RecyclerView.ViewHolder{
    public ImageView mImageView1;
    public ImageView mImageView2;
    public ImageView mImageView3;
    public ImageView mImageView4;
    public ImageView mImageView5;
    public TextView mTextView6;
    public TextView mTextView7;
    public TextView mTextView8;
    public TextView mTextView9;
    public TextView mYunying_30_title_bg_tv;
    public TextView mYunying_30_title_tv;
    /**
     * Indices 0 to 4 are mImageView1 to mImageView5, and indices 5 to 8 are mTextView6 to
     * mTextView9. For example, get(5) returns mTextView6. The list mixes ImageView and TextView,
     * so an element must be checked or cast before type-specific calls. The two header views are
     * not in the list.
     */
    public List<View> ViewList = new ArrayList<>();
    public IndexDynamic30ViewHolder(View layout) {
        super(layout);

        mImageView1 = (ImageView) layout.findViewById(R.id.dynamic_30_1_imageView);
        mImageView2 = (ImageView) layout.findViewById(R.id.dynamic_30_2_imageView);
        mImageView3 = (ImageView) layout.findViewById(R.id.dynamic_30_3_imageView);
        mImageView4 = (ImageView) layout.findViewById(R.id.dynamic_30_4_imageView);
        mImageView5 = (ImageView) layout.findViewById(R.id.dynamic_30_5_imageView);
        mTextView6 = (TextView) layout.findViewById(R.id.dynamic_30_6_title);
        mTextView7 = (TextView) layout.findViewById(R.id.dynamic_30_7_title);
        mTextView8 = (TextView) layout.findViewById(R.id.dynamic_30_8_title);
        mTextView9 = (TextView) layout.findViewById(R.id.dynamic_30_9_title);

        mYunying_30_title_bg_tv = (TextView) layout.findViewById(R.id.yunying_30_title_bg_tv);
        mYunying_30_title_tv = (TextView) layout.findViewById(R.id.yunying_30_title_tv);

        // The add order fixes each view's index. Swapping two add calls moves data to a different
        // slot without any error.
        ViewList.add(mImageView1);
        ViewList.add(mImageView2);
        ViewList.add(mImageView3);
        ViewList.add(mImageView4);
        ViewList.add(mImageView5);
        ViewList.add(mTextView6);
        ViewList.add(mTextView7);
        ViewList.add(mTextView8);
        ViewList.add(mTextView9);
    }
}
