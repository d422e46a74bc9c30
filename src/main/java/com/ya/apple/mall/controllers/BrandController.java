/*
 * Shows brand groups on one screen. On create it injects dependencies, shows a progress HUD and
 * asks Shop for the brands of selectedTypeId, and the result comes back through onEvent as an
 * AllBarndInfor. A valid result fills the letter bar, builds the filter tabs on the first load
 * only, and attaches BrandListAdapter. The outer list alternates rows: group g has its LetterType
 * header at position 2g and a nested three-column grid of its brands at 2g+1. Picking a tab stores
 * its TypeId and reloads, touching a letter scrolls to that group, and tapping a logo navigates
 * unless its action Type is "0".
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.AllBarndInfor;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.views.brandview.ZiMuSerchBar;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 品牌controller
 */
public class BrandController extends SireController<Object, AllBarndInfor> implements
        TabLayout.OnTabSelectedListener, ZiMuSerchBar.LetterTouchListener {
    @Bind(R.id.all_brand_recyclerview)
    SireRecyclerView recyclerView;
    @Bind(R.id.school_friend_dialog)
    TextView schoolFriendDialog;
    @Bind(R.id.all_brand_zimu_bar)
    ZiMuSerchBar allBrandZimuBar;
    @Bind(R.id.all_brand_tabs)
    TabLayout allBrandTabs;
    @Inject
    Shop shop;

    private BrandListAdapter listAdapter;
    private AllBarndInfor brandInfo;
    private List<String> letters;
    /**
     * Starts empty until a tab is selected, and then holds that tab's content description, which
     * is its TypeId as text.
     */
    private String selectedTypeId = "";
    /**
     * Height of one row in each nested three-column grid, read once when the controller is built;
     * for example, a 1080-pixel-wide screen gives 360.
     */
    private final int columnWidth = ScreenUtils.getScreenWidth() / 3;

    @Override
    protected int getLayoutId() {
        return R.layout.all_brand_controller;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any HUD that a request still in flight left on screen.
        ProgressHUD.dismiss();

        shop.unregister();
        listAdapter = null;
        brandInfo = null;
        letters = null;

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedViewState) {
        // Injection runs before super.onCreate, so shop is set before any superclass setup and
        // before loadBrands uses it.
        SireApp.daggerInject(this);
        super.onCreate(savedViewState);

        loadBrands();
    }

    private void loadBrands() {
        // Every request shows the HUD, whether it is the first load or a tab change; onEvent
        // dismisses it whatever the result.
        ProgressHUD.show(this, getString(R.string.operation_in));
        shop.requestBrands(selectedTypeId);
    }

    @Override
    public void onEvent(AllBarndInfor infor) {
        ProgressHUD.dismiss();
        // On a lost connection or a result that checkResult rejects, the previous brandInfo and
        // screen stay as they were.
        if (!infor.isNetConnected() || !checkResult(infor)) return;

        this.brandInfo = infor;
        setupZimuBar();
        setupRecyclerView();
    }

    private void setupZimuBar() {
        letters = new ArrayList<>();
        // Builds one entry per BrandGroup in list order, so letters index i matches group i and
        // adapter position i*2.
        for (int i = 0; i < brandInfo.Result.BrandGroup.size(); i++) {
            AllBarndInfor.ResultEntity.BrandGroupEntity group = brandInfo.Result.BrandGroup.get(i);
            letters.add(group.LetterType);
        }
        allBrandZimuBar.setZimu(letters);
        allBrandZimuBar.setTextView(schoolFriendDialog);
        allBrandZimuBar.setOnTouchingLetterChangedListener(this);
        allBrandZimuBar.invalidate();
    }

    private void setupRecyclerView() {
        setupTabs();

        recyclerView.setTopPadding(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is built once, and later results only notify it, because it reads the
        // freshly replaced brandInfo directly.
        if (listAdapter == null) {
            listAdapter = new BrandListAdapter();
        } else {
            listAdapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(listAdapter);
    }

    private void setupTabs() {
        // Tabs are built only from the first result, so a reload caused by a tab change keeps the
        // existing tabs.
        if (allBrandTabs.getTabCount() > 0) return;

        allBrandTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < brandInfo.Result.FilterList.size(); i++) {
            TabLayout.Tab tab = allBrandTabs.newTab().setText(brandInfo.Result.FilterList.get(i).Title);
            // The TypeId travels as the tab's content description and is read back as a string in
            // onTabSelected.
            tab.setContentDescription("" + brandInfo.Result.FilterList.get(i).TypeId);
            allBrandTabs.addTab(tab);
        }
        // The listener is set only after the tabs are added, so the automatic selection of the
        // first added tab does not start a second load.
        allBrandTabs.setOnTabSelectedListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = 0;
        for (int i = 0; i < letters.size(); i++) {
            // Each group takes two adapter positions, so the header of group i sits at i*2; for
            // example, letters [A, B, C] and a touch on "B" give position 2. When s contains
            // several letters the last match wins, and with no match the position stays 0, the
            // top.
            if (s.contains(letters.get(i))) position = i * 2;
        }

        if (position != -1) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // loadBrands sends this stored value; tapping the selected tab again only reaches
        // onTabReselected, which does nothing.
        selectedTypeId = tab.getContentDescription().toString();
        loadBrands();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setupNavigation(RelativeLayout navigationBarBGLayout, NavigationBar navigationBar, ActionBar actionBar) {
        navigationBar.setRightText(getString(R.string.all_brand), -10000, -10000);
    }

    /**
     * Header row, used at even adapter positions, that shows one group's LetterType.
     */
    public class ZiMuViewHolder extends SireRecyclerView.BaseViewHolder<String> {
        @Bind(R.id.all_brand_zimu_tv)
        TextView allBrandZimuTv;

        public ZiMuViewHolder(Context context, @LayoutRes int resId, ViewGroup parent, int viewType) {
            super(context, resId, parent, viewType);
        }

        @Override
        public void bindData(String s, int position) {
            super.bindData(s, position);
            allBrandZimuTv.setText(s);
        }
    }

    /**
     * Row at an odd adapter position that shows one group's brands in a nested SireRecyclerView.
     * The holder is also that grid's DataProvider: it serves items and creates an IconViewHolder
     * for each cell.
     */
    public class ItemViewHolder extends SireRecyclerView.BaseViewHolder<List<AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity>>
            implements SireRecyclerView.DataProvider {
        @Bind(value = R.id.all_brand_recyclerview_item)
        public SireRecyclerView allBrandRecyclerview;

        private List<AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity> items;

        public ItemViewHolder(Context context, @LayoutRes int resId, ViewGroup parent, int viewType) {
            super(context, resId, parent, viewType);
            items = new ArrayList<>();
        }

        @Override
        public void bindData(List<AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity> data, int position) {
            super.bindData(data, position);

            // The list is refilled on every bind, since a recycled holder still carries the
            // previous group's brands.
            items.clear();
            items.addAll(data);

            int column = 3;
            // This is the ceiling of size / 3: 7 brands give 7 / 3 + 1 = 3 rows, 6 brands give 2
            // rows, and 0 brands give 0, which collapses the grid to zero height.
            int row = data.size() % column == 0 ? data.size() / column : (data.size() / column + 1);

            ViewGroup.LayoutParams layoutParams = allBrandRecyclerview.getLayoutParams();
            layoutParams.height = row * columnWidth;
            allBrandRecyclerview.setLayoutParams(layoutParams);

            allBrandRecyclerview.adapterDelegate = this;
            allBrandRecyclerview.setTopPadding(0);
            allBrandRecyclerview.setupRecyclerView(new GridLayoutManager(BrandController.this, column));
        }

        @Override
        public List<AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity> getItems() {
            return items;
        }

        @Override
        public SireRecyclerView.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new IconViewHolder(BrandController.this, R.layout.all_brand_icon, parent, viewType);
        }

        // A tap on an icon is handled by IconViewHolder.onClick.
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * One brand cell, which shows the brand's Logo and keeps the brand for a later tap.
         */
        public class IconViewHolder extends SireRecyclerView.BaseViewHolder<AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity> {
            @Bind(R.id.all_brand_icon_iv)
            ImageView allBrandIconIv;

            private AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity brand;

            public IconViewHolder(Context context, @LayoutRes int resId, ViewGroup parent, int viewType) {
                super(context, resId, parent, viewType);
            }

            @Override
            public void bindData(AllBarndInfor.ResultEntity.BrandGroupEntity.BrandListEntity data, int position) {
                super.bindData(data, position);
                // The brand is kept here for onClick, so a tap relies on the holder having been
                // bound.
                this.brand = data;

                // img_empty shows while the logo loads, when loading fails, and when Logo is null.
                Glide.with(BrandController.this)
                        .load(data.Logo)
                        .centerCrop()
                        .placeholder(R.drawable.img_empty)
                        .error(R.drawable.img_empty)
                        .crossFade()
                        .fallback(R.drawable.img_empty)
                        .into(allBrandIconIv);
            }

            @OnClick(value = R.id.all_brand_icon_iv)
            public void onClick(View v) {
                // Taps are ignored when TargetAction.Type equals "0"; any other type pushes that
                // TargetAction through navigate.
                if (!brand.TargetAction.Type.equals("0")) {
                    navigate(Segue.SegueType.PUSH, brand.TargetAction);
                }
            }
        }
    }

    /**
     * Outer list adapter that reads brandInfo straight from the controller and gives each group
     * two positions.
     */
    private class BrandListAdapter extends RecyclerView.Adapter {
        /**
         * The two codes only need to differ from each other; getItemViewType returns 111 for even
         * positions and 112 for odd ones.
         */
        private final int zimuViewType = 111;
        private final int itemViewType = 112;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            switch (viewType) {
                case zimuViewType:
                    holder = new ZiMuViewHolder(BrandController.this, R.layout.all_brand_zimu_item, parent, viewType);
                    break;
                case itemViewType:
                    holder = new ItemViewHolder(BrandController.this, R.layout.all_brand_item, parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position / 2 maps both rows of a pair to the same group; for example, positions 4
            // and 5 both read BrandGroup 2, one for its LetterType and one for its BrandList.
            if (holder instanceof ZiMuViewHolder) {
                ((ZiMuViewHolder) holder).bindData(brandInfo.Result.BrandGroup.get(position / 2).LetterType, position);
            } else if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindData(brandInfo.Result.BrandGroup.get(position / 2).BrandList, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = 0;

            switch (position % 2) {
                case 0:
                    viewType = zimuViewType;
                    break;
                case 1:
                    viewType = itemViewType;
                    break;
            }

            return viewType;
        }

        @Override
        public int getItemCount() {
            // Returns zero while brandInfo is null, which is the case before the first valid
            // result; otherwise it returns two rows per group, so 5 groups give 10 rows.
            return (brandInfo != null && brandInfo.Result.BrandGroup.size() > 0) ? brandInfo.Result.BrandGroup.size() * 2 : 0;
        }
    }
}
