/*
 * Builds the buy-options list for a product detail screen: one row per sale property, followed by
 * a single quantity row at the end. getItemCount adds one to the property count. getItemViewType
 * maps positions below the property count to PROPERTY rows and the last position to the COUNT row,
 * and onCreateViewHolder turns each type into the matching holder. Each property row nests a
 * ProductDetailBuyTypeChoiceAdapter for that property's values. In the quantity row, the plus and
 * minus buttons and a text watcher keep the entered count between 1 and mMaxBuyCount, and each
 * edit is copied into mBuyCount, which callers read through getBuyCount.
 */
package com.ya.apple.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.ProductDetailBuyCountViewHolder;
import com.ya.apple.mall.Holder.ProductDetailBuyTypeViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ProductDetailSaleProperty;

import java.util.List;

public class ProductDetailBuyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private final int COUNT = 2;
    private final int PROPERTY = 1;

    private List<ProductDetailSaleProperty> mProductDetailSaleProperties;
    /**
     * Last text seen in the quantity field, kept as a string; null until the quantity row has been
     * bound.
     */
    private String mBuyCount;
    /**
     * Upper bound applied by the plus button and by the text watcher, and the number shown in the
     * limit label.
     */
    private int mMaxBuyCount;
    /**
     * When true, the limit label is shown as soon as the quantity row is bound.
     */
    private boolean mIsSecKill;


    private Activity mActivity;


    /**
     * The property list may be null, in which case only the quantity row is shown.
     */
    public ProductDetailBuyTypeAdapter(List<ProductDetailSaleProperty> productDetailSaleProperties, int maxBuyCount, boolean isSeckill) {
        this.mProductDetailSaleProperties = productDetailSaleProperties;
        this.mMaxBuyCount = maxBuyCount;
        this.mIsSecKill = isSeckill;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns these two ids, so the null initial value is never returned.
        if (type == PROPERTY) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_detail_buy_type_item, viewGroup, false);
            viewHolder = new ProductDetailBuyTypeViewHolder(v);
        } else if (type == COUNT) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_detail_buy_count_item, viewGroup, false);
            ProductDetailBuyCountViewHolder productDetailBuyCountViewHolder = new ProductDetailBuyCountViewHolder(v);
            viewHolder = productDetailBuyCountViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ProductDetailBuyTypeViewHolder) {
            ProductDetailBuyTypeViewHolder productDetailBuyTypeViewHolder = (ProductDetailBuyTypeViewHolder) viewHolder;
            // Position i indexes the property list directly, because property rows occupy
            // positions 0 to size-1.
            ProductDetailSaleProperty productDetailSaleProperty = mProductDetailSaleProperties.get(i);
            productDetailBuyTypeViewHolder.mProductDetailBuyTypeTv.setText(productDetailSaleProperty.getPropertyName());
            // A fresh choice adapter is made on each bind, so a recycled row shows the values of
            // the property now at this position.
            ProductDetailBuyTypeChoiceAdapter productDetailBuyTypeChoiceAdapter = new ProductDetailBuyTypeChoiceAdapter(productDetailSaleProperty.getPropertyValues());
            productDetailBuyTypeViewHolder.mProductDetailBuyTypeLl.setAdapter(productDetailBuyTypeChoiceAdapter);
        } else if (viewHolder instanceof ProductDetailBuyCountViewHolder) {
            final ProductDetailBuyCountViewHolder productDetailBuyCountViewHolder = (ProductDetailBuyCountViewHolder) viewHolder;
            // For a seckill item the limit label is shown up front with the maximum; for example,
            // a max of 3 puts 3 between the label's two characters and its trailing character.
            if (mIsSecKill) {
                productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setVisibility(View.VISIBLE);
                productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setText("限购" + mMaxBuyCount + "件");
            }
            productDetailBuyCountViewHolder.ProductDetailBuyCountAddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text leaves num at 0, which the cap below does not change, so the
                    // field is set to 0 and the watcher then resets it to 1.
                    String buyCount = productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.getText().toString();
                    int num = 0;
                    if (!TextUtils.isEmpty(buyCount)) {
                        // Example with a max of 5: text 4 becomes 5, while text 5 becomes 6 and is
                        // capped back to 5.
                        num = Integer.parseInt(buyCount) + 1;
                    }
                    if (num > mMaxBuyCount) {
                        num = mMaxBuyCount;
                    }

                    productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setText("" + num);
                }
            });
            productDetailBuyCountViewHolder.ProductDetailBuyCountMinusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buyCount = productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.getText().toString();
                    int num = 0;
                    if (!TextUtils.isEmpty(buyCount)) {
                        // Example: text 1 gives 0, which is raised to 1, so this button never
                        // takes the count below 1; empty text also ends at 1.
                        num = Integer.parseInt(buyCount) - 1;
                    }
                    if (num <= 0) {
                        num = 1;
                    }
                    productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setText("" + num);
                }
            });
            // Every bind starts the quantity at 1, before this bind's watcher is attached;
            // setSelection(1) puts the cursor after that single character and relies on the text
            // being exactly one character long.
            productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setText("1");
            productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setSelection(1);
            // The setText calls inside this watcher fire it again with the corrected text, which
            // then falls within 1 to mMaxBuyCount and causes no further rewrite.
            productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int num = 0;
                    // Text that exceeds int range counts as above the limit, so it is replaced by
                    // the maximum.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            num = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            num = Integer.MAX_VALUE;
                        }
                    }
                    // Zero, negative or empty text is replaced by 1, while num keeps its parsed
                    // value for the check below.
                    if (num <= 0) {
                        productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setText("1");
                    }
                    // Example with a max of 5: typing 8 rewrites the field to 5 and shows the
                    // limit label with 5.
                    if (num > mMaxBuyCount) {
                        num = mMaxBuyCount;
                        productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.setText("" + num);
                        productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setVisibility(View.VISIBLE);
                        productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setText("限购" + num + "件");
                    } else {
                        if (mIsSecKill) {
                            productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setVisibility(View.VISIBLE);
                            productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setText("限购" + mMaxBuyCount + "件");
                        }
                        productDetailBuyCountViewHolder.ProductDetailBuyXianGouTv.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Runs after each edit, including the corrections made in onTextChanged,
                        // so getBuyCount returns the value the field finally shows.
                        mBuyCount = productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                // Records the initial 1 set above, since the watcher was attached only after that
                // setText.
                mBuyCount = productDetailBuyCountViewHolder.ProductDetailBuyCountEditText.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the property list, and every position when the list is null, map to the
        // quantity row.
        if (mProductDetailSaleProperties != null && position < mProductDetailSaleProperties.size()) {
            return PROPERTY;
        } else {
            return COUNT;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the quantity input; with a null list, that row is the only one.
        return mProductDetailSaleProperties == null ? 1 : mProductDetailSaleProperties.size() + 1;
    }

    /**
     * Returns the raw text of the quantity field, not a parsed number; null before the quantity
     * row has been bound.
     */
    public String getBuyCount() {
        return mBuyCount;
    }
}
