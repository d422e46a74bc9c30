/*
 * ViewPager of Glide-loaded images that goes round by repeating the images. With two or more URLs
 * the adapter reports COPIES times as many pages. setImages starts on the first page of the middle
 * copy, so about 500 copies can be turned through either way. getRealPosition maps any page back
 * to an image index, and both the image load and the click report use it.
 */
package com.ya.apple.mall.views.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager that goes round: with more than one image it holds many copies of the images in a
 * row and starts in the middle, so it can be swiped or rolled on either way. getRealPosition maps a
 * page back to its image.
 */
public class SireRollViewPager extends ViewPager {

    /**
     * E.g. 4 images give 4000 pages, and paging starts at page 2000, which shows image 0.
     */
    private static final int COPIES = 1000;

    private List<String> imageUrls = new ArrayList<>();
    private OnItemClickListener listener;

    public SireRollViewPager(Context context) {
        super(context);
    }

    public SireRollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> imageUrls, OnItemClickListener listener) {
        this.imageUrls = imageUrls;
        this.listener = listener;
        setAdapter(new BannerAdapter());
        // One image or none is not repeated and starts at page 0, so it cannot be swiped round.
        setCurrentItem(getSize() > 1 ? getSize() * (COPIES / 2) : 0, false);
    }

    /**
     * Number of images (not of pages).
     */
    public int getSize() {
        return imageUrls.size();
    }

    public int getRealPosition(int position) {
        // The guard avoids a division by zero on an empty list; otherwise page 2005 with 4 images
        // is image 1.
        return getSize() == 0 ? 0 : position % getSize();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getSize() > 1 ? getSize() * COPIES : getSize();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Worked out once per page, so a click reports the image index, not the page number.
            final int realPosition = getRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(realPosition);
                    }
                }
            });
            Glide.with(container.getContext()).load(imageUrls.get(realPosition))
                    .placeholder(R.drawable.image_empty_750x300).error(R.drawable.image_empty_750x300)
                    .into(imageView);
            // Each page is a new ImageView, returned as its own key: isViewFromObject compares by
            // identity and destroyItem removes it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
