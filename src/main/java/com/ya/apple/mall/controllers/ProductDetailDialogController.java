/*
 * Shows a bottom-anchored dialog where the user picks a product's sale-property values and a
 * quantity before buying. A caller stores the product with the static setProductInfo() and then
 * shows the fragment. onCreateView injects services, binds views and builds a list with one header
 * row, one row per sale property and one quantity row, all read from that static product. Choosing
 * another property value fetches that SKU's details on a background thread, replaces the static
 * product and rebinds both this dialog and the hosting ProductDetailController. The buy button
 * hands the chosen quantity to the registered OnBuyListener, then dismisses the dialog and clears
 * the product.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.ProductDetaiInfor;
import com.ya.apple.mall.models.pojo.ProductDetaiInfor.ResultEntity;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Depends on static state: currentProductInfo must be set before the view is created. The host
 * activity must be a SireController and, for property switching, a ProductDetailController.
 */
public class ProductDetailDialogController extends DialogFragment {

    @Bind(R.id.product_detail_specifications_recyclerview)
    SireRecyclerView recyclerView;
    /**
     * Created on the first refreshContent() that finds product data; later refreshes reuse it and
     * only notify it.
     */
    private SpecificationAdapter adapter;

    @Bind(R.id.product_detail_specifications_close)
    ImageView productDetailSpecificationsClose;
    @Bind(R.id.product_detail_secifications_buy)
    Button productDetailSecificationsBuy;

    /**
     * Chosen purchase quantity, starting at 1. Only the quantity row's add and cut clicks change
     * it, and the buy click reads it.
     */
    private int quantity = 1;

    /**
     * Static, so it outlives the fragment and is shared by every instance. All rows read it on
     * each bind, and dismissAndClear() sets it back to null.
     */
    private static ProductDetaiInfor currentProductInfo;

    public static final String priceFormat = "#####0.00";
    public static final String defaultText = "";
    public static final String placeholderText = "";
    private static final int specificationWidthDp = 140;
    private static final int specificationHeightDp = 60;

    /**
     * Optional; when it is null the buy click still dismisses the dialog.
     */
    private OnBuyListener buyListener;

    @Inject
    ShoppingCart shoppingCart;
    @Inject
    Shop shop;

    /**
     * Order matters here: the views must be bound before refreshContent(), which touches
     * recyclerView and the buy button.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupDialogStyle(getDialog());

        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.product_detail_specifications_dialog,
                container, false);

        // Fills shoppingCart and shop through the object graph; shop is used later when a property
        // value is clicked.
        SireApp.daggerInject(this);

        ButterKnife.bind(this, view);

        refreshContent();

        // Casts the host activity to SireController, so the dialog must be shown from one.
        AnalyticsService.getInstance()
                .recordPage((SireController) getActivity(), "");

        return view;

    }

    @OnClick({
            R.id.product_detail_secifications_buy,
            R.id.product_detail_specifications_close
    })
    public void onClick(View view) {

        // Both buttons end in dismissAndClear(); only buy notifies the listener first.
        switch (view.getId()) {

            case R.id.product_detail_specifications_close:
                dismissAndClear();
                break;

            case R.id.product_detail_secifications_buy:
                if (null != buyListener) {
                    // The quantity goes out as its decimal string, so 3 becomes "3".
                    buyListener.onBuy(quantity + "");
                }
                dismissAndClear();
                break;

            default:
        }

    }

    /**
     * Does nothing when no product or no current item is set, which leaves an empty list.
     * Otherwise it attaches a fresh vertical layout manager on each call.
     */
    private void refreshContent()
    {
        if (null != currentProductInfo && null != currentProductInfo.Result.CurrentItemInfo)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));

            // The first call creates and attaches the adapter. Later calls, such as after a
            // property switch, just ask it to rebind every row from the updated static product.
            if (adapter == null) {
                recyclerView.setAdapter(adapter = new SpecificationAdapter());
            } else {
                adapter.notifyDataSetChanged();
            }

            updateBuyButton();
        }

    }

    /**
     * Reads the current item's stock flag; it is reached only after refreshContent() has checked
     * that the item is not null.
     */
    private void updateBuyButton()
    {
        if(currentProductInfo.Result.CurrentItemInfo.InStock)
        {
            productDetailSecificationsBuy
                    .setBackgroundColor(
                            getResources().getColor(R.color.icon_border_color));
            productDetailSecificationsBuy.setText(
                    getResources().getString(R.string.product_detail_add2cart));
            productDetailSecificationsBuy.setEnabled(true);


        }else
        {
            // Out of stock: the button gets different background and text colors, the sold-out
            // label and a disabled state, so the buy click cannot fire.
            productDetailSecificationsBuy
                    .setBackgroundColor(
                            getResources().getColor(R.color.cart_title_color));
            productDetailSecificationsBuy.setTextColor(
                    getResources().getColor(R.color.color_white_1));
            productDetailSecificationsBuy.setText(
                    getResources().getString(R.string.product_detail_soldOut));
            productDetailSecificationsBuy.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }


    @Override
    public void onStart()
    {
        super.onStart();

        // Tells Glide this fragment has started so its image requests resume.
        Glide.with(this).onStart();

        // Stretch the dialog to the full screen width and pin it to the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Widens the window to the display width in pixels and keeps its current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim_translate);

    }

    /**
     * Clearing the static product means a later instance shows an empty list unless
     * setProductInfo() is called again first.
     */
    private void dismissAndClear()
    {
        dismiss();
        currentProductInfo = null;

    }


    /**
     * Applies the bottom dialog theme and lets a tap outside the window dismiss it.
     */
    private void setupDialogStyle(Dialog dialog)
    {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style_trandition_bottom);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Must be called before the dialog's view is created; the reference is stored in the static
     * field as given.
     */
    public static void setProductInfo(ProductDetaiInfor productInfor)
    {
        currentProductInfo = productInfor;
    }

    /**
     * For a product with n sale properties, position 0 is the header, positions 1 to n are
     * property rows and position n + 1 is the quantity row.
     */
    public class SpecificationAdapter extends RecyclerView.Adapter {

        /**
         * Distinct view-type codes that getItemViewType returns and createHolder switches on.
         */
        private final int topViewType = 100001;
        private final int specificationViewType = 100002;
        private final int bottomViewType = 100003;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Builds the holder class that matches the view type, each inflating its own layout.
         */
        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent,
                                                            int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;

            switch (viewType) {

                case topViewType:
                    holder = new TopContentViewHolder(getActivity(), R.layout.product_detail_dialog_top_view,
                            parent, viewType);
                    break;

                case specificationViewType:
                    holder = new ProductDetailSpecificationViewHolder(getActivity(), R.layout.product_detail_specifications_dialog_item,
                            parent, viewType);
                    break;

                case bottomViewType:
                    holder = new BottomContentViewHolder(getActivity(), R.layout.product_detail_dialog_bottom_view,
                            parent, viewType);
                    break;

                default:

            }

            return holder;
        }



        /**
         * Picks the data by holder class. Property rows subtract one from the position to skip the
         * header, so position 1 binds SalePropertys.get(0).
         */
        public void bindHolder(SireRecyclerView.BaseViewHolder holder, int position) {

            if(holder instanceof TopContentViewHolder){
                ((TopContentViewHolder)holder).bindData(currentProductInfo.Result.CurrentItemInfo,position);
            }else  if(holder instanceof ProductDetailSpecificationViewHolder)
            {
                ((ProductDetailSpecificationViewHolder)holder ).bindData(currentProductInfo.Result.SalePropertys.get(position - 1),position);
            }else  if(holder instanceof BottomContentViewHolder)
            {
                ((BottomContentViewHolder)holder ).bindData(currentProductInfo.Result.CurrentItemInfo,position);
            }

        }

        // One header row, one row per sale property, one quantity row.
        @Override
        public int getItemCount() {
            return currentProductInfo.Result.SalePropertys.size() + 2;
        }

        /**
         * Example with two sale properties: position 0 is the header, positions 1 and 2 are
         * property rows, and position 3, which equals 2 + 1, is the quantity row.
         */
        @Override
        public int getItemViewType(int position) {

            if(position == 0)
            {
                return topViewType;
            }else  if(position < currentProductInfo.Result.SalePropertys.size() + 1)
            {
                return specificationViewType;
            }else if(position == (currentProductInfo.Result.SalePropertys.size() + 1))
            {
                return bottomViewType;
            }

            return 0;

        }
    }

    /**
     * Header row showing the current item's name and price.
     */
    public class TopContentViewHolder extends SireRecyclerView.BaseViewHolder<ResultEntity.CurrentItemInfoEntity> {

        @Bind(R.id.product_detail_specifications_name)
        TextView productDetailSpecificationsName;
        @Bind(R.id.product_detail_specifications_price)
        TextView productDetailSpecificationsPrice;

        public TopContentViewHolder(final Context context, @LayoutRes int layoutRes, ViewGroup parent, int viewType) {
            super(context, layoutRes, parent, viewType);
        }

        @Override
        public void bindData(ResultEntity.CurrentItemInfoEntity itemEntity, int position) {
            super.bindData(itemEntity, position);

            productDetailSpecificationsName.setText(itemEntity.Name);

            // The price is turned into text by string concatenation, with no formatting applied.
            productDetailSpecificationsPrice.setText(itemEntity.Price + "");

        }

    }

    /**
     * Quantity row; it edits the enclosing dialog's quantity field rather than keeping its own
     * count.
     */
    public class BottomContentViewHolder extends SireRecyclerView.BaseViewHolder<ResultEntity.CurrentItemInfoEntity> {

        @Bind(R.id.product_detail_secifications_num)
        TextView productDetailSecificationsNum;

        /**
         * Upper bound for quantity, replaced by the item's MaxBuyStock on each bind.
         */
        private int maxQuantity = 1;

        public BottomContentViewHolder(final Context context, @LayoutRes int layoutRes, ViewGroup parent, int viewType) {
            super(context, layoutRes, parent, viewType);
        }

        /**
         * Increments or decrements quantity and keeps it between 1 and maxQuantity. When a limit
         * is hit, it shows a toast instead of updating the text.
         */
        @OnClick({
                R.id.product_detail_secifications_add,
                R.id.product_detail_secifications_cut
        })
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.product_detail_secifications_add:
                    // Example: with maxQuantity 3 and quantity 3, this makes 4, which is reset to
                    // 3 and raises a toast carrying 3. The displayed number stays 3.
                    ++quantity;
                    if(quantity > maxQuantity)
                    {
                        quantity = maxQuantity;
                        ViewUtils.showToast(String.format(getResources().getString(R.string.not_add_desc),maxQuantity));
                    }else {
                        productDetailSecificationsNum.setText(quantity + "");
                    }
                    break;

                case R.id.product_detail_secifications_cut:
                    // Example: at quantity 1 this makes 0, which is reset to 1 with a toast.
                    --quantity;
                    if(quantity <= 0)
                    {
                        quantity = 1;
                        ViewUtils.showToast(getActivity().getResources().getString(R.string.no_cut_desc));
                    }else {
                        productDetailSecificationsNum.setText(quantity + "");
                    }
                    break;
                default:

            }
        }

        @Override
        public void bindData(ResultEntity.CurrentItemInfoEntity itemEntity, int position) {
            super.bindData(itemEntity, position);

            // Shows the shared quantity, so after a rebind the row keeps the count chosen earlier.
            this.maxQuantity = itemEntity.MaxBuyStock;

            productDetailSecificationsNum.setText(quantity + "");

        }
    }

    /**
     * Row for one sale property: a title and a radio group with one button per value. The current
     * product's value is preselected and locked.
     */
    public class ProductDetailSpecificationViewHolder extends SireRecyclerView.BaseViewHolder<ResultEntity.SalePropertysEntity> {


        @Bind(R.id.product_specifications_title)
        TextView productSpecificationsTitle;
        @Bind(R.id.procut_specification_item_item_ll)
        RadioGroup procutSpecificationItemItemLl;

        public ProductDetailSpecificationViewHolder(final Context context, @LayoutRes int layoutRes, ViewGroup parent, int viewType) {
            super(context, layoutRes, parent, viewType);
        }

        @Override
        public void bindData(ResultEntity.SalePropertysEntity itemEntity, int position) {
            super.bindData(itemEntity, position);


            productSpecificationsTitle.setText(itemEntity.PropertyName);

            // Holders are recycled, so buttons from a previous bind are removed before the values
            // are added again.
            procutSpecificationItemItemLl.removeAllViews();

            for(final ResultEntity.SalePropertysEntity.PropertyValuesEntity propertyValue:itemEntity.PropertyValues){
                //向LayoutContainer中添加样式
                RadioButton mButton = (RadioButton) getActivity().getLayoutInflater()
                        .inflate(R.layout.specifications_dialog_item_item, null);
                // Each button gets a fixed 140 by 60 dp size converted to pixels, plus 10 dp side
                // margins.
                RadioGroup.LayoutParams layoutParmas = new RadioGroup.LayoutParams(
                        ViewUtils.dpToPx(specificationWidthDp),
                        ViewUtils.dpToPx(specificationHeightDp));
                layoutParmas.setMargins(ViewUtils.dpToPx(10),0,ViewUtils.dpToPx(10),0);
                mButton.setText(propertyValue.PropertyValueName);
                procutSpecificationItemItemLl.addView(mButton, layoutParmas);

                // The value matching the current product is shown checked and cannot be pressed
                // again; every other value stays selectable.
                if(propertyValue.IsCurrentProduct)
                {
                    mButton.setChecked(true);
                    mButton.setEnabled(false);
                    mButton.setClickable(false);

                }else
                {
                    mButton.setChecked(false);
                    mButton.setEnabled(true);
                    mButton.setClickable(true);

                }

                // A click on another value loads the product for that value's ItemCode and swaps
                // it in.
                mButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        if(null != propertyValue)
                        {
                            // Kept for the answer, which may come after the dialog has closed.
                            final Activity activity = getActivity();

                            // The loading indicator stays up until the background fetch returns,
                            // whether or not it succeeds.
                            ProgressHUD.show(getActivity(),
                                    getResources().getString(R.string.in_loading));

                            // Each click starts its own single-thread executor, so the blocking
                            // shop.getProductDetail call runs off the UI thread.
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {

                                    // Requests the detail with "sku" set to the chosen value's
                                    // ItemCode.
                                    ProductDetaiInfor productInfor = shop.getProductDetail(new ParamsBuilder()
                                            .put("sku", propertyValue.ItemCode)
                                            .build());

                                    ProgressHUD.dismiss();

                                    // A null result leaves the current product untouched and only
                                    // shows the no-network toast.
                                    if (null != productInfor) {

                                        // Replaced on the worker thread, before the UI refresh is
                                        // posted.
                                        currentProductInfo = productInfor;

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the UI update if the fragment was detached
                                                // in the meantime; by then the static product has
                                                // already been replaced.
                                                if (!isAdded()) {
                                                    return;
                                                }

                                                // Rebinds the dialog's rows, then has the host
                                                // ProductDetailController show the new product too,
                                                // so the host must be that class.
                                                refreshContent();
                                                ((ProductDetailController)getActivity()).bindProduct(currentProductInfo);

                                            }
                                        });

                                    }else{
                                        ViewUtils.showToast(activity.getResources().getString(R.string.no_net));
                                    }

                                }
                            });
                        }

                    }
                });

            }


        }
    }


    /**
     * Callback for the buy button, called before the dialog dismisses itself.
     */
    public interface OnBuyListener
    {
        /**
         * Receives the chosen quantity as a decimal string.
         */
        void onBuy(String quantity);
    }


    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setBuyListener(OnBuyListener buyListener)
    {
        this.buyListener = buyListener;
    }

}
