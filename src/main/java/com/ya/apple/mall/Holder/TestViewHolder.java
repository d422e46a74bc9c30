/*
 * Wraps a row view for a RecyclerView. The constructor only hands the view to the base class and
 * looks up no child views.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ya.apple.mall.view.MyWebView;

public class TestViewHolder extends RecyclerView.ViewHolder {
    public MyWebView study_webView;

	public TestViewHolder(View itemView) {
		super(itemView);
	}
}
