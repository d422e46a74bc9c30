/*
 * Models the paged order list response and supplies its RecyclerView adapter logic via
 * MineAdapterConfigure, one order per row. When Result.SoList is empty, a single empty-layout row
 * is shown instead. setMoney must run before onCreateViewHolder, because each order view holder
 * receives the stored MoneyPay when it is created. addData, isLoadMore and getPageIndex all work
 * on the same Result paging fields and list.
 */
package com.ya.apple.mall.models.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.MineController;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListInfor extends SireBaseInfor implements MineAdapterConfigure {
    /**
     * These view type ids must differ, because onCreateViewHolder switches on whatever
     * getItemViewType returns.
     */
    private final int EMPTY_ITEM = 111;
    private final int ORDER_ITEM = 222;

    private static final int ORDER_TAG = 0;
    /**
     * Set only through setMoney and null until then; view holders created before that call keep
     * the value they were given.
     */
    private MoneyPay moneyPay;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case EMPTY_ITEM:
                vh = new MineController.CouponEmptyViewHolder(parent.getContext(), R.layout.mine_list_empty, parent, viewType);
                break;
            case ORDER_ITEM:
                vh = new MineController.OrderItemViewHolder(parent.getContext(), R.layout.order_list_item, parent, viewType, moneyPay);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineController.OrderItemViewHolder) {
            ((MineController.OrderItemViewHolder) holder).bindData(Result.SoList.get(position), position);
        } else if (holder instanceof MineController.CouponEmptyViewHolder) {
            ((MineController.CouponEmptyViewHolder) holder).bindData(ORDER_TAG, position);
        }
    }

    @Override
    public int getItemCount() {
        // One row per order, or a single empty row when there are none: 0 orders give 1 row and 7
        // orders give 7.
        return Result.SoList.size() <= 0 ? 1 : Result.SoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return Result.SoList.size() <= 0 ? EMPTY_ITEM : ORDER_ITEM;
    }

    @Override
    public boolean isLoadMore(int position) {
        // True while the argument is below Result.PageCount; PageCount 2 allows 0 and 1.
        return position < Result.PageCount;
    }

    @Override
    public void addData(List data) {
        // Creates the list when the response had none, so appending still works.
        if (Result.SoList == null || Result.SoList.size() < 0) {
            Result.SoList = new ArrayList<>();
        }
        // Appends without checking for duplicates, so adding the same page twice shows its orders
        // twice.
        Result.SoList.addAll(data);
    }

    @Override
    public List getData() {
        return Result.SoList;
    }

    @Override
    public void setMoney(MoneyPay moneyPay, User mUser, APPinitialization appData) {
        // Keeps only the payment helper; the user and app data are dropped.
        this.moneyPay = moneyPay;
    }

    @Override
    public int getPageIndex() {
        return Result.PageIndex;
    }


    public static class ResultEntity {
        public int PageSize;
        public int PageIndex;
        public int PageCount;
        public List<SoListEntity> SoList;

    }

    public static class SoListEntity {

        public String Status;
        public String SoNumber;
        public String SoAmount;
        public int Tobuy;
        public int Qty;
        public int PayOverTime;
        public boolean IsPayCountdown;
        public List<PaymentListEntity> PaymentList;
        public List<ProductsEntity> Products;


    }

    public static class PaymentListEntity {

        public String PaymentCode;
        public String PaymentName;

    }

}
