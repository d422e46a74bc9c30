/*
 * Feeds a product list into an UltimateViewAdapter-based RecyclerView, drawing each product as a
 * main_list_item row with image, name, prices, origin text and badges, and opening the product
 * detail screen with the item's code on tap. When the list is null or empty, the adapter reports
 * one item, gives it a view type of its own and inflates an empty-search layout for it; binding
 * then skips that item. The constructor and setProductListItemInfoList both pass hasMore false for
 * an empty list and true otherwise. Price column widths are measured once from a sample price and
 * reused for every row.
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
import com.ya.apple.mall.Holder.ProductListEmptyViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.recyclerview.UltimateViewAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 展示商品的列表视图
 */
public class ProductListAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {
	/**
	 * Source for every count, view type and bind decision; null and empty are treated alike as the
	 * empty state.
	 */
	private List<ProductListItemInfo> mProductListItemInfoList;
	private Context mContext;
	/**
	 * Cached widths of the two price views, measured with a sample 9999.99 price; zero means not
	 * yet measured.
	 */
	private int mPriceTvWidth=0;
	private int mMarketPriceTvWidth=0;
	public ProductListAdapter(List<ProductListItemInfo> productListItemInfoList) {
		mProductListItemInfoList = productListItemInfoList;

		if (mProductListItemInfoList == null || mProductListItemInfoList.size() == 0) {
			setHasMore(false);
		} else {
			setHasMore(true);
		}
	}

	/**
	 * Swaps the list reference and recomputes hasMore exactly as the constructor does.
	 */
	public void setProductListItemInfoList(List<ProductListItemInfo> productListItemInfoList) {
		mProductListItemInfoList = productListItemInfoList;
		if (mProductListItemInfoList == null || mProductListItemInfoList.size() == 0) {
			setHasMore(false);
		} else {
			setHasMore(true);
		}
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {

		return new IndexListViewHolder(view);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		// Kept for onBindViewHolder, which uses it for sizes, inflation and the click intent.
		mContext = viewGroup.getContext();
		final RecyclerView.ViewHolder holder;

		// The layout is decided by the list state at creation time. The empty layout is used
		// only while the list is empty (getItemViewType gives it a type of its own), and
		// onBindViewHolder then returns early because position 0 is out of range.
		if (mProductListItemInfoList == null || mProductListItemInfoList.size() == 0) {
			View v = LayoutInflater.from(mContext).
					inflate(R.layout.product_list_search_empty, viewGroup, false);
			ProductListEmptyViewHolder productListEmptyViewHolder = new ProductListEmptyViewHolder(v);
			holder = productListEmptyViewHolder;

		} else {
			View v = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.main_list_item, viewGroup, false);
			holder = new IndexListViewHolder(v);
		}

		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);
		// Example: with an empty list, a base type of 0 becomes 1. Any non-zero base type, or any
		// type once the list has items, passes through unchanged.
		return viewType == 0 && (mProductListItemInfoList == null || mProductListItemInfoList.size() == 0) ? 1 : viewType;
	}

	/**
	 * No header row is built here: onCreateHeaderViewHolder returns null, and header binding does
	 * nothing.
	 */
	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder indexListViewHolder, int position) {
		// Skips the placeholder row of an empty list and any position at or past the list size, so
		// the cast below only meets rows built from main_list_item.
		if (mProductListItemInfoList == null || position >= mProductListItemInfoList.size()) {
			return;
		}
		final IndexListViewHolder viewHolder = (IndexListViewHolder) indexListViewHolder;

		final ProductListItemInfo productListItemInfo = mProductListItemInfoList.get(position);
		// The title area of the shared row layout stays hidden in this list.
		viewHolder.mIndexListItemTitleRl.setVisibility(View.GONE);

		ImageLoader.getInstance().displayImage(productListItemInfo.getResourceName(), viewHolder.mProductItemImageView,
				CommonUtil.getImageOption());
		viewHolder.mProductNameTv.setText(productListItemInfo.getName());
		// Prices arrive as strings; null or non-numeric text makes parseFloat throw, and the bind
		// fails.
		float yaApplePrice = Float.parseFloat(productListItemInfo.getPrice());
		DecimalFormat df = new DecimalFormat();
		// The pattern always gives two decimals, so 5 formats as 5.00 and 1234.5 as 1234.50.
		String style = "#####0.00";
		df.applyPattern(style);
		float marketPrice = Float.parseFloat(productListItemInfo.getMarketPrice());
		viewHolder.mYaApplePriceTv.clearComposingText();
		addFontSpan("￥" + df.format(yaApplePrice), viewHolder.mYaApplePriceTv, CommonUtil.dip2px(mContext, 12));
		viewHolder.mMarketPriceTv.setText("￥" + df.format(marketPrice));
		viewHolder.mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.mOriginalTv.setText(productListItemInfo.getBrandCountryName());
		// The coupon, flash-sale, app-channel, type and sold-out badges are each set visible or
		// gone on every bind, so a recycled row never keeps a previous product's badge.
		if (productListItemInfo.isAllowCoupon()) {
			viewHolder.mKeyongjuanIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mKeyongjuanIv.setVisibility(View.GONE);
		}

		if (productListItemInfo.isSeckill()) {
			viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.GONE);
		}

		// The app-channel badge shows only when the item is not a flash sale, so it never appears
		// together with the flash-sale badge.
		if ((productListItemInfo.isAppChannel() && !productListItemInfo.isSeckill())) {
			viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.GONE);
		}

		// Types "1" and "2" each pick one badge; null or any other value hides both.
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

		if (!productListItemInfo.isInStock()) {
			viewHolder.mProductItemSoldoutIV.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mProductItemSoldoutIV.setVisibility(View.GONE);
		}
		View inflate =null;
		// A spare row is inflated only while a width is unknown and is used purely as a measuring
		// template with the real rows' text styles.
		if (mMarketPriceTvWidth == 0 || mPriceTvWidth == 0) {
			inflate = LayoutInflater.from(mContext).inflate(R.layout.main_list_item, null, false);
		}
		if (mPriceTvWidth == 0) {
			TextView priceTextView = (TextView) inflate.findViewById(R.id.product_item_yaApple_price_tv);
			addFontSpan("￥" + df.format(9999.99f), priceTextView, CommonUtil.dip2px(mContext, 12));
			// measure(0, 0) is an UNSPECIFIED spec, so the measured width is what ￥9999.99 needs
			// in this view's style.
			priceTextView.measure(0, 0);
			mPriceTvWidth = priceTextView.getMeasuredWidth();
		}
		if (mMarketPriceTvWidth == 0) {
			TextView marketPriceTextView = (TextView) inflate.findViewById(R.id.product_item_markPrice_tv);
			marketPriceTextView.setText("￥" + df.format(9999.99f));
			marketPriceTextView.measure(0, 0);
			mMarketPriceTvWidth = marketPriceTextView.getMeasuredWidth();

		}
		// Giving every row the same two widths keeps the price columns aligned whatever each
		// product's price length.
		ViewGroup.LayoutParams marketPriceTvLayoutParams = viewHolder.mMarketPriceTv.getLayoutParams();
		marketPriceTvLayoutParams.width = mMarketPriceTvWidth;
		viewHolder.mMarketPriceTv.setLayoutParams(marketPriceTvLayoutParams);


		ViewGroup.LayoutParams priceTvLayoutParams = viewHolder.mYaApplePriceTv.getLayoutParams();
		priceTvLayoutParams.width = mPriceTvWidth;
		viewHolder.mYaApplePriceTv.setLayoutParams(priceTvLayoutParams);


        // Re-set on each bind so the captured item matches what a recycled holder now shows.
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
    public int getAdapterItemCount() {
        // A null or empty list still counts as one row, the placeholder that getItemViewType and
        // onCreateViewHolder turn into the empty layout; for example, 0 items gives 1 and 5 items
        // gives 5.
        return mProductListItemInfoList == null || mProductListItemInfoList.size() == 0 ? 1 : mProductListItemInfoList.size();
    }

    @Override
    public long generateHeaderId(int i) {
        // Every position reports header id 0.
        return 0;
    }

	private class MyViewHolder extends RecyclerView.ViewHolder {

		public MyViewHolder(View itemView) {
			super(itemView);
		}
	}

    /**
     * Sizes to size pixels the currency sign and the two characters after the first '.'. For
     * ￥9999.99 the '.' is at 5, so the spans cover 0 to 1 and 6 to 8. The old text is cleared
     * before the styled string is appended.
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
