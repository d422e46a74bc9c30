/*
 * Caches the views of one product row in a reminder's product list: image, name, price, count and
 * number labels, a check box, dose, rate, time and comment labels, an expert-advice block and an
 * empty-state layout. All lookups happen once in the constructor, so an adapter can fill or hide
 * these views on each rebind.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class UserRemindProductListViewHolder extends RecyclerView.ViewHolder {

    public ImageView mRemindProductItemImage;

    public TextView mProductItemNameTv;
    public TextView mProductItemPriceTv;
    public TextView mProductItemCountTv;

    public CheckBox mProductItemCheckbox;
    public TextView mProductItemNumberTv;
    
    /**
     * Holds the same view as mProductItemExpertAdviceLl, found under the same id but typed as a
     * plain View.
     */
    public View mProductItemExpertAdviceView;
    public TextView mProductItemExpertAdviceTv;
    public LinearLayout mProductItemExpertAdviceLl;
        
    public TextView mProductItemDoseTv;
    public TextView mProductItemRateTv;
    public TextView mProductItemTimeTv;
    public TextView mProductItemCommentTv;

    public RelativeLayout mRemindProductListItemEmptyRl;

    public UserRemindProductListViewHolder(View itemView) {
        super(itemView);

        mRemindProductItemImage = (ImageView) itemView.findViewById(R.id.product_item_image);

        mProductItemNameTv = (TextView) itemView.findViewById(R.id.product_item_name_tv);
        mProductItemPriceTv = (TextView) itemView.findViewById(R.id.product_item_yaApple_price_tv);
        mProductItemCountTv = (TextView) itemView.findViewById(R.id.product_item_count_tv);
        // This lookup uses a product-detail id rather than a product-list one. The row layout must
        // include that id for this field to be set.
        mProductItemNumberTv = (TextView) itemView.findViewById(R.id.product_detail_number_tv);

        mProductItemCheckbox = (CheckBox) itemView.findViewById(R.id.product_list_item_checkbox);

        mProductItemDoseTv = (TextView) itemView.findViewById(R.id.product_list_item_dose_tv);
        mProductItemRateTv = (TextView) itemView.findViewById(R.id.product_list_item_rate_tv);
        mProductItemTimeTv = (TextView) itemView.findViewById(R.id.product_list_item_time_tv);
        mProductItemCommentTv = (TextView) itemView.findViewById(R.id.product_list_item_comment_tv);
        mProductItemExpertAdviceTv = (TextView) itemView.findViewById(R.id.product_list_item_expert_advice_tv);
        mProductItemExpertAdviceLl = (LinearLayout) itemView.findViewById(R.id.product_list_item_expert_advice_ll);

        // Layout for the row's empty state. It stays null if the inflated layout has no view with
        // this id.
        mRemindProductListItemEmptyRl = (RelativeLayout) itemView.findViewById(R.id.remind_product_list_item_empty_rl);
        mProductItemExpertAdviceView = itemView.findViewById(R.id.product_list_item_expert_advice_ll);
    }
}
