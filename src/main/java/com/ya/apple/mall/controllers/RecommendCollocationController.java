/*
 * Screen that lists recommended product bundles for a cart and lets the user add a whole bundle to
 * the shopping cart. onCreate injects Shop and ShoppingCart, makes this controller the recycler
 * view's data provider and asks Shop for the bundles of the intent's cart id while a progress HUD
 * is shown. Results come back through the two onEvent methods: the bundle list refills resultList
 * and redraws the rows, and a successful cart response shows a tip popup placed against
 * anchorView, the add-to-cart button last tapped. Each row is a RecommandViewHolder, which shows
 * two products and the totals and starts the batch add.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.pojo.NetInfor;
import com.ya.apple.mall.models.pojo.ProductsEntity;
import com.ya.apple.mall.models.pojo.RecommandCollectionInfor;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.popupwindow.CartTipPopup;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendCollocationController extends SireController<Object, RecommandCollectionInfor> implements SireRecyclerView.DataProvider {

    //数据与展示相关
    @Bind(R.id.sire_recyclerview)
    SireRecyclerView sireRecyclerview;
    /**
     * Backing list handed out by getItems; refreshList refills it in place rather than replacing
     * it, so the recycler view keeps reading the same list object.
     */
    private List<RecommandCollectionInfor.ResultEntity> resultList = new ArrayList<>();

    @Inject
    ShoppingCart shoppingCart;

    @Inject
    Shop shop;

    //AddTocart相关
    private TextView anchorView;
    public final static String successMessage = "添加成功";
    private static final String trackingAction = "加入购物车";

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_collocation_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadRecommendations, which calls shop.
        SireApp.daggerInject(this);
        // The recycler view takes its rows from this controller through getItems and
        // createViewHolder; the delegate is assigned before setupRecyclerView runs.
        sireRecyclerview.adapterDelegate = this;
        sireRecyclerview.setupRecyclerView(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        loadRecommendations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests for this screen are paused in onPause and restarted here.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    private void loadRecommendations() {
        // The HUD stays up until onEvent(RecommandCollectionInfor) dismisses it.
        ProgressHUD.show(this, getResources().getString(R.string.operation_in));

        // The cart id comes from the launching intent's "cart id" extra; if the extra is absent,
        // null is passed.
        shop.loadRecommendCollection(getIntent().getStringExtra("cart id"));
    }



    @Override
    public void setupNavigation(RelativeLayout container, NavigationBar navigationBar, ActionBar actionBar) {
        navigationBar.setRightText(getResources().getString(R.string.recomment_food), -10000, -10000.0F);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * RecyclerView数据获取
     */
    @Override
    public List<RecommandCollectionInfor.ResultEntity> getItems() {
        // Returns the live list, not a copy, so the changes refreshList makes show up after its
        // notify call.
        return resultList;
    }

    public class RecommandViewHolder extends SireRecyclerView.BaseViewHolder<RecommandCollectionInfor.ResultEntity> {

        @Bind(R.id.tv_recommand_title)
        TextView tvRecommandTitle;

        @Bind(R.id.tv_recommand_description)
        TextView tvRecommandDescription;

        @Bind(R.id.iv_product_one_phone)
        ImageView ivProductOnePhone;

        @Bind(R.id.tv_product_one_title)
        TextView tvProductOneTitle;

        @Bind(R.id.tv_product_one_price)
        TextView tvProductOnePrice;

        @Bind(R.id.iv_product_two_photo)
        ImageView ivProductTwoPhoto;

        @Bind(R.id.tv_product_two_title)
        TextView tvProductTwoTitle;

        @Bind(R.id.tv_product_two_price)
        TextView tvProductTwoPrice;

        @Bind(R.id.tv_ya_price)
        TextView tvYaPrice;

        @Bind(R.id.tv_market_price)
        TextView tvMarketPrice;

        @Bind(R.id.tv_add_to_cart)
        TextView tvAddToCart;

        /**
         * Prefixed to every price shown in the row; a Price of 99 is displayed as ￥99.
         */
        public final static String currencySymbol = "￥";

        public RecommandViewHolder(Context context, @LayoutRes int resId, ViewGroup parent, int viewType) {
            super(context, resId, parent, viewType);
        }

        @Override
        public void bindData(final RecommandCollectionInfor.ResultEntity item, int position) {
            tvRecommandTitle.setText(item.Title);
            tvRecommandDescription.setText(item.Description);

            // Reads products 0 and 1 of ProductList, so each bundle needs at least two products; a
            // shorter list throws IndexOutOfBoundsException here. The same drawable serves as
            // placeholder while loading, on a failed load and when the address is null.
            Glide.with(RecommendCollocationController.this).load(item.ProductList.get(0).ResourceName)
                    .centerCrop()
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductOnePhone);

            tvProductOneTitle.setText(item.ProductList.get(0).Name);
            tvProductOnePrice.setText(currencySymbol + item.ProductList.get(0).Price);

            Glide.with(RecommendCollocationController.this).load(item.ProductList.get(1).ResourceName)
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductTwoPhoto);

            tvProductTwoTitle.setText(item.ProductList.get(1).Name);
            tvProductTwoPrice.setText(currencySymbol + item.ProductList.get(1).Price);

            // Bundle price beside the market total, which is drawn with strike-through.
            tvYaPrice.setText(currencySymbol + item.TotalPrice);
            tvMarketPrice.setText(currencySymbol + item.TotalMarketPrice);
            tvMarketPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );

            // The listener captures this bind's final item, so a tap adds the bundle the row
            // showed when it was last bound, and records this button for placing the popup.
            tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    anchorView = tvAddToCart;
                    addToCart(item);
                }
            });

        }

        /**
         * Turns each product of the bundle into a cart entry with quantity 1 keyed by its
         * ItemCode; a two-product bundle gives two entries sent in one batch. The HUD shown here
         * is dismissed by onEvent(ShoppingCartInfor), and the tracking event carries the launching
         * intent's "param" extra.
         */
        private void addToCart(final RecommandCollectionInfor.ResultEntity resultEntity) {
            List<ProductsEntity> productsEntityList = new ArrayList<>();

            for (int i = 0; i < resultEntity.ProductList.size(); i++) {
                ProductsEntity p = new ProductsEntity();
                p.Sku = resultEntity.ProductList.get(i).ItemCode;
                p.Qty = 1;
                p.Name = resultEntity.ProductList.get(i).Name;

                productsEntityList.add(p);
            }

            ProgressHUD.show(RecommendCollocationController.this, RecommendCollocationController.this.getResources().getString(R.string.operation_in));
            shoppingCart.batchAddProducts(productsEntityList);

            AnalyticsService.getInstance().trackEvent(trackingAction, AnalyticsService.getInstance().getSource(), getIntent().getStringExtra("param"));
        }


    }

    /**
     * RecyclerView创建Item视图
     */
    @Override
    public SireRecyclerView.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, is built from the same bundle layout.
        return new RecommandViewHolder(this, R.layout.view_componnent_recommand_collection, parent, viewType);
    }


    @Override
    public void onEvent(RecommandCollectionInfor event) {
        // The HUD is dismissed whatever the outcome; the rows change only when the network was
        // reachable and checkResult accepts the response, otherwise the previous rows stay.
        ProgressHUD.dismiss();

        if (event.isNetConnected()) {
            if (checkResult((SireBaseInfor) event)) {
                refreshList(event);
            }
        }
    }

    private void refreshList(RecommandCollectionInfor event) {
        resultList.clear();
        // Replaces all rows with event.Result, then asks the view for a full redraw.
        resultList.addAll(event.Result);
        sireRecyclerview.notifyChange(SireRecyclerView.NotifyType.DATASET_CHANGED, 0, 0);
    }

    @Subscribe
    public void onEvent(final ShoppingCartInfor event) {
        // Dismisses the HUD shown by addToCart; the tip appears only for a connected response that
        // checkResult accepts.
        ProgressHUD.dismiss();

        if (event.netState == NetInfor.NetState.CONNECTED) {
            if (checkResult(event)) {
                showAddToCartTip();
            }
        }
    }

    private void showAddToCartTip() {
        final CartTipPopup cartTip = new CartTipPopup(this);
        cartTip.contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCartTipClicked(cartTip);
                    }
                }
        );

        BitmapFactory.Options imageDimension = ViewUtils.decodeBitmapBounds(R.drawable.add_cart_tip);
        int height = anchorView.getHeight();
        // Moves the popup up from its drop-down spot by three button heights plus the tip image's
        // height; with a 40 px button and a 60 px image the y offset is -(120 + 60) = -180.
        cartTip.showAsDropDown(anchorView, 0, -(height * 3 + imageDimension.outHeight));

        // The tip closes itself after 2000 ms unless it is tapped first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cartTip.dismiss();
            }
        }, 2000);
    }

    /**
     * Tapping the tip closes it and pushes the shopping cart screen.
     */
    private void onCartTipClicked(CartTipPopup cartTip) {
        cartTip.dismiss();

        navigate(Segue.SegueType.PUSH, new Intent(this, ShoppingCartWrapperController.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both injected models when the screen is destroyed.
        shop.release();
        shoppingCart.release();

        anchorView = null;
        resultList = null;

    }
}
