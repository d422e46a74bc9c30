/*
 * Feeds a RecyclerView with the account's coupons, showing a single placeholder row when the list
 * is null or empty. setCouponInfoList replaces the backing list and sets the base adapter's
 * has-more flag from whether it holds anything. getAdapterItemCount, getItemViewType and
 * onCreateViewHolder all test the same null-or-empty condition, so they agree on whether the one
 * row is the empty layout. onBindViewHolder fills real rows with the date range, amounts, name,
 * explanation and a background chosen by each coupon's order number.
 */
package com.ya.apple.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.CouponListEmptyViewHolder;
import com.ya.apple.mall.Holder.CouponListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.AccountCouponInfo;
import com.ya.apple.mall.view.refreshview.recyclerview.UltimateViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponListAdapter extends UltimateViewAdapter<CouponListViewHolder> {

    /**
     * Held by reference as passed in; null and an empty list are treated alike everywhere in this
     * adapter.
     */
    private List<AccountCouponInfo> mCouponInfoList;

    /**
     * The field is still null when the constructor runs, so this always takes the first branch and
     * calls setHasMore(false).
     */
    public MyCouponListAdapter() {
        if (mCouponInfoList == null || mCouponInfoList.size() == 0){
            setHasMore(false);
        }else {
            setHasMore(true);
        }
    }

    @Override
    public CouponListViewHolder getViewHolder(View view) {

        return new CouponListViewHolder(view);
    }

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = null;
        CouponListViewHolder vh = null;
        // The choice between the empty layout and the item layout depends on the list at the
        // moment a holder is created; getItemViewType gives the empty row a type of its own, so
        // that holder is never rebound with real data.
        if (mCouponInfoList == null || mCouponInfoList.size() == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_list_empty_item, parent, false);
            vh = new CouponListEmptyViewHolder(v);

        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycoupon_list_item, parent, false);
            vh = new CouponListViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CouponListViewHolder holder, int position) {

        // The bounds check skips the placeholder row: with an empty or null list the count is 1,
        // but position 0 is not below a size of 0, so nothing is bound.
        if (mCouponInfoList != null && position < mCouponInfoList.size()) {
            AccountCouponInfo couponInfo = mCouponInfoList.get(position);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd");
            // Both dates are parsed and then formatted again with the same pattern; if either
            // parse fails, the date view is not set here and the remaining fields are still
            // filled.
            try{
                Date finalBeginDate = fmt.parse(couponInfo.getBeginDate());
                String beginData = fmt.format(finalBeginDate);
                Date finalEndDate = fmt.parse(couponInfo.getEndDate());
                String endData = fmt.format(finalEndDate);
                holder.CouponDataTv.setText(beginData+"-"+endData);
            }catch (ParseException e){
                e.printStackTrace();
            }
            holder.CouponAmountTv.setText( couponInfo.getDiscountAmount()+"元优惠券");
            holder.MeetCountTv.setText("满"+couponInfo.getMeetRuleAmount()+"使用");
            holder.CouponNameTv.setText(couponInfo.getPrmotionCodeName());
            holder.CouponDescriptionTv.setText(couponInfo.getExplain());
           // Order number 1 keeps the normal background and the date range; 2 switches the date
           // view to the expired text and any other value to the used text, overwriting the range
           // set above.
           if (couponInfo.getOrderByNumber() == 1) {
                // 可用

               holder.CouponItemRl.setBackgroundResource(R.drawable.coupon_normal_bg);
            } else {
                // 不可用
               holder.CouponItemRl.setBackgroundResource(R.drawable.coupon_outdate_bg);
               if (couponInfo.getOrderByNumber() == 2) {
                   holder.CouponDataTv.setText("已过期");
               } else {
                   holder.CouponDataTv.setText("已使用");
               }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Only a base type of 0 is remapped, and only while the list is empty, so the placeholder
        // row reports type 1.
        return viewType == 0 && (mCouponInfoList == null || mCouponInfoList.size() == 0) ? 1 : viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        // Returns 1 instead of 0 so the empty placeholder row is still laid out.
        if(mCouponInfoList  == null || mCouponInfoList.size() == 0){
            return 1;
        }
        return mCouponInfoList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // The same id of -1 is returned for every position.
        return -1;
    }

    /**
     * 设置优惠券数据
     *
     * @param couponInfoList
     */
    public void setCouponInfoList(List<AccountCouponInfo> couponInfoList) {
        this.mCouponInfoList = couponInfoList;
        // The has-more flag simply tracks whether the new list has at least one coupon.
        if (couponInfoList != null && couponInfoList.size() > 0) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
    }
}
