/*
 * Lists the coupons usable for the current cart and lets the user bind a new coupon code. initData
 * reads the itemParams extra and requests checkout/GetCanUseCouponList/ with the customer and cart
 * ids; the answer fills the shared CouponListAdapter and hides the empty view. Pressing Enter
 * posts the typed code to account/BindCode, and a successful bind reloads the list. Choosing a
 * coupon in the adapter puts it into the launching intent with result code 11111.
 * mIsCanGetCouponData stops the code field from sending again until the previous bind request
 * answers.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.CouponListAdapter;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    private ImageView mTitleBarBackIv;
    private TextView mTitleBarTv;
    private RelativeLayout mCouponExchangeRl;
    private RelativeLayout mCouponEmptyRl;
    private EditText mCouponExchangeEditText;
    private RecyclerView mCouponListRv;
    private LinearLayoutManager mLinearLayoutManager;

    private Intent mIntent;
    /**
     * True while no bind request from the code field is pending; every bind callback and every
     * early exit in setCouponData set it back to true.
     */
    private boolean mIsCanGetCouponData = true;
    private CouponListAdapter mCouponListAdapter;
    private LinearLayout mTitleBarBackLl;
    /**
     * Item parameters from the launching intent, sent as ItemParams only when non-empty.
     */
    private String mItemParams;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_choice_coupon;
    }

    @Override
    public void findViewById() {
        mTitleBarBackIv = (ImageView) findViewById(R.id.title_bar_back_iv);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mCouponExchangeRl = (RelativeLayout) findViewById(R.id.coupon_exchange_rl);
        mCouponEmptyRl = (RelativeLayout) findViewById(R.id.coupon_empty_rl);
        mCouponListRv = (RecyclerView) findViewById(R.id.coupon_list_rv);
        mCouponExchangeEditText = (EditText) findViewById(R.id.coupon_exchange_editText);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
    }

    @Override
    public void initData() {
        mTitleBarTv.setText("可用优惠券");
        mTitleBarBackIv.setOnClickListener(this);
        mTitleBarBackLl.setOnClickListener(this);
        // The launching intent also serves as the result intent for the chosen coupon.
        mIntent = getIntent();
        mItemParams = mIntent.getStringExtra("itemParams");
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mCouponListRv.setLayoutManager(mLinearLayoutManager);
        mCouponExchangeEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        mCouponExchangeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // One adapter lasts for the screen's lifetime; each successful list load replaces its data
        // and sets it on the list again.
        mCouponListAdapter = new CouponListAdapter();

        // Enter submits the coupon code, once until its answer comes
        mCouponExchangeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean isDone = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (mIsCanGetCouponData) {
                            mIsCanGetCouponData = false;
                            setCouponData();
                            isDone = true;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false for other keys, or for Enter while a bind is pending, leaves the
                // event to the field's normal handling.
                return isDone;
            }
        });
        getCouponList();
        mCouponListAdapter.setOrderConfirmCallback(new OrderConfirmCallback() {
            @Override
            public void pay(Type type) {

            }

            @Override
            public void choiceCompanyName(String charSequence) {

            }

            @Override
            public void choiceCoupon(OrderCouponInfor.ResultEntity couponInfo) {
                // The coupon goes under the addressInfo key with code 11111, and the screen stays
                // open until the user goes back.
                mIntent.putExtra("addressInfo", couponInfo);
                setResult(11111, mIntent);
            }

            @Override
            public void choiceReceiptOrCoupon(Type receiptOrCoupon) {

            }
        });
    }

    private void getCouponList() {
        // Customer and cart ids come from CommonUtil; ItemParams is added only when the intent
        // carried one.
        mRequestParams.put("CustomerId", CommonUtil.getCustomerId(mActivity));
        mRequestParams.put("CartId", CommonUtil.getCartId(mActivity));
        if (!TextUtils.isEmpty(mItemParams)) {
            mRequestParams.put("ItemParams", mItemParams);
        }
        // Get is set on every call because setCouponData switches the shared type to Post, and a
        // successful bind calls this method again.
        setHttpType(HttpType.Get);
        getDataFromServer("checkout/GetCanUseCouponList/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                if (!TextUtils.isEmpty(rawJsonData)) {
                    JSONObject resultJsonObject = new JSONObject(rawJsonData);
                    String result = resultJsonObject.optString("Result");
                    // The list is applied to the views inside parseResponse itself, which returns
                    // null in every case. The empty view is hidden only when at least one coupon
                    // parsed; otherwise the screen is left as it was.
                    List<OrderCouponInfor.ResultEntity> couponInfoList = JSON.parseArray(result, OrderCouponInfor.ResultEntity.class);
                    if (couponInfoList != null && couponInfoList.size() > 0) {
                        mCouponListRv.setVisibility(View.VISIBLE);
                        mCouponListAdapter.setCouponInfoList(couponInfoList);
                        mCouponListRv.setAdapter(mCouponListAdapter);
                        mCouponEmptyRl.setVisibility(View.GONE);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {

            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
            case R.id.title_bar_back_ll:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        System.out.println("keycode: " + keyCode);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter reaching the activity submits the code directly and is consumed; every other key
        // goes to the default handling.
        boolean isDone = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                setCouponData();
                isDone = true;
                break;
            default:
                isDone = super.onKeyDown(keyCode, event);
                break;
        }
        return isDone;
    }

    private void setCouponData() {
        String couponNumber = mCouponExchangeEditText.getText().toString();
        // Post is set before the input check, so it stays set even when no request is sent, until
        // getCouponList sets Get.
        setHttpType(HttpType.Post);
        // Example: an empty field, or text equal to the coupon_exchange string resource, sends
        // nothing and only re-enables submitting; any other text, such as ABC123, is sent as
        // CouponCode.
        if (!TextUtils.isEmpty(couponNumber) && !couponNumber.equals(getResString(R.string.coupon_exchange))) {
            try {
                mRequestParams.put("CouponCode", couponNumber);
                getDataFromServer("account/BindCode", new DataCallback<OrderCouponInfor.ResultEntity>() {
                    @Override
                    public OrderCouponInfor.ResultEntity parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                        // Nothing is parsed from the body; the outcome is read from the response
                        // header in the success callback.
                        System.out.println(rawJsonData);
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, OrderCouponInfor.ResultEntity response) {
                        mIsCanGetCouponData = true;
                        // RspCode 1 counts as bound, so a toast confirms it and the coupon list is
                        // reloaded; any other code shows RspDesc in the failure toast.
                        if (responseHeader.getRspCode() == 1) {
                            Toast.makeText(mActivity, "优惠券激活成功", Toast.LENGTH_LONG).show();
                            getCouponList();
                        } else {
                            Toast.makeText(mActivity, "优惠券激活失败," + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                        // Each failure path re-enables submitting so that the user can try again.
                        mIsCanGetCouponData = true;
                    }

                    @Override
                    public void onParsonJsonFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                        super.onParsonJsonFailure(statusCode, responseHeader, responseData);
                        mIsCanGetCouponData = true;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OrderCouponInfor.ResultEntity errorResponse) {
                        super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                        mIsCanGetCouponData = true;
                    }
                });
            } catch (Exception e) {
                // An exception while setting up the request also re-enables submitting.
                e.printStackTrace();
                mIsCanGetCouponData = true;
                Toast.makeText(mActivity, "输入有误 请重新输入", Toast.LENGTH_LONG);
            }
        } else {
            mIsCanGetCouponData = true;
        }
    }
}
