/*
 * Holds the child views of one coupon row so a RecyclerView adapter can fill a row without
 * searching the layout again. The constructor looks up all seven views once, when the row is
 * created. After that, whatever binds the row reads and writes the public fields directly.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class CouponListViewHolder  extends RecyclerView.ViewHolder {
    public TextView CouponAmountTv;
    public TextView CouponNameTv;
    public TextView CouponDescriptionTv;
    public TextView CouponDataTv;
    public ImageView CouponChoiceIv;
    public RelativeLayout CouponItemRl;
    public TextView MeetCountTv;

    /**
     * Each cast expects the layout to declare that id with that view type. If an id is missing,
     * findViewById returns null and the field stays null. If the view has a different type, the
     * cast throws ClassCastException here.
     */
    public CouponListViewHolder(View itemView) {
        super(itemView);
        this.CouponAmountTv = (TextView) itemView.findViewById(R.id.coupon_amount_tv);
        this.CouponNameTv = (TextView) itemView.findViewById(R.id.coupon_name_tv);
        this.CouponDescriptionTv =(TextView) itemView.findViewById(R.id.coupon_description_tv);
        this.CouponDataTv = (TextView) itemView.findViewById(R.id.coupon_date_tv);
        this.CouponChoiceIv = (ImageView) itemView.findViewById(R.id.coupon_choice_iv);
        this.CouponItemRl = (RelativeLayout) itemView.findViewById(R.id.coupon_item_rl);
        this.MeetCountTv = (TextView) itemView.findViewById(R.id.coupon_meetCount_tv);
    }
}
