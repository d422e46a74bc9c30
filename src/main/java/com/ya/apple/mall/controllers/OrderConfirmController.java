/*
 * Order confirmation screen. It builds a request condition, asks ShoppingCart for the order
 * summary, shows that summary in a RecyclerView, and submits the order through MoneyPay.
 * loadOrderData shows a progress HUD, reads the items from the intent and fetches. The reply
 * arrives in onEvent, which copies the address and payment back into condition, refreshes
 * productItems and the adapter, and shows the total bar. Rows for payment, address, coupon,
 * receipt and recommend code either change condition directly or open a screen whose result, in
 * onActivityResult, updates condition and reloads. Every fetch and the final submit send condition
 * as it stands.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.pojo.OrderConfirmCondition;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor;
import com.ya.apple.mall.models.pojo.OrderConfirmSubmitInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.datagenerateview.DynamicPrdouctActivityLayout;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.tablayout.ShadowExtentLinearLayout;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderConfirmController extends SireController<OrderConfirmInfor, OrderConfirmSubmitInfor> {

    /**
     * Put in front of the order number to build the page name and purchase label that are tracked
     * after a successful submit.
     */
    public final static String ORDER_SUBMIT_TRACK_PREFIX = "提交订单-";

    /**
     * Package name passed to ScreenUtils.isAppInstalled to decide whether the llWeixinzhifu
     * payment row may be shown.
     */
    public final static String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Each code is sent as the request_code extra to a child screen and matched in
     * onActivityResult to decide which part of condition to update.
     */
    private static final int REQUEST_RECOMMEND_CODE = 1;
    private static final int REQUEST_RECEIPT = 2;
    private static final int REQUEST_ADDRESS_LIST = 3;
    private static final int REQUEST_NEW_ADDRESS = 4;
    private static final int REQUEST_COUPON = 5;

    /**
     * Injected in onCreate through SireApp.daggerInject; fetches the order summary and is released
     * in onDestroy.
     */
    @Inject
    ShoppingCart shoppingCart;

    /**
     * Submits the order with the current condition; also released in onDestroy.
     */
    @Inject
    MoneyPay moneyPay;

    @Bind(R.id.sire_recyclerview)
    SireRecyclerView recyclerView;

    @Bind(R.id.ll_total_bar)
    ShadowExtentLinearLayout llTotalbar;

    /**
     * Null until the first successful summary reply arrives.
     */
    private OrderAdapter adapter;
    /**
     * Latest summary shown. The adapter, the row holders, trackSubmit and the open helpers all
     * read it, so none of them may run before the first reply.
     */
    private OrderConfirmInfor orderInfor;
    /**
     * Request parameters sent on every fetch and on submit. It is filled from the intent, the last
     * reply, user taps and child screen results, and it is kept across reloads.
     */
    private OrderConfirmCondition condition = new OrderConfirmCondition();
    /**
     * Kept as its own list so that the adapter can count and index products directly; cleared and
     * refilled on each reply.
     */
    private List<OrderConfirmInfor.ItemListEntity> productItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects shoppingCart and moneyPay before super.onCreate and before loadOrderData, which
        // calls shoppingCart.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        initRecyclerView();
        // showTotalBar sets the bar to VISIBLE once a summary has arrived.
        llTotalbar.setInvisibleOnLayout(true);
        // The reply comes back through onEvent(OrderConfirmInfor), which dismisses the HUD shown
        // in loadOrderData.
        loadOrderData();
    }

    /**
     * Copies the server's address fields and selected payment code into condition, so later
     * reloads and the submit keep them. Nothing is copied when the reply has no address. If
     * several payments are marked IsSelected, the last one in the list wins.
     */
    private void fillConditionFromInfor(OrderConfirmInfor infor) {
        if (infor.Result.Adddress != null) {
            condition.Indentity = infor.Result.Adddress.Identity;
            condition.AddressId = infor.Result.Adddress.AddressId;
            condition.Name = infor.Result.Adddress.Consignee;
            for (int i = 0; i < infor.Result.PaymentList.size(); i++) {
                if (infor.Result.PaymentList.get(i).IsSelected) {
                    condition.PaymentCode = infor.Result.PaymentList.get(i).PaymentCode;
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setupNavigation(RelativeLayout titleLayout, NavigationBar searchBar, ActionBar actionBar) {
        searchBar.setRightText(getResources().getString(R.string.confirm_order), -10000, -10000.0F);
    }

    /**
     * Used for the first load and after every change to condition. It re-reads the intent each
     * time, so condition.Items is reset from the launch parameter whenever that parameter is well
     * formed.
     */
    protected void loadOrderData() {
        ProgressHUD.show(this, getResources().getString(R.string.operation_in));
        readIntentParam();
        shoppingCart.fetchOrderConfirmInfor(condition);
    }

    /**
     * Takes the text after the single '=' in the param extra as the item list; for example
     * "items=1,2" sets Items to "1,2". A missing or empty extra, a value with no '=' or one with
     * more than one '=' leaves Items unchanged.
     */
    private void readIntentParam() {
        String param = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(param)) {
            String[] split = param.split("=");
            if (split.length == 2) {
                String s = split[1];
                condition.Items = s;
            }
        }
    }

    /**
     * Dismisses the HUD for every reply, but shows the data only when the network was connected
     * and checkResult accepts it; otherwise the screen keeps its previous content.
     */
    @Subscribe
    public void onEvent(OrderConfirmInfor event) {
        ProgressHUD.dismiss();
        if (event.isNetConnected() && checkResult(event)) {
            showOrderInfor(event);
        }
    }

    /**
     * Uses the same gate as the summary reply, so a rejected submit leaves the user on this screen
     * with the HUD gone.
     */
    @Override
    public void onEvent(OrderConfirmSubmitInfor event) {
        ProgressHUD.dismiss();
        if (event.isNetConnected() && checkResult(event)) {
            handleSubmitResult(event);
        }
    }

    /**
     * Tracking runs before navigation and reads orderInfor, so the tracked amounts come from the
     * last summary shown, not from the submit reply.
     */
    private void handleSubmitResult(final OrderConfirmSubmitInfor event) {
        trackSubmit(event);
        openWaitingPay(event.Result.UniqueSoNumber);
    }

    /**
     * Records a page named with the order number, then a purchase action. Its revenue and shipping
     * are ShouldPay and ShippingFee from the last summary passed through Double.valueOf, and its
     * coupon code slot carries the alliance code.
     */
    private void trackSubmit(final OrderConfirmSubmitInfor event) {
        AnalyticsService.getInstance().recordPage(this, ORDER_SUBMIT_TRACK_PREFIX + event.Result.UniqueSoNumber);

        ProductAction transaction = new ProductAction("purchase");
        transaction.setTransactionId(event.Result.UniqueSoNumber)
                .setTransactionAffiliation(PreferenceStore.getString("CustomerId"))
                .setTransactionRevenue(Double.valueOf(orderInfor.Result.Total.ShouldPay))
                .setTransactionShipping(Double.valueOf(orderInfor.Result.Total.ShippingFee))
                .setTransactionCouponCode(orderInfor.Result.AllianceInfo.AllianceCode);
        AnalyticsService.getInstance().trackPurchase(ORDER_SUBMIT_TRACK_PREFIX, event.Result.UniqueSoNumber, PreferenceStore.getString("CustomerId"), transaction);
    }

    /**
     * Passes the order number and the payment code from condition, which at this point holds the
     * code that was sent with the submit.
     */
    private void openWaitingPay(String uniqueNumber) {
        Intent intent = new Intent(this, OrderWaitingPayController.class);
        intent.putExtra("uniqueSoNumber", uniqueNumber);
        intent.putExtra("payment code", condition.PaymentCode);
        navigate(Segue.SegueType.TRADITIONAL, intent);
    }

    /**
     * Opened when the summary has no address; the new id comes back under REQUEST_NEW_ADDRESS.
     */
    private void openNewAddress() {
        Intent intent = new Intent(this, NewAddressController.class);
        intent.putExtra("request_code", REQUEST_NEW_ADDRESS);
        navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Passes the current address id and needs a non-null address in orderInfor; the chosen id
     * comes back under REQUEST_ADDRESS_LIST.
     */
    private void openAddressList() {
        Intent intent = new Intent(this, AddressListController.class);
        intent.putExtra("request_code", REQUEST_ADDRESS_LIST);
        intent.putExtra("address id", orderInfor.Result.Adddress.AddressId);
        navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Order matters here: condition is refilled first, then orderInfor and productItems are
     * replaced, and only after that does the adapter read them.
     */
    private void showOrderInfor(OrderConfirmInfor infor) {
        fillConditionFromInfor(infor);
        this.orderInfor = infor;
        productItems.clear();
        productItems.addAll(infor.Result.ItemList);
        // The adapter is created only once, and its constructor reads orderInfor. So orderInfor
        // must be assigned before this point. On later reloads, tipOffset is set again here.
        if (adapter == null) {
            recyclerView.setAdapter(adapter = new OrderAdapter());
        } else {
            adapter.tipOffset = TextUtils.isEmpty(infor.Result.Tip) ? 0 : 1;
            adapter.notifyDataSetChanged();
        }
        showTotalBar(infor);
    }

    /**
     * A new holder is bound to llTotalbar on each reply. Binding again replaces the listener on
     * tv_submit, so only one submit listener stays. The position 0 is not used by bindTotal.
     */
    private void showTotalBar(OrderConfirmInfor infor) {
        SubmitViewHolder holder = new SubmitViewHolder();
        llTotalbar.setVisibility(View.VISIBLE);
        holder.bindView(llTotalbar);
        holder.bindTotal(infor.Result.Total, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the screen's lifecycle to Glide's request manager so that product image loads
        // start and stop with the screen.
        Glide.with(this).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if paused, matching pauseRequests in onPause.
        if (Glide.with(this).isPaused()) {
            Glide.with(this).resumeRequests();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(this).onStop();
    }

    /**
     * Sends the alliance code from the last summary; the new code comes back under
     * REQUEST_RECOMMEND_CODE.
     */
    private void openRecommendCode() {
        Intent recommendIntent = new Intent(this, RecommendCodeController.class);
        recommendIntent.putExtra("recommend code", orderInfor.Result.AllianceInfo.AllianceCode);
        recommendIntent.putExtra("request_code", REQUEST_RECOMMEND_CODE);
        navigate(Segue.SegueType.PUSH, recommendIntent);
    }

    /**
     * The receipt type comes from the last summary's invoice info, while the company name comes
     * from condition, which holds the last choice returned here.
     */
    private void openReceiptChoose() {
        Intent intent = new Intent(this, ReceiptChooseController.class);
        intent.putExtra("receipt type", orderInfor.Result.InvoiceInfo.toReceiptType());
        intent.putExtra("receipt company name", condition.CompanyName);
        intent.putExtra("request_code", REQUEST_RECEIPT);
        navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Only resultCode -100 is handled; any other result, including a cancel, leaves condition and
     * the screen as they are. Each case stores the returned value in condition and then refetches
     * the summary.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -100) {
            switch (requestCode) {
                case REQUEST_RECOMMEND_CODE:
                    condition.AllianceCode = data.getStringExtra("recommend code");
                    // An empty code from the recommend screen also reloads, so the shown totals
                    // match the request.
                    loadOrderData();
                    break;

                case REQUEST_RECEIPT:
                    // ReceiptType carries three values copied into condition: title as the invoice
                    // type name, needReceipt, and companyName, which openReceiptChoose sends back
                    // on the next visit.
                    ReceiptChooseController.ReceiptType type = (ReceiptChooseController.ReceiptType) data.getSerializableExtra("receipt type");
                    condition.InvoiceTypeName = type.title;
                    condition.NeedInvoice = type.needReceipt;
                    condition.CompanyName = type.companyName;
                    loadOrderData();
                    break;

                case REQUEST_ADDRESS_LIST:
                    // The returned id is stored as it is, even when empty, and the summary is
                    // reloaded.
                    String addressId = data.getStringExtra("address id");
                    condition.AddressId = addressId;
                    loadOrderData();
                    break;

                case REQUEST_NEW_ADDRESS:
                    String new_address_id = data.getStringExtra("address id");
                    // An empty id from the new-address screen skips the reload and keeps the
                    // current address.
                    if (!TextUtils.isEmpty(new_address_id)) {
                        condition.AddressId = new_address_id;
                        loadOrderData();
                    }
                    break;

                case REQUEST_COUPON:
                    // The summary is reloaded whether or not the coupon id changed.
                    if (!condition.CouponId.equals(data.getStringExtra("coupon id"))) {
                        condition.CouponId = data.getStringExtra("coupon id");
                    }
                    loadOrderData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both models after the base teardown and drops the list, adapter and summary
        // references.
        super.onDestroy();
        shoppingCart.release();
        moneyPay.release();
        productItems = null;
        adapter = null;
        orderInfor = null;
    }

    /**
     * Holder for the fixed total bar rather than a list row. bindView must run before bindTotal,
     * because bindTotal writes to tvTotalPrice.
     */
    public class SubmitViewHolder {
        public static final String CURRENCY_PREFIX = "￥ ";

        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        public SubmitViewHolder() {
        }

        public void bindView(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindTotal(OrderConfirmInfor.TotalEntity total, int position) {
            // Shows ShouldPay, the same value tracked as revenue, while the money total row shows
            // YaAmount.
            tvTotalPrice.setText(CURRENCY_PREFIX + total.ShouldPay);
        }

        /**
         * Submits condition as it stands, then shows the HUD, which
         * onEvent(OrderConfirmSubmitInfor) dismisses.
         */
        @OnClick(R.id.tv_submit)
        public void onClick() {
            moneyPay.submitOrder(condition);
            ProgressHUD.show(OrderConfirmController.this, getResources().getString(R.string.operation_in));
        }
    }

    /**
     * Row listing the promotion texts; the adapter creates it only when hasPromotion is true.
     */
    public class ConsumeActivtyViewHolder extends SireRecyclerView.BaseViewHolder<List<String>> {

        @Bind(R.id.ll_activity_dynamic)
        DynamicPrdouctActivityLayout dynamicPrdouctActivityLayout;

        public ConsumeActivtyViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, layoutId, container, viewType);
        }

        @Override
        public void bindData(List<String> data, int position) {
            super.bindData(data, position);
            dynamicPrdouctActivityLayout.setData(data);
        }
    }

    /**
     * Row with the payment choices. It is not recyclable, so each instance keeps its own tag and
     * visibility state.
     */
    public class PaymentWayViewHolder extends SireRecyclerView.BaseViewHolder<List<OrderConfirmInfor.PaymentListEntity>> {

        @Bind(R.id.iv_zhifubao_selected)
        ImageView ivZhifubaoSelected;
        @Bind(R.id.ll_zhifubao)
        LinearLayout llZhifubao;
        @Bind(R.id.iv_weixin_selected)
        ImageView ivWeixinSelected;
        @Bind(R.id.ll_weixinzhifu)
        LinearLayout llWeixinzhifu;
        @Bind(R.id.iv_huodaofukuan_selected)
        ImageView ivHuodaofukuanSelected;
        @Bind(R.id.ll_huodaofukuan)
        LinearLayout llHuodaofukuan;

        public PaymentWayViewHolder(Context context, @LayoutRes int resource, ViewGroup root, int viewType) {
            super(context, resource, root, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<OrderConfirmInfor.PaymentListEntity> data, int position) {
            // All three rows start hidden. A row appears only if its code is in data, and code 105
            // also needs the app in WECHAT_PACKAGE to be installed.
            llZhifubao.setVisibility(View.GONE);
            llHuodaofukuan.setVisibility(View.GONE);
            llWeixinzhifu.setVisibility(View.GONE);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).IsSelected) {
                        // Each bind also writes the selected code into condition, keeping
                        // condition in line with the server's choice; when several are selected,
                        // the last one wins.
                        condition.PaymentCode = data.get(i).PaymentCode;
                    }
                    switch (data.get(i).PaymentCode) {
                        case "105":
                            ViewUtils.setVisible(ScreenUtils.isAppInstalled(WECHAT_PACKAGE), llWeixinzhifu);
                            ViewUtils.setVisible(data.get(i).IsSelected, ivWeixinSelected);
                            break;
                        case "010":
                            // Codes 010 and 110 share llZhifubao, and the tag records which of
                            // them is present so that onClick can send it back. If both appear,
                            // the later one in the list sets the tag.
                            llZhifubao.setTag("010");
                            llZhifubao.setVisibility(View.VISIBLE);
                            ViewUtils.setVisible(data.get(i).IsSelected, ivZhifubaoSelected);
                            break;
                        case "110":
                            llZhifubao.setTag("110");
                            llZhifubao.setVisibility(View.VISIBLE);
                            ViewUtils.setVisible(data.get(i).IsSelected, ivZhifubaoSelected);
                            break;
                        case "999":
                            llHuodaofukuan.setVisibility(View.VISIBLE);
                            ViewUtils.setVisible(data.get(i).IsSelected, ivHuodaofukuanSelected);
                            break;
                    }
                }
            }
        }

        /**
         * Sets the payment code from the tapped row and reloads, so the server recomputes the
         * summary for that payment and its reply marks the new selection.
         */
        @OnClick({R.id.ll_zhifubao, R.id.ll_weixinzhifu, R.id.ll_huodaofukuan})
        public void onClick(View view) {
            String paymentCode = "";
            switch (view.getId()) {
                case R.id.ll_zhifubao:
                    paymentCode = (String) llZhifubao.getTag();
                    break;
                case R.id.ll_weixinzhifu:
                    paymentCode = "105";
                    break;
                case R.id.ll_huodaofukuan:
                    paymentCode = "999";
                    break;
            }
            condition.PaymentCode = paymentCode;
            loadOrderData();
        }

    }

    /**
     * Shows the four amounts from Total after the currency prefix with no formatting, unlike
     * product prices.
     */
    public class MoneyTotalViewHolder extends SireRecyclerView.BaseViewHolder<OrderConfirmInfor> {
        public static final String CURRENCY_PREFIX = "￥ ";

        @Bind(R.id.tv_traffic_price)
        TextView tvTrafficPrice;
        @Bind(R.id.tv_discout_price)
        TextView tvDiscoutPrice;
        @Bind(R.id.tv_tax_price)
        TextView tvTaxprice;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        public MoneyTotalViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, layoutId, container, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(OrderConfirmInfor data, int position) {
            tvTrafficPrice.setText(CURRENCY_PREFIX + data.Result.Total.ShippingFee);
            tvDiscoutPrice.setText(CURRENCY_PREFIX + data.Result.Total.ReduceAmount);
            tvTotalPrice.setText(CURRENCY_PREFIX + data.Result.Total.YaAmount);
            tvTaxprice.setText(CURRENCY_PREFIX + data.Result.Total.TariffAmount);
        }
    }

    /**
     * Row for the invoice, alliance code and coupon choices; each part hides its row when the
     * summary says it is unavailable.
     */
    public class ProductActivityViewHolder extends SireRecyclerView.BaseViewHolder<OrderConfirmInfor> {

        public static final String NO_COUPON_TEXT = "无可用";

        @Bind(R.id.tv_coupon_money)
        TextView orderConfirmCouponItemTv;
        @Bind(R.id.tv_alliance_code)
        TextView orderConfirmAllianceItemTv;
        @Bind(R.id.rl_alliance)
        RelativeLayout orderConfirmAllianceRl;
        @Bind(R.id.rl_receipt)
        RelativeLayout rlReceipt;
        @Bind(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @Bind(R.id.tv_receipt_address)
        TextView tvReceiptAddress;

        public ProductActivityViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, layoutId, container, viewType);
        }


        @Override
        public void bindData(OrderConfirmInfor data, int position) {
            boolean canInvoice = data.Result.InvoiceInfo.CanInvoice;
            ViewUtils.setVisible(canInvoice, rlReceipt);
            if (canInvoice) {
                // The company name is set only when invoicing is allowed; otherwise the row is
                // hidden and its text is left as before.
                tvReceiptAddress.setText(data.Result.InvoiceInfo.CompanyName);
            }
            ViewUtils.setVisible(data.Result.AllianceInfo.IsAvailable, orderConfirmAllianceRl);
            orderConfirmAllianceItemTv.setText(data.Result.AllianceInfo.AllianceDescription);
            ViewUtils.setVisible(data.Result.CouponInfo.CanUseCoupon, rlCoupon);
            orderConfirmCouponItemTv.setText(data.Result.CouponInfo.CouponDescription);
            // The coupon text is grey when it equals NO_COUPON_TEXT exactly and pink otherwise, so
            // any other server wording stays pink.
            if (NO_COUPON_TEXT.equals(data.Result.CouponInfo.CouponDescription)) {
                orderConfirmCouponItemTv.setTextColor(getResources().getColor(R.color.color_black_4));
            } else {
                orderConfirmCouponItemTv.setTextColor(getResources().getColor(R.color.color_pink));
            }
        }

        @OnClick({R.id.rl_coupon, R.id.rl_alliance, R.id.rl_receipt})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_alliance:
                    openRecommendCode();
                    break;
                case R.id.rl_receipt:
                    openReceiptChoose();
                    break;
                case R.id.rl_coupon:
                    openCouponPage();
                    break;
            }
        }

        /**
         * Sends the current coupon id and item list; the chosen coupon comes back under
         * REQUEST_COUPON.
         */
        private void openCouponPage() {
            Intent intent = new Intent(OrderConfirmController.this, OrderCouponController.class);
            intent.putExtra("coupon id", condition.CouponId);
            intent.putExtra("Items", condition.Items);
            intent.putExtra("request_code", REQUEST_COUPON);
            navigate(Segue.SegueType.PUSH, intent);
        }

    }

    /**
     * Row for one product. It passes order_confirm_product_list_item to the base class whatever
     * layoutId it receives.
     */
    public class ProductListViewHolder extends SireRecyclerView.BaseViewHolder<OrderConfirmInfor.ItemListEntity> {

        @Bind(R.id.v_line)
        View vLine;
        @Bind(R.id.iv_product_photo)
        ImageView ivProductPhoto;
        @Bind(R.id.tv_product_title)
        TextView tvProductTitle;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.tv_product_count)
        TextView tvProductCount;
        @Bind(R.id.tv_tax_description)
        TextView tvTaxdescription;


        public static final String QUANTITY_PREFIX = "x";
        public static final String PRICE_PREFIX = "￥ ";

        public ProductListViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, R.layout.order_confirm_product_list_item, container, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(OrderConfirmInfor.ItemListEntity data, int position) {
            ViewUtils.setVisible(position != 1, vLine);
            // The price goes through MoneyFormatter, while the count is the raw Quantity after the
            // x prefix; for example Quantity 2 shows x2.
            tvProductPrice.setText(PRICE_PREFIX + MoneyFormatter.format(data.YaPrice));
            tvProductCount.setText(QUANTITY_PREFIX + data.Quantity);
            // The same placeholder image is shown while loading, on error and for a null source.
            Glide.with(OrderConfirmController.this)
                    .load(data.ImageSrc)
                    .centerCrop()
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductPhoto);
            tvProductTitle.setText(data.ItemName);
            // Set to GONE when IsShow is false, so the line takes no space.
            if (data.TariffInfo.IsShow) {
                tvTaxdescription.setVisibility(View.VISIBLE);
                tvTaxdescription.setText(data.TariffInfo.Content);
            } else {
                tvTaxdescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row that shows either the add-address prompt or the chosen address, depending on whether the
     * summary has one.
     */
    public class AddressViewHolder extends SireRecyclerView.BaseViewHolder<OrderConfirmInfor.AdddressEntity> {

        public static final String MASKED_MIDDLE = "*****";

        @Bind(R.id.rl_add_address)
        RelativeLayout rlAddAddress;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @Bind(R.id.tv_address_detail)
        TextView tvAddressDetail;
        @Bind(R.id.tv_identity)
        TextView tvIdentity;
        @Bind(R.id.rl_old_address)
        RelativeLayout rlOldAddress;

        public AddressViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, layoutId, container, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(OrderConfirmInfor.AdddressEntity data, int position) {
            if (data == null) {
                ViewUtils.setVisible(true, rlAddAddress);
                ViewUtils.setVisible(false, rlOldAddress);
            } else {
                ViewUtils.setVisible(false, rlAddAddress);
                ViewUtils.setVisible(true, rlOldAddress);
                // Copies the order-level IsNeedIdentity onto the address before the check below.
                // This takes effect because bindHolder passes orderInfor.Result.Adddress itself as
                // data.
                orderInfor.Result.Adddress.IsNeedIdentity = orderInfor.Result.IsNeedIdentity;
                tvAddressDetail.setText(data.SpecificDetail);
                tvUserName.setText(data.Consignee);
                if (!TextUtils.isEmpty(data.Moblie)) {
                    // Keeps the first 3 and the last 3 characters. For example,
                    // "13812345678" becomes "138*****678". Shorter numbers keep what they have.
                    int len = data.Moblie.length();
                    String phoneNumber = data.Moblie.substring(0, Math.min(3, len)) + MASKED_MIDDLE + data.Moblie.substring(Math.max(Math.min(3, len), len - 3));
                    tvPhoneNumber.setText(phoneNumber);
                }
                if (data.IsNeedIdentity) {
                    ViewUtils.setVisible(true, tvIdentity);
                    // With no identity on file, a tip string in the tip colour is shown instead.
                    if (TextUtils.isEmpty(data.Identity)) {
                        tvIdentity.setText(getResources().getString(R.string.order_confirm_id_tip));
                        tvIdentity.setTextColor(getResources().getColor(R.color.order_confirm_address_id_tip_color));
                    } else {
                        tvIdentity.setText(data.Identity);
                    }
                } else {
                    ViewUtils.setVisible(false, tvIdentity);
                }
            }
        }


        /**
         * Both rows share one action chosen from orderInfor: with no address the new-address
         * screen opens, otherwise the address list opens.
         */
        @OnClick({R.id.rl_add_address, R.id.rl_old_address})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_add_address:
                case R.id.rl_old_address: {
                    if (orderInfor.Result.Adddress == null) {
                        openNewAddress();
                    } else {
                        openAddressList();
                    }
                }
                break;
            }
        }
    }

    /**
     * Row showing the summary's Tip text; it exists only when Tip is not empty.
     */
    public class OrderTipViewHolder extends SireRecyclerView.BaseViewHolder<String> {
        public OrderTipViewHolder(Context context, @LayoutRes int layoutId, ViewGroup container, int viewType) {
            super(context, layoutId, container, viewType);
        }

        @Bind(R.id.tv_order_tip_text)
        TextView tvOrderTipText;

        @Override
        public void bindData(String data, int position) {
            tvOrderTipText.setText(data);
        }
    }

    /**
     * Lays out rows in a fixed order: an optional tip, the address, one row per product, receipt,
     * payment, optional promotions, then the money total.
     */
    public class OrderAdapter extends RecyclerView.Adapter {


        public static final int TYPE_ADDRESS = 100000;
        public static final int TYPE_PRODUCT = 100001;
        public static final int TYPE_MONEY_TOTAL = 100002;
        public static final int TYPE_RECEIPT = 100003;
        public static final int TYPE_PAYMENT = 100004;
        public static final int TYPE_CONSUME_ACTIVITY = 100005;
        public static final int TYPE_RESERVED = 100006;
        public static final int TYPE_TIP = 100007;

        /**
         * 1 when the tip row sits at position 0, else 0; it shifts every later row down by one.
         */
        private int tipOffset = 0;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public OrderAdapter() {
            boolean hasTip = !TextUtils.isEmpty(orderInfor.Result.Tip);
            // Set at construction and again on each reload. getItemCount and bindHolder check Tip
            // again on each call.
            tipOffset = hasTip ? 1 : 0;
        }

        /**
         * Picks the holder class and layout by view type. Each holder is an inner class, so it
         * reads orderInfor and condition straight from the controller.
         */
        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            if (viewType == TYPE_TIP) {
                holder = new OrderTipViewHolder(OrderConfirmController.this, R.layout.view_component_orer_tip, parent, viewType);
            } else if (viewType == TYPE_ADDRESS) {
                holder = new AddressViewHolder(OrderConfirmController.this, R.layout.view_componnent_address, parent, viewType);
            } else if (viewType == TYPE_PRODUCT) {
                holder = new ProductListViewHolder(OrderConfirmController.this, R.layout.order_confirm_product_list_item, parent, viewType);
            } else if (viewType == TYPE_RECEIPT) {
                holder = new ProductActivityViewHolder(OrderConfirmController.this, R.layout.order_confirm_receipt_item, parent, viewType);
            } else if (viewType == TYPE_MONEY_TOTAL) {
                holder = new MoneyTotalViewHolder(OrderConfirmController.this, R.layout.order_confirm_price_item, parent, viewType);
            } else if (viewType == TYPE_CONSUME_ACTIVITY) {
                holder = new ConsumeActivtyViewHolder(OrderConfirmController.this, R.layout.view_componnent_order_consume_activity, parent, viewType);
            } else if (viewType == TYPE_PAYMENT) {
                holder = new PaymentWayViewHolder(OrderConfirmController.this, R.layout.order_confirm_pay_button_item, parent, viewType);
            }
            return holder;
        }

        /**
         * Routes each holder to its part of orderInfor by holder class rather than by position,
         * except for products, whose list index is worked out from the position.
         */
        public void bindHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            if (holder instanceof AddressViewHolder) {
                holder.bindData(orderInfor.Result.Adddress, position);
            } else if (holder instanceof ProductListViewHolder) {
                // Subtracts the address row and, if there is one, the tip row; for example, with a
                // tip, position 2 maps to productItems index 0.
                int index = position - 1 - (TextUtils.isEmpty(orderInfor.Result.Tip) ? 0 : 1);
                holder.bindData(productItems.get(index), position);
            } else if (holder instanceof ProductActivityViewHolder) {
                ((ProductActivityViewHolder) holder).bindData(orderInfor, position);
            } else if (holder instanceof MoneyTotalViewHolder) {
                MoneyTotalViewHolder moneyTotalViewHolder = (MoneyTotalViewHolder) holder;
                moneyTotalViewHolder.bindData(orderInfor, position);
            } else if (holder instanceof PaymentWayViewHolder) {
                holder.bindData(orderInfor.Result.PaymentList, position);
            } else if (holder instanceof ConsumeActivtyViewHolder) {
                ConsumeActivtyViewHolder consumeActivtyViewHolder = (ConsumeActivtyViewHolder) holder;
                consumeActivtyViewHolder.bindData(orderInfor.Result.PromotionDescList, position);
            }else if(holder instanceof OrderTipViewHolder){
                holder.bindData(orderInfor.Result.Tip, position);
            }
        }

        /**
         * Four fixed rows (address, receipt, payment, money total), plus one for promotions, one
         * per product and one for a tip; for example a tip, two products and promotions give 5 + 2
         * + 1 = 8.
         */
        @Override
        public int getItemCount() {
            int count;
            count = hasPromotion() ? 5 : 4;
            count = count + productItems.size();
            count = count + (TextUtils.isEmpty(orderInfor.Result.Tip) ? 0 : 1);
            return count;
        }

        /**
         * With a tip, two products and promotions the rows are: 0 tip, 1 address, 2 and 3
         * products, 4 receipt, 5 payment, 6 promotions, 7 money total. Without promotions the
         * money total moves up to 6.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType;
            int productCount = productItems.size();
            if (position == 0 && tipOffset == 1) {
                viewType = TYPE_TIP;
            } else if (position == tipOffset) {
                viewType = TYPE_ADDRESS;
            } else if (position > tipOffset && position <= (tipOffset + productItems.size())) {
                viewType = TYPE_PRODUCT;
            } else if (position == tipOffset + productItems.size() + 1) {
                viewType = TYPE_RECEIPT;
            } else if (position == tipOffset + productItems.size() + 2) {
                viewType = TYPE_PAYMENT;
            } else if (hasPromotion() && position == tipOffset + productItems.size() + 3) {
                viewType = TYPE_CONSUME_ACTIVITY;
            } else {
                int consume_plus = hasPromotion() ? 1 : 0;
                viewType = position == (tipOffset + productCount + 3 + consume_plus) ? TYPE_MONEY_TOTAL : 10000;
            }
            return viewType;
        }

        /**
         * True only for a non-null, non-empty PromotionDescList; it sets both the row count and
         * the position of the money total row.
         */
        public boolean hasPromotion() {
            return orderInfor.Result.PromotionDescList != null && orderInfor.Result.PromotionDescList.size() > 0;
        }
    }
}
