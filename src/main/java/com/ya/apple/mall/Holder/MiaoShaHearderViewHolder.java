/*
 * Caches a rule text view and six counter text views for a list header, found once when the header
 * is created.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class MiaoShaHearderViewHolder extends RecyclerView.ViewHolder{
    public TextView mMiaoshaRuleTV;
    /**
     * The six counters come in Shiwei and Gewei pairs for Xiaoshi, Min and Miao. Each pair has two
     * separate ids, and each view is set on its own.
     */
    public TextView mXiaoshiShiweiTv;
    public TextView mXiaoshiGeweiTv;
    public TextView mMinShiweiTv;
    public TextView mMinGeweiTv;
    public TextView mMiaoGeweiTv;
    public TextView mMiaoShiweiTv;
    public MiaoShaHearderViewHolder(View itemView) {
        super(itemView);
        mMiaoshaRuleTV = (TextView) itemView.findViewById(R.id.miaosha_rule_tv);
        mXiaoshiShiweiTv = (TextView) itemView.findViewById(R.id.xiaoshi_shiwei_tv);
        mXiaoshiGeweiTv = (TextView) itemView.findViewById(R.id.xiaoshi_gewei_tv) ;
        mMinShiweiTv = (TextView) itemView.findViewById(R.id.fenzhong_shiwei_tv) ;
        mMinGeweiTv = (TextView) itemView.findViewById(R.id.fenzhong_gewei_tv) ;
        // Here Gewei is looked up before Shiwei, the reverse of the other pairs. Each assignment
        // is independent, so this has no effect.
        mMiaoGeweiTv = (TextView) itemView.findViewById(R.id.miao_gewei_tv) ;
        mMiaoShiweiTv = (TextView) itemView.findViewById(R.id.miao_shiwei_tv) ;
    }
}
