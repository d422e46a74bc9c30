/*
 * Wraps a row shown for an empty product list and caches no child views.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProductListEmptyViewHolder extends RecyclerView.ViewHolder {

	public ProductListEmptyViewHolder(View itemView) {
		super(itemView);
	}
}
