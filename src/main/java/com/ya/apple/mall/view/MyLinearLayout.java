/*
 * Builds a bordered grid of category_cell_item text cells whose row count comes from setData or
 * from the adapter's count. The cells are inflated here, and several of them get fixed texts by
 * row and column. Each row is a horizontal LinearLayout with vertical dividers, followed by a
 * horizontal line, and one more line sits above the first row. onLayout both builds and positions
 * the rows, and it raises mCount as it adds children, so later layout passes, which find as many
 * children as mCount, add nothing.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.CommonUtil;

public class MyLinearLayout extends LinearLayout {

	private Adapter mAdapter;
	private Context mContext;
	private int mParentWidth;
	private int mCount;
	
	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;
	String text = "";
	private int mPreWidth;
	private View mPreLine;
	
	public MyLinearLayout(Context context) {
		super(context);
		this.mContext = context;
		initParentWidth();
	}
	
	public MyLinearLayout(Context context, AttributeSet set) {
		super(context, set);
		this.mContext = context;
		initParentWidth();
	}
	
	private void initParentWidth() {
		mParentWidth = CommonUtil.getScreenWidth((Activity) mContext);
		// Row width limit: the screen width minus 24dp; the context must be an Activity.
		mParentWidth -= CommonUtil.dip2px(mContext, 24);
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
			System.out.println("kd:" + left + top + right + bottom);
			// mCount grows by one per row, plus one for the top line, while the children grow by
			// two per row, plus the top line, so the loop ends after the requested number of rows.
			// For example, setData(3) builds 3 rows and ends with 7 children and mCount at 7.
			for (int i = 0; i < mCount && getChildCount() < mCount; i++) {
				
				LinearLayout viewItem = new LinearLayout(mContext);
				viewItem.setOrientation(LinearLayout.HORIZONTAL);
				viewItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				int childWidth = 0;
				int childItemWidth = 0;

				for (int j = 0; j < 10; j++) {
					// The width check runs only before the next cell, so the cell that crosses the
					// limit is still added. With a 300px limit and cells of 120, 120 and 100px,
					// the row holds all three at 340px and then stops.
					if ((mParentWidth - childWidth) < childItemWidth) {
						break;
					}
					
					TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.category_cell_item, null);
					if (j == 1) {tv.setText("氨基葡萄糖");} else if (j == 2) {tv.setText("螺旋藻/藻类提取物");} else if (j == 4) {tv.setText("鱼油/深海鱼油");}
					
					if (j == 1 && i == 2) {tv.setText("鱼油/深海鱼油");} else if (j == 2 && i == 2) {tv.setText("牡蛎/贝类提取物");} else if (j == 4) {tv.setText("鱼油/深海鱼油");}
					if (j == 1 && i == 5) {tv.setText("印度神油");} else if (j == 2 && i == 5) {tv.setText("迷魂水");} else if (j == 4 && i == 5) {tv.setText("意乱情迷");}
					
					tv.setSingleLine();
					tv.measure(0, 0);
					int w = tv.getMeasuredWidth();
					childItemWidth = w;
					
					childWidth += childItemWidth;

					if (j == 0) {
						// A leading divider goes before the first cell and one more after each
						// cell, so every cell is boxed.
						viewItem.addView(getVerticalLine());
					}
					viewItem.addView(tv);
					viewItem.addView(getVerticalLine());
					viewItem.measure(0, 0);
				}
				
				if (i == 0) {
				addView(getHorizontalLine(viewItem.getMeasuredWidth()));
				mCount++;
				}
				
				addView(viewItem);

				View view = getHorizontalLine(viewItem.getMeasuredWidth());
				addView(view);
				
				// The line under the previous row is widened to the wider of the two rows, so the
				// line between them spans both; the last row's line keeps its own width.
				if (mPreLine != null) {
					ViewGroup.LayoutParams params = mPreLine.getLayoutParams();
					params.width = Math.max(mPreWidth, viewItem.getMeasuredWidth());
					mPreLine.setLayoutParams(params);
				}
				
				mCount++;
				
				mPreWidth = viewItem.getMeasuredWidth();
				
				mPreLine = view;
			}
			
			System.out.println("count:"+getChildCount());
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	public void setData(int i) {
		this.mCount = i;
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
		lineHorizontal.setBackgroundColor(getResources().getColor(R.color.yaApple_product_name_color));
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
		lineVertical.setBackgroundColor(getResources().getColor(R.color.yaApple_product_name_color));
		lineVertical.setLayoutParams(new ViewGroup.LayoutParams(CommonUtil.dip2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
		
		return lineVertical;
	}
	
	public void setAdapter(Adapter adapter) {
		this.mAdapter = adapter;

		mCount = adapter.getCount();

		removeAllViewsInLayout();

		onLayout(true, mLeft, mTop, mRight, mBottom);
	}
}
