/*
 * Lays adapter item views out as wrapped rows. Each row is a horizontal LinearLayout filled from
 * left to right until the next item would reach the width limit, and the rows stack in this
 * vertical container. setAdapter clears the children, resets isLayoutEnd and calls onLayout
 * directly with the bounds saved from the last layout pass. Once the rows are built, isLayoutEnd
 * stops later layout passes from building them again, so those passes only position the existing
 * rows.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.ya.apple.mall.utils.CommonUtil;

public class MyBuyTypeBox extends LinearLayout {

	private Adapter mAdapter;
	private Context mContext;
	/**
	 * Width limit for one row: the screen width minus 50dp, fixed at construction; the context
	 * must be an Activity for the cast.
	 */
	private int mParentWidth;
	private int mCount;
	
	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;
	private boolean isLayoutEnd;
	
	public MyBuyTypeBox(Context context) {
		super(context);
		this.mContext = context;
		initParentWidth();
	}
	
	public MyBuyTypeBox(Context context, AttributeSet set) {
		super(context, set);
		this.mContext = context;
		initParentWidth();
	}
	
	private void initParentWidth() {
		mParentWidth = CommonUtil.getScreenWidth((Activity) mContext);
		mParentWidth -= CommonUtil.dip2px(mContext, 50);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
		
		if (mCount > 0) {
			int position = 0;
			// The loop makes at most one row per item, and position, which carries over from row
			// to row, ends it once every item is placed.
			for (int i = 0; i < mCount && position < mCount && !isLayoutEnd; i++) {
				LinearLayout viewItem = new LinearLayout(mContext);
				viewItem.setOrientation(LinearLayout.HORIZONTAL);
				viewItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				int childWidth = 0;
				int childItemWidth = 0;
				
				// A row holds up to ten items, and it also ends when the space left is smaller
				// than the width of the last item added.
				for (int j = 0; j < 10; j++) {
					if ((mParentWidth - childWidth) < childItemWidth) {
						break;
					}
					
					if (mAdapter != null && position < mCount) {
						View view = mAdapter.getView(position, null, this);
						// measure(0, 0) passes an UNSPECIFIED spec, so the measured width is the
						// item's natural size.
						view.measure(0, 0);
						childItemWidth = view.getMeasuredWidth();
						childWidth += childItemWidth;
						// An item that would reach the width is measured but not added unless it
						// is the row's first, and position is not advanced, so it starts the next
						// row. For example, with a 300px limit and items 120, 120 and 100px, the
						// third item (total 340) moves to row two.
						if (childWidth >= mParentWidth && j > 0) {
							break;
						}

						viewItem.addView(view);

						position++;
					}
				}
				
				if (i != 0) {// 不是第一行都添加上边距
					viewItem.setPadding(0, CommonUtil.dip2px(mContext, 10), 0, 0);
				}

				addView(viewItem);
			}
			
			this.isLayoutEnd = true;
			super.onLayout(changed, left, top, right, bottom);
		}
	}
	
	public void setAdapter(Adapter adapter) {
		this.mAdapter = adapter;

		mCount = adapter.getCount();

		removeAllViewsInLayout();
		
		this.isLayoutEnd = false;
		
		onLayout(true, mLeft, mTop, mRight, mBottom);
	}
}
