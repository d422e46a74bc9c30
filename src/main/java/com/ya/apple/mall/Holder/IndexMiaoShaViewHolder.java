/*
 * Caches a banner view, three separate countdown text views and an entry text view for one list
 * section. Binding code can update the hour, minute and second texts one at a time.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.BGAMiaoshaBanner;

public class IndexMiaoShaViewHolder extends RecyclerView.ViewHolder{
    public BGAMiaoshaBanner mBGABanner;
    /**
     * The three time parts live in separate text views, so each must be set on its own. Nothing
     * here keeps them consistent with each other.
     */
    public TextView mHourTextView;
    public TextView mMinTextView;
    public TextView mSecondTextView;
    public TextView mIndexMiaoshaTitleEnterTv;
    public IndexMiaoShaViewHolder(View itemView) {
        super(itemView);

        // The cast requires the miaosha_banner view to be a BGAMiaoshaBanner or a subclass of it.
        mBGABanner = (BGAMiaoshaBanner) itemView.findViewById(R.id.miaosha_banner);
        mHourTextView = (TextView) itemView.findViewById(R.id.index_miaosha_hour_tv);
        mMinTextView = (TextView) itemView.findViewById(R.id.index_miaosha_min_tv);
        mSecondTextView = (TextView) itemView.findViewById(R.id.index_miaosha_second_tv);
        mIndexMiaoshaTitleEnterTv = (TextView) itemView.findViewById(R.id.index_miaosha_title_enter_tv);
    }
}
