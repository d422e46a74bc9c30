/*
 * Binds a list of recommended products into main_list_item rows for a RecyclerView. Each row gets
 * the image, name, two prices, origin text, and promotion and type badges, and a tap opens the
 * product detail screen for that item's code. onCreateViewHolder stores the parent's context,
 * which onBindViewHolder later uses for sizes, inflation and the click intent, so binding relies
 * on RecyclerView creating a holder first. On the first bind the adapter measures a sample price
 * in a spare inflated row and keeps those widths in two fields, so every row's price columns share
 * one width.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.IndexListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ProductDetailInfo;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public  class ProductDetailRecommendProductListAdapter extends
        RecyclerView.Adapter<IndexListViewHolder> {

    /**
     * Read by position in onBindViewHolder; a null list makes the item count zero, so no bind runs
     * against it.
     */
    List<ProductDetailInfo> mProductList;
    private Context mContext;
    /**
     * Pixel widths of the price and market price views measured with a sample 9999.99 price; zero
     * means not measured yet, and each bind measures again while a value is still zero.
     */
    private int mPriceTvWidth;
    private int mMarketPriceTvWidth;
    public ProductDetailRecommendProductListAdapter(List<ProductDetailInfo> productList) {
       this.mProductList=productList;

    }

    @Override
    public IndexListViewHolder onCreateViewHolder( ViewGroup parent, int type) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_list_item, parent, false);
        IndexListViewHolder indexListViewHolder = new IndexListViewHolder(v);

        return indexListViewHolder;
    }

    @Override
    public void onBindViewHolder(final IndexListViewHolder viewHolder, int position) {

        final ProductDetailInfo productListItemInfo = mProductList.get(position);

        ImageLoader.getInstance().displayImage(productListItemInfo.getResourceName(), viewHolder.mProductItemImageView,
                CommonUtil.getImageOption());
        viewHolder.mProductNameTv.setText(productListItemInfo.getName());
        // Prices arrive as strings; null or non-numeric text makes parseFloat throw, and the bind
        // fails.
        float yaApplePrice = Float.parseFloat(productListItemInfo.getPrice());
        DecimalFormat df = new DecimalFormat();
        // This pattern always gives two decimals and at least one integer digit, so 5 formats as
        // 5.00 and 1234.5 as 1234.50.
        String style = "#####0.00";
        df.applyPattern(style);
        float marketPrice = Float.parseFloat(productListItemInfo.getMarketPrice());
        viewHolder.mYaApplePriceTv.clearComposingText();
        // Shows the price with the currency sign and the two decimal digits set to 12dp, following
        // the span rule in addFontSpan.
        addFontSpan("￥" + df.format(yaApplePrice), viewHolder.mYaApplePriceTv, CommonUtil.dip2px(mContext, 12));
        viewHolder.mMarketPriceTv.setText("￥" + df.format(marketPrice));
        viewHolder.mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.mOriginalTv.setText(productListItemInfo.getBrandCountryName());

        if (productListItemInfo.isSeckill()) {
            viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.GONE);
        }

        // The app-channel badge yields to the flash-sale badge, so at most one of the two shows.
        if ((productListItemInfo.isAppChannel() && !productListItemInfo.isSeckill())) {
            viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.GONE);
        }

        // Product types "1" and "2" each show their own badge; null or any other value hides both,
        // because equals is called on the literal.
        if ("1".equals(productListItemInfo.getProductType())) {
            viewHolder.mProductBaoshuizhifaIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProductBaoshuizhifaIv.setVisibility(View.GONE);
        }
        if ("2".equals(productListItemInfo.getProductType())) {
            viewHolder.mProductHaiwaizhiyouIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProductHaiwaizhiyouIv.setVisibility(View.GONE);
        }

        View inflate =null;
        // A spare row is inflated only while a width is still unknown. It is not attached to the
        // list and serves only as a measuring template with the same text styles as real rows.
        if (mMarketPriceTvWidth == 0 || mPriceTvWidth == 0) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.main_list_item, null, false);
        }
        if (mPriceTvWidth == 0) {
            TextView priceTextView = (TextView) inflate.findViewById(R.id.product_item_yaApple_price_tv);
            addFontSpan("￥" + df.format(9999.99f), priceTextView, CommonUtil.dip2px(mContext, 12));
            // measure(0, 0) passes an UNSPECIFIED spec, so the view reports the width its text
            // needs, here for ￥9999.99.
            priceTextView.measure(0, 0);
            mPriceTvWidth = priceTextView.getMeasuredWidth();
        }
        if (mMarketPriceTvWidth == 0) {
            TextView marketPriceTextView = (TextView) inflate.findViewById(R.id.product_item_markPrice_tv);
            marketPriceTextView.setText("￥" + df.format(9999.99f));
            marketPriceTextView.measure(0, 0);
            mMarketPriceTvWidth = marketPriceTextView.getMeasuredWidth();

        }
        // Fixing both widths keeps the price columns aligned across rows, whatever the length of
        // each row's own price.
        ViewGroup.LayoutParams marketPriceTvLayoutParams = viewHolder.mMarketPriceTv.getLayoutParams();
        marketPriceTvLayoutParams.width = mMarketPriceTvWidth;
        viewHolder.mMarketPriceTv.setLayoutParams(marketPriceTvLayoutParams);


        ViewGroup.LayoutParams priceTvLayoutParams = viewHolder.mYaApplePriceTv.getLayoutParams();
        priceTvLayoutParams.width = mPriceTvWidth;
        viewHolder.mYaApplePriceTv.setLayoutParams(priceTvLayoutParams);


        // A fresh listener is set on every bind and captures this row's item, so a recycled holder
        // opens the product it now shows.
        viewHolder.mIndexListItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProductDetailActivity.class);

                intent.putExtra("sku", productListItemInfo.getItemCode());
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mProductList == null ? 0 : mProductList.size();
    }


    /**
     * Sets a size span of size pixels on the first character and on the two characters after the
     * first '.'. For ￥12.50 the '.' is at 3, so "50" spans 4 to 6, and text in between keeps the
     * view's own size. Clearing and then appending drops the old text before the styled string
     * goes in.
     */
    private void addFontSpan(String content, TextView tv, int size) {
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(size), content.indexOf(".") + 1, content.indexOf(".") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(null);
        tv.append(spanString);
    }

}
