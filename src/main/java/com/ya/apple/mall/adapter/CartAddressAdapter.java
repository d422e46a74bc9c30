/*
 * Lists the user's delivery addresses for the cart, with one address chosen at a time. The chosen
 * ID is stored through CommonUtil rather than in the adapter, and each bind compares it with the
 * row's address to decide whether to show the tick. Tapping a row stores its ID, reports it
 * through onChecked and redraws the list. Tapping the edit icon reports the address through
 * onEditable. The listener is optional and is set through setDataChangeCallback.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.CartAddressItemViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.AddressEditListener;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;

public class CartAddressAdapter extends RecyclerView.Adapter<CartAddressItemViewHolder> {

    private List<AddressInfo> mAddressInfoList;
    private Context mContext;

    private AddressEditListener mAddressEditListener;

    public CartAddressAdapter(List<AddressInfo> addressInfoList) {
        mAddressInfoList = addressInfoList;
    }

    @Override
    public CartAddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the CommonUtil calls in onBindViewHolder, which only runs after a holder has
        // been created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_address_item, parent, false);
        CartAddressItemViewHolder cartAddressItemViewHolder = new CartAddressItemViewHolder(view);
        return cartAddressItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final CartAddressItemViewHolder viewHolder, int position) {
        final AddressInfo addressInfo = mAddressInfoList.get(position);
        viewHolder.mCartAddressItemNameTv.setText(addressInfo.getConsignee());  // 设置name
        viewHolder.mCartAddressItemPhoneTv.setText(addressInfo.getMoblie());  // 设置phone
        if (addressInfo.isDefault())  // 设置是否是默认地址
            viewHolder.mCartAddressItemDefaultIv.setVisibility(View.VISIBLE);
        else
            viewHolder.mCartAddressItemDefaultIv.setVisibility(View.GONE);
        viewHolder.mCartAddressItemEditIv.setOnClickListener(new View.OnClickListener() {   // 设置回调-点击进入修改地址界面
            @Override
            public void onClick(View v) {
                if (mAddressEditListener != null)
                    mAddressEditListener.onEditable(addressInfo);
            }
        });
        viewHolder.mCartAddressItemAddressTv.setText(addressInfo.getSpecificDetail());  // 设置地址

        // Reset on every bind because holders are recycled; INVISIBLE rather than GONE keeps the
        // tick's space, so the row's layout does not shift.
        viewHolder.mCartAddressItemChoiceIv.setVisibility(View.INVISIBLE);  // 默认隐藏
        String checkedId = CommonUtil.getAddressCheckedId(mContext);  // 载入已选择的地址ID
        // Only a row whose ID equals the stored one shows the tick, so at most one row does while
        // address IDs are distinct.
        if (checkedId.equals(addressInfo.getId())) {  // 设置选中
            viewHolder.mCartAddressItemChoiceIv.setVisibility(View.VISIBLE);
        }
        viewHolder.mCartAddressItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown at once; the ID stored next is what keeps it shown after the redraw.
                viewHolder.mCartAddressItemChoiceIv.setVisibility(View.VISIBLE);
                // Saved before the listener runs, so the listener can already read the new choice
                // from storage.
                CommonUtil.setAddressCheckedId(mContext, addressInfo.getId()); // 保存选中的地址ID
                if (mAddressEditListener != null)
                    mAddressEditListener.onChecked(addressInfo);
                notifyDataSetChanged();   // 刷新adapter,重绘界面,保证只有1个地址处于选中状态.
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mAddressInfoList == null ? 0 : mAddressInfoList.size();
    }

    public void setDataChangeCallback(AddressEditListener addressEditListener) {
        // May be left unset; both click handlers check it for null before calling it.
        mAddressEditListener = addressEditListener;
    }

}
