/*
 * Feeds a RecyclerView with the user's reminder products, one row per RemindItemInfo, or a single
 * empty-state row when the list is null or empty. The list comes from the constructor or
 * setRemindItemInfoList, which both set the hasMore flag from whether the list has items.
 * onCreateViewHolder inflates rows and saves the Context that onBindViewHolder later uses to size
 * the price text. onBindViewHolder fills each row from its item and keeps one checked item: every
 * bound checkbox is collected in checkBoxMap, and checking one unchecks the others.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.UserRemindProductListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ExpertAdviceInfo;
import com.ya.apple.mall.info.RemindItemInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.recyclerview.UltimateViewAdapter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserRemindProductListAdapter extends UltimateViewAdapter<UserRemindProductListViewHolder>{

    private List<RemindItemInfo> mRemindItemInfoList;
    private Context mContext;
    /**
     * Maps an adapter position to the checkbox first bound at that position; it is the set of
     * boxes cleared when another box is checked.
     */
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<Integer, CheckBox>();

    /**
     * hasMore is true only when the list is non-null and has at least one item.
     */
    public UserRemindProductListAdapter(List<RemindItemInfo> remindItemInfoList){

        mRemindItemInfoList = remindItemInfoList;

        if (mRemindItemInfoList == null || mRemindItemInfoList.size() == 0){
            this.setHasMore(false);
        } else {
            this.setHasMore(true);
        }

    }

    /**
     * Applies the same hasMore rule as the constructor to the new list.
     */
    public void setRemindItemInfoList(List<RemindItemInfo> remindItemInfoList){

        mRemindItemInfoList = remindItemInfoList;

        if (mRemindItemInfoList == null || mRemindItemInfoList.size() == 0){
            this.setHasMore(false);
        } else {
            this.setHasMore(true);
        }
    }

    @Override
    public UserRemindProductListViewHolder getViewHolder(View view) {
        return new UserRemindProductListViewHolder(view);
    }

    @Override
    public UserRemindProductListViewHolder onCreateViewHolder(ViewGroup parent){
        // Saved here because onBindViewHolder passes it to dip2px; RecyclerView creates a holder
        // before binding it, so the field is set by then.
        mContext = parent.getContext();
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_product_list_item,parent,false);
        UserRemindProductListViewHolder userRemindProductListViewHolder = new UserRemindProductListViewHolder(inflatedView);
        return userRemindProductListViewHolder;
    }

    /**
     * The adapter supplies no header view: header creation gives null and header binding does
     * nothing.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(UserRemindProductListViewHolder userRemindListViewHolder, int position) {

        // The empty state hides the advice, checkbox and divider views. When data arrives they are
        // made visible again, since a recycled holder keeps these settings.
        if (mRemindItemInfoList == null || mRemindItemInfoList.size() == 0){
            userRemindListViewHolder.mRemindProductListItemEmptyRl.setVisibility(View.VISIBLE);
            userRemindListViewHolder.mProductItemExpertAdviceLl.setVisibility(View.GONE);
            userRemindListViewHolder.mProductItemCheckbox.setVisibility(View.GONE);

            userRemindListViewHolder.mProductItemExpertAdviceView.setVisibility(View.GONE);
        } else {
            userRemindListViewHolder.mRemindProductListItemEmptyRl.setVisibility(View.GONE);
            userRemindListViewHolder.mProductItemCheckbox.setVisibility(View.VISIBLE);
            userRemindListViewHolder.mProductItemExpertAdviceView.setVisibility(View.VISIBLE);
        }
        // Skips the data block for the empty-state row (position 0 with no items) and for a null
        // entry, leaving those row views as last set.
        if (mRemindItemInfoList != null && position < mRemindItemInfoList.size() && mRemindItemInfoList.get(position) != null) {

            final RemindItemInfo remindItemInfo = mRemindItemInfoList.get(position);
            ImageLoader.getInstance().displayImage(remindItemInfo.getResourceName(), userRemindListViewHolder.mRemindProductItemImage, CommonUtil.getImageOption());
            userRemindListViewHolder.mProductItemNameTv.setText(remindItemInfo.getName());
            // A quantity of 3 shows as "x3".
            userRemindListViewHolder.mProductItemCountTv.setText("x" + remindItemInfo.getQuantity());
            userRemindListViewHolder.mProductItemNumberTv.setText("商品编号：" + remindItemInfo.getItemCode());
            // Float.parseFloat throws on a null or non-numeric unit price, which fails the bind.
            // The pattern "#####0.00" keeps at least one integer digit, exactly two decimals and
            // no grouping, so "12.5" becomes "12.50" and 0.456 becomes "0.46".
            float yaApplePrice = Float.parseFloat(remindItemInfo.getUnitPrice());
            DecimalFormat df = new DecimalFormat();
            String style = "#####0.00";
            df.applyPattern(style);
            // The smaller size for the currency sign and decimals is 12 passed through
            // CommonUtil.dip2px with the saved Context.
            addFontSpan("￥" + df.format(yaApplePrice), userRemindListViewHolder.mProductItemPriceTv, CommonUtil.dip2px(mContext, 12));

            // Only the first box bound at a position is stored; entries are never replaced or
            // removed.
            if (!checkBoxMap.containsKey(position)){
                checkBoxMap.put(position, userRemindListViewHolder.mProductItemCheckbox);
            }
            userRemindListViewHolder.mProductItemCheckbox.setOnCheckedChangeListener(null);
            // The box mirrors the item's stored checked flag, so the state survives scrolling and
            // rebinding.
            if (remindItemInfo.isChecked()) {
                userRemindListViewHolder.mProductItemCheckbox.setChecked(true);
            } else {
                userRemindListViewHolder.mProductItemCheckbox.setChecked(false);
            }

            // The previous listener is detached before setChecked above, so a recycled box cannot
            // update the item it was last bound to.
            userRemindListViewHolder.mProductItemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking marks this item and unchecks every other box in the map; each of
                    // those boxes then fires its own listener, which clears the checked flag of
                    // the item it is currently bound to. Unchecking only clears this item.
                    if (isChecked) {
                        remindItemInfo.setChecked(true);
                        Iterator<CheckBox> iterator = checkBoxMap.values().iterator();
                        while (iterator.hasNext()) {
                            CheckBox cb = iterator.next();
                            if (cb != buttonView) {
                                cb.setChecked(false);
                            }
                        }
                    } else {
                        remindItemInfo.setChecked(false);
                    }
                }
            });
            ExpertAdviceInfo expertAdviceInfo = remindItemInfo.getTakingRemind();
            // The advice block is hidden only when the dose is empty, yet the dose line shows
            // getItemDoseUnitDesc. A recycled holder hidden this way is shown again for rows with
            // advice.
            if (expertAdviceInfo == null || TextUtils.isEmpty(expertAdviceInfo.getDose())) {
                userRemindListViewHolder.mProductItemExpertAdviceLl.setVisibility(View.GONE);
            } else {
                userRemindListViewHolder.mProductItemExpertAdviceLl.setVisibility(View.VISIBLE);
                // Each line is a fixed label followed by the matching description from the advice:
                // dose, frequency, time and remark.
                userRemindListViewHolder.mProductItemDoseTv.setText("剂量：" + expertAdviceInfo.getItemDoseUnitDesc());
                userRemindListViewHolder.mProductItemRateTv.setText("频率：" + expertAdviceInfo.getFrequencyDesc());
                userRemindListViewHolder.mProductItemTimeTv.setText("时间：" + expertAdviceInfo.getItemTimesDesc());
                userRemindListViewHolder.mProductItemCommentTv.setText("备注：" + expertAdviceInfo.getItemRemark());

            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Returns 1 for a null or empty list so the single empty-state row is bound; otherwise one
        // row per item.
        return mRemindItemInfoList == null || mRemindItemInfoList.size() == 0 ? 1 :mRemindItemInfoList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    private void addFontSpan(String mMoneyText,TextView tv,int textsize){
        //Sizes the currency sign and the two digits after the decimal point
        SpannableString spanString = new SpannableString(mMoneyText);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textsize);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(textsize);
        // For "￥12.50" the decimal point is at index 3, so this span covers indexes 4 to 6, the
        // "50", while the first span covers only the "￥" at index 0. AbsoluteSizeSpan with an int
        // takes its size in pixels.
        spanString.setSpan(span2, mMoneyText.indexOf(".")+1, mMoneyText.indexOf(".")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clearing first makes append leave only the new styled price, not the text from a
        // recycled row.
        tv.setText(null);
        tv.append(spanString);
    }

}
