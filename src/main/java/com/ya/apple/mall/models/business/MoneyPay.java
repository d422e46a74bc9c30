/*
 * submitOrder and pay each POST to the API and record their tag, so release() can cancel them;
 * both send a failed request to onRequestError. submitOrder only posts its answer, plus a sticky
 * cart-count message. pay never posts its answer: an OK one goes through startPayment, and any
 * other is shown as a toast. The WeChat and overseas paths return at once, while the Alipay path
 * waits on its own thread and posts an AlipayPayResultInfor when Alipay answers.
 */
package com.ya.apple.mall.models.business;

import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.AbroadAlipayHtml5Controller;
import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.pojo.AlipayPayResultInfor;
import com.ya.apple.mall.models.pojo.MessageInfor;
import com.ya.apple.mall.models.pojo.OrderConfirmCondition;
import com.ya.apple.mall.models.pojo.OrderConfirmSubmitInfor;
import com.ya.apple.mall.models.pojo.PayParamsInfor;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.LogUtil;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders and payment: submits the confirmed order, then fetches the payment parameters of an order
 * and hands them to WeChat (105), Alipay (010) or the overseas Alipay page (110).
 */
public class MoneyPay extends BaseModel {
    /**
     * Each method reuses its tag for every call, and addRequestTag keeps only one entry per tag.
     */
    public static final String SUBMIT_ORDER = "submitOrder";
    public static final String FETCH_PAY_PARAMS = "fetchPayParams";

    /**
     * These are compile-time constants so that startPayment's switch can use them as case labels.
     */
    private static final String WECHAT_PAY = "105";
    private static final String ALIPAY = "010";
    private static final String ALIPAY_ABROAD = "110";
    /**
     * The request code the pay page is opened with; its result makes the waiting-pay screen reload.
     */
    private static final int PAY_PAGE_REQUEST_CODE = 10000;

    public void submitOrder(OrderConfirmCondition condition) {
        HttpClient.post(getBaseUrl() + "/checkout/CreateOrder", condition.toRequestParams(), new HttpClient.HttpCallback<OrderConfirmSubmitInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderConfirmSubmitInfor.class);
            }

            @Override
            public void onSuccess(OrderConfirmSubmitInfor result) {
                LogUtil.debug("OrderConfirmSubmitInfor:" + result);
                EventBus.getDefault().post(result);
                // Cart is checked for null before its total is read; the quantity is posted
                // sticky, so a subscriber that registers later still receives the latest count.
                if (result.isResultOK() && result.Result.Cart != null) {
                    EventBus.getDefault().postSticky(new MessageInfor(result.Result.Cart.Total.Qty));
                }
            }
        }, SUBMIT_ORDER);
        addRequestTag(SUBMIT_ORDER);
    }

    /**
     * @param uniqueSoNumber the order as submitted (empty when paying from the order list)
     * @param soNumber       the sub-order to pay
     * @param paymentCode    105 WeChat, 010 Alipay, 110 overseas Alipay
     */
    public void pay(String uniqueSoNumber, String soNumber, String paymentCode, final SireController controller) {
        HashMap<String, String> param = new HashMap<>();
        param.put("UniqueSoNumber", uniqueSoNumber);
        param.put("SoNumber", soNumber);
        param.put("PaymentCode", paymentCode);
        HttpClient.post(getBaseUrl() + "/Payment/Index", param, new HttpClient.HttpCallback<PayParamsInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, PayParamsInfor.class);
            }

            @Override
            public void onSuccess(PayParamsInfor result) {
                // An error answer reaches the user only through the toast; no event is posted for
                // it.
                if (result.isResultOK()) {
                    startPayment(result.Result, controller);
                } else {
                    ViewUtils.showToast(result.getMSG());
                }
            }
        }, FETCH_PAY_PARAMS);
        addRequestTag(FETCH_PAY_PARAMS);
    }

    private void startPayment(PayParamsInfor.ResultEntity params, SireController controller) {
        // The switch compares the strings with equals, so "010" goes to payWithAlipay. The handler
        // follows the server's PaymentType, not the paymentCode passed to pay, and a type outside
        // the three cases starts nothing.
        switch (params.PaymentType) {
            case WECHAT_PAY:
                payWithWeChat(params.PaymentEncryptParam, controller);
                break;
            case ALIPAY:
                payWithAlipay(params.PaymentEncryptParam, controller);
                break;
            case ALIPAY_ABROAD:
                // The overseas payment is a page inside the app, opened through the controller's
                // navigate with the encrypted parameters as its "param" extra.
                Intent intent = new Intent(controller, AbroadAlipayHtml5Controller.class);
                intent.putExtra("param", params.PaymentEncryptParam);
                intent.putExtra("request_code", PAY_PAGE_REQUEST_CODE);
                controller.navigate(Segue.SegueType.PUSH, intent);
                break;
        }
    }

    /**
     * The parameters come as "appid=..&partnerid=..&prepayid=..&noncestr=..&timestamp=..&package=..&sign=..".
     */
    private void payWithWeChat(String encryptParam, SireController controller) {
        // A key missing from the string leaves that PayReq field null.
        Map<String, String> values = MoneyFormatter.parseParams(encryptParam);
        PayReq req = new PayReq();
        req.appId = values.get("appid");
        req.partnerId = values.get("partnerid");
        req.prepayId = values.get("prepayid");
        req.nonceStr = values.get("noncestr");
        req.timeStamp = values.get("timestamp");
        req.packageValue = values.get("package");
        req.sign = values.get("sign");
        // sendReq returning false means the request was not handed to WeChat, so the user is told
        // and nothing further happens here.
        if (!WXAPIFactory.createWXAPI(controller, req.appId).sendReq(req)) {
            LogUtil.error("WeChat pay not started: WeChat is not installed");
            ViewUtils.showToast(controller.getString(R.string.wechat_pay_not_started));
        }
    }

    /**
     * PayTask.pay blocks until Alipay answers, so it runs off the main thread; the answer is posted
     * as an AlipayPayResultInfor on the main thread.
     */
    private void payWithAlipay(final String orderInfo, final SireController controller) {
        // A new thread is started for each call; the controller and the order string are captured
        // as finals for it.
        new Thread() {
            @Override
            public void run() {
                // The raw string that PayTask.pay returns is wrapped in an AlipayPayResultInfor
                // before it leaves the thread.
                final AlipayPayResultInfor result = new AlipayPayResultInfor(new PayTask(controller).pay(orderInfo));
                SireApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The memo is toasted only when it is non-empty, but the result is posted
                        // either way.
                        if (!TextUtils.isEmpty(result.getMemo())) {
                            ViewUtils.showToast(result.getMemo());
                        }
                        EventBus.getDefault().post(result);
                    }
                });
            }
        }.start();
    }
}
