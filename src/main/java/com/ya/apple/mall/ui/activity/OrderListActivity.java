/*
 * Shows a paged list of orders filtered by one of four tabs, and starts re-buy and payment actions
 * for a chosen order. A tab click, onResume or pull-to-refresh resets to page 1 and calls
 * getOrderListData, which sends PageIndex and Type to /Account/OrderList. The response goes to
 * initXRefreshViewData, which replaces or appends the rows, builds a new adapter and footer, and
 * registers the refresh and item listeners again. mPageIndex, mIsLoadMore and mOrderListItemInfos
 * carry state between these steps, and mIsLoadMore decides whether a response appends or replaces.
 * List buttons lead to rebuy, which adds to the cart or opens order confirmation, or to
 * toPayByThree, which fetches payment parameters from /Payment/Index/ and starts a WeChat request,
 * a web page, or a background PayTask whose result comes back through mHandler.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.OrderListAdapter;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.callback.OrderListCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.OrderDetailInfo;
import com.ya.apple.mall.info.OrderInfo;
import com.ya.apple.mall.info.OrderProductInfo;
import com.ya.apple.mall.models.pojo.AlipayPayResultInfor;
import com.ya.apple.mall.info.PaymentInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.XRefreshView;
import com.ya.apple.mall.view.refreshview.XRefreshViewFooter;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description : 我的订单列表页面
 */

public class OrderListActivity extends BaseActivity {
    private LinearLayout mTitleBarBackLl;
    private RelativeLayout mOrderListEmptyRl;
    private RecyclerView mOrderListRv;
    private TextView mTitleBarTitleTv;
    private TextView mOrderListAllTv;
    private TextView mOrderListPayingTv;
    private TextView mOrderListShippingTv;
    private TextView mOrderListReceivingTv;
    /**
     * Pull-to-refresh and auto load-more container; its listener is set again on every response in
     * initXRefreshViewData.
     */
    private XRefreshView mRefreshLayout;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Order filter sent as Type and the highlighted tab: 0 is the all tab, 1 paying, 2 shipping, 3
     * receiving, matching the cases in onClick and initData.
     */
    private int mOrderType = 0;

    /**
     * One-based page to request next; each successful response overwrites it with the server's
     * PageIndex and then advances it by one when more pages remain.
     */
    private int mPageIndex = 1;

    /**
     * Backs only the adapter made in initData and is never filled, so the list is empty until the
     * first response replaces that adapter.
     */
    private List<OrderDetailInfo> mOrderDetailInfoList = new ArrayList<>();

    private OrderListAdapter mOrderListAdapter;
    /**
     * Total pages from the last response, compared with mPageIndex to set mCanLoadMore.
     */
    private int mPageCount;
    private boolean mCanLoadMore;

    /**
     * Rows currently shown; null until the first response, replaced by a first page or refresh,
     * appended to on load-more.
     */
    private List<OrderDetailInfo> mOrderListItemInfos;

    /**
     * True while the pending request is a load-more, so initXRefreshViewData appends rows and
     * stops the load-more animation rather than the refresh one.
     */
    private boolean mIsLoadMore;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void findViewById() {
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTitleTv = (TextView) findViewById(R.id.title_bar_tv);
        mOrderListRv = (RecyclerView) findViewById(R.id.order_list_rv);
        mOrderListEmptyRl = (RelativeLayout) findViewById(R.id.order_list_empty_rl);
        mOrderListAllTv = (TextView) findViewById(R.id.order_list_all_tv);
        mOrderListPayingTv = (TextView) findViewById(R.id.order_list_paying_tv);
        mOrderListShippingTv = (TextView) findViewById(R.id.order_list_shipping_tv);
        mOrderListReceivingTv = (TextView) findViewById(R.id.order_list_receiving_tv);

        mRefreshLayout = (XRefreshView) findViewById(R.id.order_list_refreshView);
    }

    @Override
    protected void onResume() {
        // Every return to the foreground fetches page 1 again in replace mode, so coming back from
        // order detail, cart or payment screens shows freshly fetched rows.
        super.onResume();
        mPageIndex = 1;
        mIsLoadMore = false;
        getOrderListData();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter cancels its payment countdowns.
        mOrderListRv.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void initData() {
        mTitleBarTitleTv.setText("我的订单");
        mTitleBarBackLl.setOnClickListener(this);
        mOrderListRv.setHasFixedSize(true);

        // A missing extra gives 0, the all tab; a value outside 0 to 3 matches no case and leaves
        // every tab in the default colour.
        mOrderType = getIntent().getIntExtra("orderType", 0);
        // Clears all tab colours first so the switch below leaves only the selected tab
        // highlighted.
        backToDefaultTitle();
        //设置文本颜色
        switch (mOrderType) {
            case 0:
                mOrderListAllTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case 1:
                mOrderListPayingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case 2:
                mOrderListShippingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case 3:
                mOrderListReceivingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
        }

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mOrderListRv.setLayoutManager(mLinearLayoutManager);

        mOrderListAllTv.setOnClickListener(this);
        mOrderListPayingTv.setOnClickListener(this);
        mOrderListShippingTv.setOnClickListener(this);
        mOrderListReceivingTv.setOnClickListener(this);

        mOrderListAdapter = new OrderListAdapter(mOrderDetailInfoList);
        mOrderListRv.setAdapter(mOrderListAdapter);

        // The button handler here is empty, so order buttons do nothing until initXRefreshViewData
        // installs its own adapter and callback after the first response.
        mOrderListAdapter.setOrderListCallback(new OrderListCallback() {
            @Override
            public void onButtonOnClick(OrderDetailInfo orderInfo, ButtonType buttonType) {
            }

            @Override
            public void onItemClick(OrderDetailInfo orderDetailInfo) {
                Intent intent = new Intent();
                intent.setClass(mActivity, OrderDetailActivity.class);
                intent.putExtra("orderDetailInfo", orderDetailInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Each tab sets its Type, restarts at page 1, sends the request, clears load-more mode and
        // highlights itself; the back bar simply finishes the activity.
        switch (view.getId()) {
            case R.id.order_list_all_tv:
                mOrderType = 0;
                mPageIndex = 1;
                getOrderListData();
                backToDefaultTitle();
                mIsLoadMore =false;
                mOrderListAllTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case R.id.order_list_paying_tv:
                mOrderType = 1;
                mPageIndex = 1;
                getOrderListData();
                backToDefaultTitle();
                mIsLoadMore =false;
                mOrderListPayingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case R.id.order_list_shipping_tv:
                mOrderType = 2;
                mPageIndex = 1;
                getOrderListData();
                backToDefaultTitle();
                mIsLoadMore =false;
                mOrderListShippingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case R.id.order_list_receiving_tv:
                mOrderType = 3;
                mPageIndex = 1;
                getOrderListData();
                backToDefaultTitle();
                mIsLoadMore =false;
                mOrderListReceivingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                break;
            case R.id.title_bar_back_ll:
                finish();
                break;
        }
    }

    /**
     * 请求我的订单列表
     */
    private void getOrderListData() {
        // Parameters go into the inherited mRequestParams that getDataFromServer sends, the same
        // object rebuy, addToCart and toPayByThree use.
        mRequestParams.add("PageIndex", mPageIndex + "");
        mRequestParams.add("Type", mOrderType + "");
        getDataFromServer("/Account/OrderList", new DataCallback<List<OrderDetailInfo>>() {
            @Override
            public List<OrderDetailInfo> parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                if (response != null) {
                    String orderListJson = response.optString("SoList");
                    // Paging fields are read before the SoList check, so they update even when the
                    // page holds no orders.
                    mPageCount = response.optInt("PageCount");
                    mPageIndex = response.optInt("PageIndex");
                    if (!TextUtils.isEmpty(orderListJson)) {
                        return JSON.parseArray(orderListJson, OrderDetailInfo.class);
                    }
                }
                // A response without SoList yields null. initXRefreshViewData treats null the same
                // as an empty page: a first page or refresh shows an empty list, a load-more keeps
                // the rows shown.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<OrderDetailInfo> response) {
                // Example: the server reports PageIndex 2 and PageCount 5, so mPageIndex becomes 3
                // and load-more stays on; with PageIndex 5 of 5 it stays 5 and mCanLoadMore
                // becomes false.
                if (mPageIndex < mPageCount) {
                    mPageIndex++;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }
                initXRefreshViewData(response, mCanLoadMore, false);
            }
            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                // Both failure kinds pass a null list with isFailed true, which marks the footer
                // failed and complete so auto load-more stops until a pull-to-refresh clears it.
                initXRefreshViewData(null, false , true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, List<OrderDetailInfo> orderDetailInfos) {
                super.onFailure(statusCode, headers, throwable, responseString, orderDetailInfos);
                initXRefreshViewData(null, false , true);
            }
        });
    }
    private void backToDefaultTitle() {
        mOrderListAllTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
        mOrderListPayingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
        mOrderListShippingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
        mOrderListReceivingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
    }

    /**
     * 初始化XRfreshView
     * @param orderDetailInfoList
     * @param isCanLoadMore
     */
    private void initXRefreshViewData(List<OrderDetailInfo> orderDetailInfoList, boolean isCanLoadMore,boolean isFailed) {

        // An empty or null page replaces the whole list, except during load-more, where the
        // items already shown are kept.
        if(orderDetailInfoList != null && orderDetailInfoList.size() > 0){
            if (mIsLoadMore){
                // Adds to the list the previous adapter already shows; the new adapter below then
                // wraps the same list.
                mOrderListItemInfos.addAll(orderDetailInfoList);
            }else{
                mOrderListItemInfos = orderDetailInfoList;
            }
        }else{
            if (!mIsLoadMore || mOrderListItemInfos == null) {
                mOrderListItemInfos = new ArrayList<>();
            }
            mOrderListAdapter.setHasMore(false);
        }

        // A new adapter resets the scroll position, which is why load-more scrolls back down
        // below.
        mOrderListAdapter = new OrderListAdapter(mOrderListItemInfos);
        mOrderListRv.setAdapter(mOrderListAdapter);

        final XRefreshViewFooter footerView = new XRefreshViewFooter(this);
        if (mIsLoadMore) {
            footerView.onStateFinish();
            mRefreshLayout.stopLoadMore();
            // Moves the view back down after the adapter swap; with 40 rows after appending it
            // scrolls to position 20.
            mLinearLayoutManager.scrollToPosition(mOrderListItemInfos.size() - 20);
        }else {
            mRefreshLayout.stopRefresh();//停止下拉刷新
        }
        // Three outcomes: no more pages on success ends loading quietly, a failure shows the
        // failed state then ends loading, and a success with more pages sets no end state so
        // load-more can fire again.
        if (!isCanLoadMore && !isFailed) {
            footerView.onStateComplete(mOrderListAdapter);
            mRefreshLayout.setLoadComplete(true);
        }else if(isFailed){
            footerView.onStateFailed();
            footerView.onStateComplete(mOrderListAdapter);
            mRefreshLayout.setLoadComplete(true);
        }
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 50)));
        mOrderListAdapter.setCustomLoadMoreView(footerView);
        // Load-more is switched on for the new adapter; setLoadComplete(true) above is what
        // actually stops further loads.
        mOrderListAdapter.setHasMore(true);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setMoveForHorizontal(false);
        mRefreshLayout.setPreLoadCount(5);
        mRefreshLayout.setPinnedTime(1000);
        mRefreshLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to replace mode at page 1 and clears the load-complete flag set
                // when the last page or a failure was reached.
                mIsLoadMore = false;
                mPageIndex = 1;
                getOrderListData();
                mRefreshLayout.setLoadComplete(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // mPageIndex was already advanced by the last successful response, so this request
                // asks for the following page.
                footerView.onStateRefreshing();
                getOrderListData();
                mIsLoadMore = true;
            }
        });

        mOrderListAdapter.setOrderListCallback(new OrderListCallback() {
            @Override
            public void onButtonOnClick(OrderDetailInfo orderDetailInfo, ButtonType buttonType) {
                OrderInfo orderInfo = new OrderInfo();
                switch (buttonType) {
                    case ReBuy:
                        rebuy(orderDetailInfo);
                        break;
                    case ALIPAY:
                        orderInfo.setPaymentType("010");
                        orderInfo.setOrderNumber(orderDetailInfo.getSoNumber());
                        toPayByThree(orderInfo);
                        break;
                    case WEIXIN:
                        orderInfo.setPaymentType("105");
                        orderInfo.setOrderNumber(orderDetailInfo.getSoNumber());
                        toPayByThree(orderInfo);
                        break;
                    case HAIWAI_ALIPAY:
                        orderInfo.setPaymentType("110");
                        orderInfo.setOrderNumber(orderDetailInfo.getSoNumber());
                        toPayByThree(orderInfo);
                        break;
                }
            }

            @Override
            public void onItemClick(OrderDetailInfo orderDetailInfo) {
                Intent intent = new Intent();
                intent.setClass(mActivity, OrderDetailActivity.class);
                intent.putExtra("orderDetailInfo", orderDetailInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * 再次购买
     */
    private void rebuy(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null) {

            if (orderDetailInfo.getProducts() != null) {
                if (orderDetailInfo.getTobuy().equals("1")) { // 1 加入购物车 2直接提交到订单提交页面
                    // With a quantity of 1 only the first product's sku is sent with qty 1; a
                    // quantity of 0 or less matches neither branch and nothing is sent.
                    if (orderDetailInfo.getQty() == 1) {
                        mRequestParams.add("qty", "1");
                        mRequestParams.add("sku", orderDetailInfo.getProducts().get(0).getSku());
                        addToCart("/Cart/Add/");
                    }else if(orderDetailInfo.getQty() > 1){

                        StringBuilder stringBuilder = new StringBuilder();
                        for (OrderProductInfo orderProductInfo : orderDetailInfo.getProducts()){
                            // Each product adds "#sku:qty"; for skus A with 2 and B with 1 the
                            // builder holds "#A:2#B:1".
                            String item = "#" + orderProductInfo.getSku() + ":" + orderProductInfo.getQty();
                            stringBuilder.append(item);
                        }
                        String param = stringBuilder.toString();
                        if (!TextUtils.isEmpty(param)) {
                            // Drops the leading "#" and turns the rest into separators: "#A:2#B:1"
                            // becomes "A:2|B:1".
                            param = param.replaceFirst("#", "").replace("#", "|");
                            mRequestParams.add("param", param);
                            addToCart("Cart/BatchAdd/");
                        }
                    }
                } else if (orderDetailInfo.getTobuy().equals("2")) {
                    // The shared flag is set before starting OrderConfirmActivity, which receives
                    // the same "sku:qty|sku:qty" string as ItemParams.
                    Constants.IsImmediateBuy = true;  //立即购买
                    Intent intent = new Intent();
                    intent.setClass(mActivity, OrderConfirmActivity.class);

                    StringBuilder stringBuilder = new StringBuilder();
                    for (OrderProductInfo orderProductInfo : orderDetailInfo.getProducts()){
                        String item = "#" + orderProductInfo.getSku() + ":" + orderProductInfo.getQty();
                        stringBuilder.append(item);
                    }
                    String param = stringBuilder.toString();
                    // With no products the string is empty, so ItemParams is left out but the
                    // confirmation screen still opens.
                    if (!TextUtils.isEmpty(param)) {
                        param = param.replaceFirst("#", "").replace("#", "|");
                        intent.putExtra("ItemParams", param);
                    }
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Posts whatever rebuy placed in mRequestParams to the given path; only the response header
     * matters, so parsing returns null.
     */
    private void addToCart(String interFaceName) {
        getDataFromServer(interFaceName, new DataCallback() {

            @Override
            public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // RspCode 1 counts as success and opens the cart; any other code shows the
                // server's RspDesc in the failure toast.
                if (responseHeader.getRspCode() == 1) {
                    Toast.makeText(mActivity, "添加到购物车成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.setClass(mActivity, CartActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(mActivity, "添加到购物车失败" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                Toast.makeText(mActivity, "添加到购物车失败" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * @Description:通过三方支付方式支付
     * @param orderInfo 订单参数信息
     */
    private void toPayByThree(final OrderInfo orderInfo) {
        // The order number and payment code go to /Payment/Index/; the payment itself starts
        // inside parseResponse, and the success callback only reports a RspCode other than 1.
        if (mRequestParams == null) {
            mRequestParams = new RequestParams();
        }

        mRequestParams.add("SoNumber", orderInfo.getOrderNumber());
        mRequestParams.add("PaymentCode", orderInfo.getPaymentType());

        getDataFromServer("/Payment/Index/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {

                PaymentInfo paymentInfo = null;
                if (response != null) {
                    paymentInfo = JSON.parseObject(response.toString(), PaymentInfo.class);
                    // The response's own PaymentType picks the launcher, so the payment started
                    // follows what the server returns.
                    if (paymentInfo.getPaymentType().equals("105")) {

                        final PayReq req = new PayReq();
                        // The encrypted parameter is a query string; "appid=a&prepayid=b" becomes
                        // the map {appid=a, prepayid=b}.
                        final String[] EncryptParams = paymentInfo.getPaymentEncryptParam().split("&");
                        final HashMap<String, String> params = new HashMap<>();
                        for (String str : EncryptParams) {
                            // Splitting at the first "=" keeps any later "=" inside the value.
                            int first = str.indexOf("=");
                            String key = str.substring(0, first);
                            String value = str.substring(first + 1);
                            params.put(key, value);
                        }

                        // appid must match exactly; the other keys are tested with contains in
                        // order, and the first matching branch sets the field.
                        for (String key : params.keySet()) {
                            if (key.equals("appid")) {
                                req.appId = params.get(key);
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

                        Bundle bundle = new Bundle();
                        // The return URL is stored through CommonUtil before sendReq hands control
                        // to the WeChat app.
                        CommonUtil.setReturnUrl(mActivity, paymentInfo.getReturnUrl());
                        bundle.putString("returnUrl", paymentInfo.getReturnUrl());
                        req.toBundle(bundle);
                        SireApp.WXapi.sendReq(req);

                    } else if (paymentInfo.getPaymentType().equals("010")) {

                        final PaymentInfo alipayPaymentInfo = paymentInfo;
                        // PayTask.pay blocks until the payment screen finishes, so it runs on its
                        // own thread and posts the result string to mHandler.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                PayTask alipay = new PayTask(OrderListActivity.this);
                                String encryptParam = alipayPaymentInfo.getPaymentEncryptParam();
                                String result = alipay.pay(encryptParam);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = result;
                                // The callback URL is set before sendMessage, so it is already in
                                // place when handleMessage runs.
                                Constants.ALIPAY_CALLBACK_URL = alipayPaymentInfo.getReturnUrl();
                                mHandler.sendMessage(msg);
                            }
                        }.start();

                    } else if (paymentInfo.getPaymentType().equals("110")){
                        // This code opens H5Activity with the encrypted parameter as its "param"
                        // extra; an empty parameter starts nothing.
                        String param = paymentInfo.getPaymentEncryptParam();
                        if(!TextUtils.isEmpty(param)){
                            final String url = param;
                            Intent intent = new Intent();
                            intent.putExtra("param", url);
                            intent.setClass(mActivity, H5Activity.class);
                            startActivity(intent);
                        }
                    }
                }
                // May be null when the response is null; it is not used afterwards, since the
                // payment was already started above.
                return paymentInfo;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                if (responseHeader.getRspCode() != 1) {
                    Toast.makeText(mActivity, "请求支付失败，请稍后再试，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                Toast.makeText(mActivity, "请求支付失败，请稍后再试，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created with the activity's field initializers, so it is bound to the main thread's looper
     * and handleMessage may touch the UI.
     */
    android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is the raw result string returned by PayTask.pay on the background thread.
            AlipayPayResultInfor payResult = new AlipayPayResultInfor((String) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Intent intent = new Intent();
                // Statuses 9000 and 8000 both open H5Activity with H5Param 6; any other status
                // only shows the failure toast.
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Intent intent = new Intent();
                intent.putExtra("H5Param", 6);
                intent.setClass(mActivity, H5Activity.class);
                startActivity(intent);
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    };
}
