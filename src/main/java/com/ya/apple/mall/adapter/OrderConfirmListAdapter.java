/*
 * Drives the order confirmation screen as a single RecyclerView list: one address row, one row per
 * product, then a coupon/receipt row, a price row and a payment row, in that fixed order.
 * setOrderConfirmInfo stores the data and pulls out the item list and the address. getItemCount
 * and getItemViewType work out the row layout from the item list size, onCreateViewHolder inflates
 * a holder for each view type, and onBindViewHolder fills each holder from the stored data. User
 * actions go out through AddressEditListener for the address row and OrderConfirmCallback for
 * coupon, receipt and payment choices. Seckill products get a countdown timer for each TextView,
 * kept in a map so that a recycled view is driven by one timer at a time.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.OrderConfirmAddressItemViewHolder;
import com.ya.apple.mall.Holder.OrderConfirmItemHolder;
import com.ya.apple.mall.Holder.OrderConfirmPaymentHolder;
import com.ya.apple.mall.Holder.OrderConfirmPriceHolder;
import com.ya.apple.mall.Holder.OrderConfirmReceiptCouponHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.AddressEditListener;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.info.CartTotalInfo;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.info.OrderConfirmInfo;
import com.ya.apple.mall.info.OrderConfirmItemInfo;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;
import com.ya.apple.mall.info.OrderConfirmTotalInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单确认页适配器
 */

@SuppressWarnings("deprecation")
public class OrderConfirmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured from the parent in onCreateViewHolder and then used by binding, the span helpers
     * and the countdown timers, so none of them may run before the first holder is created.
     */
    private Context mContext;
    /**
     * View type ids for the five row kinds. They are set once in the constructor, and
     * getItemViewType and onCreateViewHolder must agree on them.
     */
    private final int AddressItem ;// 地址
    private final int Product_List ;// 商品列表
    private final int Coupon_Receipt ;// 优惠券(小票)
    private final int Price_Info ;// 价格信息
    private final int Pay_Button ;// 付款方式的选择

    private OrderConfirmInfo mOrderConfirmInfo; // 订单确认页所需总的数据源
    private OrderConfirmCallback mOrderConfirmCallback;
    private List<OrderConfirmItemInfo> mOrderConfirmItemInfoList;
    private AddressInfo mAddressInfo;

    private CartTotalInfo mCartTotalInfo;
    private List<AddressInfo> mAddressInfoList;
    private List<OrderCouponInfor.ResultEntity> mCouponInfoList;
    private AddressEditListener mAddressEditListener;
    /**
     * Maps each countdown TextView to the timer currently writing into it. Holders are recycled,
     * so the same TextView can be bound to another seckill item, and the old timer has to be found
     * and cancelled first.
     */
    private Map<TextView, IndexCountDownTimer> mCountDownTimers = new HashMap<>();

    /**
     * Gives the five view types the ids 1 to 5. The only requirement is that they differ from each
     * other.
     */
    public OrderConfirmListAdapter(){
        AddressItem = 1;
        Product_List=2;
        Coupon_Receipt=3;
        Price_Info = 4;
        Pay_Button = 5;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to refresh the list afterwards. A null
     * argument clears mOrderConfirmInfo but leaves the previous item list and address in place.
     */
    public void setOrderConfirmInfo(OrderConfirmInfo orderConfirmInfo) {

        mOrderConfirmInfo = orderConfirmInfo;// 总的数据源
        if (orderConfirmInfo != null) {// 分别取出数据
            mOrderConfirmItemInfoList = orderConfirmInfo.getItemList();// 商品信息列表
            mAddressInfo = orderConfirmInfo.getAdddress();// 唯一的地址信息
        }
    }

    /**
     * Inflates one layout for each view type. It also stores the parent's context, which the bind
     * code and the timers read later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == AddressItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_address, parent, false);
            viewHolder = new OrderConfirmAddressItemViewHolder(v);
            return viewHolder;
        } else if (viewType == Product_List) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_product_list, parent, false);
            viewHolder = new OrderConfirmItemHolder(v);
            return viewHolder;
        } else if (viewType == Coupon_Receipt) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_receipt_item, parent, false);
            viewHolder = new OrderConfirmReceiptCouponHolder(v);
            return viewHolder;
        } else if (viewType ==Price_Info) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_price_item, parent, false);
            viewHolder = new OrderConfirmPriceHolder(v);
            return viewHolder;
        } else if (viewType==Pay_Button) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_pay_button_item, parent, false);
            viewHolder = new OrderConfirmPaymentHolder(v);
            return viewHolder;
        }
        // Any view type not matched above falls back to the address layout and holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_address, parent, false);
        viewHolder = new OrderConfirmAddressItemViewHolder(v);
        return viewHolder;
    }

    /**
     * Dispatches on the holder class rather than on the position. The position matters only for
     * product rows, where it is shifted by the address row to index the item list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderConfirmAddressItemViewHolder) {
            OrderConfirmAddressItemViewHolder orderConfirmAddressItemViewHolder = (OrderConfirmAddressItemViewHolder) holder;// 地址信息
            // With no address, only the "new address" entry is shown. Tapping it calls
            // onEditable(null), which lets the listener tell creating an address from editing one.
            if (mAddressInfo == null) {
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressNewAddressTv.setVisibility(View.VISIBLE);
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressNewAddressTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddressEditListener != null) {
                            mAddressEditListener.onEditable(null);
                        }
                    }
                });
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemRl.setVisibility(View.GONE);

            } else {
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressNewAddressTv.setVisibility(View.GONE);
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemRl.setVisibility(View.VISIBLE);
                // 获取具体地址
                if (TextUtils.isEmpty(mAddressInfo.getSpecificDetail())) {
                    // Uses the general detail only when the specific detail is empty.
                    orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemAddressTv.setText(mAddressInfo.getDetail());

                } else {
                    orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemAddressTv.setText(mAddressInfo.getSpecificDetail());

                }
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemNameTv.setText(mAddressInfo.getConsignee());// 名字
                orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemPhoneTv.setText(mAddressInfo.getMoblie());// 手机号码
                // Reads mOrderConfirmInfo directly, so an address row can only be bound after a
                // non-null OrderConfirmInfo has been set.
                if (mOrderConfirmInfo.getIsNeedIdentity()) {// 是否需要身份证
                    String idTemp = mAddressInfo.getIdentity();// 身份证号
                    // When an identity number is required but missing, the ID view is made visible
                    // without changing its text or colour.
                    if (TextUtils.isEmpty(idTemp)) {
                        // 需要身份证必须展示
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setVisibility(View.VISIBLE);
                    } else {
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setVisibility(View.VISIBLE);
                        // A value that already contains '*' is treated as masked and shown as it
                        // is.
                        if (idTemp.contains("*")) {
                            orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setText(idTemp);

                        } else {
                            // Keeps the first 6 characters, puts eight stars in their place, then
                            // resumes at index 14. An 18-character number therefore shows its
                            // first 6 and last 4 characters. substring(14) needs at least 14
                            // characters.
                            String mSubId = idTemp.substring(0, 6) + "********";
                            idTemp = mSubId + idTemp.substring(14);// 身份证显示
                            orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setText(idTemp);
                        }

                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv
                                .setTextColor(mContext.getResources().getColor(R.color.main_text_focus));
                    }

                } else {// 不需要身份证，但如果有身份证号则展示，并改变文本颜色
                    // In this branch the identity number is shown unmasked whenever it is present.
                    String id = mAddressInfo.getIdentity();// 身份证号
                    if (TextUtils.isEmpty(id)) {
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setVisibility(View.GONE);

                    } else {
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setVisibility(View.VISIBLE);
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv.setText(id);
                        orderConfirmAddressItemViewHolder.mOrderConfirmAddressItemIdTv
                                .setTextColor(mContext.getResources().getColor(R.color.main_text_focus));
                    }

                }
                // Tapping the filled address row hands the current address to the listener for
                // editing.
                orderConfirmAddressItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddressEditListener != null) {
                            mAddressEditListener.onEditable(mAddressInfo);
                        }
                    }
                });
            }
        } else if (holder instanceof OrderConfirmItemHolder) {// 商品列表
            OrderConfirmItemHolder orderConfirmItemHolder = (OrderConfirmItemHolder) holder;
            // Row 0 is the address, so product row 1 maps to item index 0. The section title is
            // shown above that first product only.
            int pos = position - 1;
            if (pos == 0) {
                orderConfirmItemHolder.order_confirm_list_item_title_Rl.setVisibility(View.VISIBLE);

            } else {
                orderConfirmItemHolder.order_confirm_list_item_title_Rl.setVisibility(View.GONE);
            }
            OrderConfirmItemInfo orderConfirmItemInfo = mOrderConfirmItemInfoList.get(pos);
            orderConfirmItemHolder.order_confirm_list_number_tv.setText(mContext.getResources()
                    .getString(R.string.product_detail_number) + orderConfirmItemInfo.getItemCode());// 商品编号

            // 商品价格
            String yaPrice = orderConfirmItemInfo.getYaPrice();// 用户实际需花费的价格:￥999.99
            // The price string is parsed as a float and reformatted to exactly two decimals, so
            // "999.9" becomes "999.90" and 12 becomes "12.00". A non-numeric value throws
            // NumberFormatException.
            float confirmProductPrice = Float.parseFloat(yaPrice);
            DecimalFormat df = new DecimalFormat();
            String style = "#####0.00";// 定义要显示的数据的格式
            df.applyPattern(style);// 将格式应用于格式化器
            // addFontSpan shrinks the leading ￥ and the two decimal digits, using the value
            // returned by CommonUtil.dip2px as the absolute size.
            addFontSpan("￥" + df.format(confirmProductPrice),
                    orderConfirmItemHolder.order_confirm_product_price_tv, CommonUtil.dip2px(mContext, 12));// 商品价格

            // 商品成交数量
            orderConfirmItemHolder.order_confirm_product_count_tv
                    .setText("x" + orderConfirmItemInfo.getQuantity());// 商品数量

            int type = orderConfirmItemInfo.getProductType();// 获取商品类型
            // Type 1 shows the bonded image, type 2 the direct-mail image. Any other type shows
            // the special-price mark only when the item has no promotion.
            if (type == 1) {// 1是保税，2是直邮
                orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                        .setVisibility(View.VISIBLE);
                orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                        .setImageResource(R.drawable.baoshuizhifa);
            } else if (type == 2) {
                orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                        .setVisibility(View.VISIBLE);
                orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                        .setImageResource(R.drawable.haiwaizhiyou);
            } else {
                if (!orderConfirmItemInfo.getIsCludePromotion()) {// 显示特价标识
                    orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                            .setVisibility(View.VISIBLE);
                    orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                            .setImageResource(R.drawable.tejia);
                } else {
                    orderConfirmItemHolder.order_confirm_product_baoshuizhifa_imageView
                            .setVisibility(View.GONE);
                }
            }
            // Seckill items start or restart the countdown on every bind. For other items the
            // countdown view is hidden, but any timer already tied to that TextView is not
            // cancelled here.
            if (orderConfirmItemInfo.getIsSecKill()) {// 是否是秒杀商品
                orderConfirmItemHolder.order_confirm_product_miaosha_tv.setVisibility(View.VISIBLE);// 设为可见
                setCountDown(orderConfirmItemInfo.getSecKillCountdown(), orderConfirmItemHolder.order_confirm_product_miaosha_tv);

            } else {
                orderConfirmItemHolder.order_confirm_product_miaosha_tv.setVisibility(View.GONE);
            }
            // ImageLoader loads the image into the ImageView using the options from
            // CommonUtil.getImageOption.
            ImageLoader.getInstance().displayImage(orderConfirmItemInfo.getImageSrc(),orderConfirmItemHolder.
                    order_confirm_product_imageView, CommonUtil.getImageOption());// 商品图片
            // 商品标题
            orderConfirmItemHolder.order_confirm_product_title_tv
                    .setText(orderConfirmItemInfo.getItemName());

        } else if (holder instanceof OrderConfirmReceiptCouponHolder) {// 优惠券
            OrderConfirmReceiptCouponHolder orderConfirmReceiptCouponHolder = (OrderConfirmReceiptCouponHolder) holder;// 优惠券，小票
            List<OrderConfirmItemInfo> orderConfirmItemInfoList = mOrderConfirmInfo.getItemList();// 商品信息列表
            if (orderConfirmItemInfoList != null) {
                // Only the first item's product type is checked. Type 1 or 2 hides the receipt row
                // and shows the coupon item view. For any other type both views keep whatever
                // visibility they already have.
                int type = orderConfirmItemInfoList.get(0).getProductType();// 获取商品类型
                if (type == 1 || type == 2) {
                    // 保税商品和直邮商品不需要小票
                    orderConfirmReceiptCouponHolder.order_confirm_receipt_rl
                            .setVisibility(View.GONE);
                    orderConfirmReceiptCouponHolder.order_confirm_coupon_item_view
                            .setVisibility(View.VISIBLE);

                }
            }
            // Both rows send the same callback method, told apart by the Type argument.
            orderConfirmReceiptCouponHolder.order_confirm_coupon_rl
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOrderConfirmCallback != null) {
                                mOrderConfirmCallback.choiceReceiptOrCoupon(OrderConfirmCallback.Type.Coupon);
                            }
                        }
                    });
            orderConfirmReceiptCouponHolder.order_confirm_receipt_rl.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOrderConfirmCallback != null) {
                                mOrderConfirmCallback.choiceReceiptOrCoupon(OrderConfirmCallback.Type.Receipt);
                            }
                        }
                    });
            String couponAmount = mOrderConfirmInfo.getUsedCouponAmount();// 优惠券金额
            // An empty coupon amount counts as none. A positive amount takes priority over the
            // count of usable coupons.
            if (!TextUtils.isEmpty(couponAmount) && Float.parseFloat(couponAmount) > 0) {// 已使用优惠券
                // A coupon amount of "10" shows as "使用10元优惠券". A value like "0" or "0.00" fails
                // the > 0 test and falls through to the usable-count text.
                orderConfirmReceiptCouponHolder.order_confirm_coupon_item_tv
                        .setText("使用" + mOrderConfirmInfo.getUsedCouponAmount() + "元优惠券");
                orderConfirmReceiptCouponHolder.order_confirm_coupon_item_tv
                        .setTextColor(mContext.getResources().getColor(R.color.main_bottom_focus_text));
            } else {
                // A count of 3 shows as "3张可用" in the focus colour. Zero or less shows "无可用"
                // without changing the colour.
                int canUseCouponCount = mOrderConfirmInfo.getCanUseCouponCount();// 可用优惠券数量
                if (canUseCouponCount > 0) {// 如果可以使用优惠券数量大于0
                    orderConfirmReceiptCouponHolder.order_confirm_coupon_item_tv
                            .setText(canUseCouponCount + "张可用");
                    orderConfirmReceiptCouponHolder.order_confirm_coupon_item_tv
                            .setTextColor(mContext.getResources().getColor(R.color.main_bottom_focus_text));

                } else {
                    orderConfirmReceiptCouponHolder.order_confirm_coupon_item_tv.setText("无可用");
                }
            }

            // The receipt text comes from the static Constants.ReceiptInfo and not from the order
            // data. After it changes, this row has to be rebound before the new text appears.
            String receiptInfo = Constants.ReceiptInfo;// 获取小票
            if (!TextUtils.isEmpty(receiptInfo)) {
                orderConfirmReceiptCouponHolder.order_confirm_receipt_item_tv
                        .setText(Constants.ReceiptInfo);
                orderConfirmReceiptCouponHolder.order_confirm_receipt_item_tv
                        .setTextColor(mContext.getResources().getColor(R.color.main_bottom_focus_text));
            } else {
                orderConfirmReceiptCouponHolder.order_confirm_receipt_item_tv.setText("不使用");
                orderConfirmReceiptCouponHolder.order_confirm_receipt_item_tv
                        .setTextColor(mContext.getResources().getColor(R.color.yaApple_product_name_color));
            }

        }
        else if (holder instanceof OrderConfirmPriceHolder) {// 价格信息
            OrderConfirmPriceHolder orderConfirmPriceHolder = (OrderConfirmPriceHolder) holder;
            // Needs getTotal to be non-null. Any non-empty used-coupon amount replaces the reduce
            // amount as the discount line.
            OrderConfirmTotalInfo mOrderConfirmTotalInfo = mOrderConfirmInfo.getTotal();// 统计合计信息
            String goodPrice = mOrderConfirmTotalInfo.getYaAmount();// 获取商品金额，用来显示
            String diffPirce = mOrderConfirmTotalInfo.getReduceAmount();
            String usedCouponAmount = mOrderConfirmInfo.getUsedCouponAmount();
            if (!TextUtils.isEmpty(usedCouponAmount)) {// 如果有代金券需要在统计合计金额上显示代金券的金额
                diffPirce = mOrderConfirmInfo.getUsedCouponAmount();
            }
            String shouldPay = mOrderConfirmTotalInfo.getShouldPay();// 应付金额
            String shippingFee = mOrderConfirmTotalInfo.getShippingFee();// 货到付款运费
            DecimalFormat df = new DecimalFormat();
            String style = "#####0.00";// 定义要显示的数据的格式
            df.applyPattern(style);// 将格式应用于格式化器
            // All three amounts go through the same two-decimal format, so "128.5" becomes
            // "128.50" and the goods line reads "+￥128.50".
            float priceGood = Float.parseFloat(goodPrice);
            goodPrice = df.format(priceGood);

            float priceDiff = Float.parseFloat(diffPirce);
            diffPirce = df.format(priceDiff);

            float priceShouldPay = Float.parseFloat(shouldPay);
            shouldPay = df.format(priceShouldPay);// 构建商品金额
            // The leading '+' and '-' signs are the single characters that priceFontSpan later
            // colours grey.
            goodPrice = "+￥" + goodPrice;
            diffPirce = "-￥" + diffPirce;// 差价
            // 应付
            shouldPay = mContext.getResources().getString(R.string.order_confirm_sum) + "￥"
                    + shouldPay;
            // When cash on delivery is allowed, the tip line shows getPaymentTip. The canCODTip
            // string built here is not displayed.
            if (mOrderConfirmInfo.getCanCOD()) {// 如果可货到付款
                String canCODTip = mContext.getResources().getString(R.string.order_confirm_COD) + ""
                        + shippingFee + ""
                        + mContext.getResources().getString(R.string.order_confirm_COD_yuan);
                orderConfirmPriceHolder.order_confirm_price_sum_need_tv.setText(mOrderConfirmInfo.getPaymentTip());
            } else {
                orderConfirmPriceHolder.order_confirm_price_sum_need_tv.setVisibility(View.GONE);
            }

            // The size argument is how many leading characters turn grey: 1 for the signed amounts
            // and 4 for the total line, which starts with the order_confirm_sum string.
            priceFontSpan(goodPrice,
                    orderConfirmPriceHolder.order_confirm_price_item_tv, 1);// 商品金额
            priceFontSpan(diffPirce,
                    orderConfirmPriceHolder.order_confirm_diprice_item_tv, 1);// 差价
            priceFontSpan(shouldPay,
                    orderConfirmPriceHolder.order_confirm_price_sum_item_tv, 4);// 应付

        }else if (holder instanceof OrderConfirmPaymentHolder) {// 支付方式
            OrderConfirmPaymentHolder orderConfirmPaymentHolder = (OrderConfirmPaymentHolder) holder;
            // Buttons are matched by exact payment names and are only ever made visible here. A
            // button whose payment is absent keeps its layout visibility.
            List<PaymentListEntity> mOrderConfirmPaymentInfoList = mOrderConfirmInfo.getPaymentList();
            if (mOrderConfirmPaymentInfoList != null && mOrderConfirmPaymentInfoList.size() > 0) {// 列表大于零
                for (PaymentListEntity payment : mOrderConfirmPaymentInfoList) {// 遍历支付方式
                    if ("微信支付".equals(payment.getPaymentName())) {
                        orderConfirmPaymentHolder.weixin_pay_button
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOrderConfirmCallback != null) {
                                            mOrderConfirmCallback.pay(OrderConfirmCallback.Type.WeiXin);
                                        }
                                    }
                                });
                        orderConfirmPaymentHolder.weixin_pay_button.setVisibility(View.VISIBLE);
                    }
                    if ("支付宝".equals(payment.getPaymentName())) {
                        orderConfirmPaymentHolder.alipay_button
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOrderConfirmCallback != null) {
                                            mOrderConfirmCallback.pay(OrderConfirmCallback.Type.AliPay);
                                        }
                                    }
                                });
                        orderConfirmPaymentHolder.alipay_button.setVisibility(View.VISIBLE);
                    }
                    // "支付宝" and "海外支付宝" both configure alipay_button. If both names appear, the
                    // one later in the list sets the final click listener, because
                    // setOnClickListener replaces the earlier one.
                    if ("海外支付宝".equals(payment.getPaymentName())) {
                        orderConfirmPaymentHolder.alipay_button
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOrderConfirmCallback != null) {
                                            mOrderConfirmCallback.pay(OrderConfirmCallback.Type.HaiwaiAlipay);
                                        }
                                    }
                                });
                        orderConfirmPaymentHolder.alipay_button.setVisibility(View.VISIBLE);
                    }
                }
                // The cash-on-delivery button is only considered when the payment list is
                // non-empty.
                if (mOrderConfirmInfo.getCanCOD()) {// 是否可货到付款
                    orderConfirmPaymentHolder.COD_button
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOrderConfirmCallback != null) {
                                        mOrderConfirmCallback.pay(OrderConfirmCallback.Type.COD);
                                    }
                                }
                            });
                    orderConfirmPaymentHolder.COD_button.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * 秒杀商品，时分秒倒计时
     *
     * @param time 剩余秒数
     * @param tempTv 显示倒计时的控件
     */
    private void setCountDown(long time, TextView tempTv) {
        // Cancels any timer still bound to this TextView before starting a new one, so two timers
        // never write into the same recycled view.
        IndexCountDownTimer oldTimer = mCountDownTimers.get(tempTv);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // The seconds remaining are converted to milliseconds, with a tick every 1000 ms. For
        // example, 90 seconds becomes a 90000 ms countdown.
        IndexCountDownTimer timer = new IndexCountDownTimer(time * 1000, 1000, tempTv);
        mCountDownTimers.put(tempTv, timer);
        timer.start();
    }
    /**
     * An inner class, so it reads the adapter's mContext for the label string when it ticks and
     * when it finishes.
     */
    class IndexCountDownTimer extends CountDownTimer {
        private TextView tempTv;

        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive {@link #onTick(long)} callbacks.
         * @param tempTextview
         *            显示倒计时的控件
         */
        public IndexCountDownTimer(long millisInFuture, long countDownInterval,
                                   TextView tempTextview) {
            super(millisInFuture, countDownInterval);
            tempTv = tempTextview;
        }

        @Override
        public void onFinish() {
            // On completion the display shows the label followed by " 00:00:00".
            tempTv.setText(mContext.getResources().getString(R.string.order_confirm_last)
                    + " 00:00:00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Works in whole seconds. For example, 3725000 ms gives 3725 s, which is 1 hour, (3725
            // % 3600) / 60 = 2 minutes and 125 % 60 = 5 seconds, shown as "01:02:05".
            long intTemp = millisUntilFinished / 1000;
            long hour = intTemp / 3600;// 小时,一小时等于三千六百秒
            long min = (intTemp % 3600) / 60;// 获取小时不足一小时的分钟
            long alone = (intTemp % 3600) % 60;// 不足一分钟的秒数
            // %02d only pads to at least two digits, so 100 hours or more shows three digits.
            String show_h = String.format("%1$02d", hour);// 0补齐两位
            String show_m = String.format("%1$02d", min);// 0补齐两位
            String show_s = String.format("%1$02d", alone);// 0补齐两位
            tempTv.setText(mContext.getResources().getString(R.string.order_confirm_last)
                    + " " + show_h + ":" + show_m + ":" + show_s);

        }

    }
    /**
     * The item list is replaced with an empty list when null so that the size arithmetic below can
     * run.
     */
    @Override
    public int getItemViewType(int position) {
        if (mOrderConfirmItemInfoList == null) {
            mOrderConfirmItemInfoList = new ArrayList<>();
        }
        // With n products the rows are: 0 is the address, 1..n are products, n+1 is
        // coupon/receipt, n+2 is price and n+3 is payment. For n = 2 that gives 0, 1–2, 3, 4, 5.
        if (position == 0) {// 收货地址
            return AddressItem;
        } else if (mOrderConfirmItemInfoList.size() > 0
                && position - 1 < mOrderConfirmItemInfoList.size()) {// 商品列表
            return Product_List;
        } else if (position - mOrderConfirmItemInfoList.size() - 1 == 0) {// 优惠券
            return Coupon_Receipt;
        } else if (position - mOrderConfirmItemInfoList.size() - 2 == 0) {// 价格信息
            return Price_Info;
        } else if ((position - mOrderConfirmItemInfoList.size() - 3) >= 0) {// 支付方式
            return Pay_Button;
        }
        // Only reached for negative positions, which return the base class default of 0.
        return super.getItemViewType(position);
    }

    /**
     * n products plus the four fixed rows, so 2 products give 6 rows. A null item list gives 0
     * rows, which hides the address row as well.
     */
    @Override
    public int getItemCount() {
        return mOrderConfirmItemInfoList == null ? 0
                : mOrderConfirmItemInfoList.size() + 1 + 1 + 1 + 1;
    }

    /**
     * Registers the listener that both address entry points call: null for a new address, or the
     * current AddressInfo for editing.
     */
    public void setDataChangeCallback(AddressEditListener addressEditListener) {
        this.mAddressEditListener = addressEditListener;
    }

    /**
     * 设置￥符号和小数部分的文字大小
     */
    private void addFontSpan(String test, TextView tv, int size) {
        // The first span resizes index 0, which is the ￥ sign in the strings passed in.
        SpannableString msp = new SpannableString(test);
        AbsoluteSizeSpan mFontSpan = new AbsoluteSizeSpan(
                size);
        msp.setSpan(mFontSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Resizes the two characters after the first '.'. For "￥999.90", indexOf('.') is 4, so
        // characters 5–6 ("90") are resized. With no '.', indexOf returns -1 and the span covers
        // characters 0–1.
        msp.setSpan(
                new AbsoluteSizeSpan(size),
                test.indexOf(".") + 1,
                test.indexOf(".") + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clears the old text before appending, so that a rebound view does not keep the previous
        // price.
        tv.setText(null);
        tv.append(msp);
    }

    /**
     * 设置前 size 个字符的字体颜色
     */
    private void priceFontSpan(String test, TextView tv, int size) {
        // Greys the first size characters. The text must be at least size characters long, or
        // setSpan throws.
        SpannableString msp = new SpannableString(test);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.yaApple_product_name_color));
        msp.setSpan(graySpan, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(null);
        tv.append(msp);
    }

    /**
     * Receives the coupon, receipt and payment events. When it is null, taps are ignored.
     */
    public void setOrderConfirmCallback(OrderConfirmCallback orderConfirmCallback) {
        mOrderConfirmCallback = orderConfirmCallback;
    }
}
