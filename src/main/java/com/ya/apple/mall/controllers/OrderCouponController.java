/*
 * Lists the coupons available for an order and returns the id of the tapped coupon to the caller.
 * onCreate injects dependencies and calls loadCoupons, which shows a progress HUD and asks User to
 * fetch coupons using the intent's "coupon id" and "Items" extras. The reply arrives in onEvent,
 * which hides the HUD and, on success, refills the shared coupons list and attaches or refreshes
 * CouponAdapter. The exchange button opens ActivateCouponController, and a successful return from
 * it triggers a reload.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderCouponController extends SireController<Object, OrderCouponInfor> {
    @Bind(R.id.coupon_list_rv)
    SireRecyclerView recyclerView;

    @Inject
    User user;

    /**
     * Sent as an extra when ActivateCouponController is opened; onActivityResult compares incoming
     * request codes with this constant.
     */
    private static final int ACTIVATE_COUPON_REQUEST_CODE = 11;

    private CouponAdapter couponAdapter;

    /**
     * Overwritten from the intent on each load. A row whose CouponId equals it gets the selected
     * background.
     */
    private String selectedCouponId = "";

    /**
     * Refilled by showCoupons and read by CouponAdapter; onDestroy sets it to null after the base
     * teardown.
     */
    private List<OrderCouponInfor.ResultEntity> coupons = new ArrayList<>();

    @Override
    protected void onDestroy() {
        user.unregister();
        super.onDestroy();
        coupons = null;
    }

    public class EmptyCouponViewHolder extends SireRecyclerView.BaseViewHolder<Integer> {
        public EmptyCouponViewHolder(Context context, @LayoutRes int resourceId, ViewGroup parent, int viewType) {
            super(context, resourceId, parent, viewType);
        }
    }

    public class CouponItemViewHolder extends SireRecyclerView.BaseViewHolder<OrderCouponInfor.ResultEntity> {
        @Bind(R.id.coupon_amount_tv)
        TextView couponAmountTv;
        @Bind(R.id.coupon_meetCount_tv)
        TextView couponMeetCountTv;
        @Bind(R.id.coupon_description_tv)
        TextView couponDescriptionTv;
        @Bind(R.id.coupon_date_tv)
        TextView couponDateTv;
        @Bind(R.id.coupon_item_rl)
        RelativeLayout couponItemRl;
        private OrderCouponInfor.ResultEntity coupon;

        public CouponItemViewHolder(Context context, @LayoutRes int resourceId, ViewGroup parent, int viewType) {
            super(context, resourceId, parent, viewType);
        }

        @Override
        public void bindData(OrderCouponInfor.ResultEntity orderCoupon, int position) {
            super.bindData(orderCoupon, position);
            if (orderCoupon != null) {
                coupon = orderCoupon;
                // If the intent had no "coupon id" extra, selectedCouponId is null, equals returns
                // false, and every row gets the unselected background.
                if (coupon.CouponId.equals(selectedCouponId)) {
                    couponItemRl.setBackgroundResource(R.drawable.coupon_selected);
                } else {
                    couponItemRl.setBackgroundResource(R.drawable.coupon_unselected);
                }
                couponDateTv.setText(coupon.BeginDate + "-" + coupon.EndDate);
                couponAmountTv.setText(MoneyFormatter.format(coupon.CouponAmount));
                // The coupon_can_use format string receives the formatted MeetRuleAmount as its
                // only argument.
                couponMeetCountTv.setText(String.format(OrderCouponController.this.getString(R.string.coupon_can_use), MoneyFormatter.format(coupon.MeetRuleAmount)));
                couponDescriptionTv.setText(coupon.CouponDescription);
            }
        }

        @OnClick(R.id.coupon_item_rl)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.coupon_item_rl:
                    Intent intent = new Intent();
                    // This is the same extra key that loadCoupons reads from the incoming intent.
                    intent.putExtra("coupon id", coupon.CouponId);
                    finishWithResult(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.coupon_exchange_bt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_exchange_bt:
                openActivateCoupon();
                break;
            default:
                break;
        }
    }

    private void openActivateCoupon() {
        Intent intent = new Intent(this, ActivateCouponController.class);
        // The request code is carried as an extra, not passed through startActivityForResult.
        intent.putExtra("request_code", ACTIVATE_COUPON_REQUEST_CODE);
        navigate(Segue.SegueType.PUSH, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -100, the same value this controller passes to setResult, is acted on;
        // any other result code is ignored.
        if (resultCode == -100) {
            switch (requestCode) {
                case ACTIVATE_COUPON_REQUEST_CODE:
                    // The reload reads "coupon id" from this controller's own intent again, so the
                    // highlighted row returns to the id it was opened with.
                    loadCoupons();
                    Intent intent = new Intent();
                    // The result set here carries an empty coupon id, not the id of a coupon from
                    // the reloaded list.
                    intent.putExtra("coupon id", "");
                    setResult(-100, intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_list_controller;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // Injection runs before super.onCreate and before loadCoupons, which calls methods on
        // user.
        SireApp.daggerInject(this);
        super.onCreate(savedState);
        loadCoupons();
    }

    protected void loadCoupons() {
        ProgressHUD.show(this, getResources().getString(R.string.operation_in));
        // getStringExtra returns null when the extra is missing, and that null is passed on to
        // fetchOrderCoupons.
        selectedCouponId = getIntent().getStringExtra("coupon id");
        user.fetchOrderCoupons(selectedCouponId, getIntent().getStringExtra("Items"));
    }

    @Override
    public void onEvent(OrderCouponInfor orderCouponInfor) {
        ProgressHUD.dismiss();
        // The HUD is always dismissed, but the list changes only when the network was reachable
        // and checkResult accepts the reply.
        if (orderCouponInfor.isNetConnected())
            if (checkResult(orderCouponInfor)) {
                showCoupons(orderCouponInfor);
            }
    }

    private void showCoupons(OrderCouponInfor event) {
        if (coupons.size() > 0) {
            coupons.clear();
        }

        // Clearing the list and then adding all entries replaces its contents rather than
        // appending to them.
        coupons.addAll(event.Result);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first successful reply creates and attaches the adapter. Later replies reuse it and
        // call notifyDataSetChanged, because the adapter reads the same coupons list.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter();
            recyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupNavigation(RelativeLayout navigationLayout, NavigationBar navigationBar, ActionBar actionBar) {
        navigationBar.setRightText(getString(R.string.can_use_coupon), -10000, -10000f);
    }

    private class CouponAdapter extends RecyclerView.Adapter {
        /**
         * getItemViewType returns only these two values, so the null default in onCreateViewHolder
         * is reached only if another type is requested.
         */
        private final int couponViewType = 1002;
        private final int emptyViewType = 1003;

        private int lastItemCount;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case couponViewType:
                    viewHolder = new CouponItemViewHolder(OrderCouponController.this, R.layout.coupon_list_item, parent, viewType);
                    break;
                case emptyViewType:
                    viewHolder = new EmptyCouponViewHolder(OrderCouponController.this, R.layout.order_coupon_list_empty, parent, viewType);
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The empty placeholder holder gets no data; only coupon rows are bound.
            if (holder instanceof CouponItemViewHolder) {
                ((CouponItemViewHolder) holder).bindData(coupons.get(position), position);
            }
        }

        // An empty list still shows one row, the empty placeholder.
        @Override
        public int getItemCount() {
            if (coupons.size() <= 0) {
                lastItemCount = 1;
                return 1;
            } else {
                // lastItemCount stores the count most recently reported, and getItemViewType reads
                // it.
                lastItemCount = coupons.size();
                return coupons.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With no coupons, getItemCount returns 1 and sets lastItemCount to 1, so position 0
            // gets emptyViewType. With three coupons, every position gets couponViewType.
            if (coupons.size() <= 0 && lastItemCount == 1) {
                return emptyViewType;
            } else {
                return couponViewType;
            }
        }
    }
}
