/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or mark a default
 * address, or pick one to return to the caller. The "address id" extra decides the mode. With an
 * id, the screen is a picker that marks that address and returns the row that is tapped; without
 * one, a row tap opens the editor. Every change goes through the injected User object. The whole
 * list is reloaded when a delete or set-default reply succeeds, or when another screen returns
 * result code -100. Replies come in through the two onEvent methods, which feed showAddresses,
 * which drives the adapter.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.AddressListInfor;
import com.ya.apple.mall.models.pojo.AddressListItemInfor;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

/**
 * AddressListController 地址列表
 */
public class AddressListController extends SireController<Object, AddressListItemInfor> {


    @Bind(R.id.address_list_controller_add_bt)
    Button addressListControllerAddRl;
    @Bind(R.id.address_list_controller_add_ll)
    LinearLayout addButoonLL;
    @Bind(R.id.address_list_controller_rv)
    SireRecyclerView addressListControllerRv;

    @Override
    protected int getLayoutId() {
        return R.layout.address_list_controller;
    }

    @Inject
    User user;

    private AddressListInfor addressListInfor;
    private AddressListAdapter adapter;

    /**
     * Null means plain management mode. Non-null means picker mode, and the value is the id whose
     * row shows the check icon. It changes to the tapped row's id before the picker returns.
     */
    private String selectedAddressId;

    /**
     * These are matched against the reply's postCode in onEvent to choose the success toast. A
     * reply with any other postCode is ignored.
     */
    private final int DELETE_REQUEST_CODE = 1122;
    private final int SET_DEFAULT_REQUEST_CODE = 1128;
    private final static int REQUEST_CODE_EDIT = 1129;
    private final static int REQUEST_CODE_ADD = 1130;
    /**
     * addressChanged is set when the picked address was edited, and itemChosen when a row was
     * picked. Together they decide whether onBackPressed reports the id to the caller.
     */
    private boolean addressChanged = false;
    private boolean itemChosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that user is set by the time loadAddressList runs at the end of
        // onCreate.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        selectedAddressId = getIntent().getStringExtra("address id");
        loadAddressList();
    }

    @Override
    public void onBackPressed() {
        // If the picked address was edited but no row was chosen, backing out still returns -100
        // with the same id, so the caller learns the address changed.
        if (addressChanged && !itemChosen) {
            Intent intent = new Intent();
            intent.putExtra("address id", selectedAddressId);
            setResult(-100, intent);
        }
        super.onBackPressed();
    }

    private void showAddresses(AddressListInfor object) {
        addressListInfor = object;
        // The add button shows while there are fewer than 8 addresses. For example, 7 saved
        // entries show it and 8 hide it.
        if (addressListInfor.Result.size() < 8) {
            addButoonLL.setVisibility(View.VISIBLE);
            //地址列表为空时，返回空的地址id
            if (addressListInfor.Result.size() == 0) {
                // setResult only records the result, and the caller receives it when this screen
                // finishes. An emptied list therefore reports an empty id unless a later setResult
                // replaces it.
                Intent intent = new Intent();
                intent.putExtra("address id", "");
                setResult(-100, intent);
            }

        } else {
            addButoonLL.setVisibility(View.GONE);
        }
        addressListControllerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reads addressListInfor directly, so it is built only once. Later lists need
        // nothing more than a change notification.
        if (adapter == null) {
            adapter = new AddressListAdapter();
            addressListControllerRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.address_list_controller_add_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_list_controller_add_bt:
                // The request code goes along as an extra, so NewAddressController can tell an add
                // from an edit.
                this.navigate(Segue.SegueType.PUSH, new Intent(this, NewAddressController.class).putExtra("request_code", REQUEST_CODE_ADD));
                break;
        }
    }


    @Override
    public void onEvent(AddressListItemInfor addressListItemInfor) {
        // On a lost connection or a rejected reply nothing happens, and the list keeps its old
        // contents.
        if (addressListItemInfor.isNetConnected()) {
            if (this.checkResult(addressListItemInfor)) {
                switch (addressListItemInfor.postCode) {
                    case DELETE_REQUEST_CODE:
                        ViewUtils.showToast(getString(R.string.add_address_del_success));
                        loadAddressList();
                        break;
                    case SET_DEFAULT_REQUEST_CODE:
                        ViewUtils.showToast(getString(R.string.set_address_default_success));
                        loadAddressList();
                        break;
                }
            }
        }
    }


    protected void loadAddressList() {
        // The HUD is dismissed in onEvent(AddressListInfor), whatever the outcome of the reply.
        ProgressHUD.show(this, getResources().getString(R.string.operation_in));
        user.fetchAddressList();
    }


    @Subscribe
    public void onEvent(AddressListInfor infor) {
        ProgressHUD.dismiss();
        // A failed or disconnected reply leaves the current list and adapter untouched.
        if (infor.isNetConnected()) {
            if (this.checkResult(infor)) {
                showAddresses(infor);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With addressListInfor cleared, getItemCount reports 0 and bindViewHolder binds nothing.
        addressListInfor = null;
        adapter = null;
    }

    public void editAddress(AddressListInfor.ResultEntity entity) {
        Intent intent = new Intent(this, NewAddressController.class);
        intent.putExtra("address infor", entity);
        // REQUEST_CODE_EDIT lets onActivityResult check whether the address that was edited is the
        // picked one.
        intent.putExtra("request_code", REQUEST_CODE_EDIT);
        this.navigate(Segue.SegueType.PUSH, intent);
    }

    @Override
    public void setupNavigation(RelativeLayout navigationContainer, NavigationBar customNavBar, ActionBar actionBar) {
        customNavBar.setRightText(getString(R.string.receive_address), -10000, -10000.0F);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that comes back with -100 triggers a reload; only an edit result also
        // compares ids. For example, if the picker opened with "12" and address "12" comes back
        // from the editor, addressChanged becomes true and a back press reports "12".
        if (resultCode == -100) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    String id = data.getStringExtra("address id");
                    if (!TextUtils.isEmpty(id) && id.equals(selectedAddressId)) {
                        addressChanged = true;
                    }
                    break;
            }
            loadAddressList();
        }
    }


    /**
     * Shows one address row and handles taps on it. entity holds the data last bound to this
     * holder, so reused rows act on their current address.
     */
    public class AddressListViewHolder extends SireRecyclerView.BaseViewHolder<AddressListInfor.ResultEntity> {

        private AddressListInfor.ResultEntity entity;

        @Bind(R.id.address_list_item_name_tv)
        TextView addressListItemNameTv;
        @Bind(R.id.address_list_item_phone_tv)
        TextView addressListItemPhoneTv;
        @Bind(R.id.address_list_item_address_tv)
        TextView addressListItemAddressTv;
        @Bind(R.id.address_list_item_id_card_tv)
        TextView addressListItemIdCardTv;
        @Bind(R.id.address_list_item_default_tv)
        TextView addressListItemDefaultTv;
        @Bind(R.id.address_list_item_choice_iv)
        ImageView addressListItemChoiceIv;
        /**
         * These eight asterisks stand in for characters 6 through 13 of the identity number.
         */
        public static final String ID_CARD_MASK = "********";

        public AddressListViewHolder(Context context, @LayoutRes int itemLayout, ViewGroup parent, int viewType) {
            super(context, itemLayout, parent, viewType);
        }

        @OnClick({R.id.address_list_item_rl, R.id.address_list_item_default_tv, R.id.address_list_item_edit_iv, R.id.address_list_item_delete_iv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.address_list_item_default_tv:
                    user.setDefaultAddress(entity.AddressId);
                    break;
                case R.id.address_list_item_edit_iv:
                    editAddress(entity);
                    break;
                case R.id.address_list_item_delete_iv:
                    user.deleteAddress(entity.AddressId);
                    break;
                case R.id.address_list_item_rl:
                    // In picker mode the tapped id becomes selectedAddressId and is passed to
                    // finishWithResult. itemChosen stops onBackPressed from setting a result of
                    // its own.
                    if (selectedAddressId != null) {
                        itemChosen = true;
                        selectedAddressId = String.valueOf(entity.AddressId);
                        Intent intent = new Intent();
                        intent.putExtra("address id", selectedAddressId);
                        finishWithResult(intent);
                    } else {
                        editAddress(entity);
                    }
                    break;
            }
        }

        @Override
        public void bindData(AddressListInfor.ResultEntity data, int position) {
            super.bindData(data, position);
            entity = data;
            addressListItemNameTv.setText(data.Consignee);
            addressListItemPhoneTv.setText(data.Moblie);
            if (!TextUtils.isEmpty(data.Identity)) {
                // This keeps the first six characters and everything from index 14 on. An
                // 18-character number becomes 6 characters, 8 asterisks and 4 characters, 18 in
                // all.
                String num = data.Identity.substring(0, 6) + ID_CARD_MASK;
                num += data.Identity.substring(14);
                addressListItemIdCardTv.setText(num);
                addressListItemIdCardTv.setVisibility(View.VISIBLE);
            } else {
                // The view is hidden here and shown again when a later row has an Identity.
                addressListItemIdCardTv.setVisibility(View.GONE);
            }
            // The current default shows a green label and is disabled, so only other rows can be
            // made the default.
            if (data.Default) {
                addressListItemDefaultTv.setText(getString(R.string.defaultAddress));
                addressListItemDefaultTv.setTextColor(getResources().getColor(R.color.color_green));
                addressListItemDefaultTv.setEnabled(false);
            } else {
                addressListItemDefaultTv.setText(getString(R.string.edit_address_is_default));
                addressListItemDefaultTv.setTextColor(getResources().getColor(R.color.color_black_1));
                addressListItemDefaultTv.setEnabled(true);
            }
            addressListItemAddressTv.setText(data.SpecificDetail);
            // The ids are compared as strings because AddressId is turned into text with
            // String.valueOf. INVISIBLE keeps the icon's space, so rows with and without the mark
            // line up.
            if (selectedAddressId != null && selectedAddressId.equals(String.valueOf(data.AddressId))) {
                addressListItemChoiceIv.setVisibility(View.VISIBLE);
            } else {
                addressListItemChoiceIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rows come straight from the controller's addressListInfor, so replacing that field and
     * calling notifyDataSetChanged is how the list updates.
     */
    public class AddressListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public SireRecyclerView.BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new AddressListViewHolder(AddressListController.this, R.layout.address_list_controller_item, parent, viewType);
        }

        public void bindViewHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            // Nothing is bound when no list has arrived or the holder is of another type.
            if (addressListInfor != null && holder instanceof AddressListViewHolder) {
                holder.bindData(addressListInfor.Result.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return addressListInfor == null ? 0 : addressListInfor.Result.size();
        }
    }
}
