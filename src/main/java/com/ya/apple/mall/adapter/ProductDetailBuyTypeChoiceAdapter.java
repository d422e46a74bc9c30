/*
 * Supplies the selectable value items for one sale property inside a product detail buy row. Each
 * view is inflated fresh and labeled with the value name. It is highlighted when its value belongs
 * to the current product. A click sends a broadcast with the action string and the value's item
 * code as the itemCode extra, so a receiver can switch to that product.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ProductDetailPropertyValue;

import java.util.List;

public class ProductDetailBuyTypeChoiceAdapter extends BaseAdapter {

    List<ProductDetailPropertyValue> mProductDetailPropertyValueList;
    /**
     * Set from the parent's context in getView and used by the click listener to send the
     * broadcast.
     */
    private Context mActivity;

    public ProductDetailBuyTypeChoiceAdapter(List<ProductDetailPropertyValue> productDetailPropertyValueList) {
        this.mProductDetailPropertyValueList = productDetailPropertyValueList;
    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mProductDetailPropertyValueList == null ? 0 : mProductDetailPropertyValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductDetailPropertyValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured on every call, so a context is in place before any of the click listeners
        // created here can run.
        mActivity = parent.getContext();
        final ProductDetailPropertyValue productDetailPropertyValue = mProductDetailPropertyValueList.get(position);
        // convertView is not reused, so each call inflates a new item.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_type_choice_item, parent, false);
        TextView productTypeChoiceItemName = (TextView) v.findViewById(R.id.product_type_choice_item_name);
        // Only the current product's value gets the selected background and white text; the others
        // keep the layout's default look.
        if (productDetailPropertyValue.isCurrentProduct()) {
            productTypeChoiceItemName.setBackgroundResource(R.drawable.table_box_choiced);
            // 0xffffffff is opaque white in ARGB.
            productTypeChoiceItemName.setTextColor(0xffffffff);
        }
        productTypeChoiceItemName.setText(productDetailPropertyValue.getPropertyValueName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.ya.yaApple.buy.choice.type");
                    intent.putExtra("itemCode",productDetailPropertyValue.getItemCode());
                mActivity.sendBroadcast(intent);
            }
        });
        return productTypeChoiceItemName;
    }
}
