/*
 * Lays adapter cells out as a bordered table whose rows wrap at a width limit. Each row is a
 * horizontal LinearLayout with a vertical divider before the first cell and after every cell. A
 * horizontal line follows each row, and one more line sits above the first row. Rows are built
 * inside onLayout: position walks the adapter across rows, and isLayoutEnd is set once every cell
 * is placed, so later layout passes only position the existing rows. setAdapter and setData clear
 * the children and reset the flag before calling onLayout with the last saved bounds.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.CommonUtil;

/**
 * 横向填充自己个数, 竖向自适应
 *
 */
public class MyTableLinearLayout extends LinearLayout {

	private Adapter mAdapter;
	private Context mContext;
	private int mParentWidth;
	private int mCount;
	
	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;
	
	private int mPreWidth;
	private View mPreLine;
	
	private boolean isLayoutEnd;
	
	public MyTableLinearLayout(Context context) {
		super(context);
		this.mContext = context;
		initParentWidth();
	}
	
	public MyTableLinearLayout(Context context, AttributeSet set) {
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
		System.out.println("mywidth:" + getMeasuredWidth());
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
			for (int i = 0; i < mCount && !isLayoutEnd; i++) {
				LinearLayout viewItem = new LinearLayout(mContext);
				viewItem.setOrientation(LinearLayout.HORIZONTAL);
				viewItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				int childWidth = 0;
				int childItemWidth = 0;

				for (int j = 0; j < 10; j++) {
					// The row stops when the space left is smaller than the last cell's width.
					// Cell widths are summed without the 1dp dividers, so a row's real width
					// exceeds childWidth by one divider per cell plus one.
					if ((mParentWidth - childWidth) < childItemWidth) {
						break;
					}
					
					if (mAdapter != null && position < mCount) {
						View view = mAdapter.getView(position, null, this);
						view.measure(0, 0);
						childItemWidth = view.getMeasuredWidth();
						childWidth += childItemWidth;
						// A cell that would reach the width is not added unless it is the row's
						// first, and position stays, so it opens the next row.
						if (childWidth >= mParentWidth && j > 0) {
							break;
						}

						if (j == 0) {
							viewItem.addView(getVerticalLine());
						}
						viewItem.addView(view);
						viewItem.addView(getVerticalLine());
						// The row is measured after each cell, so its full width, dividers
						// included, is ready for the horizontal lines added below.
						viewItem.measure(0, 0);

						position++;
						if (position >= mCount) {
							break;
						}
					}
				}
				
				if (i == 0) {
				addView(getHorizontalLine(viewItem.getMeasuredWidth()));
				}
				
				addView(viewItem);

				View view = getHorizontalLine(viewItem.getMeasuredWidth());
				addView(view);
				
				// The line under the previous row is widened to the wider of the two rows so that
				// it spans both; the last row's line keeps its own width.
				if (mPreLine != null) {
					ViewGroup.LayoutParams params = mPreLine.getLayoutParams();
					params.width = Math.max(mPreWidth, viewItem.getMeasuredWidth());
					mPreLine.setLayoutParams(params);
				}
				
				mPreWidth = viewItem.getMeasuredWidth();
				
				mPreLine = view;
				
				if (position >= mCount) {
					this.isLayoutEnd = true;
					break;
				}
			}
			
			System.out.println("count:"+getChildCount());
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	/**
	 * Sets the cell count without changing the adapter, so onLayout then asks the adapter for
	 * positions 0 to i-1.
	 */
	public void setData(int i) {
		this.mCount = i;
		this.isLayoutEnd = false;
		removeAllViewsInLayout();
		onLayout(true, mLeft, mTop, mRight, mBottom);
	}
	
	/**
	 * 获取横向分割线
	 * @param width
	 * 			分割线宽度，为0时使用MATCH_PARENT
	 */
	private View getHorizontalLine(int width) {
		View lineHorizontal = new View(mContext);
		lineHorizontal.setBackgroundColor(getResources().getColor(R.color.main_bottom_bg_stroke));
		if (width == 0) {
			lineHorizontal.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 1)));
		}else {
			lineHorizontal.setLayoutParams(new ViewGroup.LayoutParams(width, CommonUtil.dip2px(mContext, 1)));
		}

		return lineHorizontal;
	}
	
	/**
	 * 获取竖向分割线
	 */
	private View getVerticalLine() {
		View lineVertical = new View(mContext);
		lineVertical.setBackgroundColor(getResources().getColor(R.color.main_bottom_bg_stroke));
		lineVertical.setLayoutParams(new ViewGroup.LayoutParams(CommonUtil.dip2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
		
		return lineVertical;
	}
	
	public void setAdapter(Adapter adapter) {
		this.mAdapter = adapter;

		mCount = adapter.getCount();

		removeAllViewsInLayout();
		
		this.isLayoutEnd = false;
		
		onLayout(true, mLeft, mTop, mRight, mBottom);
	}
}
