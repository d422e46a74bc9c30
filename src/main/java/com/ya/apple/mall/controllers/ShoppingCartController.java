/*
 * Shows the shopping cart as a pull-to-refresh list and turns taps on it into ShoppingCart
 * requests. Each action (refresh, select, quantity change, delete, clean-up, submit) calls the
 * injected ShoppingCart, and most also show a progress HUD. The reply comes back through onEvent,
 * which closes the HUD and, depending on postCode, either replaces the two product lists and the
 * totals bar or handles the submit outcome. CartAdapter lays out the rows as an optional login
 * bar, then either one empty row or the sale rows followed by the sold-out rows. The row holders
 * record in pendingNotify how the next list update should be announced, and updateProducts
 * dispatches it.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue.SegueType;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor.ProductsEntity;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor.SoldOutEntity;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.view.EditCartNumDialog;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView.NotifyType;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout.SireRefrshLayoutDelegate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShoppingCartController
        extends SireFragmentController<Object, ShoppingCartInfor>
        implements SireRefrshLayoutDelegate {

    /**
     * The totals bar puts the amount directly after this symbol, while sale rows use PRICE_PREFIX,
     * which adds a space after it.
     */
    private static final String CURRENCY_SYMBOL = "￥";

    /**
     * Filled by SireApp.daggerInject in onViewReady, which must run before setupRecyclerView
     * because that method's refresh reaches onRefresh and this field.
     */
    @Inject
    ShoppingCart shoppingCart;

    @Inject
    User user;

    @Inject
    HealthDataModel health;

    @Bind(R.id.cart_recyclerView)
    SireSweprefreshLayout sweprefreshLayout;

    private SireRecyclerView recyclerView;
    private CartAdapter adapter;
    /**
     * Both lists start empty so the adapter can count rows before the first reply; updateProducts
     * replaces them with the event's lists, and CartAdapter indexes into them.
     */
    private List<ProductsEntity> groupProducts = new ArrayList<>();
    private List<SoldOutEntity> soldOutProducts = new ArrayList<>();

    /**
     * One shared notify event. It starts as a full data-set change; the delete handlers in the row
     * holders set its type, position and count before sending their request, and updateProducts
     * dispatches it when the reply arrives.
     */
    private SireRecyclerView.NotifyEvent pendingNotify;

    @Bind(R.id.cb_select_all)
    CheckBox cartBalanceCheckBox;

    @Bind(R.id.tv_total_price)
    TextView cartAllPriceTv;

    @Bind(R.id.cart_balance_button)
    Button cartBalanceButton;

    @Bind(R.id.ll_shoppingcart_totalbar)
    LinearLayout llShoppingcartTotalbar;

    /**
     * Sent with submitCart by checkout and compared with event.specialSubscriber when the submit
     * reply arrives.
     */
    public static final int HOME_TAB_TYPE = 7;
    public static final int WRAPPER_TAB_TYPE = 8;
    /**
     * Compared with event.Code in handleSubmitResult: 1 opens order confirmation, -12002 opens
     * login, and any other code shows a failure toast.
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_NEED_LOGIN = -12002;

    @Override
    protected int getLayoutId() {
        return R.layout.shoppingcart_controller;
    }

    @Override
    protected void onViewReady() {
        // Injection happens here, after the views are bound and before setupRecyclerView uses
        // shoppingCart.
        SireApp.daggerInject(this);
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        recyclerView = (SireRecyclerView) sweprefreshLayout.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setTopPadding(0);
        // The delegate is set before the refresh call below, because that refresh reaches
        // onRefresh through it.
        sweprefreshLayout.refreshDelegate = this;
        sweprefreshLayout.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter = new CartAdapter());

        // The default is a full change, so the first reply redraws the whole list.
        pendingNotify = new SireRecyclerView.NotifyEvent(NotifyType.DATASET_CHANGED, 0, 0, adapter);
        // Starts the first load: the layout calls onRefresh, which fetches the cart.
        sweprefreshLayout.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is set only when the host is one of these two activities; any other host gets
        // no title.
        if (getActivity() instanceof HomeController) {
            ((HomeController) getActivity()).getNavigationBar()
                    .setCenterText(getResources().getString(R.string.tab_cart),
                            getResources().getColor(R.color.color_white_1),
                            20f);
        } else if (getActivity() instanceof ShoppingCartWrapperController) {
            ((ShoppingCartWrapperController) getActivity()).getNavigationBar()
                    .setCenterText(getResources().getString(R.string.tab_cart),
                            getResources().getColor(R.color.color_white_1),
                            20f);
        }
    }


    @OnClick({R.id.cb_select_all, R.id.cart_balance_button, R.id.cart_balance_all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_balance_all_tv:
                // The label toggles the box as a tap on the box would, then acts as the box.
                cartBalanceCheckBox.toggle();
            case R.id.cb_select_all:
                if (cartBalanceCheckBox.isChecked()) {
                    // A null product with ALL or NOT_ALL applies the choice to the whole cart; the
                    // HUD shown next stays up until onEvent dismisses it.
                    shoppingCart.chooseProduct(null, ShoppingCart.ProductCount.ALL);
                } else {
                    shoppingCart.chooseProduct(null, ShoppingCart.ProductCount.NOT_ALL);
                }
                ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                break;
            case R.id.cart_balance_button:
                // A missing or empty token sends the user to login without a submit and without a
                // HUD.
                String token = PreferenceStore.getString("Token");
                if (TextUtils.isEmpty(token)) {
                    gotoLogin();
                    return;
                }
                checkout();
                break;

            default:
                break;
        }
    }

    private void checkout() {
        ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
        // -99999 stays when the host is neither activity; it equals neither tab type, so a
        // successful submit then opens nothing.
        int clickType = -99999;
        if (getActivity() instanceof HomeController) {
            clickType = HOME_TAB_TYPE;
        } else if (getActivity() instanceof ShoppingCartWrapperController) {
            clickType = WRAPPER_TAB_TYPE;
        }
        shoppingCart.submitCart(clickType);
    }

    private void gotoLogin() {
        navigateWithDelay(SegueType.MODAL,
                new Intent(getActivity(), LoginController.class), 250);
    }

    @Override
    public void onEvent(ShoppingCartInfor event) {
        ProgressHUD.dismiss();
        sweprefreshLayout.setRefreshing(false);
        if (event.isNetConnected()) {
            if (checkResult(event)) {
                handleCartResult(event);
            }
            // Both handlers run on every event. postCode picks the one that acts: -100 is a
            // cart load and -101 is a submit, whose failures it handles too.
            handleSubmitResult(event);
        }
    }

    private void handleSubmitResult(ShoppingCartInfor event) {
        if (event.postCode == -101) {
            if (event.Code == CODE_SUCCESS) {
                // Success navigates only when specialSubscriber matches this host: 7 under
                // HomeController or 8 under ShoppingCartWrapperController. A controller in the
                // other host ignores the reply.
                if (event.specialSubscriber == ShoppingCartController.HOME_TAB_TYPE
                        && getActivity() instanceof HomeController) {
                    gotoOrderConfirm();
                } else if (event.specialSubscriber == ShoppingCartController.WRAPPER_TAB_TYPE
                        && getActivity() instanceof ShoppingCartWrapperController) {
                    gotoOrderConfirm();
                }
            } else if (event.Code == ShoppingCartController.CODE_NEED_LOGIN) {
                gotoLogin();
            } else {
                ViewUtils.showToast(getResources().getString(R.string.order_submit_failed));
            }
        }
    }

    private void gotoOrderConfirm() {
        navigate(SegueType.PUSH, new Intent(getActivity(), OrderConfirmController.class));
    }

    private void handleCartResult(ShoppingCartInfor event) {
        if (event.postCode == -100) {
            updateProducts(event);
            updateTotal(event);
        }
    }

    private void updateTotal(ShoppingCartInfor event) {
        // setChecked does not fire the click listener, so syncing the box from IsAll sends no
        // chooseProduct request.
        cartBalanceCheckBox.setChecked(event.Result.IsAll);
        cartAllPriceTv.setText("" + CURRENCY_SYMBOL + event.Result.Total.Amount);
        cartBalanceButton.setText(getResources().getString(R.string.cart_balance));
    }

    private void updateProducts(ShoppingCartInfor event) {
        // The lists are the event's own objects, read later by getItemCount, getItemViewType and
        // bindHolder.
        groupProducts = event.getGroupProducts();
        soldOutProducts = event.getSoldOutProducts();
        // setupRecyclerView always sets adapter, so the normal path dispatches the pending notify;
        // the else branch builds an adapter and a fresh full-change event if none exists.
        if (adapter != null) {
            recyclerView.dispatchEvent(pendingNotify);
        } else {
            recyclerView.setAdapter(adapter = new CartAdapter());
            pendingNotify = new SireRecyclerView.NotifyEvent(NotifyType.DATASET_CHANGED, 0, 0, adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Glide calls are tied to the fragment lifecycle: resume, start, pause and stop each
        // forward to their own method.
        if (Glide.with(this).isPaused()) {
            Glide.with(this).resumeRequests();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // The reply arrives later through onEvent, which also stops the refresh spinner.
        shoppingCart.fetchShoppingCart();
    }

    @Override
    public void onStart() {
        super.onStart();
        Glide.with(this).onStart();
    }

    @Override
    public void onPause() {
        stopTracking();
        super.onPause();
        // Requests paused here are resumed in onResume once Glide reports them paused.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(this).onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen returning -100 makes the cart reload; under ShoppingCartWrapperController
        // the order list, user detail and health data reload too.
        if (resultCode == -100) {
            sweprefreshLayout.refresh();
            if (getActivity() instanceof ShoppingCartWrapperController) {
                refreshUserData();
            }
        }
    }

    private void refreshUserData() {
        user.fetchOrderList(1, 0);
        user.fetchUserDetail();
        health.loadHealthInfor();
    }

    @Override
    public void onPageRefresh() {
        // The layout is null until the views are bound, so a page refresh that comes earlier does
        // nothing.
        if (sweprefreshLayout != null) {
            sweprefreshLayout.refresh();
        }
    }

    public class SalesProductViewHolder extends SireRecyclerView.BaseViewHolder<ProductsEntity> {

        /**
         * Puts a space between the symbol and the price, for example 99 is shown as the symbol, a
         * space, then 99.
         */
        public static final String PRICE_PREFIX = CURRENCY_SYMBOL + " ";

        @Bind(R.id.tv_activity_title)
        TextView tvActivityTitle;

        @Bind(R.id.cb_select)
        CheckBox cbSelect;

        @Bind(R.id.iv_product_photo)
        ImageView ivProductPhoto;

        @Bind(R.id.tv_product_title)
        TextView tvProductTitle;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        @Bind(R.id.tv_count)
        TextView tvCount;

        @Bind(R.id.v_line)
        View vLine;

        @Bind(R.id.ll_soldout_delete)
        LinearLayout llSoldeoutDelete;

        @Bind(R.id.ll_tax_text)
        LinearLayout llTaxtext;

        @Bind(R.id.tv_tax_description)
        TextView tvTaxDescription;


        private ProductsEntity product;
        /**
         * Set from data.MaxQty on each bind; caps both the plus button and the dialog input.
         */
        private int maxQty;

        public SalesProductViewHolder(Context context,
                                      @LayoutRes int res,
                                      ViewGroup parent,
                                      int type) {
            super(context, res, parent, type);
        }

        @OnClick({R.id.iv_product_photo, R.id.tv_product_title, R.id.cb_select, R.id.iv_count_minuse, R.id.tv_count, R.id.iv_count_add, R.id.iv_delete})
        public void onClick(View view) {
            // Parsed on every tap, including photo and title taps. bindData fills tvCount with
            // data.Qty, and Integer.valueOf throws if the text is not a number.
            Integer number = Integer.valueOf(ViewUtils.getText(tvCount));
            switch (view.getId()) {
                case R.id.iv_product_photo:
                case R.id.tv_product_title:
                    openProductDetail();
                    break;
                case R.id.cb_select:
                    shoppingCart.chooseProduct(product, ShoppingCart.ProductCount.SINGLE);
                    ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                    break;

                case R.id.iv_count_minuse:
                    // Minus acts only above 1, so a count of 1 sends nothing and a count of 3
                    // sends "2"; tvCount itself stays unchanged until the cart is bound again.
                    if (number > 1) {
                        ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                        shoppingCart.updateProductCount(product.Key, String.valueOf(number = number - 1));
                    }
                    break;
                case R.id.tv_count:
                    EditCartNumDialog.show(getActivity(), new EditCartNumDialog.CountInputListener() {
                        @Override
                        public void onInput(String numberStr) {
                            // Values too long for an int throw.
                            if (!TextUtils.isEmpty(numberStr) && TextUtils.isDigitsOnly(numberStr)) {
                                Integer number = Integer.valueOf(numberStr);
                                // Input above the cap is clamped: with maxQty 5, entering 12 shows
                                // a toast, then displays and sends 5.
                                if (number > maxQty) {
                                    ViewUtils.showToast(getResources().getString(R.string.max_buy) + maxQty);
                                    number = maxQty;
                                }
                                tvCount.setText("" + number);
                                ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                                shoppingCart.updateProductCount(product.Key, String.valueOf(number));
                            } else {
                                ViewUtils.showToast(getResources().getString(R.string.data_format_not_correct));
                            }
                        }
                    }, ViewUtils.getText(tvCount));
                    break;
                case R.id.iv_count_add:
                    // With maxQty 5, a count of 4 sends "5", while a count of 5 only shows the
                    // limit toast.
                    if (number < maxQty) {
                        ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                        shoppingCart.updateProductCount(product.Key, String.valueOf(number = number + 1));
                    } else {
                        ViewUtils.showToast(getResources().getString(R.string.max_buy) + maxQty);
                    }
                    break;
                case R.id.iv_delete:
                    ProgressHUD.show(getActivity(), getResources().getString(R.string.in_loading));
                    // The adapter position is saved so the next cart response removes only this
                    // row, not the whole list, unless it is the last row and the empty view replaces it.
                    pendingNotify.position = getAdapterPosition();
                    pendingNotify.type = adapter.getDataCount() > 1 ? NotifyType.ITEM_REMOVE : NotifyType.DATASET_CHANGED;
                    shoppingCart.discardProduct(product);
                    break;

            }
        }

        @Override
        public void bindData(ProductsEntity data, int position) {
            super.bindData(data, position);
            product = data;
            // The item layout is shared with sold-out rows, and sale rows always hide the sold-out
            // delete bar.
            llSoldeoutDelete.setVisibility(View.GONE);

            // The activity title appears only on a group's header row with a non-empty
            // description, rendered as HTML.
            if (!TextUtils.isEmpty(data.Description) && data.goupHeader) {
                tvActivityTitle.setVisibility(View.VISIBLE);
                tvActivityTitle.setText(Html.fromHtml(product.Description));
            } else {
                tvActivityTitle.setVisibility(View.GONE);
            }

            // The divider is hidden only on a header row with no description; every other row
            // shows it.
            if (TextUtils.isEmpty(data.Description) && data.goupHeader) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }

            cbSelect.setChecked(data.IsSelected);

            Glide.with(ShoppingCartController.this)
                    .load(data.Img)
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductPhoto);

            tvProductTitle.setText(data.Name);

            tvProductPrice.setText(PRICE_PREFIX + data.Price);
            tvCount.setText("" + data.Qty);
            maxQty = Integer.valueOf(data.MaxQty);

            // The tax row and its text follow TariffInfo.IsShow for each product.
            if (data.TariffInfo.IsShow) {
                llTaxtext.setVisibility(View.VISIBLE);
                tvTaxDescription.setText(data.TariffInfo.Content);
            } else {
                llTaxtext.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            // Set on every bind, in both directions, because holders are reused: a row that had
            // the 10dp footer margin gets 0 back when it is rebound to a non-footer product.
            params.bottomMargin = data.goupFooter ? ViewUtils.dpToPx(10f) : 0;

        }

        private void openProductDetail() {
            Intent intent = new Intent(getActivity(), ProductDetailController.class);
            // The detail screen receives the product's ItemCode as "sku" inside the "param" extra.
            intent.putExtra("param", new ParamsBuilder().put("sku", product.ItemCode).toString());
            navigateWithDelay(SegueType.PUSH, intent, 250);
        }
    }

    public class SoldOutProductViewHolder extends SireRecyclerView.BaseViewHolder<SoldOutEntity> {

        @Bind(R.id.tv_activity_title)
        TextView tvActivityTitle;

        @Bind(R.id.cb_select)
        CheckBox cbSelect;

        @Bind(R.id.iv_product_photo)
        ImageView ivProductPhoto;

        @Bind(R.id.tv_product_title)
        TextView tvProductTitle;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        @Bind(R.id.iv_count_add)
        ImageView ivCountAdd;

        @Bind(R.id.tv_count)
        TextView tvCount;

        @Bind(R.id.iv_count_minuse)
        ImageView ivCountMinuse;

        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        @Bind(R.id.ll_soldout_delete)
        LinearLayout llSoldeoutDelete;

        @Bind(R.id.ll_tax_text)
        LinearLayout llTaxText;


        public SoldOutProductViewHolder(Context context, @LayoutRes int res, ViewGroup parent, int type) {
            super(context, res, parent, type);
        }

        @OnClick({R.id.ll_soldout_delete})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_soldout_delete:
                    // While sale rows remain, only the sold-out block is removed; with none left,
                    // the list falls back to the empty row, so a full change is used.
                    pendingNotify.type = groupProducts.size() > 0 ? NotifyType.ITEM_REMOVE_RANGE : NotifyType.DATASET_CHANGED;
                    // This assumes the tap is on the last sold-out row, where the bar is shown.
                    // For example, logged in with 2 sale and 3 sold-out rows, the bar is at
                    // position 4, and 4 + 1 - 3 = 2 is the first sold-out row.
                    pendingNotify.position = getAdapterPosition() + 1 - soldOutProducts.size();
                    pendingNotify.count = soldOutProducts.size();
                    shoppingCart.cleanSoldOutProducts();
                    break;

            }
        }

        @Override
        public void bindData(SoldOutEntity data, int position) {
            super.bindData(data, position);
            //set sales products invisable
            cbSelect.setVisibility(View.INVISIBLE);
            tvProductPrice.setVisibility(View.INVISIBLE);
            ivCountAdd.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.iv_count_add_tv).setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.INVISIBLE);
            ivCountMinuse.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.iv_count_minuse_tv).setVisibility(View.INVISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.iv_delete_tv).setVisibility(View.INVISIBLE);
            llTaxText.setVisibility(View.INVISIBLE);

            //set activity title visable
            if (data.soldHeader) {
                tvActivityTitle.setGravity(Gravity.CENTER);
                tvActivityTitle.setVisibility(View.VISIBLE);
                tvActivityTitle.setText(getResources().getString(R.string.product_overdue));
            } else {
                tvActivityTitle.setVisibility(View.GONE);
            }

            Glide.with(ShoppingCartController.this)
                    .load(data.Img)
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductPhoto);

            tvProductTitle.setText(data.Name);
            // The delete bar and the 10dp bottom margin appear only on the sold-out footer row,
            // and both are reset on other rows when a holder is reused.
            ViewUtils.setVisible(data.soldFooter, llSoldeoutDelete);
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            params.bottomMargin = data.soldFooter ? ViewUtils.dpToPx(10f) : 0;
        }
    }

    public class LoginBarViewHolder extends SireRecyclerView.BaseViewHolder {

        public LoginBarViewHolder(Context context, @LayoutRes int res, ViewGroup parent, int type) {
            super(context, res, parent, type);
        }

        @OnClick({R.id.tv_login})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_login:
                    // When the user is already logged in, a full refresh lets getItemCount and
                    // getItemViewType drop the login bar row.
                    if (user.isLoggedIn()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        gotoLogin();
                    }
                    break;
            }
        }

        @Override
        public void bindData(Object data, int position) {
            super.bindData(data, position);
        }
    }


    public class EmptyViewHolder extends SireRecyclerView.BaseViewHolder {

        public EmptyViewHolder(Context context, @LayoutRes int res, ViewGroup parent, int type) {
            super(context, res, parent, type);
            // Not recycled, so each empty row gets a new holder and its margin is worked out
            // again.
            setIsRecyclable(false);
        }

        @Override
        public void bindData(Object data, int position) {
            super.bindData(data, position);
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            // Rounds down the height left after the status bar and 40dp; for example 1920 - 72 -
            // 120 - 0 - 0.5 = 1727.5 gives 1727, and a third of that, 575, becomes the top margin.
            int itemPadding = (int) (ScreenUtils.getScreenHeight() - ViewUtils.getStatusBarHeight(getActivity()) - ViewUtils.dpToPx(40f) - getHeaderOffset() - 0.5);
            params.topMargin = itemPadding / 3;
        }

        private int getHeaderOffset() {
            // the offset is computed but not applied
            if (getActivity() instanceof HomeController) {
                int offset = (int) (0 + ViewUtils.getStatusBarHeight(getActivity()));
            }

            return 0;
        }
    }


    private class CartAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's row types; getItemViewType returns -100 for a position that fits none of
         * these, and createHolder returns null for any type not listed here.
         */
        public static final int TYPE_SALES_PRODUCT = -2;
        public static final int TYPE_SOLD_OUT = -3;
        public static final int TYPE_EMPTY = -4;
        public static final int TYPE_LOGIN_BAR = -10;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            if (viewType == TYPE_SALES_PRODUCT) {
                holder = new SalesProductViewHolder(getActivity(), R.layout.view_componnent_shoppingcart_item, parent, viewType);
            } else if (viewType == TYPE_SOLD_OUT) {
                holder = new SoldOutProductViewHolder(getActivity(), R.layout.view_componnent_shoppingcart_item, parent, viewType);
            } else if (viewType == TYPE_LOGIN_BAR) {
                holder = new LoginBarViewHolder(getActivity(), R.layout.view_componnent_login_bar, parent, viewType);
            } else if (viewType == TYPE_EMPTY) {
                holder = new EmptyViewHolder(getActivity(), R.layout.view_componnent_shoppingcart_empty, parent, viewType);
            }
            return holder;
        }

        @Override
        public int getItemCount() {

            // One extra row holds the login bar when logged out, and empty data still takes one
            // row for the empty view; for example, logged out with no data gives 2 rows, and
            // logged in with 2 sale and 1 sold-out product gives 3.
            int extraOffset = user.isLoggedIn() ? 0 : 1;
            int contentCount = getDataCount();

            if (0 == contentCount) {
                contentCount = 1;
            }

            int totalCount = (contentCount + extraOffset);
            return totalCount;
        }

        private int getDataCount() {
            return getGroupProductCount() + soldOutProducts.size();
        }

        private int getGroupProductCount() {
            return groupProducts.size();
        }

        @Override
        public int getItemViewType(int position) {
            int type;

            // without a login bar the first row is already content
            position = user.isLoggedIn() ? position + 1 : position;

            if (position == 0) {
                type = TYPE_LOGIN_BAR;
            } else {
                //skip the empty view slot when there is data
                position = getDataCount() != 0 ? position + 1 : position;
                // Typing the rows also sets the totals bar's visibility: it is hidden when the
                // empty row is typed and shown for product rows.
                ViewUtils.setVisible(position != 1, llShoppingcartTotalbar);
                if (position == 1) {
                    type = TYPE_EMPTY;
                } else if (position >= 2 && position < (getGroupProductCount() + 2)) {
                    type = TYPE_SALES_PRODUCT;
                } else if (position >= (getGroupProductCount() + 2)
                        && position < (soldOutProducts.size() + getGroupProductCount() + 2)) {
                    type = TYPE_SOLD_OUT;
                } else {
                    type = -100;
                }
            }

            return type;
        }

        public void bindHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            if (holder instanceof LoginBarViewHolder) {
                ((LoginBarViewHolder) holder).bindData(null, position);
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).bindData(null, position);
            } else if (holder instanceof SalesProductViewHolder) {
                // The login bar row is subtracted when present: logged out, position 1 reads
                // groupProducts index 0.
                holder.bindData(groupProducts.get(position - (user.isLoggedIn() ? 0 : 1)), position);
            } else if (holder instanceof SoldOutProductViewHolder) {
                // Sale rows and the login bar are subtracted: logged out with 2 sale products,
                // position 3 reads soldOutProducts index 0.
                holder.bindData(soldOutProducts.get(position - groupProducts.size() - (user.isLoggedIn() ? 0 : 1)), position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The cart model is released before the superclass tears down the view.
        shoppingCart.release();
        super.onDestroyView();
    }


}
