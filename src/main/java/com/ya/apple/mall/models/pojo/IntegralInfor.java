/*
 * Points response that also serves as a RecyclerView source through MineAdapterConfigure. Row 0 is
 * a header bound with the ValidPoint total as text, and each later row shows one record, so
 * position p maps to Record.List entry p-1. setMoney stores the user and init objects that the
 * header holder receives when it is created, so setMoney must run before onCreateViewHolder builds
 * the header. Paging reads PageCount and PageIndex from Record, and addData appends later pages to
 * Record.List.
 */
package com.ya.apple.mall.models.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.MineController;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IntegralInfor extends SireBaseInfor implements MineAdapterConfigure {

    /**
     * View type id shared by getItemViewType and onCreateViewHolder; RECYCLER_ITEM below plays the
     * same role for record rows.
     */
    private static final int TOP_CONTENT = 11115;//头部的内容
    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;
    private User user;
    private APPinitialization apPinitialization;
    private static final int RECYCLER_ITEM = 11116;//数据item


    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }


    @Override
    public SireRecyclerView.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SireRecyclerView.BaseViewHolder  baseViewHolder = null;
        // A view type that matches no case leaves the holder null.
        switch (viewType){
            case TOP_CONTENT:
                baseViewHolder = new MineController.IntegralTopViewHolder(parent.getContext(), R.layout.mine_sub_integral_top_view,parent,viewType,user,apPinitialization);
                break;
            case RECYCLER_ITEM:
                baseViewHolder = new MineController.IntegralItemViewHolder(parent.getContext(),R.layout.mine_sub_integral_recycler_item,parent,viewType);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

       // The header gets ValidPoint as a string; record rows subtract one for the header, so row 5
       // binds List.get(4).
       if (viewHolder instanceof MineController.IntegralTopViewHolder){
            ((MineController.IntegralTopViewHolder)viewHolder).bindData(Result.ValidPoint+"",position);
        } else if (viewHolder instanceof MineController.IntegralItemViewHolder){
            ((MineController.IntegralItemViewHolder) viewHolder).bindData(Result.Record.List.get(position-1),position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, getItemCount gives a single row, so only position 0 is ever asked
        // for and the empty branch is not reached for a real row.
        int result = 0;
        if (position == 0){
            result = TOP_CONTENT;
        }else if (Result.Record.List.size()>0){
            result = RECYCLER_ITEM;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        int result = 0;
        // Example: an empty list gives 1 (header only), and 8 records give 9.
        if (Result.Record.List.size()<=0){
            result++;
        }else {
            result = Result.Record.List.size()+1;
        }
        return result;
    }

    @Override
    public boolean isLoadMore(int size) {
        boolean isLoadDate = false;
        // With a record PageCount of 3, a size of 2 allows another load and a size of 3 stops.
        if (size < Result.Record.PageCount){
            isLoadDate = true;
        }
        return isLoadDate;
    }


    @Override
    public void addData(List list) {
        // A null list is created before the new page is appended.
        if (Result.Record.List == null || Result.Record.List.size()<0){
            Result.Record.List = new ArrayList<>();
        }
        Result.Record.List.addAll(list);
    }

    @Override
    public List getData() {
        return  Result.Record.List;
    }

    @Override
    public void setMoney(MoneyPay money, User user, APPinitialization apPinitialization) {
        this.user = user;
        this.apPinitialization = apPinitialization;
    }

    @Override
    public int getPageIndex() {
        return Result.Record.PageIndex;
    }

    public static class ResultEntity {

        public int ValidPoint;
        public RecordEntity Record;

        public static class RecordEntity {

            public int TotalCount;
            public int PageSize;
            public int PageIndex;
            public int PageCount;
            public List<ListEntity> List;

            public static class ListEntity {

                public String Memo;
                public String Point;
                public String CreateDate;
            }
        }
    }
}
