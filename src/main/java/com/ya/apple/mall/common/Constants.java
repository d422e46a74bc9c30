/*
 * Process-wide mutable static state shared between screens: the application Context, push binding,
 * push target, H5 page addresses, payment callback pages, cache size, new-version flag, and
 * checkout flags such as immediate purchase, invoice and WeChat binding.
 */
package com.ya.apple.mall.common;

import com.ya.apple.mall.global.TargetAction;

/**
 * 全局常量和全局状态
 */
public class Constants {

    /** 应用的Context，由Application设置 */
    public static android.content.Context Context;

    /** 推送是否绑定完毕，绑定的通道号 */
    public static volatile boolean IsBaiduBind;
    /**
     * Only IsBaiduBind is volatile; ChannelId and the other fields have no cross-thread visibility
     * guarantee.
     */
    public static String ChannelId;

    /** 推送带来的跳转 */
    public static TargetAction PushTargetAction;
    /** 4：打开“我的”并进入消息提醒列表 */
    public static int MeType;

    /** H5页面地址，来自 service/init */
    public static String H5_Baike;
    /**
     * Like H5_Baike, null until assigned.
     */
    public static String H5_Haiwai;
    public static String H5_Help;
    public static String H5_Baozhang;
    public static String H5_About;
    public static String App_Index;
    /** H5页面标题的 extra 名 */
    public static final String NeedTitle = "NeedTitle";

    /** 支付完成后打开的页面 */
    public static String ALIPAY_CALLBACK_URL;
    /**
     * Null until assigned.
     */
    public static String COD_CALLBACK_URL;

    /** 缓存大小，是否有新版本 */
    public static String MEMORY_SIZE;
    /**
     * False until set.
     */
    public static boolean HasNewVersion;

    /** 立即购买 */
    public static boolean IsImmediateBuy;

    /** 发票 */
    public static boolean IsUseReceipt;
    /**
     * The invoice type, text and company name that go with IsUseReceipt; none are reset here.
     */
    public static String ReceiptType;
    public static String ReceiptInfo;
    public static String CompanyName;

    /** 正在绑定微信 */
    public static boolean WX_BIND_FLAG;
}
