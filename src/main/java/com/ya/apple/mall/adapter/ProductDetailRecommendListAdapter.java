/*
 * Shows recommended product bundles on a product detail screen as one flat list.
 * setRecommendProductInfoList expands each bundle into a title row, one row per product and a
 * closing price row, each stored as a new RecommendProductInfo in mRecommendProductInfoList.
 * getItemViewType then picks each row's type from which of its fields are set. Product rows are
 * bound through IndexListViewHolder with image, prices and badges, and open ProductDetailActivity
 * when clicked. Price rows show the bundle totals, and their buy button hands the original bundle
 * to the callback. The widths of the two price columns are measured once from a sample price and
 * reused for every product row.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.IndexListViewHolder;
import com.ya.apple.mall.Holder.ProductDetailRecommendTitleViewHolder;
import com.ya.apple.mall.Holder.ProductDetailRecommendViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.ProductDetailCallback;
import com.ya.apple.mall.info.ProductDetailInfo;
import com.ya.apple.mall.info.RecommendProductInfo;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecommendListAdapter extends RecyclerView.Adapter<ProductDetailRecommendViewHolder> {

    /**
     * Holds the flattened rows; setRecommendProductInfoList clears it and builds it again.
     */
    private List<RecommendProductInfo> mRecommendProductInfoList = new ArrayList<>();
    /**
     * Row type ids; any type other than Title_Type and Price_Type is built as a product row.
     */
    private int Title_Type = 10;
    private int Product_List_Type = 11;
    private int Price_Type = 12;

    /**
     * Taken from the parent in onCreateViewHolder and used later for dp conversion, inflation and
     * starting activities.
     */
    private Context mContext;
    /**
     * Cached widths of the two price views; each is 0 until the first product row measures it.
     */
    private int mMarketPriceTvWidth = 0;
    private int mPriceTvWidth = 0;

    /**
     * The bundles as passed in, not flattened; the itemIndex of a price row points into this list.
     */
    private List<RecommendProductInfo> mRecommendProductItemList = new ArrayList<>();
    private ProductDetailCallback mProductDetailCallback;


    public ProductDetailRecommendListAdapter() {

    }

    @Override
    public ProductDetailRecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        ProductDetailRecommendViewHolder viewHolder = null;
        // IndexListViewHolder is stored under the base holder type here, and onBindViewHolder
        // tells it apart again with instanceof.
        if (i == Title_Type) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_detail_recommend_title_item, viewGroup, false);
            viewHolder = new ProductDetailRecommendTitleViewHolder(v);
        } else if (i == Price_Type) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_detail_recommend_item, viewGroup, false);
            viewHolder = new ProductDetailRecommendViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_list_item, viewGroup, false);
            IndexListViewHolder indexListViewHolder = new IndexListViewHolder(v);
            viewHolder = indexListViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductDetailRecommendViewHolder viewHolder, int i) {
        final RecommendProductInfo recommendProductInfo = mRecommendProductInfoList.get(i);
        if (viewHolder instanceof IndexListViewHolder) {
            IndexListViewHolder indexViewHolder = (IndexListViewHolder) viewHolder;
            // The title strip of the shared list item layout is hidden in this list.
            indexViewHolder.mIndexListItemTitleRl.setVisibility(View.GONE);
            final ProductDetailInfo productListItemInfo = recommendProductInfo.getProductDetailInfo();

            ImageLoader.getInstance().displayImage(productListItemInfo.getResourceName(), indexViewHolder.mProductItemImageView, CommonUtil.getImageOption());
            indexViewHolder.mProductNameTv.setText(productListItemInfo.getName());
            // Prices arrive as strings, are parsed to float and are shown with exactly two
            // decimals and no grouping; for example, 12.5 becomes 12.50.
            float yaApplePrice = Float.parseFloat(productListItemInfo.getPrice());
            DecimalFormat df = new DecimalFormat();
            String style = "#####0.00";
            df.applyPattern(style);
            float marketPrice = Float.parseFloat(productListItemInfo.getMarketPrice());
            indexViewHolder.mYaApplePriceTv.clearComposingText();
            // Through addFontSpan, the currency sign and the two decimals get the 12dp size,
            // converted to pixels.
            addFontSpan("￥" + df.format(yaApplePrice), indexViewHolder.mYaApplePriceTv, CommonUtil.dip2px(mContext, 12));
            indexViewHolder.mMarketPriceTv.setText("￥" + df.format(marketPrice));
            indexViewHolder.mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            indexViewHolder.mOriginalTv.setText(productListItemInfo.getBrandCountryName());
            if (productListItemInfo.isSeckill()) {
                indexViewHolder.mProductChaozhimiaoshaIv.setVisibility(View.VISIBLE);
            } else {
                indexViewHolder.mProductChaozhimiaoshaIv.setVisibility(View.GONE);
            }
            // The app-channel badge is suppressed for seckill items, so at most one of these two
            // badges shows.
            if (productListItemInfo.isAppChannel() && !productListItemInfo.isSeckill()) {
                indexViewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.VISIBLE);
            } else {
                indexViewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.GONE);
            }
            // Product types 1 and 2 each enable a different badge; any other value shows neither.
            if ("1".equals(productListItemInfo.getProductType())) {
                indexViewHolder.mProductBaoshuizhifaIv.setVisibility(View.VISIBLE);
            } else {
                indexViewHolder.mProductBaoshuizhifaIv.setVisibility(View.GONE);
            }
            if ("2".equals(productListItemInfo.getProductType())) {
                indexViewHolder.mProductHaiwaizhiyouIv.setVisibility(View.VISIBLE);
            } else {
                indexViewHolder.mProductHaiwaizhiyouIv.setVisibility(View.GONE);
            }
            // The sold-out mark needs both no stock and a publish status of 1.
            if (!productListItemInfo.getInStock() && productListItemInfo.getPublishStatus() == 1) {
                indexViewHolder.mProductItemSoldoutIV.setVisibility(View.VISIBLE);
            } else {
                indexViewHolder.mProductItemSoldoutIV.setVisibility(View.GONE);
            }
            View itemView = null;
            // A spare item view is inflated only while a width is still unknown; both widths are
            // filled in the same pass, so later binds skip this block.
            if (mMarketPriceTvWidth == 0 || mPriceTvWidth == 0){
                itemView = LayoutInflater.from(mContext).inflate(R.layout.main_list_item, null, false);
            }
            if (mPriceTvWidth == 0) {
                TextView textView = (TextView) itemView.findViewById(R.id.product_item_yaApple_price_tv);
                // Measures the sample price 9999.99 with the same spans, so the column fits prices
                // up to that width; measure(0, 0) passes an unspecified spec and yields the text's
                // natural width.
                addFontSpan("￥" + df.format(9999.99f), textView, CommonUtil.dip2px(mContext, 12));
                textView.measure(0, 0);
                mPriceTvWidth = textView.getMeasuredWidth();
            }
            if (mMarketPriceTvWidth == 0) {
                TextView marketPriceTv = (TextView) itemView.findViewById(R.id.product_item_markPrice_tv);
                marketPriceTv.setText("￥" + df.format(9999.99f));
                marketPriceTv.measure(0, 0);
                mMarketPriceTvWidth = marketPriceTv.getMeasuredWidth();
            }
            // Both price views get the cached fixed widths, so the columns line up across rows.
            ViewGroup.LayoutParams layoutParams = indexViewHolder.mMarketPriceTv.getLayoutParams();
            layoutParams.width = mMarketPriceTvWidth;
            indexViewHolder.mMarketPriceTv.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams priceLayoutParams = indexViewHolder.mYaApplePriceTv.getLayoutParams();
            priceLayoutParams.width = mPriceTvWidth;
            indexViewHolder.mYaApplePriceTv.setLayoutParams(priceLayoutParams);
            indexViewHolder.mIndexListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    // The product's item code is passed as the extra named sku.
                    intent.putExtra("sku", productListItemInfo.getItemCode());
                    mContext.startActivity(intent);
                }
            });

        } else if (viewHolder instanceof ProductDetailRecommendTitleViewHolder) {
            // Title rows carry only the title and description, copied from the bundle.
            viewHolder.ProductDetailRecommendContentTv.setText(recommendProductInfo.getDescription());
            viewHolder.ProductDetailRecommendTitleTv.setText(recommendProductInfo.getTitle());
        } else {
            // The click resolves itemIndex back to the original bundle in
            // mRecommendProductItemList, so the callback receives the full bundle rather than this
            // flattened row; nothing happens if no callback is set.
            viewHolder.ProductDetailRecommendBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProductDetailCallback != null) {
                        mProductDetailCallback.toBuy(mRecommendProductItemList.get(recommendProductInfo.getItemIndex()));
                    }
                }
            });
            String totalPrice = recommendProductInfo.getTotalPrice();
            DecimalFormat df = new DecimalFormat();
            // Each total is formatted and shown only when its string is non-empty; otherwise the
            // view keeps whatever text it already had.
            if (!TextUtils.isEmpty(totalPrice)) {
                float yaApplePrice = Float.parseFloat(totalPrice);
                String style = "#####0.00";
                df.applyPattern(style);
                addFontSpan("￥" + df.format(yaApplePrice), viewHolder.ProductDetailRecommendPriceTv, CommonUtil.dip2px(mContext, 12));

            }
            String totalMarketPrice = recommendProductInfo.getTotalMarketPrice();
            if (!TextUtils.isEmpty(totalMarketPrice)) {
                float marketPrice = Float.parseFloat(totalMarketPrice);
                viewHolder.ProductDetailRecommendMarketPriceTv.setText("￥" + df.format(marketPrice));
                viewHolder.ProductDetailRecommendMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        List<ProductDetailInfo> productList = recommendProductInfo.getProductList();
        if (productList != null && productList.size() > 0) {
            ProductDetailRecommendProductListAdapter productDetailRecommendProductListAdapter = new ProductDetailRecommendProductListAdapter(productList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            viewHolder.ProductDetailRecommendListRv.setLayoutManager(linearLayoutManager);
        }

    }

    @Override
    public int getItemCount() {
        // Counts flattened rows, which come to each bundle's product count plus two.
        return mRecommendProductInfoList == null ? 0 : mRecommendProductInfoList.size();
    }

    /**
     * Example: bundles with 2 and 3 products give title, product, product, price with itemIndex 0,
     * then title, three products, price with itemIndex 1, nine rows in all. Every bundle's product
     * list must be non-null, since its size is read directly. mRecommendProductItemList holds the
     * passed list itself.
     */
    public void setRecommendProductInfoList(List<RecommendProductInfo> recommendProductInfoList) {
        mRecommendProductItemList = recommendProductInfoList;
        mRecommendProductInfoList.clear();
        int index = 0;
        for (RecommendProductInfo info : recommendProductInfoList) {
            int count = info.getProductList().size();
            for (int i = 0; i < count + 2; i++) {
                RecommendProductInfo recommendProductInfo = new RecommendProductInfo();
                // i is 0 for the title and count+1 for the price row; the values 1 to count map to
                // products at i-1.
                if (i == 0) {
                    recommendProductInfo.setTitle(info.getTitle());
                    recommendProductInfo.setDescription(info.getDescription());
                } else if (i == count + 1) {
                    recommendProductInfo.setItemIndex(index);
                    recommendProductInfo.setTotalMarketPrice(info.getTotalMarketPrice());
                    recommendProductInfo.setTotalPrice(info.getTotalPrice());
                } else {
                    recommendProductInfo.setProductDetailInfo(info.getProductList().get(i - 1));
                }
                mRecommendProductInfoList.add(recommendProductInfo);
            }
            // index counts bundles, so each price row gets the position of its own bundle.
            index++;
        }
    }

    /**
     * Sets the first character and the two characters after the first dot to the given pixel size,
     * and the rest keeps the view's own size. Example: in the currency sign followed by 12.50, the
     * sign and the 50 are resized. Without a dot, indexOf returns -1 and the second span covers
     * characters 0 to 2.
     */
    private void addFontSpan(String yuan, TextView text, int size) {
        SpannableString spanStr = new SpannableString(yuan);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(size);
        spanStr.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(size);
        spanStr.setSpan(sizeSpan2, yuan.indexOf(".") + 1, yuan.indexOf(".") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing first and then appending replaces any earlier text while keeping the spans.
        text.setText(null);
        text.append(spanStr);
    }

    @Override
    public int getItemViewType(int position) {
        RecommendProductInfo recommendProductInfo = mRecommendProductInfoList.get(position);
        // The type is inferred from the row's fields: product info makes a product row, a total
        // price or market price makes a price row, and anything else is a title row.
        if (recommendProductInfo.getProductDetailInfo() != null) {
            return Product_List_Type;
        } else if (!TextUtils.isEmpty(recommendProductInfo.getTotalPrice()) || !TextUtils.isEmpty(recommendProductInfo.getTotalMarketPrice())) {
            return Price_Type;
        } else {
            return Title_Type;
        }
    }

    /**
     * Optional; without it, the buy button on price rows does nothing.
     */
    public void setProductDetailCallback(ProductDetailCallback productDetailCallback) {
        this.mProductDetailCallback = productDetailCallback;
    }
}
