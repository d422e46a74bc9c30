/*
 * Shows the user's saved delivery addresses and returns one of them to the screen that started it.
 * Each onResume reloads the list from /account/AddressList, so the list is current after returning
 * from the edit screen. The adapter reports taps back through onEditable and onChecked. A checked
 * address goes into the launching intent as addressInfo with result code 11111. When the user
 * leaves without checking one, returnResult picks the address whose id CommonUtil holds as
 * checked, or else the default address.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.CartAddressAdapter;
import com.ya.apple.mall.callback.AddressEditListener;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.json.JSONObject;

public class CartAddressActivity extends BaseActivity implements AddressEditListener {
    private LinearLayout mTitle_bar_back_ll;
    private ImageView mTitleBarBackIv;
    private TextView mTitleBarTv;
    private RelativeLayout mCartAddressAddRl;
    private RecyclerView mCartAddressListRv;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The intent that started this screen, reused as the result intent; its addressInfo extra
     * marks whether a choice has already been made.
     */
    private Intent mIntent;
    /**
     * The last non-empty list loaded; it stays null until one arrives, and an empty reload keeps
     * the earlier list.
     */
    private List<AddressInfo> mAddressInfoList;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_address;
    }

    @Override
    public void findViewById() {
        mTitleBarBackIv = (ImageView) findViewById(R.id.title_bar_back_iv);
        mTitle_bar_back_ll = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mCartAddressAddRl = (RelativeLayout) findViewById(R.id.cart_address_add_rl);
        mCartAddressListRv = (RecyclerView) findViewById(R.id.cart_address_list_rv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list after each return from the add
        // or edit screen.
        getAddressData();
    }

    @Override
    public void initData() {
        mTitleBarTv.setText("收货地址");
        mIntent = getIntent();
        mTitleBarBackIv.setOnClickListener(this);
        mCartAddressAddRl.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mCartAddressListRv.setLayoutManager(mLinearLayoutManager);
        mTitle_bar_back_ll.setOnClickListener(this);
    }

    private void getAddressData() {
        getDataFromServer("/account/AddressList", new DataCallback<List<AddressInfo>>() {
            @Override
            public List<AddressInfo> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                System.out.println(rawJsonData + jsonObject);
                // Parses rawJsonData again and reads its Result field; optString gives an empty
                // string for a missing field, so an empty body or a missing Result yields null
                // instead of a list.
                if (!TextUtils.isEmpty(rawJsonData)) {
                    JSONObject jsonAddressListObject = new JSONObject(rawJsonData);
                    String result = null;
                    if(jsonAddressListObject!=null) {
                         result = jsonAddressListObject.optString("Result");
                    }
                    if (!TextUtils.isEmpty(result)) {
                        return JSON.parseArray(result, AddressInfo.class);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<AddressInfo> response) {
                // A null or empty response only hides the list, leaving mAddressInfoList and the
                // add entry as they were.
                if (response != null&&response.size()>0) {
                    mAddressInfoList = response;
                    CartAddressAdapter cartAddressAdapter = new CartAddressAdapter(response);
                    cartAddressAdapter.setDataChangeCallback(CartAddressActivity.this);
                    mCartAddressListRv.setAdapter(cartAddressAdapter);
                    // At most 8 addresses; hide the add entry once the limit is reached
                    if (response.size() >= 8) {
                        mCartAddressAddRl.setVisibility(View.GONE);
                    } else {
                        mCartAddressAddRl.setVisibility(View.VISIBLE);
                    }
                    mCartAddressListRv.setVisibility(View.VISIBLE);
                } else {
                    mCartAddressListRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                mCartAddressListRv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
            case R.id.title_bar_back_ll:
                // returnResult runs before finish so that the result is set while the activity can
                // still deliver it to the caller.
                returnResult();
                finish();
                break;
            case R.id.cart_address_add_rl:
                intent.setClass(mActivity, OrderEditAddressActivity.class);
                // onActivityResult does not handle request code 0; the new address appears through
                // the reload in onResume.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address edited here is taken again from the reloaded list when going back
        if (requestCode == 15 && resultCode == 11111) {
            mIntent.removeExtra("addressInfo");
        }
    }

    @Override
    public void onEditable(AddressInfo addressInfo) {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderEditAddressActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("addressInfo", addressInfo);
        // Started from mActivity with request code 15, which onActivityResult checks together with
        // result code 11111.
        mActivity.startActivityForResult(intent, 15);
    }

    @Override
    public void onChecked(AddressInfo addressInfo) {
        if (mIntent != null && addressInfo != null) {
            mIntent.putExtra("addressInfo", addressInfo);
            // The result is set at once without finishing, so returnResult later sees the extra
            // and keeps this choice.
            setResult(11111, mIntent);
        }
    }

    public void returnResult() {
        if (mIntent != null) {
            // A result is filled in only when no address was checked during this visit, or when
            // the checked one was cleared after an edit.
            boolean hasAddress = mIntent.hasExtra("addressInfo");
            if (!hasAddress) {
                if (mAddressInfoList == null) {
                    return;
                }
                // Prefer the checked address, otherwise fall back to the default one
                String checkedAddressId = CommonUtil.getAddressCheckedId(mActivity);
                // Example: with addresses A, B and C loaded and B's id stored as checked, B is
                // returned; if no id matches and C is the default, C is returned; with neither, no
                // result is set.
                for (AddressInfo addressInfo : mAddressInfoList) {
                    if (addressInfo.getId().equals(checkedAddressId)) {
                        mIntent.putExtra("addressInfo", addressInfo);
                        setResult(11111, mIntent);
                        return;
                    }
                }
                for (AddressInfo defaultAddressInfo : mAddressInfoList) {
                    if (defaultAddressInfo.isDefault()) {
                        mIntent.putExtra("addressInfo", defaultAddressInfo);
                        setResult(11111, mIntent);
                        return;
                    }
                }
            }
        }
    }
}
