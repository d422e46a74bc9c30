/*
 * Caches four LinearLayout containers of one list section, so a binder can attach a separate click
 * handler to each.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ya.apple.mall.R;

public class IndexPinDaoViewHolder  extends RecyclerView.ViewHolder{
     public LinearLayout mPinPai_ll;
    public LinearLayout mHaiwai_ll;
    public LinearLayout mFeilei_ll;
    public LinearLayout mRexiao_ll;
    public IndexPinDaoViewHolder(View itemView) {

        super(itemView);
        mPinPai_ll = (LinearLayout)itemView.findViewById(R.id.main_pinpai_ll);
        mHaiwai_ll = (LinearLayout)itemView.findViewById(R.id.main_haiwai_ll);
        mFeilei_ll = (LinearLayout) itemView.findViewById(R.id.main_feilei_ll);
        // The mRexiao_ll field is read from main_rexiao_product_ll, whose name differs from the
        // pattern of the other three ids.
        mRexiao_ll = (LinearLayout) itemView.findViewById(R.id.main_rexiao_product_ll);
    }
}
