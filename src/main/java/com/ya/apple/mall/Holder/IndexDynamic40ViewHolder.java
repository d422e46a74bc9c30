/*
 * Caches a section built from three numbered cards, four extra title views and a two-view header.
 * It also collects the card containers and the extra titles into one indexed list. Card n gets its
 * image, title, subtitle and container from ids carrying the same number n. For example, card 2
 * uses dynamic_40_2_imageView, dynamic_40_2_title, dynamic_40_2_subTitle and dynamic_40_2_rl.
 * Binding code can fill the card parts through the named fields and reach containers and extra
 * titles by list position.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

import java.util.ArrayList;
import java.util.List;

public class IndexDynamic40ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Element n of the image, title and subtitle groups all belong to card n. Each group must keep
     * that numbering.
     */
    public ImageView mImageView1;
    public ImageView mImageView2;
    public ImageView mImageView3;
    public TextView dynamic_40_1_title;
    public TextView dynamic_40_2_title;
    public TextView dynamic_40_3_title;
    public TextView dynamic_40_1_subTitle;
    public TextView dynamic_40_2_subTitle;
    public TextView dynamic_40_3_subTitle;
    /**
     * These fields are declared in the order 6, 7, 4, 5. Their positions in ViewList come only
     * from the add calls in the constructor, not from declaration or lookup order.
     */
    public TextView mTextView6;
    public TextView mTextView7;
    public TextView mTextView4;
    public TextView mTextView5;
    public TextView mYunying_40_title_bg_tv;
    public TextView mYunying_40_title_tv;

    /**
     * Only these containers, not the images or texts inside the cards, are placed in ViewList.
     * Code that reaches a card through the list gets the container.
     */
    public RelativeLayout mDynamic_40_1_rl;
    public RelativeLayout mDynamic_40_2_rl;
    public RelativeLayout mDynamic_40_3_rl;
    /**
     * Order is index 0 to 2 the three card containers, then 3 mTextView4, 4 mTextView5, 5 mTextView6,
     * 6 mTextView7, the order of the ads they show. The images, titles and subtitles are not in the list.
     */
    public List<View> ViewList = new ArrayList<>();

    /**
     * The constructor finds every view first and only then builds ViewList. Adding a field to the
     * list before it is assigned would store null at that index.
     */
    public IndexDynamic40ViewHolder(View layout) {
        super(layout);
        mImageView1 = (ImageView) layout.findViewById(R.id.dynamic_40_1_imageView);
        mImageView2 = (ImageView) layout.findViewById(R.id.dynamic_40_2_imageView);
        mImageView3 = (ImageView) layout.findViewById(R.id.dynamic_40_3_imageView);

        dynamic_40_1_title = (TextView) layout.findViewById(R.id.dynamic_40_1_title);
        dynamic_40_2_title = (TextView) layout.findViewById(R.id.dynamic_40_2_title);
        dynamic_40_3_title = (TextView) layout.findViewById(R.id.dynamic_40_3_title);

        dynamic_40_1_subTitle = (TextView) layout.findViewById(R.id.dynamic_40_1_subTitle);
        dynamic_40_2_subTitle = (TextView) layout.findViewById(R.id.dynamic_40_2_subTitle);
        dynamic_40_3_subTitle = (TextView) layout.findViewById(R.id.dynamic_40_3_subTitle);

        // The lookup order here (6, 7, 4, then 5) does not matter, because each result goes to its
        // own field.
        mTextView6 = (TextView) layout.findViewById(R.id.dynamic_40_6_title);
        mTextView7 = (TextView) layout.findViewById(R.id.dynamic_40_7_title);
        mTextView4 = (TextView) layout.findViewById(R.id.dynamic_40_4_title);
        // This reads the fifth title view, held in list slot 4.
        mTextView5 = (TextView) layout.findViewById(R.id.dynamic_40_5_title);
        mYunying_40_title_bg_tv = (TextView) layout.findViewById(R.id.yunying_40_title_bg_tv);
        mYunying_40_title_tv = (TextView) layout.findViewById(R.id.yunying_40_title_tv);

        mDynamic_40_1_rl = (RelativeLayout) layout.findViewById(R.id.dynamic_40_1_rl);
        mDynamic_40_2_rl = (RelativeLayout) layout.findViewById(R.id.dynamic_40_2_rl);
        mDynamic_40_3_rl = (RelativeLayout) layout.findViewById(R.id.dynamic_40_3_rl);

        // After these three adds, the containers sit at indices 0, 1 and 2. ViewList ends with
        // seven entries, so get(7) or higher throws IndexOutOfBoundsException.
        ViewList.add(mDynamic_40_1_rl);
        ViewList.add(mDynamic_40_2_rl);
        ViewList.add(mDynamic_40_3_rl);

        ViewList.add(mTextView4);
        ViewList.add(mTextView5);

        ViewList.add(mTextView6);
        ViewList.add(mTextView7);
    }
}
