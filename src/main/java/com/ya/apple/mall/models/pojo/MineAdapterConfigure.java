/*
 * Lets a response model act as RecyclerView adapter logic for its own data. It creates and binds
 * view holders and reports item count and view type. It also carries paging hooks for the
 * load-more check, appending data and the current page index, plus a setter for payment, user and
 * app context.
 */
package com.ya.apple.mall.models.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;

import java.util.List;

public interface MineAdapterConfigure {

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getItemCount();

    public int getItemViewType(int position);

    public boolean isLoadMore(int position);

    public void addData(List list);

    public List getData();

    /**
     * Implementations may ignore any of these arguments: the like list ignores all three, and the
     * order list keeps only moneyPay.
     */
    public void setMoney(MoneyPay moneyPay, User mUser, APPinitialization appData);

    public int getPageIndex();
}
