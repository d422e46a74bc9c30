/*
 * Lists product parameters as name and value rows in a RecyclerView using
 * product_detail_params_item. Each bind also measures the bound row and records its height plus
 * 10dp under its position in mViewHeightMap, so the map fills in as rows get bound. setLayoutX is
 * a static helper that resets a view's horizontal margins through new LinearLayout params.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ya.apple.mall.Holder.ProductPicDetailViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ShowPropertyInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   图片详情参数列
 */
public class ProductPicDetailListAdapter extends
        RecyclerView.Adapter<ProductPicDetailViewHolder> {

 private List<ShowPropertyInfo> mShowPropertyInfos;
 private Context mContext;

 private int mMaxX;
 private RecyclerView mRecyclerView;

 //数据缓存map 用户定位
 private  Map<Integer,Integer> mViewHeightMap = new HashMap<Integer,Integer>();

 public ProductPicDetailListAdapter(Context context,List<ShowPropertyInfo> showPropertyInfos,RecyclerView recyclerView) {
  this.mContext = context;
  this.mShowPropertyInfos = showPropertyInfos;
  this.mRecyclerView = recyclerView;
  if(mShowPropertyInfos!=null){
   for(ShowPropertyInfo itemInfo : showPropertyInfos){
    if(mMaxX < itemInfo.getPropertyName().length()){
    }
   }
  }
 }
 @Override
 public ProductPicDetailViewHolder onCreateViewHolder(
   ViewGroup viewGroup, int i) {
  View v = LayoutInflater.from(mContext)
    .inflate(R.layout.product_detail_params_item, viewGroup, false);
  ProductPicDetailViewHolder productPicDetailViewHolder = new ProductPicDetailViewHolder(
    v);
  return productPicDetailViewHolder;
 }

 @Override
 public void onBindViewHolder(
   ProductPicDetailViewHolder productPicDetailViewHolder,
   int position) {
  ShowPropertyInfo showPropertyInfo = mShowPropertyInfos
    .get(position);
  productPicDetailViewHolder.mProduct_detail_params_name_tv.setText(showPropertyInfo.getPropertyName());
  productPicDetailViewHolder.mProduct_detail_params_value_tv.setText(showPropertyInfo.getPropertyValue());

  // measure(0, 0) uses UNSPECIFIED specs, so the height is what the row's content needs. Rebinding
  // a position overwrites its earlier entry in the map.
  productPicDetailViewHolder.itemView.measure(0, 0);
  int rvHeight =productPicDetailViewHolder.itemView.getMeasuredHeight()+CommonUtil.dip2px(mContext,10);
  mViewHeightMap.put(position, rvHeight);
 }

 @Override
 public int getItemCount() {
  // A null list gives zero rows, so onBindViewHolder never reads it.
  return mShowPropertyInfos==null?0:mShowPropertyInfos.size();
 }

 /**
  * Copies the view's current width and height into fresh margin params, sets the left margin to x
  * and the right margin to x plus that copied width, and applies the result as LinearLayout
  * params.
  */
 public static void setLayoutX(View view, int x) {
  ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
  margin.setMargins(x, margin.topMargin, x+margin.width, margin.bottomMargin);
  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
  view.setLayoutParams(layoutParams);
 }

}
