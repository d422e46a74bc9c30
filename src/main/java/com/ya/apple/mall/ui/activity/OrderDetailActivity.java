/*
 * Shows one order's details and lets the user act on it: change the address or invoice, cancel,
 * add the items to the cart again, buy them again, or pay. initData puts the order number from the
 * launching intent into the shared request parameters and calls getOrderDetail. Its response fills
 * the fields, shows or hides the cancel button and builds a new OrderDetailAdapter, whose callback
 * sends item taps back into this activity. Address and invoice edits come back through
 * onActivityResult, are sent to the server and, on success, reload the details. Payment asks the
 * server for a payment descriptor and passes it to the WeChat request API, to an Alipay PayTask on
 * a worker thread that reports back through mHandler, or to H5Activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.OrderDetailAdapter;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.callback.OrderDetailCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.info.OrderDetailInfo;
import com.ya.apple.mall.info.OrderDetailInformation;
import com.ya.apple.mall.info.OrderDetailItemInfo;
import com.ya.apple.mall.models.pojo.AlipayPayResultInfor;
import com.ya.apple.mall.info.PaymentInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/*
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity {

    private ImageView mTitleBarBackIv;
    private LinearLayout mTitleBarBackLl;
    private TextView mTitleBarTv;
    private RecyclerView mOrderDetailRv;

    private OrderDetailAdapter mOrderDetailAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private TextView mTitleBarOrderCancelTv;

    private RelativeLayout mOrderDetailStatusRl;
    private TextView mOrderDetailStatusTv;

    /**
     * Set only from a loaded response whose item list is non-null, and set before the adapter is
     * created. Any adapter callback that reaches rebuy or the buy-again branch can therefore
     * iterate this list.
     */
    private List<OrderDetailItemInfo> mOrderDetailItemInfoList;

    /**
     * Taken from the detail response, not from the intent, and sent as SoNumber when paying, so
     * payment needs a completed detail load.
     */
    private String mSoNumber;//订单编号
    /**
     * Taken from the launching intent: the value after "=" in the "param" extra, or otherwise the
     * order number of the serialized OrderDetailInfo. Buy-again only checks that it is non-empty.
     */
    private String mItemCode;

    /**
     * Stays false, the boolean default, until a detail response arrives, so cancelOrder refuses to
     * cancel before then.
     */
    private boolean mIsCanCancel;//是否可取消订单

    /**
     * 订单详情页
     */
    @Override
    public int loadLayoutView() {
        return R.layout.activity_order_detail;
    }

    /**
     * 查找view
     */
    @Override
    public void findViewById() {
        mTitleBarBackIv = (ImageView) findViewById(R.id.title_bar_back_iv);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);

        mOrderDetailRv = (RecyclerView) findViewById(R.id.order_detail_rv);

        mTitleBarOrderCancelTv = (TextView) findViewById(R.id.title_bar_order_cancel_tv);

        mOrderDetailStatusRl = (RelativeLayout) findViewById(R.id.order_detail_status_rl);
        mOrderDetailStatusTv = (TextView) findViewById(R.id.order_detail_status_tv);
    }

    /**
     * Wires the title bar clicks and the list layout, works out which order to load from the
     * intent, then starts the first detail request.
     */
    @Override
    public void initData() {
        //title
        mTitleBarTv.setText("订单详情");
        mTitleBarBackIv.setOnClickListener(this);
        mTitleBarOrderCancelTv.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mOrderDetailRv.setLayoutManager(mLinearLayoutManager);

        mTitleBarBackLl.setOnClickListener(this);

        Intent intent = getIntent();
        String param = intent.getStringExtra("param");


        // A "param" extra such as "sonum=123" splits into ["sonum", "123"], so the request gets
        // sonum=123 and mItemCode becomes "123". If the text has no "=", or no param is given, the
        // serialized OrderDetailInfo extra supplies the number under the key "sonum".
        if (!TextUtils.isEmpty(param)) {
            // With text such as "a=b=c", split gives three parts, and only the first two are used
            // as key and value.
            String[] params = param.split("=");
            if (params != null && params.length > 1) {
                mItemCode = params[1];
                mRequestParams.add(params[0], params[1]);
            } else {
                OrderDetailInfo orderDetailInfo = (OrderDetailInfo)intent.getSerializableExtra("orderDetailInfo");
                mRequestParams.add("sonum", orderDetailInfo.getSoNumber());
                mItemCode = orderDetailInfo.getSoNumber();
            }
        } else {
            OrderDetailInfo orderDetailInfo = (OrderDetailInfo)intent.getSerializableExtra("orderDetailInfo");
            mRequestParams.add("sonum", orderDetailInfo.getSoNumber());
            mItemCode = orderDetailInfo.getSoNumber();
        }

        // Must come after the parameters above are added, because the detail request uses the same
        // shared mRequestParams.
        getOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter cancels its payment countdown.
        mOrderDetailRv.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_ll:
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.title_bar_order_cancel_tv:
                //取消订单
                cancelOrder();
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // All of the work happens in parseResponse. It returns null, so the empty success and
        // failure callbacks get nothing to act on, and a failed request leaves the screen
        // unchanged.
        getDataFromServer("/Account/OrderDetail", new DataCallback<OrderDetailInformation>() {
            @Override
            public OrderDetailInformation parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                OrderDetailInformation orderDetailInformation = null;
                if (jsonObject != null) {
                    orderDetailInformation = JSON.parseObject(jsonObject.toString(), OrderDetailInformation.class);
                    // A response without items changes nothing, so the cancel button keeps its
                    // previous visibility and the old adapter stays in place.
                    if (orderDetailInformation != null && orderDetailInformation.getItems() != null) {
                        mSoNumber = orderDetailInformation.getSoNum();

                        mOrderDetailItemInfoList = orderDetailInformation.getItems();

                        mIsCanCancel = orderDetailInformation.getIsCanCancel();
                        if (mIsCanCancel) {
                            mTitleBarOrderCancelTv.setVisibility(View.VISIBLE);
                        } else {
                            mTitleBarOrderCancelTv.setVisibility(View.GONE);
                        }

                        // A new adapter is built on every reload (after an address, invoice or
                        // cart change). The callback is set before the adapter is attached, so
                        // taps are routed from the first layout.
                        mOrderDetailAdapter = new OrderDetailAdapter(orderDetailInformation);
                        setItemCallback();
                        mOrderDetailRv.setAdapter(mOrderDetailAdapter);

                        //设置状态
                        mOrderDetailStatusTv.setText(orderDetailInformation.getMsg());
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, OrderDetailInformation response) {

            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

            }
        });
    }

    /**
     * 条目点击事件回调
     */
    private void setItemCallback() {
        // Sends the adapter's item events to the screens and requests of this activity. Each
        // branch depends on the fields set by the latest detail load.
        mOrderDetailAdapter.setOrderDetailCallback(new OrderDetailCallback() {
            @Override
            public void onAddressOrReceiptEdit(Type type) {
                Intent intent = new Intent();
                switch (type) {
                    case Address:
                        //进入地址选择页面
                        intent.setClass(mActivity, CartAddressActivity.class);
                        // Request code 14 is matched in onActivityResult, which only reads an
                        // address when the result code is 11111.
                        startActivityForResult(intent, 14);
                        break;
                    case Receipt:
                        //进入发票选择页面
                        intent.setClass(mActivity, ReceiptChoiceActivity.class);
                        // Request code 27 is matched in onActivityResult by the presence of a
                        // "choiceType" extra, not by the result code.
                        startActivityForResult(intent, 27);
                        break;
                }
            }

            @Override
            public void toPayOrRebuy(Type type, int typeCode) {
                // The three pay types each map to a payment code for toPayByThree. Rebuy is
                // further split by typeCode, and any typeCode other than 1 or 2 does nothing.
                switch (type) {
                    case Rebuy:
                        if (typeCode == 1) {
                            //重新加入购物车
                            rebuy();
                        } else if (typeCode == 2) {
                            //再次购买
                            if (!TextUtils.isEmpty(mItemCode) && mOrderDetailItemInfoList != null && mOrderDetailItemInfoList.size() > 0) {
                                // Sets a global flag, which stays set after this screen closes,
                                // before OrderConfirmActivity opens with the item list.
                                Constants.IsImmediateBuy = true;

                                Intent intent = new Intent();
                                intent.setClass(mActivity, OrderConfirmActivity.class);

                                // Builds the same SKU:quantity list as rebuy. For items A×2 and
                                // B×1 the builder holds "#A:2#B:1", which becomes "A:2|B:1" after
                                // the step below.
                                StringBuilder stringBuilder = new StringBuilder();
                                for (OrderDetailItemInfo orderDetailItemInfo : mOrderDetailItemInfoList) {
                                    String itemParam = "#" + orderDetailItemInfo.getSku() + ":" + orderDetailItemInfo.getQty();
                                    stringBuilder.append(itemParam);
                                }

                                String itemParams = stringBuilder.toString();

                                if (!TextUtils.isEmpty(itemParams)) {
                                    // Drops the leading "#" first, then turns each remaining "#"
                                    // into a "|" separator. This assumes SKUs contain no "#".
                                    itemParams = itemParams.replaceFirst("#", "").replace("#", "|");
                                    intent.putExtra("ItemParams", itemParams);
                                }

                                startActivity(intent);
                            } else {
                                Toast.makeText(mActivity, "暂时不能购买，请联系客服处理", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case Alipay:
                        toPayByThree("010");
                        break;
                    case Weixin:
                        toPayByThree("105");
                        break;
                    case HaiwaiAlipay:
                        toPayByThree("110");
                        break;
                }
            }

            // Opens the product page for the tapped item, passing its SKU under the "sku" extra.
            @Override
            public void toDetailPage(OrderDetailItemInfo orderDetailItemInfo) {
                //进入商品详情页面
                Intent intent = new Intent();
                intent.setClass(mActivity, ProductDetailActivity.class);
                intent.putExtra("sku", orderDetailItemInfo.getSku());
                startActivity(intent);
            }
        });
    }

    /**
     * 界面结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the results of the address picker (request 14) and the invoice picker (request
        // 27) started from the adapter callback.
        switch (requestCode) {
            case 14:
                if (resultCode == 11111) {
                    //地址选择成功了
                    AddressInfo addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    updateAddressInfo(addressInfo);
                }
                break;
            case 27:
                // choiceType 2 sends invoice type "1" with no title. choiceType 3 sends type "2"
                // with the returned company name. The default of 1, or any other value, sends
                // nothing.
                if (data != null && data.hasExtra("choiceType")) {
                    int choiceType = data.getIntExtra("choiceType", 1);
                    switch (choiceType) {
                        case 2:
                            updateReceiptInfo("1", null);
                            break;
                        case 3:
                            String companyName = data.getStringExtra("companyName");
                            updateReceiptInfo("2", companyName);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 修改发票信息
     *
     * @param type 发票类型:1、电子发票；2、纸质发票
     * @param title 发票抬头
     */
    private void updateReceiptInfo(String type, String title) {
        // The title is only added when non-empty, so for type "1" the request carries no title
        // entry.
        mRequestParams.add("type", type);
        if (!TextUtils.isEmpty(title)) {
            mRequestParams.add("title", title);
        }

        getDataFromServer("/Account/EditInvoice", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // A response code of 1 counts as success. Any other code shows the server's
                // description after the failure text.
                if (responseHeader.getRspCode() == 1) {
                    //修改成功
                    Toast.makeText(mActivity, "修改发票信息成功", Toast.LENGTH_LONG).show();
                    //修改成功后再刷新一下订单详情
                    getOrderDetail();
                } else {
                    //修改失败
                    Toast.makeText(mActivity, "修改发票信息失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                //修改失败
                Toast.makeText(mActivity, "修改发票信息失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 修改地址
     *
     * @param addressInfo 选中的收货地址
     */
    private void updateAddressInfo(AddressInfo addressInfo) {
        // The server request is keyed by the picked address id, and the order itself is identified
        // by whatever sonum entry the shared parameters already hold.
        mRequestParams.add("addId", addressInfo.getId());
        getDataFromServer("/Account/EditOrderAddress", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // On success the details are reloaded, so the adapter is rebuilt with the new
                // address.
                if (responseHeader.getRspCode() == 1) {
                    //修改成功
                    Toast.makeText(mActivity, "修改收货地址信息成功", Toast.LENGTH_LONG).show();
                    getOrderDetail();
                } else {
                    //修改失败
                    Toast.makeText(mActivity, "修改收货地址信息失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                //修改失败
                Toast.makeText(mActivity, "修改收货地址信息失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 再次购买
     */
    private void rebuy() {
        // Joins every item as SKU:quantity, the same way the buy-again branch does. With an empty
        // list nothing is joined, and no "param" entry is added.
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderDetailItemInfo orderDetailItemInfo : mOrderDetailItemInfoList) {
            String itemParam = "#" + orderDetailItemInfo.getSku() + ":" + orderDetailItemInfo.getQty();
            stringBuilder.append(itemParam);
        }

        String itemParams = stringBuilder.toString();

        if (!TextUtils.isEmpty(itemParams)) {
            itemParams = itemParams.replaceFirst("#", "").replace("#", "|");
            mRequestParams.add("param", itemParams);
        }

        // parseResponse turns the reply into a Boolean that onParseResponseSuccess then reads. A
        // null JSON body gives false.
        getDataFromServer("Cart/BatchAdd/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (jsonObject != null) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    // optString returns an empty string when CartId is missing, and that value is
                    // still stored as the cart id.
                    String cartId = jsonObject.optString("CartId");
                    CommonUtil.setCartId(mActivity, cartId);
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // When IsSuccessful is false no message appears at all. Only a true flag together
                // with response code 1 counts as a successful add.
                boolean isSucc = (Boolean)response;
                if (isSucc) {
                    if (responseHeader.getRspCode() == 1) {
                        Toast.makeText(mActivity, "添加购物车成功", Toast.LENGTH_LONG).show();
                        getOrderDetail();
                    } else {
                        Toast.makeText(mActivity, "添加购物车失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                Toast.makeText(mActivity, "添加购物车失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Checks the flag from the last detail load. Before that load, or for an order the server
        // marks as not cancellable, only a toast is shown.
        if (mIsCanCancel) {
            getDataFromServer("/Account/CancelOrder", new DataCallback() {
                @Override
                public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                    return null;
                }

                @Override
                public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                    if (responseHeader.getRspCode() == 1) {
                        //取消订单成功
                        Toast.makeText(mActivity, "取消订单成功", Toast.LENGTH_LONG).show();
                        // After a successful cancel the screen closes instead of reloading,
                        // because the order no longer has actions to offer.
                        finish();
                    } else {
                        //取消订单失败
                        Toast.makeText(mActivity, "取消订单失败，" +  responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                    Toast.makeText(mActivity, "取消订单失败，" +  responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(mActivity, "取消订单失败，当前订单不可取消", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 去支付
     */
    private void toPayByThree(String payCode) {
        // Creates the parameter set only if the base activity has not already set one.
        if (mRequestParams == null) {
            mRequestParams = new RequestParams();
        }

        mRequestParams.add("PaymentCode", payCode);
        // These are added to the same shared parameters, so each payment attempt adds another
        // PaymentCode and SoNumber entry.
        mRequestParams.add("SoNumber", mSoNumber);
        // The payment branch is chosen by the PaymentType in the response, not by the payCode that
        // was sent. A response type outside "105", "010" and "110" is parsed and returned without
        // starting any payment.
        getDataFromServer("/Payment/Index/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                PaymentInfo paymentInfo = null;
                if (jsonObject != null) {
                    paymentInfo = JSON.parseObject(jsonObject.toString(), PaymentInfo.class);
                    if (paymentInfo.getPaymentType().equals("105")) {
                        //微信
                        PayReq req = new PayReq();

                        // The descriptor is an "&"-joined list of key=value pairs. Each pair is
                        // split at its first "=", so a value such as "ab==" keeps its trailing "="
                        // characters.
                        String[] EncryptParams = paymentInfo.getPaymentEncryptParam().split("&");

                        HashMap<String, String> params = new HashMap<>();
                        for (String encryptParam : EncryptParams) {
                            int seek = encryptParam.indexOf("=");
                            params.put(encryptParam.substring(0, seek), encryptParam.substring(seek + 1));
                        }

                        // appid must match exactly. The other keys are matched by substring in the
                        // order listed, so the first matching branch sets the field, and keys that
                        // match nothing are ignored.
                        for (String key : params.keySet()) {
                            if (key.equals("appid")) {
                                req.appId  = params.get(key);
                            } else if (key.contains("sign")) {
                                req.sign = params.get(key);
                            } else if (key.contains("noncestr")) {
                                req.nonceStr = params.get(key);
                            } else if (key.contains("package")) {
                                req.packageValue = params.get(key);
                            } else if (key.contains("partnerid")) {
                                req.partnerId = params.get(key);
                            } else if (key.contains("prepayid")) {
                                req.prepayId = params.get(key);
                            } else if (key.contains("sign")) {
                                req.sign = params.get(key);
                            } else if (key.contains("timestamp")) {
                                req.timeStamp = params.get(key);
                            }
                        }

                        Bundle bundle=new Bundle();
                        // The return URL is stored through CommonUtil before the request is sent,
                        // so it can be read again once the payment result comes back.
                        CommonUtil.setReturnUrl(mActivity, paymentInfo.getReturnUrl());
                        bundle.putString("returnUrl", paymentInfo.getReturnUrl());

                        req.toBundle(bundle);

                        SireApp.WXapi.sendReq(req);
                    } else if (paymentInfo.getPaymentType().equals("010")) {
                        //支付宝
                        final PaymentInfo alipayPaymentInfo = paymentInfo;
                        // PayTask.pay blocks until the user finishes in the Alipay client, so it
                        // runs on its own thread. The result string goes to mHandler, which runs
                        // on the main thread.
                        Thread payThread = new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                PayTask payTask = new PayTask(mActivity);
                                String alipayResult = payTask.pay(alipayPaymentInfo.getPaymentEncryptParam());
                                Message message = mHandler.obtainMessage();
                                message.obj = alipayResult;
                                // The callback URL is written to the global constant before the
                                // message is sent, so the handler and later screens can read it.
                                Constants.ALIPAY_CALLBACK_URL = alipayPaymentInfo.getReturnUrl();
                                mHandler.sendMessage(message);
                            }
                        };

                        payThread.start();
                    } else if (paymentInfo.getPaymentType().equals("110")) {
                        // For type "110" the encrypted parameter is passed on to H5Activity. An
                        // empty parameter makes this a no-op.
                        String paymentEncryptParam = paymentInfo.getPaymentEncryptParam();
                        if (!TextUtils.isEmpty(paymentEncryptParam)) {
                            Intent intent = new Intent();
                            intent.putExtra("param", paymentEncryptParam);
                            intent.setClass(mActivity, H5Activity.class);
                            startActivity(intent);
                        }
                    }
                }
                // The parsed PaymentInfo, or null when the body is null, is returned, but the
                // success callback below does not use it.
                return paymentInfo;
            }
            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {

            }
            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
            }
        });
    }

    /**
     * 支付宝支付的回调接口
     */
    Handler mHandler = new Handler(){

        // Receives the raw Alipay result string from the payment thread and chooses a screen based
        // on the parsed resultStatus.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlipayPayResultInfor payResult = new AlipayPayResultInfor((String)msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            // Status "9000" (marked as paid) and "8000" (marked as processing) both open
            // H5Activity with H5Param 6. Any other status, including a null one, shows a
            // payment-failed toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                Intent intent = new Intent();
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                //处理中，这里用意是一样的
                Intent intent = new Intent();
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                startActivity(intent);
            } else {
                //支付失败
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    };
}
