/*
 * Coupon list response that also drives a RecyclerView through MineAdapterConfigure. Row 0 is
 * always a header. When the coupon list is empty, a single empty-state row follows; otherwise
 * there is one row per coupon, so adapter position p maps to coupon p-1. addData appends later
 * pages to the same list, isLoadMore compares a count against PageCount, and getPageIndex reports
 * the page from the response. These methods read Result directly, so Result and its Coupon list
 * must be set before they are called.
 */
package com.ya.apple.mall.models.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.MineController;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponInfor extends SireBaseInfor implements MineAdapterConfigure, Serializable {

    public int Code;
    public String Msg;
    public ResultEntity Result;
    public String ExceptionMsg;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so both
     * methods must use the same constants.
     */
    private final int TOP_BT = 1003;
    private final int COUPON_ITEM = 1004;
    private final int COUPON_EMPTY = 1005;
    private static final int COUPON_TAG = 2;
    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SireRecyclerView.BaseViewHolder baseViewHolder = null;
        // A view type that matches no case falls through, and null is returned.
        switch (viewType){
            case TOP_BT:
                baseViewHolder = new MineController.CouponHeardViewHolder(parent.getContext(), R.layout.mine_sub_coupon_heard,parent,viewType);
                break;
            case COUPON_ITEM:
                baseViewHolder = new MineController.CouponItemViewHolder(parent.getContext(),R.layout.coupon_list_item,parent,viewType);
                break;
            case COUPON_EMPTY:
                baseViewHolder = new MineController.CouponEmptyViewHolder(parent.getContext(),R.layout.mine_list_empty,parent,viewType);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header holders match neither branch and get no data here; coupon rows subtract one for
        // the header, so position 3 binds Coupon.get(2).
        if (holder instanceof MineController.CouponItemViewHolder){
            ((MineController.CouponItemViewHolder) holder).bindData(Result.Coupon.get(position-1),position);
        } else if (holder instanceof MineController.CouponEmptyViewHolder){
            ((MineController.CouponEmptyViewHolder) holder).bindData(COUPON_TAG,position);
        }
    }

    @Override
    public int getItemCount() {
        int result = 0;
        // Example: 5 coupons give 6 rows (header plus 5); 0 coupons give 2 rows (header plus the
        // empty-state row).
        if (Result.Coupon.size()<=0){
            result = 2;
        }else {
            result = Result.Coupon.size()+1;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        int result = 0;
        if (position == 0){
            result = TOP_BT;
        }else if (Result.Coupon.size()<=0){
            result = COUPON_EMPTY;
        }else {
            result = COUPON_ITEM;
        }
        return result;
    }

    @Override
    public boolean isLoadMore(int size) {
        boolean isLoadDate = false;
        // With PageCount 4, a size of 3 reports more to load and a size of 4 stops.
        if (size < Result.PageCount){
            isLoadDate = true;
        }
        return isLoadDate;
    }

    @Override
    public void addData(List list) {

        // A null list is created before the new page is appended.
        if (Result.Coupon == null || Result.Coupon.size()<0){
            Result.Coupon = new ArrayList<>();
        }
        Result.Coupon.addAll(list);
    }

    @Override
    public List getData() {
        return  Result.Coupon;
    }

    /**
     * Left empty: the coupon rows need no money, user or init data, whereas IntegralInfor stores
     * these for its header.
     */
    @Override
    public void setMoney(MoneyPay money, User user, APPinitialization apPinitialization) {

    }

    @Override
    public int getPageIndex() {
        return Result.PageIndex;
    }

    public static class ResultEntity implements Serializable {

        public int PageIndex;
        public int PageSize;
        public int TotalCount;
        public int PageCount;
        public List<CouponEntity> Coupon;

        public static class CouponEntity implements Serializable {

            public String PrmotionCodeName;
            public String DiscountAmount;
            public String MeetRuleAmount;
            public String BeginDate;
            public String EndDate;
            public int OrderByNumber;
            public String Explain;
            public TargetAction TargetAction;
            public String Memo;
        }
    }
}
