/*
 * Binds product rows for a list built on YaAppleViewAdapter. Each row gets an image loaded through
 * Universal Image Loader, a name and an origin text. It also gets a price whose currency sign and
 * decimals are resized, and a struck-through market price. Data arrives through setList, which
 * swaps the list reference and does not itself request a redraw.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.MainListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainListViewAdapter extends YaAppleViewAdapter<MainListViewHolder> {
    /**
     * Starts empty, so the row count is 0 before setList is called.
     */
    private List<ProductListItemInfo> mlist = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by every row: images are cached in memory and on disk, EXIF orientation is applied,
     * and decoding uses RGB_565, which takes two bytes per pixel instead of four.
     */
    private DisplayImageOptions mOptions;

    public MainListViewAdapter(Context context) {
        mContext = context;

        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Stores the caller's raw list by reference; later changes to it show up at the next bind.
     */
    public void setList(List list) {
        mlist = list;
    }

    @Override
    public MainListViewHolder getViewHolder(View customView) {
        return new MainListViewHolder(customView);
    }

    @Override
    public MainListViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item, parent, false);
        MainListViewHolder ultimateRecyclerViewViewHolder = new MainListViewHolder(v);
        return ultimateRecyclerViewViewHolder;
    }

    @Override
    public int getAdapterItemCount() {
        return mlist.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(MainListViewHolder viewHolder, int position) {
        // Positions at or beyond the data size get no product binding.
        if (position < mlist.size()) {
            ProductListItemInfo productListItemInfo = mlist.get(position);
            ImageLoader.getInstance().displayImage(productListItemInfo.getResourceName(), viewHolder.mProductItemImageView, mOptions);
            viewHolder.mProductNameTv.setText(productListItemInfo.getName());

            // 悠雅苹果的价格
            float yaApplePrice = Float.parseFloat(productListItemInfo.getPrice());

            // Prices are parsed from strings and formatted with one or more integer digits and
            // exactly two decimals: 12.5 gives "12.50" and 0.3 gives "0.30".
            DecimalFormat df = new DecimalFormat();
            String style = "####0.00";
            df.applyPattern(style);          //保留两位小数

            // 市场的价格
            float marketPrice = Float.parseFloat(productListItemInfo.getMarketPrice());

            viewHolder.mYaApplePriceTv.clearComposingText();
            // dip2px turns 12dp into pixels, because the int AbsoluteSizeSpan constructor takes
            // pixels.
            addFontSpan("￥" + df.format(yaApplePrice), viewHolder.mYaApplePriceTv, CommonUtil.dip2px(mContext, 12));
            viewHolder.mMarketPriceTv.setText("￥" + df.format(marketPrice));

            // 添加删除线
            viewHolder.mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mOriginalTv.setText(productListItemInfo.getBrandCountryName());


            // Shown on every bound row.
            viewHolder.mKeyongjuanIv.setVisibility(View.VISIBLE);

            super.onBindViewHolder(viewHolder, position);

        }

    }

    /**
     * 把价格中的货币符号和小数点后的两位数字设置为指定的字体大小
     *
     * @param content 价格数字的内容
     * @param tv      文本框
     * @param size    需要改成的字体大小
     */
    private void addFontSpan(String content, TextView tv, int size) {
        // Resizes index 0, the currency sign, and the two characters after the first '.': in
        // "￥12.50" the '.' is at 3, so "50" (4 to 6) changes while "12" keeps the view's size. A
        // second span object is needed because setting the same span again would move it rather
        // than add it.
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);

        // 货币符号
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 小数点后两位数字的跨越
        spanString.setSpan(new AbsoluteSizeSpan(size),
                content.indexOf(".") + 1, content.indexOf(".") + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing the text first means append adds the styled price without keeping any older
        // text.
        tv.setText(null);
        tv.append(spanString);
    }
}
