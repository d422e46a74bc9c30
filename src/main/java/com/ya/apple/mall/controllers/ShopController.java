/*
 * Shows the shop home screen as one vertical list built from a single ShopCarefullyChoosenInfor
 * payload: a banner, a four-entry and a two-entry channel row, then seckill products, then ad
 * rows. Once the view is ready, the injected Shop supplies a cached payload if it has one and is
 * asked to load fresh data on each refresh. onEvent stops the spinner and then either shows an
 * error state or hands the payload to ShopAdapter. ShopAdapter maps each list position to a view
 * type and to an index inside the matching section, and the inner holders navigate on click with
 * an analytics title built by buildTitle. Lifecycle callbacks pause and resume image loading and
 * the current banner.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.models.pojo.ShopCarefullyChoosenInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;
import com.ya.apple.mall.views.countdownview.CountdownView;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.rollviewpager.RollBannerBuilder;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @description 商城模块主界面
 */
public class ShopController extends SireFragmentController<Object, ShopCarefullyChoosenInfor> implements SireSweprefreshLayout.SireRefrshLayoutDelegate {

    /**
     * Set by injection in onViewReady; every later use, starting with initRecyclerView, depends on
     * it being non-null.
     */
    @Inject Shop shop;

    /**
     * Taken from the refresh layout in initRecyclerView rather than bound by id.
     */
    private SireRecyclerView recyclerView;

    /**
     * The view at sire_recyclerview is the refresh layout that wraps the list, and this controller
     * is its delegate.
     */
    @Bind(R.id.sire_recyclerview) SireSweprefreshLayout swepRefresh;

    /**
     * Null until a cached or fresh payload arrives; reset in onDestroyView so a recreated view
     * gets a fresh adapter.
     */
    private ShopAdapter adapter;

    @Bind(R.id.fab) FloatingActionButton floatingActionButton;

    /**
     * The banner builder from the latest banner bind, or null before any bind and after
     * onDestroyView.
     */
    private RollBannerBuilder bannerPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("ShopTrace", "MallController-onStart");
        // Forwards the start to Glide's request manager for this fragment; onStop forwards the
        // matching stop.
        Glide.with(this).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ShopTrace", "MallController-onResume");
        // Image requests paused in onPause resume here, and the banner restarts if one has been
        // built.
        Glide.with(this).resumeRequests();
        if (bannerPager != null) {
            bannerPager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("ShopTrace", "MallController-onPause");
        // Pauses image requests and the banner while the screen is not in the foreground; the null
        // check covers a pause that comes before any banner bind.
        Glide.with(this).pauseRequests();
        if (bannerPager != null) {
            bannerPager.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("ShopTrace", "MallController-onStop");
        Glide.with(this).onStop();
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen; it must contain the sire_recyclerview and fab ids that the view
        // binder requires.
        return R.layout.shop_controller;
    }

    @Override
    protected void onViewReady() {
        // Injection must come first, because initRecyclerView reads shop, which stays null until
        // this call fills it.
        SireApp.daggerInject(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list lives inside the refresh layout, so it is fetched from there and cast to the
        // custom list type that reports scrolled distance.
        recyclerView = (SireRecyclerView) swepRefresh.getRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            // The fab is re-evaluated only when scrolling changes state, not on every scroll step.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                handleScroll(newState);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swepRefresh.setDistanceToTriggerSync(0);
        // Routes the layout's refresh and load-more callbacks to this controller.
        swepRefresh.refreshDelegate = this;
        recyclerView.setTopPadding(0);
        swepRefresh.setLoadMoreEnabled(false);
        // A cached payload is shown at once so the screen is not blank while the refresh below
        // runs; showData later swaps in the fresh payload.
        if (shop.getCachedInfor() != null){
            recyclerView.setAdapter(adapter = new ShopAdapter(shop.getCachedInfor()));
        }
        // Starts the initial refresh through the layout.
        swepRefresh.refresh();
    }

    private void handleScroll(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The fab appears once the list has scrolled at least one screen height. For example,
            // on a 1920-pixel screen, 2000 px scrolled shows it and 1000 px hides it.
            if (recyclerView.getScrolledDistance() >= ScreenUtils.getScreenHeight()) {
                floatingActionButton.show();
            } else {
                floatingActionButton.hide();
            }
        }
    }

    @OnClick(R.id.fab)
    public void onClick() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onLoadMore() { }

    @Override
    public void onRefresh() {
        // Asks Shop to load fresh data; onEvent is where a ShopCarefullyChoosenInfor payload gets
        // displayed.
        shop.loadData();
    }

    /**
     * Section name passed to buildTitle when a seckill product is opened.
     */
    public static final String seckillTitle = "秒杀";

    /**
     * Hosts the rolling banner at position 0 and receives its item clicks.
     */
    public class BannerViewHolder extends SireRecyclerView.BaseViewHolder<List<ShopCarefullyChoosenInfor.FocusMapsEntity>>
                                    implements SireRollViewPager.OnItemClickListener {

        @Bind(R.id.fl_roll_view_container) FrameLayout flRollViewContainer;

        private List<ShopCarefullyChoosenInfor.FocusMapsEntity> banners;

        public BannerViewHolder(Context context, @android.support.annotation.LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
            // Kept out of recycling so the banner view built into it is never reused for another
            // row.
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<ShopCarefullyChoosenInfor.FocusMapsEntity> data, int position) {
            super.bindData(data, position);
            this.banners = data;
            List<String> imgUrl = new ArrayList<>();
            // Collects image URLs in list order so that a banner index maps back to the same entry
            // in banners. An empty list yields no images.
            for (int i = 0; i < data.size(); i++) {
                imgUrl.add(data.get(i).ImageUrl);
            }
            // The previous builder is paused and replaced, so only the latest banner is started and
            // stopped by the lifecycle callbacks.
            if (ShopController.this.bannerPager != null) {
                ShopController.this.bannerPager.pause();
            }
            ShopController.this.bannerPager = new RollBannerBuilder();
            View bannerView = ShopController.this.bannerPager.build(this, imgUrl);
            // Any earlier banner view is removed first, so a rebind shows one banner rather than a
            // stack.
            if (flRollViewContainer.getChildCount() > 0) {
                flRollViewContainer.removeAllViews();
            }
            flRollViewContainer.addView(bannerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onItemClick(int position) {
            // position indexes banners, which is the same order the image URLs were built in.
            navigate(Segue.SegueType.PUSH, banners.get(position).TargetAction);
        }
    }

    /**
     * Binds the four-entry channel row at position 1; it needs at least four entries.
     */
    public class ChannelEntranceFirstViewHolder extends SireRecyclerView.BaseViewHolder<List<ShopCarefullyChoosenInfor.Entrances4Entity>> {

        @Bind(R.id.tv_first) TextView tvFirst;
        @Bind(R.id.tv_second) TextView tvSecond;
        @Bind(R.id.tv_third) TextView tvThird;
        @Bind(R.id.tv_fourth) TextView tvFourth;

        @Bind(R.id.iv_first) ImageView ivFirst;
        @Bind(R.id.iv_second) ImageView ivSecond;
        @Bind(R.id.iv_third) ImageView ivThird;
        @Bind(R.id.iv_fourth) ImageView ivFourth;

        @Bind(R.id.ll_first) LinearLayout llFirst;
        @Bind(R.id.ll_second) LinearLayout llSecond;
        @Bind(R.id.ll_third) LinearLayout llThird;
        @Bind(R.id.ll_fourth) LinearLayout llFourth;

        private List<ShopCarefullyChoosenInfor.Entrances4Entity> entrances;

        public ChannelEntranceFirstViewHolder(Context context, @android.support.annotation.LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<ShopCarefullyChoosenInfor.Entrances4Entity> data, int position) {
            super.bindData(data, position);
            entrances = data;
            // Slots are fixed: entry i fills the i-th text and image view, and a list shorter than
            // four makes get throw IndexOutOfBoundsException.
            bindEntrance(data.get(0), tvFirst, ivFirst);
            bindEntrance(data.get(1), tvSecond, ivSecond);
            bindEntrance(data.get(2), tvThird, ivThird);
            bindEntrance(data.get(3), tvFourth, ivFourth);
        }

        private void bindEntrance(ShopCarefullyChoosenInfor.Entrances4Entity entrances4Entity, TextView tv, ImageView iv) {
            tv.setText(entrances4Entity.Title);
            // Loads with the activity as Glide's context; img_empty is shown while loading, on
            // error and for a null URL.
            Glide.with(ShopController.this.getActivity())
                    .load(entrances4Entity.ImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_empty)
                    .error(R.drawable.img_empty)
                    .crossFade()
                    .fallback(R.drawable.img_empty)
                    .into(iv);
        }

        @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
        public void onClick(View view) {
            openEntrance(view);
        }

        private void openEntrance(View view) {
            String title = resolveTitle(view);
            // The entry index comes from the clicked container's tag parsed as an integer, so tag
            // "2" selects entrances.get(2), and a missing tag throws. The title from the matching
            // text view is attached to TargetAction through AnalyticsService before navigating.
            navigate(Segue.SegueType.PUSH, AnalyticsService.getInstance().attachSource(entrances.get(Integer.valueOf(view.getTag().toString())).TargetAction, title));
        }

        private String resolveTitle(View view) {
            // Picks the text next to the clicked container by identity; any view other than the
            // first three falls through to the fourth.
            String t = view == llFirst
                    ? ViewUtils.getText(tvFirst)
                    : view == llSecond
                    ? ViewUtils.getText(tvSecond)
                    : view == llThird
                    ? ViewUtils.getText(tvThird)
                    : ViewUtils.getText(tvFourth);
            return buildTitle(t);
        }
    }

    /**
     * Two-entry counterpart of the channel row, bound at position 2; it needs at least two
     * entries.
     */
    public class ChannelEntranceSecondViewHolder extends SireRecyclerView.BaseViewHolder<List<ShopCarefullyChoosenInfor.Entrances2Entity>> {

        @Bind(R.id.iv_first) ImageView ivFirst;
        @Bind(R.id.tv_first) TextView tvFirst;
        @Bind(R.id.iv_second) ImageView ivSecond;
        @Bind(R.id.tv_second) TextView tvSecond;

        @Bind(R.id.ll_first) LinearLayout llFirst;
        @Bind(R.id.ll_second) LinearLayout llSecond;

        private List<ShopCarefullyChoosenInfor.Entrances2Entity> entrances;

        @OnClick({R.id.ll_first, R.id.ll_second})
        public void onClick(View view) {
            openEntrance(view);
        }

        private String resolveTitle(View view) {
            // Any view other than llFirst is treated as the second entry.
            String t = view == llFirst
                    ? ViewUtils.getText(tvFirst)
                    : ViewUtils.getText(tvSecond);
            return buildTitle(t);
        }

        private void openEntrance(View view) {
            String title = resolveTitle(view);
            // Uses the same tag-to-index lookup as the four-entry row: the container's tag string
            // selects the entry whose TargetAction is opened.
            navigate(Segue.SegueType.PUSH, AnalyticsService.getInstance().attachSource(entrances.get(Integer.valueOf(view.getTag().toString())).TargetAction, title));
        }

        public ChannelEntranceSecondViewHolder(Context context, @android.support.annotation.LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<ShopCarefullyChoosenInfor.Entrances2Entity> data, int position) {
            super.bindData(data, position);
            entrances = data;
            // Both slots are filled unconditionally, so a list with fewer than two entries throws.
            bindEntrance(data.get(0), tvFirst, ivFirst);
            bindEntrance(data.get(1), tvSecond, ivSecond);

        }

        private void bindEntrance(ShopCarefullyChoosenInfor.Entrances2Entity entrances4Entity, TextView tv, ImageView iv) {
            tv.setText(entrances4Entity.Title);
            Glide.with(ShopController.this.getActivity())
                    .load(entrances4Entity.ImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_empty)
                    .error(R.drawable.img_empty)
                    .crossFade()
                    .fallback(R.drawable.img_empty)
                    .into(iv);
        }
    }

    /**
     * One seckill product row; the left and right layouts share this holder and differ only in the
     * layout id passed in.
     */
    public class SeckillViewHolder extends SireRecyclerView.BaseViewHolder<ShopCarefullyChoosenInfor.SeckillInfoEntity>
                                    implements View.OnClickListener {

        public static final String currencySymbol = "￥";

        @Bind(R.id.iv_product_photo) ImageView ivProductPhoto;
        @Bind(R.id.iv_country_photo) ImageView ivCountryPhoto;
        @Bind(R.id.tv_country_name) TextView tvCountryName;
        @Bind(R.id.tv_product_title) TextView tvProductTitle;
        @Bind(R.id.tv_product_introduce) TextView tvProductIntroduce;
        @Bind(R.id.tv_product_price) TextView tvProductPrice;
        @Bind(R.id.product_overdue_price) TextView productOverduePrice;

        @Bind(R.id.ll_seckill) LinearLayout llSeckill;
        @Bind(R.id.tv_product_seckill_title) TextView tvProductSeckillTitle;
        @Bind(R.id.countdown_view) CountdownView countdownView;

        private ShopCarefullyChoosenInfor.SeckillInfoEntity seckill;

        public SeckillViewHolder(Context context, @android.support.annotation.LayoutRes int layoutId, ViewGroup parent, int viewType) {
            // Unlike the other holders, this one stays recyclable, so bindData resets the header
            // visibility on every bind.
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ShopCarefullyChoosenInfor.SeckillInfoEntity data, int position) {
            super.bindData(data, position);
            seckill = data;
            itemView.setOnClickListener(this);
            // position here is already relative to the seckill section (adapter position minus 3),
            // and onClick reads it back from this tag.
            itemView.setTag(position);

            // The countdown header appears only on the first product and only while
            // SeckillCountdown is positive. Otherwise it is hidden, which also clears it from a
            // recycled row.
            if (position == 0 && data.SeckillCountdown > 0){
                llSeckill.setVisibility(View.VISIBLE);
                tvProductSeckillTitle.setText(data.SeckillName);
                countdownView.setTag(data.SeckillName);
                // The count is scaled by 1000 before it reaches the view, so 90 becomes 90000.
                countdownView.setCountdown(data.SeckillCountdown * 1000);
            } else {
                llSeckill.setVisibility(View.GONE);
            }

            // The same relative position indexes SeckillList, so it must lie within that list.
            ShopCarefullyChoosenInfor.SeckillListEntity seckillListEntity = data.SeckillList.get(position);

            Glide.with(ShopController.this.getActivity())
                    .load(seckillListEntity.ImageNameFull)
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivProductPhoto);

            tvProductTitle.setText(seckillListEntity.ShortName);
            tvProductIntroduce.setText(seckillListEntity.Name);

            tvCountryName.setText(seckillListEntity.CountryName);
            Glide.with(ShopController.this.getActivity())
                    .load(seckillListEntity.BrandCountryLogo)
                    .centerCrop()
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(ivCountryPhoto);


            // Prices are shown with the currency symbol put in front of the raw value, so 99
            // becomes ￥99.
            tvProductPrice.setText(currencySymbol + seckillListEntity.PromotionPrice);

            productOverduePrice.setText(currencySymbol + seckillListEntity.MarketPrice);
            // The market price is drawn struck through to set it apart from the promotion price.
            productOverduePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void onBindPosition(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onClick(View v) {
            // The tag set in bindData is the row's index into SeckillList, and that item's
            // ItemCode becomes the sku.
            openProductDetail(seckill.SeckillList.get((int)v.getTag()).ItemCode);
        }
    }

    private void openProductDetail(String sku) {
        // The local variable shadows the static field and holds the titled form, 商城-秒杀.
        String seckillTitle = buildTitle(ShopController.seckillTitle);
        Intent intent = new Intent(getActivity(), ProductDetailController.class);
        AnalyticsService.getInstance().attachSource(intent, seckillTitle);
        // The detail screen receives its arguments as one string under "param", built from the
        // sku.
        intent.putExtra("param", new ParamsBuilder().put("sku", sku).toString());
        navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
    }

    /**
     * One ad image row in the section after seckill; Ads holds one or two groups, each with a
     * title and its own AdList.
     */
    public class OperationViewHolder extends SireRecyclerView.BaseViewHolder<List<ShopCarefullyChoosenInfor.AdsEntity>>
                                    implements View.OnClickListener{

        public static final String widthKey = "width";
        public static final String heightKey = "height";

        @Bind(R.id.iv_operate_photo) ImageView ivOperatePhoto;
        @Bind(R.id.tv_product_seckill_title) TextView tvProductSeckillTitle;
        @Bind(R.id.ll_title) LinearLayout llTitle;

        private ShopCarefullyChoosenInfor.AdsEntity adInfo;

        public OperationViewHolder(Context context, @android.support.annotation.LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(List<ShopCarefullyChoosenInfor.AdsEntity> data, int position) {
            super.bindData(data, position);
            itemView.setOnClickListener(this);
            // position is relative to the ad section. With one group it indexes that group
            // directly; with two it is split at the size of the first group's AdList; other sizes
            // bind nothing.
            if (data.size() == 1){
                bindAd(data, 0, position);
            } else if (data.size() == 2){
                // For example, if the first group has 3 ads, positions 0 to 2 bind group 0 and
                // position 4 binds group 1 at index 1. A null AdList counts as 0, which sends
                // every position to group 1.
                int totalCount = data.get(0).AdList == null ? 0 : data.get(0).AdList.size();
                if (position < totalCount){
                   setBottomMargin(position, totalCount);
                    bindAd(data, 0, position);
                } else {
                    bindAd(data, 1, position - totalCount);
                }
            }
        }

        private void setBottomMargin(int position, int totalCount) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The last row of the first group gets no bottom margin and the other rows get 15 dp,
            // which spaces the items within the group.
            params.bottomMargin = position == totalCount - 1
                    ? 0
                    : ViewUtils.dpToPx(5 * 3f);
            itemView.setLayoutParams(params);
        }

        private void bindAd(List<ShopCarefullyChoosenInfor.AdsEntity> data, int outer, int inner) {
            // The index within the group is stored so that onClick can find the clicked ad.
            itemView.setTag(inner);
            // Only the first ad of a group carries the group's title bar.
            if (inner == 0){
                llTitle.setVisibility(View.VISIBLE);
                tvProductSeckillTitle.setText(data.get(outer).Title);
            } else {
                llTitle.setVisibility(View.GONE);
            }
            // adInfo holds the whole group, which onClick needs for both the title and the AdList
            // lookup.
            adInfo = data.get(outer);
            setImageHeight(data.get(outer).AdList.get(inner).ImageUrl);
            Glide.with(ShopController.this.getActivity())
                    .load(data.get(outer).AdList.get(inner).ImageUrl)
                    .placeholder(R.drawable.image_empty_750x500)
                    .error(R.drawable.image_empty_750x500)
                    .crossFade()
                    .fallback(R.drawable.image_empty_750x500)
                    .into(ivOperatePhoto);
        }

        private void setImageHeight(String url) {
            String height = Uri.parse(url).getQueryParameter(heightKey);
            String width = Uri.parse(url).getQueryParameter(widthKey);
            // Height scales the screen width by the URL's height/width ratio: height=500 and
            // width=750 on a 1080-pixel-wide screen gives 720. The URL must carry both numeric
            // query parameters, or parsing throws.
            int h = (int) (Double.valueOf(height) / Double.valueOf(width) * ScreenUtils.getScreenWidth());
            ViewGroup.LayoutParams params = ivOperatePhoto.getLayoutParams();
            params.height = h;
            ivOperatePhoto.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {
            // The analytics title uses the group title, and the tag picks the ad whose
            // TargetAction is opened.
            String title = buildTitle(adInfo.Title);
            navigateWithDelay(
                    Segue.SegueType.PUSH,
                    AnalyticsService.getInstance().attachSource(adInfo.AdList.get((int) v.getTag()).TargetAction, title),
                    250);
        }
    }

    /**
     * Adapter over one payload; positions run banner, four-entry row, two-entry row, the seckill
     * products, then the ad rows.
     */
    private class ShopAdapter extends RecyclerView.Adapter {

        private ShopCarefullyChoosenInfor data;

        public ShopAdapter(ShopCarefullyChoosenInfor infor) {
            data = infor;
        }

        /**
         * Six view types: typeOf picks one from a position, and createHolder builds the matching
         * holder.
         */
        public static final int BANNER_TYPE = 10000;
        private static final int CHANNEL_FIRST_TYPE = 10001;
        private static final int CHANNEL_SECOND_TYPE = 10002;
        private static final int SECKILL_LEFT_TYPE = 10003;
        private static final int OPERATION_TYPE = 10004;
        private static final int SECKILL_RIGHT_TYPE = 10005;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent, int type) {
            SireRecyclerView.BaseViewHolder holder = null;
            switch (type) {
                case BANNER_TYPE:
                    holder = new ShopController.BannerViewHolder(getActivity(), R.layout.view_commponent_shop_banner, parent, type);
                    break;
                case CHANNEL_FIRST_TYPE:
                    holder = new ShopController.ChannelEntranceFirstViewHolder(getActivity(), R.layout.view_componnet_channel_entrance_one, parent, type);
                    break;
                case CHANNEL_SECOND_TYPE:
                    holder = new ShopController.ChannelEntranceSecondViewHolder(getActivity(), R.layout.view_componnet_channel_entrance_two, parent, type);
                    break;
                case SECKILL_LEFT_TYPE:
                    // The left and right seckill types use the same holder class with different
                    // layouts.
                    holder = new ShopController.SeckillViewHolder(getActivity(), R.layout.view_componnet_sekill_left, parent, type);
                    break;
                case OPERATION_TYPE:
                    holder = new ShopController.OperationViewHolder(getActivity(), R.layout.view_componnet_operate, parent, type);
                    break;
                case SECKILL_RIGHT_TYPE:
                    holder = new ShopController.SeckillViewHolder(getActivity(), R.layout.view_componnet_sekill_right, parent, type);
                    break;
            }
            return holder;
        }

        public void bindHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            // Banner and channel holders get their whole list; seckill and ad holders get a
            // position shifted into their own section.
            if (holder instanceof BannerViewHolder) {
                holder.bindData(data.Result.FocusMaps, position);
            } else if (holder instanceof ChannelEntranceFirstViewHolder) {
                holder.bindData(data.Result.Entrances4, position);
            } else if (holder instanceof ChannelEntranceSecondViewHolder) {
                holder.bindData(data.Result.Entrances2, position);
            } else if (holder instanceof SeckillViewHolder) {
                // The 3 fixed rows are subtracted, so position 3 becomes seckill index 0.
                holder.bindData(data.Result.SeckillInfo, position - 3);
            } else {
                // Ads start after the seckill rows, so with 4 seckill products position 8 becomes
                // ad position 1. Without SeckillInfo, only the 3 fixed rows are subtracted.
                if (data.Result.SeckillInfo != null){
                    holder.bindData(data.Result.Ads, position
                            - 3                                             // banner + two channel entrance rows
                            - data.Result.SeckillInfo.SeckillList.size());  //秒杀入口个数
                } else {
                    holder.bindData(data.Result.Ads, position - 3);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return typeOf(position);
        }

        private int typeOf(int position) {
            // Positions 3 up to 3 + SeckillList size - 1 are seckill rows, alternating by parity:
            // position 3 is left, 4 right, 5 left. Past them, or when there is no SeckillInfo,
            // every position is an ad row.
            return position == 0
                    ? BANNER_TYPE
                    : position == 1
                    ? CHANNEL_FIRST_TYPE
                    : position == 2
                    ? CHANNEL_SECOND_TYPE
                    : position > 2 && data.Result.SeckillInfo != null
                    && position < 3 + data.Result.SeckillInfo.SeckillList.size()
                    ? position % 2 == 0
                    ? SECKILL_RIGHT_TYPE
                    : SECKILL_LEFT_TYPE
                    : OPERATION_TYPE;
        }

        @Override
        public int getItemCount() {
            // The count comes from the payload itself, so it must agree with the section sizes
            // that typeOf and bindHolder assume.
            return data.Result.dataSize();
        }

        public void setData(ShopCarefullyChoosenInfor data) {
            // Swaps the payload without notifying; showData calls notifyDataSetChanged right
            // after.
            this.data = data;
        }
    }

    private void stopRefreshing() {
        // Clears both spinners, although load-more is disabled in initRecyclerView.
        swepRefresh.setRefreshing(false);
        swepRefresh.setLoadingMore(false);
    }

    @Override
    public void onEvent(ShopCarefullyChoosenInfor infor) {
        // The spinner stops for every payload, including ones that are then not shown.
        stopRefreshing();
        // Only a connected, accepted payload is acted on; if it is flagged noNetAndCacheData, the
        // error state is shown instead of the list.
        if (infor.isNetConnected() && checkResult(infor)) {
            if (infor.noNetAndCacheData){
                setViewState(SireDataOptionalPager.ViewState.STATE_ERROR);
            } else {
                showData(infor);
            }
        }
    }

    private void showData(ShopCarefullyChoosenInfor infor) {
        // The first payload creates and attaches the adapter; later payloads replace its data in
        // place.
        if (adapter == null){
            adapter = new ShopAdapter(infor);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(infor);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRetry() {
        // Leaves the error state before refreshing so the list is visible when data arrives.
        setViewState(SireDataOptionalPager.ViewState.STATE_SUCCEED);
        swepRefresh.refresh();
    }

    private String buildTitle(String t) {
        // getArguments() is dereferenced, so the fragment must have arguments set or this line
        // throws.
        AppinitializationInfor.ResultEntity.TabsEntity info =
                (AppinitializationInfor.ResultEntity.TabsEntity) getArguments().getSerializable("tab infor");
        // Prefixes the section name, so 秒杀 becomes 商城-秒杀.
        return "商城-" + t;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pausing the banner and dropping both it and the adapter ties their lifetime to this
        // view, and a recreated view gets a new adapter through showData. Shop is also told to
        // release here.
        if (bannerPager != null){
            bannerPager.pause();
        }
        shop.release();
        bannerPager = null;
        adapter = null;
    }
}
