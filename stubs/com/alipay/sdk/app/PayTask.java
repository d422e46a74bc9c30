package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (payment is not rebuilt here). pay() takes no money and
 * answers UNPAID ("6001", cancelled) in Alipay's result format. Only a test's own call to
 * setPaidForTest(true) makes it answer paid ("9000"); the app never calls it.
 */
public class PayTask {
    private static boolean paidForTest = false;

    /**
     * The activity is ignored in this stub, unlike the Alipay SDK, which uses it to show its
     * payment screens.
     */
    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={支付宝不可用，订单未支付};result={}";
    }
}
