/*
 * Shows the order confirmation screen and turns it into a placed, paid order. getOrderConfirmInfo
 * loads the checkout data with a GET to checkout/index/, stores it in mOrderConfirmInfo and hands
 * it to the adapter. The adapter's callbacks open the address, invoice and coupon pickers, whose
 * results come back through onActivityResult. Paying goes through toPay, which posts
 * checkout/createorder/ and then either opens the cash-on-delivery page or calls toPayByThree to
 * start WeChat, Alipay or an H5 payment. The invoice choice lives in static Constants fields
 * shared by onActivityResult and toPay, and each request builds on the shared mRequestParams
 * field.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.OrderConfirmListAdapter;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.callback.AddressEditListener;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.info.OrderConfirmInfo;
import com.ya.apple.mall.info.OrderConfirmItemInfo;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;
import com.ya.apple.mall.info.OrderInfo;
import com.ya.apple.mall.models.pojo.AlipayPayResultInfor;
import com.ya.apple.mall.info.PaymentInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 描述：提交订单
 */
public class OrderConfirmActivity extends BaseActivity {
    private LinearLayout mTitleBarBackLl;
    private TextView mTitleBarTv;
    private RecyclerView mOrderConfirmRv;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 确认订单适配器
     */
    private OrderConfirmListAdapter mOrderConfirmListAdapter;
    /**
     * 订单实体
     */
    private OrderConfirmInfo mOrderConfirmInfo;

    /**
     * 当前选择地址的实体类
     */
    private AddressInfo mAddressInfo;
    /**
     * 当前选择的优惠券实体类
     */
    private OrderCouponInfor.ResultEntity mCouponInfo;
    /**
     * 订单实体
     */
    private OrderInfo mOrderInfo;
    /**
     * Last payment type the user asked for. The default CHOICE_ADDRESS is not one of the types
     * that onActivityResult re-pays, so returning from the address picker places no order until
     * pay has been called.
     */
    private OrderConfirmCallback.Type mType = OrderConfirmCallback.Type.CHOICE_ADDRESS;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void findViewById() {
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mOrderConfirmRv = (RecyclerView) findViewById(R.id.order_confirm_rv);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        mTitleBarTv.setText("确认订单");
        // The back button is handled by the switch in onClick.
        mTitleBarBackLl.setOnClickListener(this);

        // The invoice choice is cleared on every entry so a previous order's choice does not show on
        // this screen or reach the next order.
        Constants.ReceiptInfo = "";
        Constants.IsUseReceipt = false;
        Constants.ReceiptType = "";
        // Handlers are attached to the adapter here, before getOrderConfirmInfo runs; setAdapter
        // is only called once the first response arrives.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mOrderConfirmRv.setLayoutManager(mLinearLayoutManager);
        mOrderConfirmListAdapter = new OrderConfirmListAdapter();
        // With no address yet (null), the user goes to OrderEditAddressActivity to create one;
        // otherwise CartAddressActivity lets them pick one. Both use request code 14, which
        // onActivityResult handles.
        mOrderConfirmListAdapter.setDataChangeCallback(new AddressEditListener() {
            @Override
            public void onEditable(AddressInfo item) {
                if (item == null) {
                    Intent intent = new Intent();
                    intent
                            .setClass(mActivity,
                                    OrderEditAddressActivity.class);
                    startActivityForResult(intent, 14);
                } else {
                    Intent intent = new Intent();
                    intent
                            .setClass(
                                    mActivity,
                                    CartAddressActivity.class);
                    startActivityForResult(intent, 14);

                }
            }

            @Override
            public void onChecked(AddressInfo item) {

            }
        });
        mOrderConfirmListAdapter.setOrderConfirmCallback(new OrderConfirmCallback() {
            /**
             * 发票信息-优惠券
             */
            @Override
            public void choiceReceiptOrCoupon(Type type) {
                Intent intent = new Intent();
                switch (type) {
                    case Receipt:
                        intent
                                .setClass(mActivity,
                                        ReceiptChoiceActivity.class);
                        // Request code 1 is not checked on return; the invoice result is
                        // recognised by its result code 2 in onActivityResult.
                        OrderConfirmActivity.this.startActivityForResult(intent, 1);
                        break;

                    case Coupon:
                        // Builds "code:quantity" pairs joined by "|". For example, items A×2 and
                        // B×1 give "#A:2#B:1"; dropping the first "#" gives "A:2#B:1", and
                        // replacing the rest gives "A:2|B:1". An empty item list adds no extra.
                        StringBuilder param = new StringBuilder();
                        if (mOrderConfirmInfo.getItemList() != null) {
                            for (OrderConfirmItemInfo indentityInfo : mOrderConfirmInfo.getItemList()) {
                                String per = "#" + indentityInfo.getItemCode() + ":" + indentityInfo.getQuantity();
                                param.append(per);
                            }
                            String paramString = param.toString();
                            if (!TextUtils.isEmpty(paramString)) {
                                paramString = paramString.replaceFirst("#", "");
                                paramString = paramString.replace("#", "|");
                                intent.putExtra("itemParams", paramString);
                            }
                        }
                        intent.setClass(mActivity, CouponActivity.class);
                        OrderConfirmActivity.this.startActivityForResult(intent, 26);
                        break;

                }
            }

            @Override
            public void choiceCompanyName(String paramName) {

            }

            @Override
            public void choiceCoupon(OrderCouponInfor.ResultEntity couponInfo) {

            }

            @Override
            public void pay(Type type) {
                // toPay runs before mType is stored. If toPay only opens the address picker, mType
                // already holds this type when the picker's result arrives, so the payment
                // resumes.
                toPay(type);
                mType = type;
            }
        });

        getOrderConfirmInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_ll:
                finish();
                break;
        }
    }

    /**
     * 获取确认订单数据
     */
    private void getOrderConfirmInfo() {
        // An immediate purchase sends the item string passed in the intent's "ItemParams" extra.
        // Otherwise the customer's cart id is sent. onDestroy resets the flag.
        if (Constants.IsImmediateBuy) {
            mRequestParams = new RequestParams();
            mRequestParams
                    .add("CustomerId", CommonUtil.getCustomerId(mActivity));
            String itemParams = this.getIntent().getStringExtra("ItemParams");
            mRequestParams.add("ItemParams", itemParams);
        } else {
            mRequestParams = new RequestParams();
            mRequestParams
                    .add("CustomerId", CommonUtil.getCustomerId(mActivity));
            mRequestParams
                    .add("CartId", CommonUtil.getCartId(mActivity)
                    );
        }
        // The params built above stay in mRequestParams after the request. The coupon flow in
        // onActivityResult adds to them and reuses them.
        setHttpType(HttpType.Get);
        getDataFromServer("checkout/index/", new DataCallback<OrderConfirmInfo>() {

            @Override
            public OrderConfirmInfo parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                String str = "";
                if (response != null) {
                    str = response.toString();
                }
                if (!TextUtils.isEmpty(str)) {
                    // The parsed result is also kept in mOrderConfirmInfo, which toPay and
                    // onActivityResult read and change later.
                    mOrderConfirmInfo = JSON.parseObject(str, OrderConfirmInfo.class);
                    return mOrderConfirmInfo;
                }

                return null;
            }

            @Override
            public void onParseResponseSuccess(int paramInt,
                                               YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                               String paramString, OrderConfirmInfo response) {
                if (response != null) {
                    // An address the user picked on this screen replaces the one in the fresh
                    // response, so reloading does not undo the choice. This happens only when that
                    // address has a consignee.
                    if (mAddressInfo != null && !TextUtils.isEmpty(mAddressInfo.getConsignee())) {
                        response.setAdddress(mAddressInfo);
                    }

                    //如果使用了优惠券返回了优惠券
                    if (mCouponInfo != null) {
                        // After this plain reload no coupon object is held, so toPay will send
                        // IsUseCoupon without a CouponId.
                        mCouponInfo = null;
                    }

                    mOrderConfirmListAdapter.setOrderConfirmInfo(response);
                    // The adapter is attached again rather than notified, so the list is rebuilt
                    // from the new data.
                    mOrderConfirmRv.setAdapter(mOrderConfirmListAdapter);
                }
            }

            @Override
            public void onResponseFailure(int paramInt,
                                          YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                          String paramString) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String responseString,
                                  OrderConfirmInfo errorResponse) {
                super.onFailure(statusCode, headers, throwable, responseString,
                        errorResponse);
            }
        });

    }

    /**
     * 用于处理发票、地址和优惠券的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled by result code alone, whatever the request code. Result 2 carries the invoice
        // choice, with "choiceType" defaulting to 1 (no invoice). Case 1 only clears IsUseReceipt;
        // toPay ignores ReceiptType and ReceiptInfo while it is false.
        switch (resultCode) {
            case 2:
                if (data != null) {
                    int type = data.getIntExtra("choiceType", 1);
                    switch (type) {
                        case 1://不需要发票
                            mOrderConfirmInfo.setReceiptInfo(null);
                            Constants.IsUseReceipt = false;
                            break;
                        case 2://个人
                            mOrderConfirmInfo.setReceiptInfo("个人");
                            Constants.ReceiptInfo = "个人";
                            Constants.IsUseReceipt = true;
                            Constants.ReceiptType = "个人";
                            break;
                        case 3://公司
                            // Only the company case also marks the model as using an invoice and
                            // sets its type. toPay reads the Constants fields in every case.
                            mOrderConfirmInfo.setReceiptInfo(data
                                    .getStringExtra("companyName"));
                            Constants.ReceiptInfo = data.getStringExtra("companyName");
                            mOrderConfirmInfo.setUseReceipt(true);
                            mOrderConfirmInfo.setReceiptType("公司");
                            Constants.IsUseReceipt = true;
                            Constants.ReceiptType = "公司";
                            break;
                    }
                    mOrderConfirmListAdapter
                            .setOrderConfirmInfo(mOrderConfirmInfo);
                    mOrderConfirmListAdapter.notifyDataSetChanged();
                }
                break;

        }
        // Second pass, by request code. Code 14 is the address picker, which counts only with
        // result 11111. Code 26 is the coupon picker.
        switch (requestCode) {
            case 14:
                if (resultCode == 11111) {
                    // Kept in mAddressInfo as well as on the model, so later reloads of the
                    // checkout data keep this address.
                    mAddressInfo = (AddressInfo) data
                            .getSerializableExtra("addressInfo");
                    mOrderConfirmInfo.setAdddress(mAddressInfo);
                    mOrderConfirmListAdapter
                            .setOrderConfirmInfo(mOrderConfirmInfo);
                    mOrderConfirmListAdapter.notifyDataSetChanged();

                    // Resumes a payment that toPay broke off to ask for an address. HaiwaiAlipay
                    // is not in this list, so that type is not resumed.
                    if (mType == OrderConfirmCallback.Type.WeiXin || mType == OrderConfirmCallback.Type.AliPay
                            || mType == OrderConfirmCallback.Type.COD) {
                        toPay(mType);
                    }
                }
                break;
            case 26:
                if (data != null) {
                    // The coupon picker returns its coupon under the "addressInfo" key.
                    mCouponInfo = (OrderCouponInfor.ResultEntity) data
                            .getSerializableExtra("addressInfo");
                    if (mCouponInfo != null) {
                        // The coupon fields are added to mRequestParams as the last request left
                        // it, not to a new set. The reload therefore also sends that request's
                        // customer and cart or item fields.
                        mRequestParams.add("IsUseCoupon", "true");
                        mRequestParams.add("CouponId", mCouponInfo.getCouponId());
                        getOrderConfirmInfoAfterChoiceCoupon();
                    }
                }
                break;
        }
    }


    /**
     * 支付方式
     */
    private void toPay(final OrderConfirmCallback.Type type) {
        // Starts a new parameter set on each call, so calling again after the address picker does
        // not stack the fields of the first attempt. CartId is sent even for an immediate
        // purchase.
        mRequestParams = new RequestParams();
        mRequestParams.add("CustomerId", CommonUtil.getCustomerId(mActivity));
        mRequestParams.add("CartId", CommonUtil.getCartId(mActivity));

        // Same "code:quantity|code:quantity" item string as in the coupon picker request.
        StringBuilder param = new StringBuilder();
        if (mOrderConfirmInfo.getItemList() != null) {
            for (OrderConfirmItemInfo indentityInfo : mOrderConfirmInfo.getItemList()) {
                String per = "#" + indentityInfo.getItemCode() + ":" + indentityInfo.getQuantity();
                param.append(per);
            }
            String paramString = param.toString();
            if (!TextUtils.isEmpty(paramString)) {
                paramString = paramString.replaceFirst("#", "");
                paramString = paramString.replace("#", "|");

                mRequestParams.add("ItemParams", paramString);
            }
        }

        // An empty coupon amount counts as none; a decimal amount is read as a number.
        String couponAmount = mOrderConfirmInfo.getUsedCouponAmount();
        // IsUseCoupon follows the amount the server reports as used. For example, "5.00" sends
        // true and an empty value sends false. CouponId is added only while a coupon chosen on
        // this screen is still held in mCouponInfo.
        if (!TextUtils.isEmpty(couponAmount) && Float.parseFloat(couponAmount) > 0) {
            mRequestParams.add("IsUseCoupon", "true");
            if (mCouponInfo != null) {
                mRequestParams.add("CouponId", mCouponInfo.getCouponId());
            }
        } else {
            mRequestParams.add("IsUseCoupon", "false");
        }

        // Takes the first entry whose name contains the label for the requested type and stops
        // there. HaiwaiAlipay matches the same label as AliPay. If nothing matches, no PaymentCode
        // is sent.
        List<PaymentListEntity> paymentList = mOrderConfirmInfo.getPaymentList();
        if (paymentList != null && paymentList.size() > 0) {
            for (PaymentListEntity paymentInfo : paymentList) {
                if (type == OrderConfirmCallback.Type.WeiXin) {
                    if (paymentInfo.getPaymentName().contains("微信")) {
                        mRequestParams.add("PaymentCode", paymentInfo.getPaymentCode());
                        break;
                    }
                }

                if (type == OrderConfirmCallback.Type.AliPay) {
                    if (paymentInfo.getPaymentName().contains("支付宝")) {
                        mRequestParams.add("PaymentCode", paymentInfo.getPaymentCode());
                        break;
                    }
                }

                if (type == OrderConfirmCallback.Type.HaiwaiAlipay) {
                    if (paymentInfo.getPaymentName().contains("支付宝")) {
                        mRequestParams.add("PaymentCode", paymentInfo.getPaymentCode());
                        break;
                    }
                }

                if (type == OrderConfirmCallback.Type.COD) {
                    if (paymentInfo.getPaymentName().contains("货到")) {
                        mRequestParams.add("PaymentCode", paymentInfo.getPaymentCode());
                        break;
                    }
                }
            }
        }


        // With no address id, the address picker opens and no order request is sent. When the
        // picker returns with result 11111, onActivityResult calls toPay again for WeiXin, AliPay
        // or COD.
        if (mOrderConfirmInfo.getAdddress() != null && mOrderConfirmInfo.getAdddress().getId() != null) {
            // The address id, the consignee name and the identity value are sent together from the
            // current address.
            mRequestParams.add("AddressId", mOrderConfirmInfo.getAdddress().getId());
            mRequestParams.add("Name", mOrderConfirmInfo.getAdddress().getConsignee());
            mRequestParams.add("Indentity", mOrderConfirmInfo.getAdddress().getIdentity());
        } else {
            Intent intent = new Intent();
            intent
                    .setClass(
                            mActivity,
                            CartAddressActivity.class);
            this.startActivityForResult(intent, 14);
            return;
        }

        // Invoice fields come from the static Constants set in onActivityResult, not from
        // mOrderConfirmInfo. They are cleared when this screen opens and after an order succeeds;
        // a new choice in between replaces them.
        if (Constants.IsUseReceipt) {
            mRequestParams.add("NeedInvoice", "true");
            mRequestParams.add("InvoiceTypeName", Constants.ReceiptType);

            // The company name is sent only for the company invoice type; the personal type sends
            // just the type name.
            if ("公司".equals(Constants.ReceiptType)) {
                mRequestParams.add("CompanyName", Constants.ReceiptInfo);
            }
        } else {
            mRequestParams.add("NeedInvoice", "false");
        }

        setHttpType(HttpType.Post);
        // The next step runs inside parseResponse. For cash on delivery, the order's return URL is
        // stored in Constants, H5Activity opens with H5Param 7 and this screen closes. Any other
        // type goes on to toPayByThree. parseResponse returns null, so onParseResponseSuccess only
        // looks at the header.
        getDataFromServer("checkout/createorder/", new DataCallback() {

            @Override
            public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {

                if (response != null) {
                    OrderInfo orderInfo = JSON.parseObject(response.toString(), OrderInfo.class);
                    mOrderInfo = orderInfo;
                    if (type == OrderConfirmCallback.Type.COD) {
                        Intent intent = new Intent(mActivity, H5Activity.class);
                        intent.putExtra("H5Param", 7);
                        Constants.COD_CALLBACK_URL = orderInfo.getReturnUrl();
                        OrderConfirmActivity.this.startActivity(intent);
                        finish();
                    } else {
                        toPayByThree(orderInfo);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int paramInt,
                                               YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                               String paramString, Object response) {
                // A response code of 1 counts as success. On success the invoice Constants are
                // cleared so the next order starts with no invoice.
                if (paramYaApple_ResponseHeader.getRspCode() != 1) {
                    Toast.makeText(mActivity, "订单提交失败," + paramYaApple_ResponseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                } else {
                    Constants.IsUseReceipt = false;
                    Constants.CompanyName = "";
                    Constants.ReceiptInfo = "";
                    Constants.ReceiptType = "";
                }
            }

            @Override
            public void onResponseFailure(int paramInt,
                                          YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                          String paramString) {
                Toast.makeText(mActivity, "订单提交失败", Toast.LENGTH_LONG).show();

            }

        });
    }

    /**
     * 第三方支付
     */
    private void toPayByThree(final OrderInfo orderInfo) {
        // When set, the existing mRequestParams is reused and the order's payment type and number
        // are added to it. There is no setHttpType call here, so the type last set in toPay
        // applies.
        if (mRequestParams == null) {
            mRequestParams = new RequestParams();
        }
        mRequestParams.add("PaymentCode", orderInfo.getPaymentType());
        mRequestParams.add("SoNumber", orderInfo.getOrderNumber());

        getDataFromServer("/Payment/Index/", new DataCallback() {

            @Override
            public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                PaymentInfo paymentInfo = null;
                if (response != null) {
                    paymentInfo = JSON.parseObject(response.toString(), PaymentInfo.class);
                    if (paymentInfo != null) {
                        // The order detail screen opens as soon as the payment data parses, before
                        // the payment channel is started.
                        Intent i = new Intent(mActivity,
                                OrderDetailActivity.class);
                        i.putExtra("param", "sonum=" + orderInfo.getOrderNumber());
                        startActivity(i);
                    }

                    // The payment type code chooses the channel. "105" builds a WeChat PayReq,
                    // "010" runs Alipay's PayTask, and "110" opens the encrypted parameter in
                    // H5Activity. Any other code starts no payment.
                    if (paymentInfo.getPaymentType().equals("105")) {
                        final PayReq req = new PayReq();
                        // Splits the "key=value&key=value" string into a map at each piece's first
                        // "=". A value may therefore contain "=": "sign=a=b" maps sign to "a=b".
                        String[] EncryptParams = paymentInfo.getPaymentEncryptParam().split("&");
                        HashMap<String, String> keyValuesMap = new HashMap<String, String>();
                        for (String string : EncryptParams) {
                            int indexEqual = string.indexOf("=");
                            keyValuesMap.put(string.substring(0, indexEqual), string.substring(indexEqual + 1));
                        }
                        Set<String> keys = keyValuesMap.keySet();
                        // "appid" must match exactly; every other key matches by substring, and
                        // the first branch that fits wins. Any key containing "sign" therefore
                        // fills req.sign.
                        for (String key : keys) {
                            if (key.equals("appid")) {
                                req.appId = keyValuesMap.get(key);
                            } else if (key.contains("sign")) {
                                req.sign = keyValuesMap.get(key);
                            } else if (key.contains("noncestr")) {
                                req.nonceStr = keyValuesMap.get(key);
                            } else if (key.contains("package")) {
                                req.packageValue = keyValuesMap.get(key);
                            } else if (key.contains("partnerid")) {
                                req.partnerId = keyValuesMap.get(key);
                            } else if (key.contains("prepayid")) {
                                req.prepayId = keyValuesMap.get(key);
                            } else if (key.contains("sign")) {
                                req.sign = keyValuesMap.get(key);
                            } else if (key.contains("timestamp")) {
                                req.timeStamp = keyValuesMap.get(key);
                            }
                        }

                        Bundle bd = new Bundle();
                        // The return URL is saved through CommonUtil and put in the bundle before
                        // the request goes to the WeChat API. This screen then closes.
                        CommonUtil.setReturnUrl(mActivity, paymentInfo.getReturnUrl());
                        bd.putString("returnUrl", paymentInfo.getReturnUrl());
                        req.toBundle(bd);
                        SireApp.WXapi.sendReq(req);
                        OrderConfirmActivity.this.finish();
                    } else if (paymentInfo.getPaymentType().equals("010")) {
                        final PaymentInfo alipayPaymentInfo = paymentInfo;
                        // PayTask.pay blocks until Alipay returns, so it runs on its own thread.
                        // Its result string goes back through mHandler, which runs handleMessage
                        // on the main thread. The callback URL is stored before the message is
                        // posted.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                                String paymentEncryptParam = alipayPaymentInfo.getPaymentEncryptParam();
                                String result = alipay.pay(paymentEncryptParam);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = result;
                                Constants.ALIPAY_CALLBACK_URL = alipayPaymentInfo.getReturnUrl();
                                mHandler.sendMessage(msg);
                            }
                        }.start();
                    } else if (paymentInfo.getPaymentType().equals("110")) {
                        String paymentEncryptParam = paymentInfo
                                .getPaymentEncryptParam();
                        // Nothing happens, and the screen stays open, when the encrypted parameter
                        // is empty.
                        if (!TextUtils.isEmpty(paymentEncryptParam)) {
                            Intent intent = new Intent();
                            intent.putExtra("param", paymentEncryptParam);
                            intent.setClass(mActivity, H5Activity.class);
                            OrderConfirmActivity.this.startActivity(intent);
                            OrderConfirmActivity.this.finish();
                        }
                    }
                }
                return paymentInfo;
            }


            @Override
            public void onParseResponseSuccess(int paramInt,
                                               YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                               String paramString, Object response) {
                // Any response code other than 1 is shown with the server's description. No
                // payment-start step is undone, because parseResponse has already acted.
                if (paramYaApple_ResponseHeader.getRspCode() != 1) {
                    Toast.makeText(mActivity, "请求支付失败，请稍后再试" + paramYaApple_ResponseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int paramInt,
                                          YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                          String paramString) {
                Toast.makeText(mActivity, "请求支付失败，请稍后再试" + paramYaApple_ResponseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }

        });


    }

    /**
     * Receives only the Alipay result from toPayByThree's worker thread. It runs on the main
     * thread because the Handler is created with the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The raw result string from PayTask.pay is parsed to read its resultStatus.
            AlipayPayResultInfor payResult = new AlipayPayResultInfor((String) msg.obj);
            // The return value of getResult is not used; only resultStatus decides the outcome.
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                // Status 9000 and status 8000 both open H5Activity with H5Param 6. Every other
                // status shows the failure toast. The screen closes in every case.
                Intent intent = new Intent();
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                OrderConfirmActivity.this.startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Intent intent = new Intent();
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                OrderConfirmActivity.this.startActivity(intent);
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_LONG).show();
            }
            OrderConfirmActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the immediate-buy flag so the next entry loads from the cart unless the flag is
        // set again. ReceiptInfo becomes null here, while initData sets it to "".
        Constants.IsImmediateBuy = false;
        Constants.ReceiptInfo = null;
    }

    /**
     * 获取确认订单数据
     */
    private void getOrderConfirmInfoAfterChoiceCoupon() {
        setHttpType(HttpType.Get);
        getDataFromServer("checkout/index/", new DataCallback<OrderConfirmInfo>() {

            @Override
            public OrderConfirmInfo parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                String str = "";
                if (response != null) {
                    str = response.toString();
                }
                if (!TextUtils.isEmpty(str)) {
                    mOrderConfirmInfo = JSON.parseObject(str, OrderConfirmInfo.class);
                    return mOrderConfirmInfo;
                }

                return null;
            }

            @Override
            public void onParseResponseSuccess(int paramInt,
                                               YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                               String paramString, OrderConfirmInfo response) {
                if (response != null) {
                    // The address picked on this screen again replaces the server's, as in the
                    // first load.
                    if (mAddressInfo != null && !TextUtils.isEmpty(mAddressInfo.getConsignee())) {
                        response.setAdddress(mAddressInfo);
                    }

                    mOrderConfirmListAdapter.setOrderConfirmInfo(response);
                    mOrderConfirmRv.setAdapter(mOrderConfirmListAdapter);
                }
            }

            @Override
            public void onResponseFailure(int paramInt,
                                          YaApple_ResponseHeader paramYaApple_ResponseHeader,
                                          String paramString) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String responseString,
                                  OrderConfirmInfo errorResponse) {
                super.onFailure(statusCode, headers, throwable, responseString,
                        errorResponse);
            }
        });

    }

}
