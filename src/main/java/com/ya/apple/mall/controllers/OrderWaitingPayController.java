/*
 * Shows a list of orders awaiting payment for the "uniqueSoNumber" passed in the launching intent,
 * and lets the user pay each order or leave the screen. loadOrderData asks User to fetch the data
 * and shows a progress HUD; the result comes back through onEvent, which stores it in orderData
 * and creates or refreshes the adapter. OrderItemAdapter lays out a header row (group info or
 * tips), one row per order, an address row and a bottom button row, and each row type has its own
 * holder class reading from the shared orderData. The data is reloaded through the lifecycle
 * hook's onReload, when the group countdown ends, and on one specific activity result. Payment
 * requests go through moneyPay, which is released in onDestroy.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.LifecycleHook;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.OrderNotPayInfor;
import com.ya.apple.mall.models.pojo.ShareInfor;
import com.ya.apple.mall.models.services.ServicesInitializer;
import com.ya.apple.mall.utils.Countdown;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.countdownview.CountdownView;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.orderview.OrderNotPayProductLL;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import javax.inject.Inject;

public class OrderWaitingPayController extends SireController<Object, OrderNotPayInfor> {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Filled through the inject adapter when onCreate calls SireApp.daggerInject; it is null
     * before that call.
     */
    @Inject
    MoneyPay moneyPay;

    @Inject
    User user;

    /**
     * Null until the first successful onEvent, and nulled again in onDestroy. The adapter is only
     * created after this is set, so every adapter method reads the data of a completed load.
     */
    private OrderNotPayInfor orderData;

    /**
     * Filled by OrderWaitingPayController$$ViewBinder, which fails if the layout lacks this id.
     */
    @Bind(R.id.order_waiting_pay_recyclerview)
    SireRecyclerView recyclerView;

    /**
     * Created in onCreate before the first load. Its onReload repeats the fetch, and it receives
     * onResume and onPause from this controller.
     */
    private LifecycleHook lifecycleHook;

    /**
     * Created on the first successful load, then reused; later loads only call
     * notifyDataSetChanged.
     */
    private OrderItemAdapter adapter;

    /**
     * With n orders the list has n + 3 rows. For example, with 2 orders there are 5 rows: 0 is the
     * header, 1 and 2 are the orders, 3 is the address and 4 is the bottom buttons.
     */
    private class OrderItemAdapter extends RecyclerView.Adapter {

        /**
         * The five constants are distinct, so getItemViewType and createHolder's switch can tell
         * the row kinds apart. They are compared only with each other and never with a position.
         */
        private final int topGroupType = 10000;
        private final int topDescType = 10001;
        private final int orderListType = 10002;
        private final int addressType = 10003;
        private final int bottomButtonType = 10004;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        // header, one row per order, address and bottom buttons
        @Override
        public int getItemCount() {
            return orderData.Result.UniqueOrderList.size() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Stays 0 only for a position outside 0 to n + 2, which getItemCount never produces.
            int resultType = 0;
            // Row 0 shows the group header whenever FightGroupInfo is present, and the tips header
            // otherwise; the two never appear together.
            if (position == 0 && orderData.Result.FightGroupInfo != null) {
                resultType = topGroupType;
            } else if(position == 0){
                resultType = topDescType;
            } else if(position <= orderData.Result.UniqueOrderList.size()){
                resultType = orderListType;
            } else if(position == orderData.Result.UniqueOrderList.size() + 1){
                resultType =  addressType;
            } else if(position == orderData.Result.UniqueOrderList.size() + 2){
                resultType =  bottomButtonType;
            }
            return resultType;
        }

        /**
         * Every holder gets the controller as its Context and the row type as its index. The
         * layout passed must contain every id that holder's view binder requires.
         */
        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            switch (viewType) {
                case topGroupType:
                    holder = new TopGroupViewHolder(OrderWaitingPayController.this, R.layout.order_waiting_pay_top_group,
                            parent, viewType);
                    break;
                case topDescType:
                    holder = new TopDescViewHolder(OrderWaitingPayController.this, R.layout.order_waiting_pay_top_desc,
                            parent, viewType);
                    break;
                case orderListType:
                    holder = new OrderListViewHolder(OrderWaitingPayController.this, R.layout.order_waiting_pay_order_list,
                            parent, viewType);
                    break;
                case addressType:
                    holder = new AddressViewHolder(OrderWaitingPayController.this, R.layout.order_waiting_address_view,
                            parent, viewType);
                    break;
                case bottomButtonType:
                    holder = new BottomButtonViewHolder(OrderWaitingPayController.this,
                            R.layout.order_waiting_pay_bottom_button, parent, viewType);
                    break;
            }
            return holder;
        }

        /**
         * The bottom button holder matches none of these branches, so it receives no data.
         */
        public void bindHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            if(holder instanceof TopDescViewHolder) {
                holder.bindData(orderData.Result.Tips, position);
            } else if(holder instanceof TopGroupViewHolder) {
                holder.bindData(orderData.Result.FightGroupInfo, position);
            } else if(holder instanceof OrderListViewHolder) {
                // Position 1 maps to list index 0 because row 0 is the header. With 2 orders,
                // positions 1 and 2 read entries 0 and 1.
                holder.bindData(orderData.Result.UniqueOrderList.get(position - 1), position);
            } else if(holder instanceof AddressViewHolder) {
                holder.bindData(orderData.Result.Shipping, position);
            }
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * Back always opens HomeController through navigate rather than returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(OrderWaitingPayController.this, HomeController.class);
        navigate(Segue.SegueType.TRADITIONAL, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_waiting_pay_controller;
    }

    /**
     * The order matters: injection has to come before loadOrderData uses user, and the hook has to
     * exist before onResume forwards to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills user and moneyPay. Without this call, loadOrderData would dereference a null user.
        SireApp.daggerInject(this);

        lifecycleHook = new LifecycleHook() {
            @Override
            public void onReload() {
                loadOrderData();
            }

            @Override
            public SireController getController() {
                return OrderWaitingPayController.this;
            }
        };

        // The layout manager is set up before any adapter can be attached in refreshOrderList.
        setupRecyclerView();
        loadOrderData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after the superclass call. lifecycleHook is assigned in onCreate, which runs
        // before this.
        lifecycleHook.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHook.onPause();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setTopPadding(0);
    }

    /**
     * Starts the fetch and shows the HUD. The result arrives later through onEvent, which
     * dismisses the HUD.
     */
    private void loadOrderData() {
        user.fetchNotPayOrder(getIntent().getStringExtra("uniqueSoNumber"));
        ProgressHUD.show(OrderWaitingPayController.this, getString(R.string.operation_in));
    }

    /**
     * The HUD is dismissed whatever the outcome. Only data that is connected and passes
     * checkResult replaces orderData; otherwise the list keeps showing the previous data, or stays
     * empty on the first load.
     */
    @Override
    public void onEvent(OrderNotPayInfor data) {
        ProgressHUD.dismiss();
        if (data.isNetConnected() && checkResult(data)) {
            orderData = data;
            refreshOrderList();
        }
    }

    /**
     * The first call attaches a new adapter, which then reads the orderData just stored. Later
     * calls only ask the existing adapter to rebind all rows.
     */
    private void refreshOrderList() {
        if (adapter == null) {
            adapter = new OrderItemAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of result code -100 and request code 10000 triggers a reload. Every other
        // result is ignored here.
        if (resultCode == -100) {
            switch (requestCode) {
                case 10000:
                    loadOrderData();
                    break;
            }
        }
    }

    /**
     * The payment helper is released and all countdowns are cancelled before the references are
     * dropped. A pending countdown end could otherwise call loadOrderData on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        moneyPay.release();
        Countdown.cancelAll();
        adapter = null;
        orderData = null;
        lifecycleHook = null;
        super.onDestroy();
    }

    /**
     * Header row shown when the order has group information. It runs a countdown that reloads the
     * order when it ends, shows the people count in red, and offers two share targets. It also
     * serves as the share callback.
     */
    public class TopGroupViewHolder extends SireRecyclerView.BaseViewHolder<OrderNotPayInfor.Result.FightGroupInfoEntity> implements UMShareListener {

        @Bind(R.id.order_waiting_pay_titile_tv)
        TextView orderWaitingPayTitileTv;
        @Bind(R.id.order_waiting_pay_number_tv)
        TextView orderWaitingPayNumberTv;
        @Bind(R.id.countdown_view)
        CountdownView countdownView;
        /**
         * Rebuilt on every bindData from groupInfo.ShareInfo, and stays null until the first bind.
         */
        ShareInfor shareInfo;
        @Bind(R.id.ll_share_title)
        LinearLayout llShareTitle;
        @Bind(R.id.ll_share_img)
        LinearLayout llShareImg;

        private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

        public TopGroupViewHolder(Context context, @LayoutRes int res, ViewGroup viewGroup, int index) {
            super(context, res, viewGroup, index);
            // RecyclerView will not reuse this holder for another position, so its countdown and
            // listeners stay tied to the one header.
            setIsRecyclable(false);
        }

        @Override
        public void bindData(final OrderNotPayInfor.Result.FightGroupInfoEntity groupInfo, int dataIndex) {
            super.bindData(groupInfo, dataIndex);
            // Both share rows are shown only when the package named by WECHAT_PACKAGE_NAME is
            // installed, and hidden otherwise.
            ViewUtils.setVisible(ScreenUtils.isAppInstalled(WECHAT_PACKAGE_NAME), llShareTitle);
            ViewUtils.setVisible(ScreenUtils.isAppInstalled(WECHAT_PACKAGE_NAME), llShareImg);
            // Countdown is held in seconds and the view takes milliseconds. For example, 90
            // becomes 90000.
            countdownView.setCountdown(groupInfo.Countdown*1000);
            // Each one-second tick also lowers groupInfo.Countdown. If the same entity is bound
            // again, the timer resumes from the remaining seconds instead of the original value.
            countdownView.setOnCountdownTickListener(1000L, new CountdownView.OnCountdownTickListener() {
                @Override
                public void onTick(CountdownView countdownView, long time) {
                    groupInfo.Countdown--;
                }
            });
            // When the timer reaches zero, the order data is fetched again so the screen reflects
            // the new state.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onCountdownEnd(CountdownView countdownView) {
                    loadOrderData();
                }
            });
            // NumberOfPeople must not be null, since its length sets where the red span ends.
            String string = groupInfo.NumberOfPeople;
            int length = string.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.order_waiting_pay_group),
                    string));
            // For NumberOfPeople "12" the length is 2, so the span covers offsets 2 to 4 of the
            // formatted text.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.ea2e42));
            // highlight the people count, which starts at offset 2 of the formatted text
            builder.setSpan(redSpan, 2, length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderWaitingPayNumberTv.setText(builder);
            // groupInfo.ShareInfo must not be null; the share buttons use the object built here.
            shareInfo = new ShareInfor(groupInfo.ShareInfo.Titel, groupInfo.ShareInfo.Desc, groupInfo.ShareInfo.ImgUrl, groupInfo.ShareInfo.Url);
        }

        /**
         * The holder passes itself as the share listener. Both buttons share the same shareInfo
         * and differ only in the share target.
         */
        @OnClick({R.id.order_waiting_pay_share_wx, R.id.order_waiting_pay_share_pyq})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_waiting_pay_share_wx:
                    ServicesInitializer.share(OrderWaitingPayController.this, SHARE_MEDIA.WEIXIN, this, shareInfo);
                    break;
                case R.id.order_waiting_pay_share_pyq:
                    ServicesInitializer.share(OrderWaitingPayController.this, SHARE_MEDIA.WEIXIN_CIRCLE, this, shareInfo);
                    break;
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    /**
     * Header row used when there is no group information. It shows the tips' payment and order
     * status and an optional line for SplitStatus.
     */
    public class TopDescViewHolder extends SireRecyclerView.BaseViewHolder<OrderNotPayInfor.Result.TipsEntity> {

        @Bind(R.id.order_waiting_pay_titile_tv)
        TextView orderWaitingPayTitileTv;
        @Bind(R.id.order_waiting_pay_time_tv)
        TextView orderWaitingPayTimeTv;
        @Bind(R.id.order_waiting_pay_desc_tv)
        TextView orderWaitingPayDescTv;

        public TopDescViewHolder(Context context, @LayoutRes int res, ViewGroup viewGroup, int index) {
            super(context, res, viewGroup, index);
        }

        @Override
        public void bindData(OrderNotPayInfor.Result.TipsEntity model, int dataIndex) {
            super.bindData(model, dataIndex);
            orderWaitingPayTitileTv.setText(model.PayStatus);
            orderWaitingPayTimeTv.setText(model.OrderStatus);
            // Visibility is set in both branches because the holder may be reused for a row in
            // which the line was hidden.
            if (TextUtils.isEmpty(model.SplitStatus)) {
                orderWaitingPayDescTv.setVisibility(View.GONE);
            } else {
                orderWaitingPayDescTv.setText(model.SplitStatus);
                orderWaitingPayDescTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One row per order: number, amount, colored status, warehouse name, products and the payment
     * buttons allowed for that order.
     */
    public class OrderListViewHolder extends SireRecyclerView.BaseViewHolder<OrderNotPayInfor.Result.UniqueOrderListEntity> {

        @Bind(R.id.order_waiting_pay_item_title_desc)
        TextView orderWaitingPayItemTitleDesc;
        @Bind(R.id.order_waiting_pay_item_order_status)
        TextView orderWaitingPayItemOrderStatus;
        @Bind(R.id.order_waiting_pay_item_product_ll)
        OrderNotPayProductLL orderWaitingPayItemProductLl;
        @Bind(R.id.order_code)
        TextView orderCode;
        @Bind(R.id.order_money)
        TextView orderMoney;
        @Bind(R.id.order_waiting_pay_order_code_number_tv)
        TextView orderWaitingPayOrderCodeNumberTv;
        @Bind(R.id.order_waiting_pay_order_money_tv)
        TextView orderWaitingPayOrderMoneyTv;
        @Bind(R.id.ib_weixin)
        TextView ibWeixin;
        @Bind(R.id.ib_zhifubao)
        TextView ibZhifubao;
        /**
         * Kept so that onClick pays for the order this row last showed.
         */
        private OrderNotPayInfor.Result.UniqueOrderListEntity orderEntity;

        public OrderListViewHolder(Context context, @LayoutRes int res, ViewGroup viewGroup, int index) {
            super(context, res, viewGroup, index);
        }

        @Override
        public void bindData(OrderNotPayInfor.Result.UniqueOrderListEntity model, int dataIndex) {
            super.bindData(model, dataIndex);
            orderEntity = model;
            orderWaitingPayOrderCodeNumberTv.setText(model.SoNumber);
            // The amount gets a fullwidth yen sign in front; an SoAmount of 12.5 shows as "￥12.5".
            orderWaitingPayOrderMoneyTv.setText("\uffe5" + model.SoAmount);
            // The status is pink when it equals either of the two string resources, and green
            // otherwise. The comparison is against the localized text, not a code.
            if ((getResources().getString(R.string.order_list_paying)).equals(model.Status) || getString(R.string.waiting_examine).equals(model.Status)) {
                orderWaitingPayItemOrderStatus.setTextColor(getResources().getColor(R.color.color_pink));
            } else {
                orderWaitingPayItemOrderStatus.setTextColor(getResources().getColor(R.color.color_green));
            }
            orderWaitingPayItemOrderStatus.setText(model.Status);
            orderWaitingPayItemTitleDesc.setText(model.Warehouse.NameFormat);
            orderWaitingPayItemProductLl.setOrderPayProductItem(model.Products);
            // Both payment buttons are hidden first, so a reused holder does not keep buttons from
            // an earlier order. An empty or null PaymentList leaves both hidden.
            ibZhifubao.setVisibility(View.GONE);
            ibWeixin.setVisibility(View.GONE);

            if (model.PaymentList == null || model.PaymentList.size() == 0) {
                return;
            }

            // "105" shows the WeChat button only if that app is installed. "010" and "110" both
            // show the same button and store their code in its tag; if both appear, the later
            // entry's code wins.
            for (int i = 0; i < model.PaymentList.size(); i++) {
                switch (model.PaymentList.get(i).PaymentCode) {
                    case "105":
                        ViewUtils.setVisible(ScreenUtils.isAppInstalled("com.tencent.mm"), ibWeixin);
                        break;
                    case "010":
                        ibZhifubao.setTag("010");
                        ibZhifubao.setVisibility(View.VISIBLE);
                        break;
                    case "110":
                        ibZhifubao.setTag("110");
                        ibZhifubao.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * A tap within one second of an earlier one is ignored. The type sent is "105" for the
         * WeChat button, or the code stored in the other button's tag by bindData.
         */
        @OnClick({R.id.ib_weixin, R.id.ib_zhifubao})
        public void onClick(View view) {
            if (ScreenUtils.isRepeatedWithin(1000L)) {
                return;
            }
            String type = "";
            switch (view.getId()) {
                case R.id.ib_weixin:
                    type = "105";
                    break;

                case R.id.ib_zhifubao:
                    type = (String) ibZhifubao.getTag();
                    break;
            }

            // The hook is told a request is starting before the payment call is made.
            lifecycleHook.prepareRequest();
            requestPayment(orderEntity, type);
        }

        /**
         * The payment uses the unique number from the launching intent together with this row's
         * own SoNumber, so each order is paid for separately.
         */
        private void requestPayment(final OrderNotPayInfor.Result.UniqueOrderListEntity orderEntity, String type) {
            Intent intent = getIntent();
            moneyPay.pay(intent.getStringExtra("uniqueSoNumber"), orderEntity.SoNumber, type, OrderWaitingPayController.this);
        }
    }

    /**
     * Address row: contact, phone, address, and an identity line shown only when Identity is not
     * empty.
     */
    public class AddressViewHolder extends SireRecyclerView.BaseViewHolder<OrderNotPayInfor.Result.ShippingEntity> {

        @Bind(R.id.order_waiting_pay_address_name)
        TextView orderWaitingPayAddressName;
        @Bind(R.id.order_waiting_pay_address_phone)
        TextView orderWaitingPayAddressPhone;
        @Bind(R.id.order_waiting_pay_address_address)
        TextView orderWaitingPayAddressAddress;
        @Bind(R.id.order_waiting_pay_id_tv)
        TextView orderWaitingPayIdTv;

        public AddressViewHolder(Context context, @LayoutRes int res, ViewGroup viewGroup, int index) {
            super(context, res, viewGroup, index);
        }

        @Override
        public void bindData(OrderNotPayInfor.Result.ShippingEntity model, int dataIndex) {
            super.bindData(model, dataIndex);
            orderWaitingPayAddressName.setText(model.ContactWith);
            orderWaitingPayAddressPhone.setText(model.CellPhone);
            orderWaitingPayAddressAddress.setText(model.Address);
            // Both branches set visibility so that a reused holder cannot keep a stale identity
            // line.
            if (TextUtils.isEmpty(model.Identity)) {
                orderWaitingPayIdTv.setVisibility(View.GONE);
            } else {
                orderWaitingPayIdTv.setVisibility(View.VISIBLE);
                orderWaitingPayIdTv.setText(model.Identity);
            }

        }
    }

    /**
     * Last row; it takes no data. Each button opens HomeController on a tab and closes this
     * screen.
     */
    public class BottomButtonViewHolder extends SireRecyclerView.BaseViewHolder {

        @Bind(R.id.order_waiting_pay_see_order)
        LinearLayout orderWaitingPaySeeOrder;
        @Bind(R.id.order_waiting_pay_go_home)
        LinearLayout orderWaitingPayGoHome;
        @Bind(R.id.order_waiting_pay_go_cart)
        LinearLayout orderWaitingPayGoCart;

        public BottomButtonViewHolder(Context context, @LayoutRes int res, ViewGroup viewGroup, int index) {
            super(context, res, viewGroup, index);
        }

        @OnClick({R.id.order_waiting_pay_see_order, R.id.order_waiting_pay_go_home, R.id.order_waiting_pay_go_cart})
        public void onClick(View view) {
            // A tap within one second of an earlier one is ignored, on top of the listener's own
            // debouncing.
            if (ScreenUtils.isRepeatedWithin(1000L)) {
                return;
            }
            Intent intent = new Intent(OrderWaitingPayController.this, HomeController.class);
            // The tab indexes are 3 to see the order, 0 for home and 2 for the cart; index starts
            // at 0 to match the home case.
            int index = 0;
            switch (view.getId()) {
                case R.id.order_waiting_pay_see_order:
                    index = 3;
                    break;

                case R.id.order_waiting_pay_go_home:
                    index = 0;
                    break;

                case R.id.order_waiting_pay_go_cart:
                    index = 2;
                    break;
            }

            // The key contains a space, so the receiving screen must read it with exactly "tab
            // index".
            intent.putExtra("tab index", index);
            navigate(Segue.SegueType.TRADITIONAL, intent);
            // finish removes this screen, so returning from the home screen does not come back to
            // the payment page.
            finish();

        }
    }
}
