/*
 * Shows a flash-sale list with a header row at position 0, followed by one row per SeckillInfo.
 * The header's rule text passes clicks to the listener from setOnClickListener, and a
 * MiaoshaOnViewHolder callback may fill the rest of the header. Product rows show an image, title,
 * features, a resized promotion price, a struck-through market price, promotion text and stock
 * status. A tap on a product row opens ProductDetailActivity with the item code. Because of the
 * header, adapter position p reads data index p − 1, and the count is the data size plus one.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.MiaoShaHearderViewHolder;
import com.ya.apple.mall.Holder.MiaoShaViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.MiaoshaOnViewHolder;
import com.ya.apple.mall.info.SeckillInfo;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class MiaoshaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and later used by binding and clicks, so it is
     * null until the first holder is created.
     */
    private Context mContext;
    /**
     * View type of the header; the other rows get super.getItemViewType, which returns 0, so the
     * two types differ.
     */
    private int Header_Type = 1;
    private List<SeckillInfo> mSeckillInfoList;
    private View.OnClickListener mOnClickListener;

    public MiaoshaListAdapter(List<SeckillInfo> seckillInfoList) {
        this.mSeckillInfoList = seckillInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        mContext = viewGroup.getContext();
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the header layout; any other type inflates a product row.
        if (type == Header_Type) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.miaosha_item_header, viewGroup, false);
            holder = new MiaoShaHearderViewHolder(view);

        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.miaosha_list_item, viewGroup, false);
            MiaoShaViewHolder miaoShaViewHolder = new MiaoShaViewHolder(view);
            holder = miaoShaViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
         // Header listeners are set again on each bind; the extra callback runs only if one was
         // set.
         if(viewHolder instanceof MiaoShaHearderViewHolder){

            ((MiaoShaHearderViewHolder) viewHolder).mMiaoshaRuleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is read at click time, so it can be set after binding.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
             if(mMiaoshaOnViewHolder!=null){
                 mMiaoshaOnViewHolder.onBindViewHolder(viewHolder);
             }


        }
        // Product rows read data at position − 1: position 3 shows item 2.
        if(viewHolder instanceof MiaoShaViewHolder){
            // 第0项是头部，所以数据下标要减1
            final SeckillInfo seckillInfo = mSeckillInfoList.get(position-1);

            MiaoShaViewHolder miaoShaViewHolder = (MiaoShaViewHolder) viewHolder;

            ImageLoader.getInstance().displayImage(seckillInfo.getImageNameFull(), miaoShaViewHolder.mMiaoshaItemImage, CommonUtil.getImageOption());
            miaoShaViewHolder.mMiaoshaTitleTv.setText(seckillInfo.getName());
            miaoShaViewHolder.mMiaoshaSubtitleTv.setText(seckillInfo.getFeatures());

            // 悠雅苹果的价格
            float yaApplePrice = Float.parseFloat(seckillInfo.getPromotionPrice());

            // Two decimals as above: 9.9 gives "9.90".
            DecimalFormat df = new DecimalFormat();
            String style = "#####0.00";
            df.applyPattern(style);          //保留两位小数

            // 市场的价格
            float marketPrice = Float.parseFloat(seckillInfo.getMarketPrice());

            // 12dp is converted to pixels for the resized currency sign and decimals.
            addFontSpan("￥" + df.format(yaApplePrice), miaoShaViewHolder.mMiaoshaItemPriceTv, CommonUtil.dip2px(mContext, 12));

            TextView marketPriceTv = miaoShaViewHolder.mMiaoshaItemMaketPriceTv;
            marketPriceTv.setText("￥" + df.format(marketPrice));

            // 添加删除线
            marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            miaoShaViewHolder.mMiaoshaItemPromotionInfoTv.setText(seckillInfo.getPromotionDescription());
            // In-stock items show "马上抢" on the flash-sale color; others show "抢完了" on the normal
            // text color.
            if (seckillInfo.getInStock()) {
                miaoShaViewHolder.mMiaoshaItemStatusTv.setText("马上抢");
                miaoShaViewHolder.mMiaoshaItemStatusTv.setBackgroundColor(mContext.getResources().getColor(R.color.miaosha_mashangqiang_color));
            } else {
                miaoShaViewHolder.mMiaoshaItemStatusTv.setText("抢完了");
                miaoShaViewHolder.mMiaoshaItemStatusTv.setBackgroundColor(mContext.getResources().getColor(R.color.main_text_normal));
            }

            // Passes the item code under the extra key "sku".
            miaoShaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("sku", seckillInfo.getItemCode());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; a null list gives zero rows, so no header is shown either.
        return mSeckillInfoList == null ? 0 : mSeckillInfoList.size()+1;
    }
    /**
     * 把价格中的货币符号和小数点后的两位数字设置为指定的字体大小
     *
     * @param content 价格数字的内容
     * @param tv      文本框
     * @param size    需要改成的字体大小
     */
    private void addFontSpan(String content, TextView tv, int size) {
        // Same resizing as in the product list: in "￥9.90" the sign and "90" change size.
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);

        // 货币符号
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 小数点后两位数字的跨越
        spanString.setSpan(new AbsoluteSizeSpan(size),
                content.indexOf(".") + 1, content.indexOf(".") + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(null);
        tv.append(spanString);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header, whatever the data.
        return position==0?Header_Type:super.getItemViewType(position);
    }


    /**
     * Receives clicks on the header's rule text.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Gets the header holder on every header bind; null skips the call.
     */
    private MiaoshaOnViewHolder mMiaoshaOnViewHolder;

    public void setMiaoshaOnViewHolder(MiaoshaOnViewHolder miaoshaOnViewHolder) {
        mMiaoshaOnViewHolder = miaoshaOnViewHolder;
    }

}
