/*
 * Shows one shop tab's products in a paged pull-to-refresh list. onViewReady injects Shop, builds
 * a search condition from the tab entry in the fragment arguments, and wires the recycler view and
 * the refresh layout to this controller. Refresh and load-more ask Shop for a page. Results come
 * back through onEvent, which drops results from other tabs and then replaces or extends
 * productList and advances pageIndex. The recycler view reads productList through getItems and
 * builds rows from ProductViewHolder. bindViewHolder opens the product detail screen for the
 * product a holder shows.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.models.pojo.ShopProductTabSearchCondition;
import com.ya.apple.mall.models.pojo.ShopProductTabsInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopProductController extends SireFragmentController<Object, ShopProductTabsInfor>
        implements SireRecyclerView.DataProvider, SireSweprefreshLayout.SireRefrshLayoutDelegate
{
    @Bind(R.id.sire_recyclerview)
    SireSweprefreshLayout swepRefresh;
    @Inject
    Shop shop;

    /**
     * Page to request next, starting at 1; onRefresh resets it to 1 and only updatePagination
     * increments it.
     */
    private int pageIndex = 1;

    private SireRecyclerView recyclerView;
    /**
     * getItems hands out this same list instance, so every change is followed by notifyChange.
     */
    private List<ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity> productList = new ArrayList<>();
    private ShopProductTabSearchCondition searchCondition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This fragment adds nothing to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.shop_product_controller;
    }

    @Override
    protected void onViewReady()
    {
        SireApp.daggerInject(this);
        // The search condition is built before setupRecyclerView, because the refresh started
        // there loads products with it.
        searchCondition = createSearchCondition();
        setupRecyclerView();
    }

    private ShopProductTabSearchCondition createSearchCondition()
    {
        ShopProductTabSearchCondition condition = new ShopProductTabSearchCondition();
        Bundle tmp = getArguments();
        // Needs the arguments Bundle that ShopMainController fills under "tab infor"; if the
        // arguments are missing, getArguments returns null and this throws.
        condition.setTabInfor((AppinitializationInfor.ResultEntity.TabsEntity) tmp.getSerializable("tab infor"));
        return condition;
    }

    private void setupRecyclerView()
    {
        recyclerView = (SireRecyclerView) swepRefresh.getRecyclerView();
        // Both delegates are set before refresh() is called at the end.
        recyclerView.adapterDelegate = this;

        recyclerView.setupRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        swepRefresh.refreshDelegate = this;

        recyclerView.setTopPadding(0);
        swepRefresh.setDistanceToTriggerSync(0);
        swepRefresh.refresh();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // SireRecyclerView calls this when a row is tapped.
        openProductDetail((ProductViewHolder) holder);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The Glide calls in these four methods follow the fragment's start, resume, pause and
        // stop callbacks, so image loads pause and resume with the page.
        Glide.with(this).onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Glide.with(this).onStop();
    }

    private void openProductDetail(ProductViewHolder holder)
    {
        Intent intent = new Intent(getActivity(), ProductDetailController.class);
        // The product detail screen receives the product's ItemCode as "sku", taken from the
        // holder's product field.
        intent.putExtra("param", new ParamsBuilder().put("sku", holder.product.ItemCode).toString());
        // The screen opens 250 ms later.
        navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
    }

    @Override
    public List<ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity> getItems()
    {
        return productList;
    }

    @Override
    public SireRecyclerView.BaseViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        return new ProductViewHolder(getActivity(), R.layout.view_commponent_shop_product_item, parent, viewType);
    }

    @Override
    public void onLoadMore()
    {
        // Requests the current pageIndex, which updatePagination has already moved past the last
        // page received.
        shop.loadTabProducts(searchCondition.setPadgeIndex(pageIndex));
    }

    @Override
    public void onRefresh()
    {
        // pageIndex is set back to 1 inside the call, so the reply to this request clears the list
        // before filling it.
        shop.loadTabProducts(searchCondition.setPadgeIndex((pageIndex = 1)));
    }

    @Override
    public void onEvent(ShopProductTabsInfor infor)
    {
        // Both spinners are stopped before any early return, so a failed or foreign result still
        // ends the loading state.
        resetRefreshState();

        if (!infor.isNetConnected() || !checkResult((SireBaseInfor) infor))
        {
            return;
        }

        // Results of other tabs arrive on the same event bus
        if (!infor.Result.Title.equals(searchCondition.TabName))
        {
            return;
        }

        // appendProducts must run first: on page 1 with PageCount 3, pageIndex is still 1 there, so
        // page 1 results replace the list, and only then does pageIndex become 2.
        appendProducts(infor);
        updatePagination(infor);
    }

    private void resetRefreshState()
    {
        swepRefresh.setLoadingMore(false);
        swepRefresh.setRefreshing(false);
    }

    private void appendProducts(ShopProductTabsInfor infor)
    {
        clearProductsIfFirstPage();
        // New items are always appended; only a first-page reply clears the list first, in
        // clearProductsIfFirstPage.
        productList.addAll(infor.Result.Products.List);
        recyclerView.notifyChange(SireRecyclerView.NotifyType.DATASET_CHANGED, 0, 0);
    }

    private void clearProductsIfFirstPage()
    {
        if (pageIndex == 1)
        {
            productList.clear();
        }
    }

    private void updatePagination(ShopProductTabsInfor infor)
    {
        // With PageCount 3: after page 1, pageIndex becomes 2 and load-more is turned on; after
        // page 3, 3 < 3 is false and load-more is turned off.
        if (pageIndex < infor.Result.Products.PageCount)
        {
            pageIndex++;
            swepRefresh.setLoadMoreEnabled(true);
        }
        else
        {
            swepRefresh.setLoadMoreEnabled(false);
        }
    }

    public class ProductViewHolder extends SireRecyclerView.BaseViewHolder<ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity>
    {
        /**
         * These values are matched against ProductType in bindProductType.
         */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_BONDED_STRAIGHT_HAIR = 1;
        public static final int TYPE_BONDED_STRAIGHT_HAIR_ALT = 1;
        public static final int TYPE_OVERSEAS_DIRECT_MAIL = 2;
        public static final String CURRENCY_SYMBOL = "￥";

        /**
         * Set in bindData and read by openProductDetail to get the ItemCode.
         */
        public ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity product;

        @Bind(R.id.iv_product_photo)
        ImageView ivProductPhoto;
        @Bind(R.id.tv_product_type)
        TextView tvProductType;
        @Bind(R.id.iv_country_photo)
        ImageView ivCountryPhoto;
        @Bind(R.id.tv_product_title)
        TextView tvProductTitle;
        @Bind(R.id.tv_product_introduce)
        TextView tvProductIntroduce;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.tv_privce_discount)
        TextView tvPrivceDiscount;

        public ProductViewHolder(Context context, @LayoutRes int resId, ViewGroup parent, int type)
        {
            super(context, resId, parent, type);
        }

        @Override
        public void bindData(ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity value, int position)
        {
            // The superclass bindData runs before this holder fills its own views.
            super.bindData(value, position);

            this.product = value;

            // The same empty image serves as placeholder, error and fallback image, so the photo
            // slot is never left blank.
            Glide.with(getActivity()).load(value.ResourceName).placeholder(R.drawable.image_empty_750x500)
                    .error(R.drawable.image_empty_750x500).crossFade().fallback(R.drawable.image_empty_750x500).into(ivProductPhoto);

            Glide.with(getActivity()).load(value.BrandCountryLogo).centerCrop().placeholder(R.drawable.img_empty)
                    .error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(ivCountryPhoto);

            bindProductType(value);

            tvProductTitle.setText(value.Name);
            tvProductIntroduce.setText(value.Prompt);
            // The price is shown with CURRENCY_SYMBOL in front of it.
            tvProductPrice.setText(CURRENCY_SYMBOL + value.Price);
            // The discount value is followed by the discount_zhe string.
            tvPrivceDiscount.setText(value.Discount + getResources().getString(R.string.discount_zhe));
        }

        private void bindProductType(ShopProductTabsInfor.ResultEntity.ProductsEntity.ListEntity value)
        {
            // A ProductType with no matching case leaves the visibility and text from whatever
            // this holder showed before.
            switch (value.ProductType)
            {
                case TYPE_NONE:
                    tvProductType.setVisibility(View.GONE);
                    break;
                case TYPE_BONDED_STRAIGHT_HAIR:
                    tvProductType.setVisibility(View.VISIBLE);
                    tvProductType.setText(getResources().getString(R.string.bonded_straight_hair));
                    break;
                case TYPE_OVERSEAS_DIRECT_MAIL:
                    tvProductType.setVisibility(View.VISIBLE);
                    tvProductType.setText(getResources().getString(R.string.overseas_direct_mail));
                    break;
            }
        }
    }
}
