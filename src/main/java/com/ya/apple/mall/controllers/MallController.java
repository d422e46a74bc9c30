/*
 * Runs the mall tab: a vertical pull-to-refresh list with a banner, an optional four-entrance row,
 * an optional flash-sale card, ad rows and a two-per-row product recommendation feed, under a
 * search toolbar that fades in with scrolling. A refresh resets paging and calls shop.reload; the
 * MallInfor event stores the layout data and asks shop for the current recommendation page. Each
 * MallRecommendInfor event advances the page counter, appends products and rebuilds MallAdapter's
 * row map. Each holder class binds one kind of row and sends taps through navigation with a
 * tracking name.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.models.pojo.MallInfor;
import com.ya.apple.mall.models.pojo.MallRecommendInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.utils.Countdown;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;
import com.ya.apple.mall.views.countdownview.CountdownView;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.rollviewpager.RollBannerBuilder;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;
import com.ya.apple.mall.views.searchview.SearchBar;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the search bar's listener and the refresh layout's delegate; both links are set up in
 * initToolbar and initRecyclerView.
 */
public class MallController extends SireFragmentController<Object, MallInfor> implements
        SearchBar.SearchBarListener, SireSweprefreshLayout.SireRefrshLayoutDelegate {
    @Bind(R.id.fab)
    FloatingActionButton floatingActionButton;
    /**
     * Injected in onViewReady before any use; supplies the page data, recommendation pages and
     * search history.
     */
    @Inject
    Shop shop;
    /**
     * Supplies the popular search words for hints and hot words; it may return no data, so callers
     * check for null.
     */
    @Inject
    APPinitialization apPinitialization;
    @Bind(R.id.sire_recyclerview)
    SireSweprefreshLayout swepRefresh;
    /**
     * The list inside swepRefresh, taken in initRecyclerView.
     */
    SireRecyclerView recyclerView;
    /**
     * Recommendation products across all loaded pages; cleared on refresh and read two per row by
     * MallAdapter.
     */
    List<MallRecommendInfor.ProductsEntity> products = new ArrayList<>();
    /**
     * The banner builder last created by BannerViewHolder; onResume and onPause forward to it, and
     * onDestroyView drops it.
     */
    RollBannerBuilder rollViewPager;
    /**
     * Layout data from the latest successful MallInfor event or the shop's cached copy;
     * MallAdapter reads every header row from it.
     */
    MallInfor mallInfor;
    /**
     * Last computed toolbar background alpha, from 0 to 1, reapplied when the options menu is
     * rebuilt.
     */
    private float toolbarAlpha;
    private SearchBar searchBar;
    /**
     * Next recommendation page to request, starting at 1; updateLoadMore advances it after each
     * page that has more pages after it.
     */
    private int page = 1;
    MallAdapter adapter;
    /**
     * Heading shown above the first recommendation row, taken from the latest recommendation page.
     */
    private String recommendTitle="";
    @Override
    protected int getLayoutId() {
        return R.layout.shop_controller;
    }

    @Override
    protected void onViewReady() {
        // Injection runs first because initToolbar and initRecyclerView both use shop.
        SireApp.daggerInject(this);
        super.onViewReady();
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        // Requires the host activity to be a HomeController and borrows its shared search bar.
        searchBar = ((HomeController) getActivity()).getSearchBar();
        searchBar.getToolbar().setBackgroundColor(getResources().getColor(R.color.color_mall_bar));
        // The toolbar starts fully transparent over the banner; updateToolbarByScroll raises the
        // alpha as the list scrolls.
        searchBar.getToolbar().getBackground().setAlpha((int) 0);
        // The search bar observes search history changes until onDestroyView unregisters it.
        shop.getSearchHistory().registerDataChangedObserver(searchBar);
        searchBar.listener = MallController.this;
        searchBar.init();

    }

    private void initRecyclerView() {
        recyclerView = (SireRecyclerView) swepRefresh.getRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas since the list was last reported at the top.
            private int scrolledDistance;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MallController.this.updateFabVisibility(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDistance += dy;
                // The sum is reset whenever the list reports zero scrolled distance, so the
                // toolbar returns to full transparency at the top whatever the summed deltas say.
                scrolledDistance = MallController.this.recyclerView.getScrolledDistance() == 0 ? 0 : scrolledDistance;
                MallController.this.updateToolbarByScroll(scrolledDistance);
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setTopPadding(0);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.mall_bg));
        swepRefresh.setDistanceToTriggerSync(0);
        // This controller receives onRefresh and onLoadMore from the layout as its delegate.
        swepRefresh.refreshDelegate = MallController.this;
        // Load more stays off until a recommendation page reports further pages in updateLoadMore.
        swepRefresh.setLoadMoreEnabled(false);
        // When the shop already holds page data, the header rows are shown from it at once, before
        // the refresh returns; otherwise the first appendRecommend creates the adapter.
        if (shop.getMallInfor() != null) {
            mallInfor = shop.getMallInfor();
            adapter = new MallAdapter();
            adapter.rebuildSections();
            recyclerView.setAdapter(adapter);
        }
        swepRefresh.refresh();
    }


    /**
     * Maps scroll distance to toolbar alpha: the distance divided by 215 dp, clamped between
     * DEFAULT_TOOLBAR_ALPHA and 1. For example, if 215 dp is 430 px, a distance of 215 px gives
     * 0.5 and a background alpha of 127.
     */
    private void updateToolbarByScroll(int scrolledDistance) {
        toolbarAlpha = (float) scrolledDistance / ViewUtils.dpToPx(215f);
        toolbarAlpha = Math.min(1, Math.max(DEFAULT_TOOLBAR_ALPHA, toolbarAlpha));
        setToolbarAlpha(toolbarAlpha);
    }

    private void setToolbarAlpha(float toolbarAlpha) {
        // Converts the 0 to 1 fraction to the 0 to 255 alpha range with truncation; 1 gives 255.
        searchBar.getToolbar().getBackground().setAlpha((int) (255 * toolbarAlpha));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search bar is set only in initToolbar, so results arriving before that are ignored.
        if (searchBar != null) {
            searchBar.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Acts only when scrolling stops: the button is shown once the list is scrolled at least one
     * header height and hidden otherwise. The null checks cover callbacks after unbind has cleared
     * the button field.
     */
    private void updateFabVisibility(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int scrolledDistance = recyclerView.getScrolledDistance();
            if (scrolledDistance >= ScreenUtils.getHeaderHeight()) {
                if (floatingActionButton != null) {
                    floatingActionButton.show();
                }
            } else {
                if (floatingActionButton != null) {
                    floatingActionButton.hide();
                }
            }
        }

    }

    /**
     * Names joined as TAB_NAME_MALL, a hyphen and a channel name to form analytics tracking names;
     * CURRENCY_SYMBOL prefixes displayed prices.
     */
    public static final String TAB_NAME_MALL="商城";
    public static final String TAB_NAME_FLASH_SALE="秒杀";
    public static final String TAB_NAME_RECOMMEND="小编推荐";
    public static final String TAB_NAME_THEME="专题模版";
    public static final String TAB_NAME_PUZZLE="拼图模版";
    public static final String CURRENCY_SYMBOL="￥";

    /**
     * Key under which the search keyword is put into the product list parameters.
     */
    public static final String KEYWORD_PARAM="Keyword";
    /**
     * Lower clamp for the scroll-driven toolbar alpha.
     */
    public static final float DEFAULT_TOOLBAR_ALPHA=0f;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        setupToolbarMenu();
    }

    /**
     * Rebuilds the toolbar for this tab: clears the center views, adds 15 dp side padding,
     * reapplies the saved alpha so rebuilding the menu does not undo the scroll fade, then
     * configures the search field.
     */
    private void setupToolbarMenu() {
        searchBar.getToolbar().clearCenterViews();
        searchBar.getToolbar().setPadding(ViewUtils.dpToPx(15f), 0, ViewUtils.dpToPx(15f), 0);
        setToolbarAlpha(toolbarAlpha);
        setupSearchBar();
    }

    private void setupSearchBar() {
        // The hints are set only when the initialization data has loaded.
        AppinitializationInfor infor = apPinitialization.getInitializationInfo();
        if (infor != null) {
            searchBar.setHint(infor.Result.PopularWords.Default);
        }
        // The -10000 argument is passed through unchanged to the toolbar's setSearchText.
        searchBar.getToolbar().setSearchText("",-10000,15f);
        // This padding is given in raw pixels, not dp.
        searchBar.getToolbar().getEditText().setPadding(10, 10, 10, 10);
        if (infor != null) {
            searchBar.getToolbar().getEditText().setHint(infor.Result.PopularWords.Default);
        }
        // Focusing the toolbar's edit text hands its text to the search view, calls
        // setExpanded(false) on it and clears the field's own focus at once.
        searchBar.getToolbar().getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MallController.this.searchBar.getSearchView().setQuery(MallController.this.searchBar.getToolbar().getEditText().getText(), false);
                    MallController.this.searchBar.getSearchView().setExpanded(false);
                    MallController.this.searchBar.getToolbar().getEditText().clearFocus();
                }
            }
        });
    }

    @Override
    public void onDestroyOptionsMenu() {
        resetToolbar();
    }

    /**
     * Undoes this tab's toolbar changes when the menu goes away: zero padding, no navigation icon
     * and a fully opaque background.
     */
    private void resetToolbar() {
        searchBar.getToolbar().setPadding(0, 0, 0, 0);
        searchBar.getToolbar().setNavigationIcon(null);
        setToolbarAlpha(1f);
    }
    @OnClick(R.id.fab)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Scrolls back to the first row, the banner.
                recyclerView.smoothScrollToPosition(0);
                break;

        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page number already advanced by updateLoadMore, so each load-more fetches
        // the next page not yet shown.
        shop.loadPage(page);
    }

    @Override
    public void onRefresh() {
        // Paging and products restart from the beginning so the reload does not append to old
        // results.
        page = 1;
        products.clear();
        shop.reload();
    }

    /**
     * Handles the layout data that follows shop.reload. With a connection and a result that
     * checkResult accepts, it stores the data and requests the current recommendation page, so the
     * list is rebuilt only when that page arrives. Data marked as having neither network nor cache
     * shows the error state instead, while a failed check or a lost connection only stops the
     * refresh indicators.
     */
    @Override
    public void onEvent(MallInfor mallInfor) {
        if (mallInfor.isNetConnected()) {
            if (!checkResult(mallInfor)) {
                stopRefreshing();
            } else {
                if (mallInfor.noNetAndCacheData) {
                    setViewState(SireDataOptionalPager.ViewState.STATE_ERROR);
                } else {
                    this.mallInfor = mallInfor;
                    shop.loadPage(page);
                }
            }
        } else {
            // no net
            stopRefreshing();
        }
    }

    @Override
    protected void onRetry() {
        // Switches back to the content state and then starts a fresh refresh.
        setViewState(SireDataOptionalPager.ViewState.STATE_SUCCEED);
        swepRefresh.refresh();
    }

    @Subscribe
    public void onEvent(MallRecommendInfor mallRecommendInfor) {
        // Refreshing stops for each recommendation event, even a failed one, so a failed page also
        // ends the indicators.
        stopRefreshing();
        if (mallRecommendInfor.isNetConnected() && checkResult(mallRecommendInfor)) {
            // updateLoadMore runs first, so page already points at the next page when onLoadMore
            // is next called.
            updateLoadMore(mallRecommendInfor);
            appendRecommend(mallRecommendInfor);
        }
    }

    /**
     * Sets the heading from the latest page, appends its products and recounts rows; the adapter
     * is created here on the first page when no cached data created it in initRecyclerView.
     */
    private void appendRecommend(MallRecommendInfor mallRecommendInfor) {
        recommendTitle=mallRecommendInfor.Result.Title;
        products.addAll(mallRecommendInfor.Result.Products);
        if (adapter == null) {
            adapter = new MallAdapter();
            adapter.rebuildSections();
            recyclerView.setAdapter(adapter);
        } else {
            // Sections are rebuilt before notifying so the item count and offsets match the new
            // product total.
            adapter.rebuildSections();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both the pull indicator and the load-more indicator.
     */
    private void stopRefreshing() {
        swepRefresh.setRefreshing(false);
        swepRefresh.setLoadingMore(false);
    }

    /**
     * Example: at page 1 with PageCount 3, page becomes 2 and load more is enabled; at page 3 the
     * check fails and load more is turned off.
     */
    private void updateLoadMore(MallRecommendInfor mallRecommendInfor) {
        if (page < mallRecommendInfor.Result.PageCount) {
            page++;
            swepRefresh.setLoadMoreEnabled(true);
        } else {
            swepRefresh.setLoadMoreEnabled(false);
        }
    }

    @Override
    public String[] getSearchSuggestions(String query) {
        return searchProducts(query);
    }

    @Override
    public String[] getSearchResults(String query) {
        return searchProducts(query);
    }

    /**
     * Both suggestion and result queries go through here: the keyword is saved, the product list
     * opens for it, and the history after saving is returned as the list to show.
     */
    private String[] searchProducts(String query) {
        shop.saveSearchKeyword(query);
        openProductList(query);
        return shop.getSearchHistory().toArray();
    }

    private void openProductList(String query) {
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        // The keyword travels as a serialized parameter string under the extra named param.
        intent.putExtra("param", new ParamsBuilder().put(KEYWORD_PARAM, query).toString());
        navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Falls back to an empty list without initialization data; otherwise it also refreshes the
     * search hint as a side effect.
     */
    @Override
    public List<String> getHotWords() {
        List<String> hotWords;
        AppinitializationInfor infor = apPinitialization.getInitializationInfo();
        if (infor == null) {
            hotWords = new ArrayList<>();
        } else {
            searchBar.setHint(infor.Result.PopularWords.Default);
            hotWords = infor.Result.PopularWords.Hot;
        }
        return hotWords;
    }

    @Override
    public List<String> getSearchHistory() {
        return shop.getSearchHistory().toList();
    }

    @Override
    public void clearSearchHistory() {
        shop.getSearchHistory().clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These Glide.with(this) calls on start, resume, pause and stop are tied to this fragment's
        // lifecycle.
        Glide.with(this).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        if (rollViewPager != null) {
            rollViewPager.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
        if (rollViewPager != null) {
            rollViewPager.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(this).onStop();
        stopRefreshing();
    }


    @Override
    public void onDestroyView() {
        // Releases what the view set up: unregisters the search bar before releasing shop,
        // releases the initialization data, drops the banner builder and page data, and cancels
        // all countdowns through Countdown.
        super.onDestroyView();
        shop.getSearchHistory().unRegisterObserver(searchBar);
        shop.clearCache();
        shop.release();
        searchBar.onDestroy();
        apPinitialization.release();
        rollViewPager=null;
        mallInfor=null;
        // products is emptied here and stays usable for a recreated view or a late recommend event.
        products.clear();
        Countdown.cancelAll();

    }

    /**
     * Tags the action with the tracking name TAB_NAME_MALL, a hyphen and the channel, then pushes
     * it through navigateWithDelay with a delay argument of 250.
     */
    private void openTargetAction(TargetAction targetAction,String channelName){
        String trackingName=TAB_NAME_MALL+"-"+channelName;
        AnalyticsService.getInstance().attachSource(targetAction,trackingName);
        navigateWithDelay(Segue.SegueType.PUSH,targetAction,250);
    }
    /**
     * Lays out the main list as a fixed order of header rows followed by recommendation rows: the
     * banner at 0, then the entrance row and the flash-sale card when present, then one row per ad
     * section, then products / 2 rounded up product rows. rebuildSections must run after mallInfor
     * or products change and before notifying, because every position lookup uses the counts it
     * stores.
     */
    private class MallAdapter extends RecyclerView.Adapter {
        /**
         * View type ids; any distinct values work as long as createSectionHolder and
         * getItemViewType agree.
         */
        public static final int TYPE_BANNER = 110;
        public static final int TYPE_ENTRANCE = 120;
        public static final int TYPE_SECKILL = 130;
        public static final int TYPE_PUZZLE = 140;
        public static final int TYPE_OPERATION = 150;
        public static final int TYPE_RECOMMEND = 160;
        private int itemCount;
        private boolean hasEntrances = false;
        private boolean hasSeckill = false;
        private boolean hasAds = false;

        /**
         * Ad rows keyed by index from 0 in display order; values are AdListEntity for type 72
         * items and AdsEntity for other ads.
         */
        private HashMap<Integer, Object> sectionItems;
        /**
         * Rows before the first recommendation row: banner, entrance, flash sale and ad rows.
         */
        private int headerCount;
        /**
         * Position of the first ad row: 1 plus one for each present entrance or flash-sale row.
         */
        private int entranceOffset;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSectionHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSectionHolder(parent, viewType);
        }


        /**
         * Creates the holder for the type chosen by getItemViewType; an unknown type leaves it
         * null.
         */
        public SireRecyclerView.BaseViewHolder createSectionHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            switch (viewType) {
                case TYPE_BANNER: {
                    holder = new BannerViewHolder(getActivity(), R.layout.mall_banner_view, parent, viewType);
                    break;
                }
                case TYPE_ENTRANCE: {
                    holder = new ChannelEntranceFirstViewHolder(getActivity(), R.layout.mall_four_enter, parent, viewType);
                    break;
                }
                case TYPE_SECKILL: {
                    holder = new SeckillViewHolder(getActivity(), R.layout.mall_seckill, parent, viewType);
                    break;
                }
                case TYPE_PUZZLE: {
                    holder = new PuzzleHolder(getActivity(), R.layout.ad_73, parent, viewType);
                    break;
                }
                case TYPE_OPERATION: {
                    holder = new OperationViewHolder(getActivity(), R.layout.ad_72, parent, viewType);
                    break;
                }
                case TYPE_RECOMMEND: {
                    holder = new MainRecommendHolder(getActivity(), R.layout.mall_recommend, parent, viewType);
                    break;
                }
            }
            return holder;
        }

        public void bindSectionHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            // Banner, entrance and flash-sale rows bind their fields of mallInfor directly; the
            // other rows pick their slice by position.
            if (holder instanceof BannerViewHolder) {
                holder.bindData(mallInfor.Result.FocusMaps, position);
            } else if (holder instanceof ChannelEntranceFirstViewHolder) {
                holder.bindData(mallInfor.Result.Entrances4, position);
            } else if (holder instanceof SeckillViewHolder) {
                holder.bindData(mallInfor.Result.SeckillInfo, position);
            } else if ((holder instanceof PuzzleHolder) || (holder instanceof OperationViewHolder)) {
                // Ad rows map back to sectionItems by subtracting entranceOffset; with both an
                // entrance row and a flash-sale card shown, position 3 reads item 0.
                int realPosition =position- entranceOffset;
                Object sectionItem = sectionItems.get(realPosition);
                holder.bindData(sectionItem, position);
            } else if (holder instanceof MainRecommendHolder) {
                // Recommendation rows take products newPosition * 2 and, when present, newPosition
                // * 2 + 1. With headerCount 7 and five products, position 9 gives row 2 and only
                // product 4.
                if(products.size()>0){
                    int newPosition = position - headerCount;
                    List<MallRecommendInfor.ProductsEntity> itemProducts=new ArrayList<MallRecommendInfor.ProductsEntity>();
                    itemProducts.add(products.get(newPosition*2));
                    if(products.size()>newPosition*2+1)
                        itemProducts.add(products.get(newPosition * 2 + 1));
                    holder.bindData(itemProducts, newPosition);
                }


            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Recounts the rows from mallInfor and products. Example: one type 72 ad of three items,
         * one other ad, four entrances, a flash-sale card and five products give headerCount 1 + 3
         * + 1 + 1 + 1 = 7, entranceOffset 3, sectionItems keys 0 to 3 and itemCount 7 + 3 = 10.
         */
        public void rebuildSections() {
            headerCount = 1;
            entranceOffset = 1;
            int index = 0;
            // Without ads, sectionItems is not rebuilt, and hasAds false keeps getItemViewType
            // from reading it.
            if (mallInfor.Result.Ads != null && mallInfor.Result.Ads.size() > 0) {
                hasAds = true;
                sectionItems =new HashMap<>();
                for (MallInfor.ResultEntity.AdsEntity tempEntity : mallInfor.Result.Ads) {
                    // type 72 ads get one row per ad item, the others one row each
                    if (tempEntity.DynamicAdType == 72) {
                        headerCount += tempEntity.AdList.size();
                        for (MallInfor.ResultEntity.AdListEntity item : tempEntity.AdList) {
                            sectionItems.put(index, item);
                            index++;
                        }
                    } else {
                        sectionItems.put(index, tempEntity);
                        headerCount++;
                        index++;
                    }
                }
            } else {
                hasAds = false;
            }
            // The entrance row binds entries 0 to 3, so it is shown only when the list has at
            // least 4 entries.
            if (mallInfor.Result.Entrances4 != null && mallInfor.Result.Entrances4.size() >= 4) {
                hasEntrances = true;
                headerCount++;
                entranceOffset++;
            } else {
                hasEntrances = false;
            }
            // The flash-sale card counts whenever SeckillInfo exists; its holder then reads the
            // first list entry.
            if (mallInfor.Result.SeckillInfo != null) {
                hasSeckill = true;
                headerCount++;
                entranceOffset++;

            } else {
                hasSeckill = false;
            }
            // Two products per row, rounding up: five products take three rows.
            int productsTmpCount=0;
            if(products.size()%2==0){
                productsTmpCount=products.size()/2;
            }else{
                productsTmpCount=products.size()/2+1;
            }
            itemCount = headerCount+productsTmpCount;
        }

        /**
         * Checks positions in display order. In the example from rebuildSections, positions 3 to 5
         * are operation rows, 6 is a puzzle row, and 7 onward are recommendation rows.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            if (position == 0) {
                type = TYPE_BANNER;
            } else if (hasEntrances && position == 1) {
                type = TYPE_ENTRANCE;
            } else if (hasSeckill && position == (hasEntrances ? 2 : 1)) {
                type = TYPE_SECKILL;
            } else if (hasAds && position < headerCount) {
                Object sectionItem = sectionItems.get(position - entranceOffset);
                if (sectionItem instanceof MallInfor.ResultEntity.AdsEntity) {
                    type = TYPE_PUZZLE;
                } else if (sectionItem instanceof MallInfor.ResultEntity.AdListEntity) {
                    type = TYPE_OPERATION;
                } else {
                    type = TYPE_RECOMMEND;
                }
            } else {
                type = TYPE_RECOMMEND;
            }
            return type;
        }
    }

    /**
     * Shows the rotating banner built from FocusMaps and opens the tapped banner's target action.
     */
    public class BannerViewHolder extends SireRecyclerView.BaseViewHolder<List<MallInfor.ResultEntity.FocusMapsEntity>> implements SireRollViewPager.OnItemClickListener {
        @Bind(R.id.fl_roll_view_container)
        FrameLayout flRollViewContainer;
        private List<MallInfor.ResultEntity.FocusMapsEntity> banners;

        public BannerViewHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
            // Marked not recyclable, so RecyclerView does not reuse this holder for another
            // position.
            setIsRecyclable(false);
        }


        @Override
        public void bindData(List<MallInfor.ResultEntity.FocusMapsEntity> banners, int position) {
            super.bindData(banners, position);
            this.banners = banners;
            List<String> imageUrls = new ArrayList<String>();
            // Collects one image URL per banner in list order, the same order onItemClick uses to
            // index banners.
            for (int i = 0; i < banners.size(); i++) {
                imageUrls.add(banners.get(i).ImageUrl);
            }
            // Every bind pauses and replaces the controller-wide banner builder, so the resume and
            // pause calls always reach the latest pager.
            if (rollViewPager != null) {
                rollViewPager.pause();
            }
            rollViewPager = new RollBannerBuilder();
            View view = rollViewPager.build(this, imageUrls);
            // Clears the previous pager view before adding the new one, so rebinding leaves a
            // single pager in the container.
            if (flRollViewContainer.getChildCount() > 0) {
                flRollViewContainer.removeAllViews();
            }
            flRollViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }



        @Override
        public void onItemClick(int position) {
            navigate(Segue.SegueType.PUSH, banners.get(position).TargetAction);
        }
    }

    /**
     * Shows four entrances with title and image and opens the tapped one's target action; bindData
     * reads entries 0 to 3 directly.
     */
    public class ChannelEntranceFirstViewHolder extends SireRecyclerView.BaseViewHolder<List<MallInfor.ResultEntity.Entrances4Entity>> {
        @Bind(R.id.tv_first)
        TextView tvFirst;
        @Bind(R.id.tv_second)
        TextView tvSecond;
        @Bind(R.id.tv_third)
        TextView tvThird;
        @Bind(R.id.tv_fourth)
        TextView tvFourth;
        @Bind(R.id.iv_first)
        ImageView ivFirst;
        @Bind(R.id.iv_second)
        ImageView ivSecond;
        @Bind(R.id.iv_third)
        ImageView ivThird;
        @Bind(R.id.iv_fourth)
        ImageView ivFourth;
        @Bind(R.id.ll_first)
        LinearLayout llFirst;
        @Bind(R.id.ll_second)
        LinearLayout llSecond;
        @Bind(R.id.ll_third)
        LinearLayout llThird;
        @Bind(R.id.ll_fourth)
        LinearLayout llFourth;

        private List<MallInfor.ResultEntity.Entrances4Entity> entrances;

        public ChannelEntranceFirstViewHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<MallInfor.ResultEntity.Entrances4Entity> entrances, int position) {
            super.bindData(entrances, position);
            this.entrances = entrances;
            bindEntrance(entrances.get(0), tvFirst, ivFirst);
            bindEntrance(entrances.get(1), tvSecond, ivSecond);
            bindEntrance(entrances.get(2), tvThird, ivThird);
            bindEntrance(entrances.get(3), tvFourth, ivFourth);
        }

        private void bindEntrance(MallInfor.ResultEntity.Entrances4Entity entry, TextView title, ImageView image) {
            title.setText(entry.Title);
            // Glide loads the image center-cropped, showing img_empty while loading, on error and
            // for a null URL.
            Glide.with(getActivity()).load(entry.ImageUrl).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(image);
        }


        @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
        public void onClick(View v) {
            openEntrance(v);
        }

        /**
         * The clicked row's tag, parsed as an integer, selects the entry in entrances, and its
         * title view supplies the tracking name.
         */
        private void openEntrance(View clicked) {
            String channelName=getEntranceTitle(clicked);
            navigateWithDelay(Segue.SegueType.PUSH, AnalyticsService.getInstance().attachSource(entrances.get(Integer.valueOf(clicked.getTag().toString())).TargetAction, channelName),250);
        }

        /**
         * Maps the clicked row to its title view, treating any view other than the first three
         * rows as the fourth, and returns TAB_NAME_MALL, a hyphen and the title.
         */
        private String getEntranceTitle(View clicked){
            String currentTitleString;
            if(clicked==llFirst){
                currentTitleString=ViewUtils.getText(tvFirst);
            }else if(clicked==llSecond){
                currentTitleString=ViewUtils.getText(tvSecond);
            }else if(clicked==llThird){
                currentTitleString=ViewUtils.getText(tvThird) ;
            }else{
                currentTitleString=ViewUtils.getText(tvFourth);
            }
            return TAB_NAME_MALL + "-"+currentTitleString;
        }

    }

    /**
     * Shows a flash-sale card: the first SeckillList entry in a large layout with a live
     * countdown, and the remaining entries in a horizontal list.
     */
    public class SeckillViewHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.SeckillInfoEntity> {
        @Bind(R.id.tv_product_seckill_title)
        TextView tvProductSeckillTitle;
        @Bind(R.id.countdown_view)
        CountdownView countdownView;
        @Bind(R.id.ll_seckill)
        LinearLayout llSeckill;
        @Bind(R.id.iv_product_photo)
        ImageView ivProductPhoto;
        @Bind(R.id.iv_product_sold)
        ImageView ivProductSold;
        @Bind(R.id.iv_country_photo)
        ImageView ivCountryPhoto;
        @Bind(R.id.tv_country_name)
        TextView tvCountryName;
        @Bind(R.id.tv_product_title)
        TextView tvProductTitle;
        @Bind(R.id.tv_product_introduce)
        TextView tvProductIntroduce;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.product_overdue_price)
        TextView productOverduePrice;
        @Bind(R.id.product_buy_number)
        TextView productBuyNumber;
        @Bind(R.id.recyclerView)
        SireRecyclerView recyclerView;
        @Bind(R.id.rect)
        RippleView rect;

        SeckillAdapter adapter;
        private MallInfor.ResultEntity.SeckillInfoEntity seckillInfo;
        /**
         * Entries 1 onward of SeckillList; the same list object is reused across binds so the
         * nested adapter keeps pointing at it.
         */
        private List<MallInfor.ResultEntity.SeckillListEntity> seckillList = new ArrayList<>();

        public SeckillViewHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
            setIsRecyclable(false);
        }

        @OnClick(R.id.ll_seckill)
        public void onClick(View view) {
            // The item view's tag is set to 0 in bindData, so this opens the first entry, tracked
            // under the flash-sale name.
            openTargetAction(seckillInfo.SeckillList.get((Integer) itemView.getTag()).TargetAction,TAB_NAME_FLASH_SALE);
        }

        @Override
        public void bindData(final MallInfor.ResultEntity.SeckillInfoEntity seckillInfo, int position) {
            super.bindData(seckillInfo, position);
            // SeckillList needs at least one entry, since entry 0 fills the main card.
            MallInfor.ResultEntity.SeckillListEntity seckill = seckillInfo.SeckillList.get(0);
            if (seckillList != null || seckillList.size() > 0) {
                seckillList.clear();
            }
            // Copying from index 1 keeps the main card's product out of the horizontal list; three
            // entries give a list of two.
            for (int i = 1; i < seckillInfo.SeckillList.size(); i++) {
                seckillList.add(seckillInfo.SeckillList.get(i));
            }
            this.seckillInfo = seckillInfo;
            itemView.setTag(0);
            tvProductSeckillTitle.setText(" " + seckillInfo.SeckillName);
            countdownView.setTag(seckillInfo.SeckillName);
            // SeckillCountdown is in seconds and the view takes milliseconds: 90 becomes 90000.
            countdownView.setCountdown(seckillInfo.SeckillCountdown * 1000);
            // Each one-second tick decrements the stored seconds, so a later bind of the same data
            // starts from the time left rather than the original value.
            countdownView.setOnCountdownTickListener(1000L, new CountdownView.OnCountdownTickListener() {
                @Override
                public void onTick(CountdownView countdownView, long countdown) {
                    seckillInfo.SeckillCountdown--;
                }
            });
            // When time runs out the whole mall tab reloads through onRefresh, resetting paging
            // and products.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onCountdownEnd(CountdownView countdownView) {
                    MallController.this.onRefresh();
                }
            });
            Glide.with(getActivity()).load(seckill.ImageNameFull).placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200).into(ivProductPhoto);
            tvProductTitle.setText(seckill.ShortName);
            tvProductIntroduce.setText(seckill.Name);
            tvCountryName.setText(seckill.CountryName);
            productBuyNumber.setText(new SpannableStringBuilder(String.format(getString(R.string.already_saleout), String.valueOf(seckill.BuyNumber))));
            Glide.with(getActivity()).load(seckill.BrandCountryLogo).centerCrop().placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200).into(ivCountryPhoto);
            // Only the first character, the currency symbol, is drawn at 13 sp: for a price of 99
            // the text is the symbol followed by 99, with the span covering 0 to 1.
            Spannable span = new SpannableStringBuilder(CURRENCY_SYMBOL + seckill.PromotionPrice);
            span.setSpan(new AbsoluteSizeSpan(ViewUtils.sp(13f)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvProductPrice.setText(span);
            productOverduePrice.setText(CURRENCY_SYMBOL + seckill.MarketPrice);
            productOverduePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The nested list gets a fixed 180 dp height and a horizontal layout manager on each
            // bind; the adapter is created once and only notified afterwards.
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewUtils.dpToPx(180f);
            recyclerView.setTopPadding(0);
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (adapter == null) {
                recyclerView.setAdapter(adapter = new SeckillAdapter());
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Feeds seckillList to the nested list with a single view type.
         */
        public class SeckillAdapter extends RecyclerView.Adapter {
            public static final int TYPE_SECKILL_ITEM = 1112;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                SeckillAdapter.this.bindItemHolder((SireRecyclerView.BaseViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return SeckillAdapter.this.createItemHolder(parent, viewType);
            }

            public SireRecyclerView.BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new SeckillItemHolder(parent.getContext(), R.layout.mall_seckill_products_item, parent, viewType);
            }

            public void bindItemHolder(SireRecyclerView.BaseViewHolder holder, int position) {
                if (holder instanceof SeckillItemHolder) {
                    ((SeckillItemHolder) holder).bindData(seckillList.get(position), position);
                }
            }

            @Override
            public int getItemViewType(int position) {
                int type = TYPE_SECKILL_ITEM;
                return type;
            }

            @Override
            public int getItemCount() {
                return seckillList.size();
            }
        }

        /**
         * One tile in the horizontal flash-sale list; it keeps its item so a tap opens that item's
         * action.
         */
        public class SeckillItemHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.SeckillListEntity> {
            @Bind(R.id.product_img)
            ImageView productImg;
            @Bind(R.id.product_name)
            TextView productName;
            @Bind(R.id.product_price)
            TextView productPrice;
            @Bind(R.id.product_old_price)
            TextView productOldPrice;
            MallInfor.ResultEntity.SeckillListEntity seckillItem;

            public SeckillItemHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
                super(context, layoutResId, parent, viewType);
            }

            @Override
            public void bindData(MallInfor.ResultEntity.SeckillListEntity item, int position) {
                super.bindData(item, position);
                seckillItem = item;
                Glide.with(getActivity()).load(item.ImageNameFull).placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200).into(productImg);
                productName.setText(item.Name);
                productPrice.setText(CURRENCY_SYMBOL + item.PromotionPrice);
                productOldPrice.setText(CURRENCY_SYMBOL + item.MarketPrice);
                productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            @OnClick(R.id.recommend_img_rl)
            public void onClick(View view) {
                openTargetAction(seckillItem.TargetAction,TAB_NAME_FLASH_SALE);
            }
        }
    }

    /**
     * Shows an ad as a three-column grid of images, with the list height set to hold every row.
     */
    public class PuzzleHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.AdsEntity> {
        @Bind(R.id.recyclerView)
        SireRecyclerView recyclerView;
        PuzzleAdapter adapter;
        /**
         * Square cell side: screen width minus the 3 dp padding on each side, split in three. For
         * a 1080 px screen where 6 dp is 18 px, this is 354 px.
         */
        private final int columnWidth=(ScreenUtils.getScreenWidth()- ViewUtils.dpToPx(6f))/3;
        MallInfor.ResultEntity.AdsEntity adInfo;
        public PuzzleHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
        }

        @Override
        public void bindData(MallInfor.ResultEntity.AdsEntity item, int position) {
            super.bindData(item, position);
            int row=0;
            adInfo=item;
            // Rows round up: seven ads need three rows, so with 354 px cells the height is 3 * 354
            // + 18 = 1080 px.
            if(adInfo.AdList.size()%3==0){
                row=adInfo.AdList.size()/3;
            }else{
                row=adInfo.AdList.size()/3+1;
            }
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = row*columnWidth+ViewUtils.dpToPx(6f);
            recyclerView.setLayoutParams(params);
            recyclerView.setPadding(ViewUtils.dpToPx(3f), ViewUtils.dpToPx(3f), ViewUtils.dpToPx(3f), ViewUtils.dpToPx(3f));
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            if (adapter == null) {
                recyclerView.setAdapter(adapter = new PuzzleAdapter());
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Serves adInfo.AdList in order; it reads adInfo at bind time, so notifyDataSetChanged
         * after a new bindData shows the new ad's items.
         */
        public class PuzzleAdapter extends RecyclerView.Adapter {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PuzzleAdapter.this.bindItemHolder((SireRecyclerView.BaseViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return PuzzleAdapter.this.createItemHolder(parent, viewType);
            }

            public SireRecyclerView.BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new PuzzleImageItemHolder(getActivity(), R.layout.ad_73_item, parent, viewType);
            }

            public void bindItemHolder(SireRecyclerView.BaseViewHolder holder, int position) {
                holder.bindData(adInfo.AdList.get(position), position);
            }

            @Override
            public int getItemCount() {
                return adInfo.AdList.size();
            }
        }

        /**
         * One grid image; its stored item supplies the target action tracked under the puzzle
         * name.
         */
        public class PuzzleImageItemHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.AdListEntity> {
            @Bind(R.id.no_tab_shop_puzzle_img)
            ImageView noTabShopPuzzleImg;

            MallInfor.ResultEntity.AdListEntity adItem;
            public PuzzleImageItemHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
                super(context, layoutResId, parent, viewType);
            }

            @Override
            public void bindData(MallInfor.ResultEntity.AdListEntity item, int position) {
                super.bindData(item, position);
                adItem=item;
                Glide.with(getActivity()).load(item.ImageUrl).placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200).into(noTabShopPuzzleImg);
            }

            @OnClick(R.id.no_tab_shop_puzzle_img)
            public void onClick(View view) {
                openTargetAction(adItem.TargetAction,TAB_NAME_PUZZLE);
            }
        }
    }

    /**
     * Shows a large operation image that opens the ad's target and, when the ad has products, a
     * horizontal list of them ending in a see-more tile.
     */
    public class OperationViewHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.AdListEntity> implements View.OnClickListener {
        @Bind(R.id.iv_operate_photo)
        ImageView ivOperatePhoto;
        @Bind(R.id.recyclerView)
        SireRecyclerView recyclerView;
        private MallInfor.ResultEntity.AdListEntity adInfo;
        OperationAdapter adapter;
        /**
         * Copy of the ad's products for the nested list, cleared and refilled on each bind.
         */
        private List<MallInfor.ResultEntity.ProductsEntity> products = new ArrayList<>();

        public OperationViewHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
        }

        @Override
        public void bindData(MallInfor.ResultEntity.AdListEntity item, int position) {
            super.bindData(item, position);
            // The holder itself handles image taps through onClick below.
            ivOperatePhoto.setOnClickListener(this);
            this.adInfo = item;
            Glide.with(getActivity()).load(adInfo.ImageUrl).placeholder(R.drawable.image_empty_750x500).error(R.drawable.image_empty_750x500).crossFade().fallback(R.drawable.image_empty_750x500).into(ivOperatePhoto);
            if (adInfo.Products != null && adInfo.Products.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (products.size() > 0) {
                    products.clear();
                }
                products.addAll(item.Products);
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = ViewUtils.dpToPx(160f);
                recyclerView.setTopPadding(0);
                recyclerView.setLayoutParams(params);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

                if (adapter == null) {
                    recyclerView.setAdapter(adapter = new OperationAdapter());
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With no products the nested list is hidden and its adapter left as it is.
                recyclerView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // Navigation happens only when a target action exists and its Type is not the string
            // 0; the tracking name is TAB_NAME_MALL, a hyphen and the ad's Title.
            if (adInfo.TargetAction != null && !adInfo.TargetAction.Type.equals("0")) {
                String trackingName=TAB_NAME_MALL + "-"+adInfo.Title;
                navigateWithDelay(Segue.SegueType.PUSH, AnalyticsService.getInstance().attachSource(adInfo.TargetAction, trackingName),250);
            }
        }

        /**
         * Lists the products and then one see-more tile: four products give five items, and
         * position 4 is the see-more tile.
         */
        public class OperationAdapter extends RecyclerView.Adapter {
            public static final int TYPE_PRODUCT = 1211;
            public static final int TYPE_SEE_MORE = 1222;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemHolder((SireRecyclerView.BaseViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createItemHolder(parent, viewType);
            }

            public SireRecyclerView.BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                SireRecyclerView.BaseViewHolder holder = null;
                switch (viewType) {
                    case TYPE_PRODUCT: {
                        holder = new RecommendItemHolder(getActivity(), R.layout.ad_72_item, parent, viewType);
                        break;
                    }
                    case TYPE_SEE_MORE: {
                        holder = new SeeMoreViewHolder(getActivity(), R.layout.ad_72_see_more, parent, viewType);
                        break;

                    }

                }
                return holder;
            }

            public void bindItemHolder(SireRecyclerView.BaseViewHolder holder, int position) {
                if (holder instanceof RecommendItemHolder) {
                    ((RecommendItemHolder) holder).bindData(products.get(position), position);
                } else if (holder instanceof SeeMoreViewHolder) {
                    ((SeeMoreViewHolder) holder).bindData(adInfo.TargetAction, position);
                }
            }

            @Override
            public int getItemCount() {
                return products.size() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                int type;
                if (position == products.size()) {
                    type = TYPE_SEE_MORE;
                } else {
                    type = TYPE_PRODUCT;
                }
                return type;
            }
        }

        /**
         * One product tile; taps open its target action tracked under the theme name.
         */
        public class RecommendItemHolder extends SireRecyclerView.BaseViewHolder<MallInfor.ResultEntity.ProductsEntity> {
            @Bind(R.id.product_img)
            ImageView productImg;
            @Bind(R.id.product_name)
            TextView productName;
            @Bind(R.id.product_price)
            TextView productPrice;
            @Bind(R.id.product_old_price)
            TextView productOldPrice;
            MallInfor.ResultEntity.ProductsEntity product;

            public RecommendItemHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
                super(context, layoutResId, parent, viewType);
            }

            @Override
            public void bindData(MallInfor.ResultEntity.ProductsEntity item, int position) {
                super.bindData(item, position);
                product = item;
                Glide.with(getActivity()).load(item.ResourceName).placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200).into(productImg);
                productName.setText(item.Name);
                productPrice.setText(CURRENCY_SYMBOL + item.Price);
                productOldPrice.setText(CURRENCY_SYMBOL + item.MarketPrice);
                productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            @OnClick(R.id.recommend_img_rl)
            public void onClick(View view) {
                openTargetAction(product.TargetAction,TAB_NAME_THEME);
            }
        }

        /**
         * Final tile of the list; it stores nothing and navigates to the enclosing ad's target
         * action, not to the item it was bound with.
         */
        public class SeeMoreViewHolder extends SireRecyclerView.BaseViewHolder<TargetAction> {

            public SeeMoreViewHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
                super(context, layoutResId, parent, viewType);
            }

            @Override
            public void bindData(TargetAction item, int position) {
                super.bindData(item, position);
            }

            @OnClick(R.id.seckill_see_more_ll)
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.seckill_see_more_ll:
                        navigate(Segue.SegueType.PUSH, adInfo.TargetAction);
                        break;
                }
            }
        }
    }

    /**
     * Shows one recommendation row of up to two products, with the section heading only on the
     * first row.
     */
    public class MainRecommendHolder extends SireRecyclerView.BaseViewHolder<List<MallRecommendInfor.ProductsEntity>> {
        @Bind(R.id.no_tab_recommend_title)
        LinearLayout noTabRecommendTitle;
        @Bind(R.id.mall_recommend_title)
        TextView mallRecommendTitle;
        @Bind(R.id.like_list_src_iv)
        ImageView likeListSrcIv;
        @Bind(R.id.like_list_name_tv)
        TextView likeListNameTv;
        @Bind(R.id.like_list_price_tv)
        TextView likeListPriceTv;
        @Bind(R.id.like_list_src_iv2)
        ImageView likeListSrcIv2;
        @Bind(R.id.like_list_name_tv2)
        TextView likeListNameTv2;
        @Bind(R.id.like_list_price_tv2)
        TextView likeListPriceTv2;
        @Bind(R.id.like_ll2)
        LinearLayout likeLl2;
        List<MallRecommendInfor.ProductsEntity> items;

        public MainRecommendHolder(Context context, int layoutResId, ViewGroup parent, int viewType) {
            super(context, layoutResId, parent, viewType);
        }

        @Override
        public void bindData(List<MallRecommendInfor.ProductsEntity> item, int position) {
            super.bindData(item, position);
            this.items = item;
            // position here is the row index among recommendation rows, so only the first such row
            // shows the heading from recommendTitle.
            if (position == 0) {
                noTabRecommendTitle.setVisibility(View.VISIBLE);
                mallRecommendTitle.setText(recommendTitle);
            } else {
                noTabRecommendTitle.setVisibility(View.GONE);
            }
            // A single product leaves the second slot INVISIBLE rather than GONE, so the slot
            // keeps its space in the row.
            if (item.size() >= 2) {
                likeLl2.setVisibility(View.VISIBLE);
                MallRecommendInfor.ProductsEntity productf = item.get(1);
                Glide.with(likeListPriceTv.getContext()).load(productf.ResourceName).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(likeListSrcIv2);
                likeListNameTv2.setText(productf.Name);
                likeListPriceTv2.setText("￥" + MoneyFormatter.format(productf.Price));
            } else {
                likeLl2.setVisibility(View.INVISIBLE);
            }
            // item holds at least one product, because bindSectionHolder always puts product
            // newPosition * 2 first.
            MallRecommendInfor.ProductsEntity products = item.get(0);
            Glide.with(likeListPriceTv.getContext()).load(products.ResourceName).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(likeListSrcIv);
            likeListNameTv.setText(products.Name);
            likeListPriceTv.setText("￥" + MoneyFormatter.format(products.Price));
        }

        @OnClick({R.id.like_ll, R.id.like_ll2})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.like_ll:
                    openTargetAction(items.get(0).TargetAction,TAB_NAME_RECOMMEND);
                    break;
                case R.id.like_ll2:
                    // Guarded because a one-product row has no second item.
                    if (items.size() >= 2) {
                        openTargetAction(items.get(1).TargetAction,TAB_NAME_RECOMMEND);
                    }
                    break;
            }
        }
    }


}
