/*
 * Renders an order's detail screen as one RecyclerView whose rows are optional section rows
 * followed by one row per ordered product. The constructor decides from the order data which
 * sections exist and records them by position. getItemCount and getItemViewType read that layout
 * so that onCreateViewHolder inflates the matching holder and onBindViewHolder fills it. Clicks on
 * pay, rebuy, edit and product rows go to an optional OrderDetailCallback. The basic-info row can
 * start a one-second countdown that the adapter owns and cancels on detach, and the logistics row
 * keeps two nested lists aligned through layout listeners that share a measured height.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.OrderDetailAddressViewHolder;
import com.ya.apple.mall.Holder.OrderDetailBasicInfoViewHolder;
import com.ya.apple.mall.Holder.OrderDetailListTitleViewHolder;
import com.ya.apple.mall.Holder.OrderDetailLogisticsInfoViewHolder;
import com.ya.apple.mall.Holder.OrderDetailReceiptViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderDetailCallback;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;
import com.ya.apple.mall.info.OrderDetailDataInfo;
import com.ya.apple.mall.info.OrderDetailInformation;
import com.ya.apple.mall.info.OrderDetailItemInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderDetailAdapter extends RecyclerView.Adapter{
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; binding, the layout listeners and the countdown text all read it, relying on
     * RecyclerView creating a holder before binding it.
     */
    private Context mContext;
    private OrderDetailInformation mOrderDetailInformation;
    private OrderDetailCallback mOrderDetailCallback;
    /**
     * Time-axis adapter for the logistics row; it stays null until the tracking list's height is
     * first measured and is replaced each time that height changes, and the time list's listener
     * skips per-row sizing while it is null.
     */
    private OrderDetailLogisticViewAdapter mOrderDetailLogisticViewAdapter;
    /**
     * Summed pixel height of the tracking list, written by that list's layout listener and copied
     * onto the time list so both columns are equally tall.
     */
    private int mLogisticsRvHeight;
    /**
     * The one running countdown, kept so a rebind can cancel the previous timer before starting
     * another and detach can stop it.
     */
    private IndexCountDownTimer mIndexCountDownTimer;


    /**
     * View-type codes; getItemViewType returns one of the first five, and onCreateViewHolder
     * inflates a layout for each of those five.
     */
    private int BASICINFO =1;
    private int LOGISTICS =2;
    private int ADDRESS =3;
    private int RECEIPT = 4;
    private int LIST_TITLE = 5;
    private int SERVICE_PHONE = 6;

    /**
     * Maps an adapter position to the holder class of each section row the constructor found;
     * product rows after the first have no entry and fall to the default in getItemViewType.
     */
    private Map<Integer, Class> mItemTypeViewHolderMap = new HashMap<Integer, Class>();

    /**
     * mIndexDif counts the section rows before the products, so position minus mIndexDif is a
     * product index; mIndexSeek is the total row count when products exist and stays 0 otherwise.
     */
    private int mIndexDif = 0;
    private int mIndexSeek = 0;

    /**
     * Sections are added in a fixed order, each only if its data is present, and each takes the
     * next free position; e.g. an order number, three tracking entries, no consignee, an invoice
     * title and two items give {0: basic, 1: logistics, 2: receipt, 3: list}, mIndexDif 3 and
     * mIndexSeek 5.
     */
    public OrderDetailAdapter(OrderDetailInformation orderDetailInformation) {
        mOrderDetailInformation = orderDetailInformation;

        int index = 0;
        // The basic-info row needs a non-empty order number.
        if(!TextUtils.isEmpty(mOrderDetailInformation.getSoNum())) {
            mItemTypeViewHolderMap.put(index, OrderDetailBasicInfoViewHolder.class);
            index++;
            mIndexDif++;
        }
        List<OrderDetailDataInfo> list = mOrderDetailInformation.getData();

        // The logistics row needs at least one tracking entry.
        if(list != null && list.size() > 0) {
            mItemTypeViewHolderMap.put(index, OrderDetailLogisticsInfoViewHolder.class);
            index++;
            mIndexDif++;
        }

        // The address row needs both a consignee and a detail line.
        if(!TextUtils.isEmpty(mOrderDetailInformation.getConsignee()) && !TextUtils.isEmpty(mOrderDetailInformation.getDetail())) {
            mItemTypeViewHolderMap.put(index, OrderDetailAddressViewHolder.class);
            index++;
            mIndexDif++;
        }
        // The receipt row appears with an invoice title or when the invoice can be edited, so an
        // editable but empty invoice still gets a row.
        if(!TextUtils.isEmpty(mOrderDetailInformation.getTitle()) || mOrderDetailInformation.getEditInvoice()) {
            mItemTypeViewHolderMap.put(index, OrderDetailReceiptViewHolder.class);
            index++;
            mIndexDif++;
        }
        List<OrderDetailItemInfo> itemInfoList = mOrderDetailInformation.getItems();
        // The list class is stored only at the first product position, and mIndexDif is not
        // increased here because product rows are indexed relative to it.
        if(itemInfoList != null && itemInfoList.size() > 0) {
            mItemTypeViewHolderMap.put(index, OrderDetailListTitleViewHolder.class);
            index++;
            mIndexSeek = mIndexDif + itemInfoList.size();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        mContext = parent.getContext();
        if (viewType == BASICINFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_list_basic_info, parent, false);
            viewHolder = new OrderDetailBasicInfoViewHolder(view);
        } else if (viewType == LOGISTICS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_logistics_info, parent, false);
            viewHolder = new OrderDetailLogisticsInfoViewHolder(view);
        } else if (viewType == ADDRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_address_item, parent, false);
            viewHolder = new OrderDetailAddressViewHolder(view);
        } else if (viewType == RECEIPT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_receipt_item, parent, false);
            viewHolder = new OrderDetailReceiptViewHolder(view);
        } else if (viewType == LIST_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_product_list_title_item, parent, false);
            viewHolder = new OrderDetailListTitleViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderDetailBasicInfoViewHolder) {

            OrderDetailBasicInfoViewHolder orderDetailBasicInfoViewHolder = (OrderDetailBasicInfoViewHolder) holder;
            orderDetailBasicInfoViewHolder.mOrderDetailNumberTv.setText(mOrderDetailInformation.getSoNum());
            orderDetailBasicInfoViewHolder.mOrderDetailDataTv.setText(mOrderDetailInformation.getSoDate());
            orderDetailBasicInfoViewHolder.mOrderDetailPayType.setText(mOrderDetailInformation.getPayment());

            //首先设置隐藏
            orderDetailBasicInfoViewHolder.mWeixinPayButton.setVisibility(View.GONE);
            orderDetailBasicInfoViewHolder.mAlipayButton.setVisibility(View.GONE);
            orderDetailBasicInfoViewHolder.mOrderDetailShouldPayRl.setVisibility(View.GONE);
            orderDetailBasicInfoViewHolder.mOrderDetailShouldPayView.setVisibility(View.GONE);

            // Unpaid orders show the amount-due row and one button per recognised payment code; a
            // code that matches none of the three leaves its button hidden.
            if (mOrderDetailInformation.getIsNotPay()) {
                orderDetailBasicInfoViewHolder.mOrderDetailStatusTv.setText("待付款");
                List<PaymentListEntity> paymentInfoList = mOrderDetailInformation.getPaymentList();
                orderDetailBasicInfoViewHolder.mAlipayButton.setVisibility(View.GONE);
                orderDetailBasicInfoViewHolder.mWeixinPayButton.setVisibility(View.GONE);
                OrderDetailCallback.Type payType = OrderDetailCallback.Type.Alipay;
                // The default Alipay type only survives when neither alipay code appears, and in
                // that case the alipay button stays hidden.
                for (PaymentListEntity paymentInfo : paymentInfoList) {
                    if (paymentInfo.getPaymentCode().equals("105")) {
                        //微信支付
                        orderDetailBasicInfoViewHolder.mWeixinPayButton.setVisibility(View.VISIBLE);
                    } else if (paymentInfo.getPaymentCode().equals("110")) {
                        //海外支付宝
                        orderDetailBasicInfoViewHolder.mAlipayButton.setVisibility(View.VISIBLE);
                        payType = OrderDetailCallback.Type.HaiwaiAlipay;
                    } else if (paymentInfo.getPaymentCode().equals("010")) {
                        //支付宝
                        orderDetailBasicInfoViewHolder.mAlipayButton.setVisibility(View.VISIBLE);
                        payType = OrderDetailCallback.Type.Alipay;
                    }
                }
                //支付宝按钮使用最后匹配到的支付宝类型
                final OrderDetailCallback.Type finalPayType = payType;
                orderDetailBasicInfoViewHolder.mAlipayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOrderDetailCallback != null) {
                            // Payment clicks pass 0 as the second argument, while the rebuy click
                            // passes getToBuy().
                            mOrderDetailCallback.toPayOrRebuy(finalPayType, 0);
                        }
                    }
                });

                orderDetailBasicInfoViewHolder.mWeixinPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOrderDetailCallback != null) {
                            mOrderDetailCallback.toPayOrRebuy(OrderDetailCallback.Type.Weixin, 0);
                        }
                    }
                });

                // Set after the payment loop, so the unpaid state always shows the amount due.
                orderDetailBasicInfoViewHolder.mOrderDetailShouldPayRl.setVisibility(View.VISIBLE);
                orderDetailBasicInfoViewHolder.mOrderDetailShouldPayView.setVisibility(View.VISIBLE);
            } else {
                // Not awaiting payment: if the payment text contains the cash-on-delivery marker,
                // the amount due and payment tip are still shown; otherwise the pay controls,
                // amount row and status text are hidden.
                if(mOrderDetailInformation.getPayment().contains("货到")) {
                    orderDetailBasicInfoViewHolder.mOrderDetailShouldPayRl.setVisibility(View.VISIBLE);
                    orderDetailBasicInfoViewHolder.mOrderDetailShouldPayView.setVisibility(View.VISIBLE);
                    orderDetailBasicInfoViewHolder.mOrderDetailTipTv.setVisibility(View.VISIBLE);
                    System.out.println("paymentTip" + mOrderDetailInformation.getPaymentTip());
                    orderDetailBasicInfoViewHolder.mOrderDetailTipTv.setText(mOrderDetailInformation.getPaymentTip());
                } else {
                    //支付状态 非待付款
                    orderDetailBasicInfoViewHolder.mWeixinPayButton.setVisibility(View.GONE);
                    orderDetailBasicInfoViewHolder.mAlipayButton.setVisibility(View.GONE);
                    orderDetailBasicInfoViewHolder.mOrderDetailShouldPayRl.setVisibility(View.GONE);
                    orderDetailBasicInfoViewHolder.mOrderDetailShouldPayView.setVisibility(View.GONE);
                    orderDetailBasicInfoViewHolder.mOrderDetailStatusTv.setVisibility(View.GONE);
                }
            }

            // Each amount string is parsed, formatted to exactly two decimals and prefixed with
            // the fullwidth yen sign, e.g. "1299.5" becomes "￥1299.50"; a non-numeric string makes
            // parseFloat throw NumberFormatException.
            float productFloat = Float.parseFloat(mOrderDetailInformation.getProductAmonut());
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("#####0.00");
            String price= "\uffe5"+ decimalFormat.format(productFloat);
            // addFontSpan then sizes the sign and the two decimal digits at 12dp converted to
            // pixels.
            addFontSpan(price,orderDetailBasicInfoViewHolder.mOrderDetailPriceTv, CommonUtil.dip2px(mContext, 12));
            float discountFloat = Float.parseFloat(mOrderDetailInformation.getDiscount());
            String discount = "\uffe5"+ decimalFormat.format(discountFloat);
            addFontSpan(discount,orderDetailBasicInfoViewHolder.mOrderDetailDiscountTv, CommonUtil.dip2px(mContext, 12));
            float amountFloat = Float.parseFloat(mOrderDetailInformation.getAmount());
            String amountString = "\uffe5"+ decimalFormat.format(amountFloat);
            addFontSpan(amountString,orderDetailBasicInfoViewHolder.mOrderDetailSum,CommonUtil.dip2px(mContext, 12));
            // payOverTime is in seconds and is converted to milliseconds; the countdown writes
            // into the tip view, the same view the cash-on-delivery branch fills.
            long payOverTime = mOrderDetailInformation.getPayOverTime();
            if(payOverTime > 0) {
                setCountDown(payOverTime * 1000, orderDetailBasicInfoViewHolder.mOrderDetailTipTv);
            }
        } else if (holder instanceof OrderDetailLogisticsInfoViewHolder) {

            final OrderDetailLogisticsInfoViewHolder orderDetailLogisticsInfoViewHolder = (OrderDetailLogisticsInfoViewHolder) holder;
            // Each bind of this row creates a fresh layout manager and list adapter for the
            // tracking entries.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.setLayoutManager(linearLayoutManager);
            final OrderDetailLogisticsListAdapter orderDetailLogisticsListAdapter = new OrderDetailLogisticsListAdapter(mOrderDetailInformation.getData());
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.setAdapter(orderDetailLogisticsListAdapter);

            // After the tracking list lays out, its height is set to the sum of the per-item
            // heights its adapter has recorded, and the time axis is then built to that height.
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.getLayoutParams();
                    HashMap<Integer, Integer> map = orderDetailLogisticsListAdapter.getItemHeightMap();
                    orderDetailLogisticsListAdapter.getViewMap();
                    int i = 0;
                    int h = 0;
                    Iterator<Integer> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        // Adds every recorded height; e.g. items of 120, 90 and 150 px give 360.
                        h += map.get(key);
                        i++;
                    }
                    // Heights arrive in posted runnables after the first layout, so the listener
                    // stays; it acts only when the summed height changes, which ends the relayout.
                    if (layoutParams.height == h) {
                        return;
                    }
                    layoutParams.height = h;
                    // Stored for the time list's listener, which copies it onto the time list.
                    mLogisticsRvHeight =layoutParams.height;
                    orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.setLayoutParams(layoutParams);

                    //列表高度确定后再设置时间轴的适配器
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The time axis only needs the entry count, one row per tracking
                            // entry.
                            mOrderDetailLogisticViewAdapter = new OrderDetailLogisticViewAdapter(mOrderDetailInformation.getData().size());
                            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTimeRv.setLayoutManager(new LinearLayoutManager(mContext));
                            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTimeRv.setAdapter(mOrderDetailLogisticViewAdapter);

                        }
                    });

                }
            });


            // Keeps the time list as tall as the tracking list and sizes each time row to the
            // vertical distance between consecutive tracking titles.
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTimeRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTimeRv.getLayoutParams();
                    //按相邻两条物流标题在屏幕上的位置差计算每一项的高度
                    if (params.height != mLogisticsRvHeight) {
                        params.height = mLogisticsRvHeight;
                        orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTimeRv.setLayoutParams(params);
                    }
                    Map<Integer, Integer> heightMap = new HashMap<Integer, Integer>();
                    if(mOrderDetailLogisticViewAdapter != null) {
                        Map<Integer, View> viewMap = mOrderDetailLogisticViewAdapter.getItemMap();
                        // Stops one short of the child count because each step needs the next
                        // child, so the last time row keeps its own height; child i is paired with
                        // time row i.
                        for(int i =0; i < orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.getChildCount() - 1; i++) {
                            View view1 = orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.getChildAt(i).findViewById(R.id.order_detail_logistics_title_tv);
                            View view2 = orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsListRv.getChildAt(i + 1).findViewById(R.id.order_detail_logistics_title_tv);
                            int [] location1 = new int[2];
                            int [] location2 = new int[2];
                            view1.getLocationOnScreen(location1);
                            view2.getLocationOnScreen(location2);
                            // E.g. titles at screen Y 400 and 520 give time row i a height of 120
                            // px.
                            int height = location2[1] - location1[1];
                            System.out.println("yaya gg i:" + i + " height:" + height);
                            heightMap.put(new Integer(i), new Integer(height));
                            View view = viewMap.get(i);
                            // viewMap holds the time rows the adapter has created so far; a row
                            // not yet created is skipped on this pass.
                            if(view != null && view.getLayoutParams().height != height) {
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                layoutParams.height = height;
                                viewMap.get(i).setLayoutParams(layoutParams);
                            }

                        }
                    }
                }
            });
            // Carrier name, tracking number and logistics state are plain text set on each bind.
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsTitleTv.setText(mOrderDetailInformation.getAwbName());
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsNumberTv.setText(mOrderDetailInformation.getAwb());
            orderDetailLogisticsInfoViewHolder.OrderDetailLogisticsStatusTv.setText(mOrderDetailInformation.getLogisticsState());

        } else if (holder instanceof OrderDetailAddressViewHolder) {

            OrderDetailAddressViewHolder orderDetailAddressViewHolder = (OrderDetailAddressViewHolder) holder;
            orderDetailAddressViewHolder.OrderDetailAddressItemNameTv.setText(mOrderDetailInformation.getConsignee());
            orderDetailAddressViewHolder.OrderDetailAddressItemPhoneTv.setText(mOrderDetailInformation.getMoblie());
            // The address parts are joined with no separator between them.
            orderDetailAddressViewHolder.OrderDetailAddressItemAddressTv.setText(mOrderDetailInformation.getProvince() + mOrderDetailInformation.getCity() + mOrderDetailInformation.getCounty() + mOrderDetailInformation.getDetail());
            // The edit icon and its label are shown together, but only the icon gets the click
            // that opens address editing.
            if(mOrderDetailInformation.getEditAddress()) {
                orderDetailAddressViewHolder.OrderDetailAddressItemEditIv.setVisibility(View.VISIBLE);
                orderDetailAddressViewHolder.itemView.findViewById(R.id.order_detail_address_item_edit_tv).setVisibility(View.VISIBLE);

                orderDetailAddressViewHolder.OrderDetailAddressItemEditIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到修改地址页面
                        if(mOrderDetailCallback != null) {
                            mOrderDetailCallback.onAddressOrReceiptEdit(OrderDetailCallback.Type.Address);
                        }
                    }
                });
            }else {
                orderDetailAddressViewHolder.OrderDetailAddressItemEditIv.setVisibility(View.GONE);
                orderDetailAddressViewHolder.itemView.findViewById(R.id.order_detail_address_item_edit_tv).setVisibility(View.GONE);
            }

        } else if (holder instanceof OrderDetailReceiptViewHolder) {
            OrderDetailReceiptViewHolder orderDetailReceiptViewHolder = (OrderDetailReceiptViewHolder) holder;
            orderDetailReceiptViewHolder.OrderDetailReceiptItemAddressTv.setText(mOrderDetailInformation.getTitle());
            // The title is highlighted only when it is non-empty and is not the "not used"
            // placeholder text.
            if(!TextUtils.isEmpty(mOrderDetailInformation.getTitle()) && !"不使用".equals(mOrderDetailInformation.getTitle())) {
                orderDetailReceiptViewHolder.OrderDetailReceiptItemAddressTv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_focus_text));
            }
            if(mOrderDetailInformation.getEditInvoice()) {
                orderDetailReceiptViewHolder.OrderDetailReceiptItemEditIv.setVisibility(View.VISIBLE);
                orderDetailReceiptViewHolder.itemView.findViewById(R.id.order_detail_receipt_item_edit_tv).setVisibility(View.VISIBLE);
                orderDetailReceiptViewHolder.OrderDetailReceiptItemEditIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到修改发票页面
                        if(mOrderDetailCallback != null) {
                            mOrderDetailCallback.onAddressOrReceiptEdit(OrderDetailCallback.Type.Receipt);
                        }
                    }
                });

            }else {
                // INVISIBLE rather than GONE keeps the edit controls' space in the layout, whereas
                // the address row collapses them.
                orderDetailReceiptViewHolder.OrderDetailReceiptItemEditIv.setVisibility(View.INVISIBLE);
                orderDetailReceiptViewHolder.itemView.findViewById(R.id.order_detail_receipt_item_edit_tv).setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof OrderDetailListTitleViewHolder) {
            OrderDetailListTitleViewHolder orderDetailListTitleViewHolder = (OrderDetailListTitleViewHolder) holder;
            final List<OrderDetailItemInfo> orderDetailItemInfos = mOrderDetailInformation.getItems();
            // position minus mIndexDif gives the product index; with mIndexDif 3, positions 3 and
            // 4 map to items 0 and 1.
            final OrderDetailItemInfo orderDetailItemInfo = orderDetailItemInfos.get(position - mIndexDif);
            //跳转到详情页
            orderDetailListTitleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到商品详情页
                    if(mOrderDetailCallback != null) {
                        mOrderDetailCallback.toDetailPage(orderDetailItemInfo);
                    }
                }
            });
            // The header shows above the first product and the service row below the last; a
            // single product shows both.
            if((position - mIndexDif) == 0) {
                //表示第一个list
                orderDetailListTitleViewHolder.OrderDetailTitleRl.setVisibility(View.VISIBLE);

            }else {
                orderDetailListTitleViewHolder.OrderDetailTitleRl.setVisibility(View.GONE);
            }

            if(((position - mIndexDif) + 1) == orderDetailItemInfos.size()) {
                //表示最后一个list
                orderDetailListTitleViewHolder.OrderDetailServiceRl.setVisibility(View.VISIBLE);

            }else {
                orderDetailListTitleViewHolder.OrderDetailServiceRl.setVisibility(View.GONE);
            }

            // Rebuy is offered when getToBuy() is non-zero; the listener is attached in both
            // cases, but a GONE view receives no clicks.
            if(mOrderDetailInformation.getToBuy() != 0) {
                orderDetailListTitleViewHolder.OrderDetailRebuyTv.setVisibility(View.VISIBLE);

            }else {
                orderDetailListTitleViewHolder.OrderDetailRebuyTv.setVisibility(View.GONE);
            }
            //重新购买
            orderDetailListTitleViewHolder.OrderDetailRebuyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOrderDetailCallback != null) {
                        mOrderDetailCallback.toPayOrRebuy(OrderDetailCallback.Type.Rebuy, mOrderDetailInformation.getToBuy());
                    }
                }
            });


            orderDetailListTitleViewHolder.ProductItemNameTv.setText(orderDetailItemInfo.getName());
            orderDetailListTitleViewHolder.ProductDetailNumberTv.setText("商品编号：" + orderDetailItemInfo.getSku());
            orderDetailListTitleViewHolder.ProductItemCountTv.setText("x" + orderDetailItemInfo.getQty());
            //加载商品图片
            ImageLoader.getInstance().displayImage(orderDetailItemInfo.getImageUrl(), orderDetailListTitleViewHolder.ProductItemImage, CommonUtil.getImageOption());
            //加载价格

            float productFloat = Float.parseFloat(orderDetailItemInfo.getPrice());
            // Item price uses the same two-decimal, yen-prefixed format as the order totals.
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("#####0.00");
            String price= "\uffe5"+ decimalFormat.format(productFloat);
            addFontSpan(price,orderDetailListTitleViewHolder.ProductItemPriceTv, CommonUtil.dip2px(mContext, 12));
            // A returned quantity above zero shows the returned-goods note with its count;
            // otherwise the note is hidden, so a reused holder does not keep it.
            if(orderDetailItemInfo.getReturnQty() > 0) {
                orderDetailListTitleViewHolder.ProductDetailStatusTv.setVisibility(View.VISIBLE);
                orderDetailListTitleViewHolder.ProductDetailStatusTv.setText("已退货，退" + orderDetailItemInfo.getReturnQty() + "件");
            }else {
                orderDetailListTitleViewHolder.ProductDetailStatusTv.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {

        // Without products mIndexSeek stays 0 and the count is only the section rows, e.g. basic
        // info plus address gives 2; with products mIndexSeek already includes the sections.
        if(mIndexSeek == 0) {
            return mIndexDif;
        }
        return mIndexSeek;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions with a map entry return that section's type; product rows after the first have
        // no entry, so cls is null and the final return makes them list rows too.
        Class cls = mItemTypeViewHolderMap.get(position);
        if(cls == OrderDetailBasicInfoViewHolder.class) {
            return BASICINFO;
        }else if(cls == OrderDetailReceiptViewHolder.class) {
            return RECEIPT;
        }else if(cls == OrderDetailLogisticsInfoViewHolder.class) {
            return LOGISTICS;
        }else if(cls == OrderDetailAddressViewHolder.class) {
            return ADDRESS;
        }else if(cls == OrderDetailListTitleViewHolder.class) {
            return LIST_TITLE;
        }
        return LIST_TITLE;
    }

    /* 设置首个字符及小数点后两位的字号 */
    private void addFontSpan(String conent,TextView textView,int size) {
        // The first span covers the currency sign and the second covers the two characters after
        // the first '.', e.g. in "￥1299.50" indexOf returns 5 and the span is 6..8, the "50"; the
        // text must contain a '.' followed by at least two characters.
        SpannableString spannableString=new SpannableString(conent);
        AbsoluteSizeSpan firstAbsoluteSpan=new AbsoluteSizeSpan(size);
        spannableString.setSpan(firstAbsoluteSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(size),conent.indexOf(".")+1,conent.indexOf(".")+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(null);
        textView.append(spannableString);

    }

        //设置count down
    private void setCountDown(long milliuntilFinished, TextView countDownTextView) {
        // Cancelling the previous timer first means rebinding the basic-info row never leaves two
        // timers writing to the tip view.
        if(mIndexCountDownTimer != null) {
            mIndexCountDownTimer.cancel();
        }
        // Ticks every 1000 ms until milliuntilFinished has elapsed.
        IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(milliuntilFinished, 1000, countDownTextView);
        mIndexCountDownTimer = indexCountDownTimer;
        indexCountDownTimer.start();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(mIndexCountDownTimer != null) {
            mIndexCountDownTimer.cancel();
            mIndexCountDownTimer = null;
        }
    }

    /**
     * Inner, non-static class, so onTick can read the adapter's mContext for the surrounding text
     * resources.
     */
    class IndexCountDownTimer extends CountDownTimer {

        private TextView mTextView;
        public IndexCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
        }

        @Override
        public void onFinish() {
            // On expiry the tip view is hidden but keeps its space.
            mTextView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into two-digit hours, minutes and seconds; e.g. 3725000 ms
            // is 3725 s, which is 1 hour with 125 s left, then 2 minutes and 5 seconds, shown as
            // 01:02:05. Hours are not capped at 24.
            long seconds = millisUntilFinished / 1000;
            long hour = seconds / 3600;
            long minUtilFinished = seconds % 3600;
            long min = minUtilFinished / 60;
            long second = minUtilFinished % 60;
            String hourString = String.format("%1$02d",hour);
            String minString = String.format("%1$02d",min);
            String secondString =String.format("%1$02d",second);
            mTextView.setText(null);
            // The time sits between two string resources, with a space after the first.
            mTextView.setText(mContext.getResources().getString(R.string.order_detail_last_fore) + " "+ hourString+":"+minString+":"+secondString + mContext.getResources().getString(R.string.order_detail_last_end));
        }
    }

    /**
     * May be left unset; every click handler checks for null.
     */
    public void setOrderDetailCallback(OrderDetailCallback callback) {
        mOrderDetailCallback = callback;
    }

}
