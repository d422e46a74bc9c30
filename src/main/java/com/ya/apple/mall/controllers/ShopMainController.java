/*
 * Hosts the shop's tabbed pager and drives the search bar that the host activity shares with it.
 * onViewReady injects the Shop and APPinitialization fields, builds one page per tab from the
 * initialization data, and makes this controller the search bar's listener and a search history
 * observer. The options-menu callbacks set up the toolbar and restore it. Each search saves the
 * keyword and opens the product list. onDestroyView undoes the observer registration and releases
 * the shop. Injection must happen before the pager or the search bar are set up, because both read
 * the injected fields.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.searchview.SearchBar;
import com.ya.apple.mall.views.viewpager.NoDestroyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopMainController extends SireFragmentController implements SearchBar.SearchBarListener
{
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Inject
    APPinitialization apPinitialization;
    @Inject
    Shop shop;


    /**
     * Obtained from the host activity in bindSearchBar, so it is null until onViewReady has run.
     */
    private SearchBar searchBar;

    @Override
    protected int getLayoutId()
    {
        return R.layout.shop_main_controller;
    }

    @Override
    protected void onViewReady()
    {
        // Injection comes first because initPagers and bindSearchBar read apPinitialization and
        // shop.
        SireApp.daggerInject(this);
        initPagers();
        bindSearchBar();
    }

    private void initPagers()
    {
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(getActivity());

        AppinitializationInfor resultList = apPinitialization.getInitializationInfo();
        // With no initialization data the method returns early: the pager gets no adapter and the
        // tab strip is never attached.
        if (resultList == null || resultList.Result == null)
        {
            return;
        }
        List<AppinitializationInfor.ResultEntity.TabsEntity> targetList = resultList.Result.IndexTabs;

        // The first tab is the shop home page, the others list the products of their tab
        for (int i = 0; i < targetList.size(); i++)
        {
            // Each page gets its own Bundle that carries its tab entry under "tab infor", which
            // ShopProductController reads back in createSearchCondition. For tabs [Home, A, B]
            // this builds one ShopController page and two ShopProductController pages.
            Bundle param = new Bundle();
            param.putSerializable("tab infor", targetList.get(i));
            if (i == 0)
            {
                pages.add(targetList.get(i).TabName, ShopController.class, param);
            }
            else
            {
                pages.add(targetList.get(i).TabName, ShopProductController.class, param);
            }
        }

        FragmentPagerItems target = pages.create();

        NoDestroyViewPagerAdapter adapter = new NoDestroyViewPagerAdapter(getChildFragmentManager(), target);
        viewpager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewpager.setOffscreenPageLimit(1);

        // Every method of this listener is empty.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Attached after setAdapter, so the tab strip can read the page titles from the adapter.
        viewpagertab.setViewPager(viewpager);
    }

    private void bindSearchBar()
    {
        // The cast requires the host activity to be a HomeController, otherwise it throws
        // ClassCastException.
        searchBar = ((HomeController) getActivity()).getSearchBar();
        // The bar now receives history changes; onDestroyView removes this registration.
        shop.getSearchHistory().registerDataChangedObserver(searchBar);

        // The listener is set before init, so the bar already has its callbacks when it
        // initializes.
        searchBar.listener = this;
        searchBar.init();
    }

    private void configureToolbar()
    {
        // Runs from onCreateOptionsMenu; resetToolbar undoes the padding and the navigation icon
        // when the menu is destroyed.
        searchBar.getToolbar().clearCenterViews();
        searchBar.getToolbar().setNavigationIcon(R.drawable.tab_logo);
        // A null listener means tapping the logo icon does nothing.
        searchBar.getToolbar().setNavigationOnClickListener(null);
        searchBar.getToolbar().setPadding(ViewUtils.dpToPx(15), 0, ViewUtils.dpToPx(15), 0);

        setupSearchBox();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        configureToolbar();
    }

    private void setupSearchBox()
    {
        // Like getHotWords, the hint is left unset while no init data is loaded.
        AppinitializationInfor info = apPinitialization.getInitializationInfo();
        // Stays null without initialization data, so the edit text hint is cleared in that case.
        String hint = null;
        if (info != null && info.Result != null)
        {
            hint = info.Result.PopularWords.Default;
            searchBar.setHint(hint);
        }
        // The search box starts empty, so its hint shows the suggested word.
        searchBar.getToolbar().setSearchText("", -10000, 15);
        searchBar.getToolbar().getEditText().setPadding(10, 10, 10, 10);
        searchBar.getToolbar().getEditText().setHint(hint);
        // Focusing the toolbar box opens the search view instead of editing in place
        searchBar.getToolbar().getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    // The toolbar text is carried over to the search view. Clearing focus
                    // afterwards means the next tap triggers the listener again; the focus-loss
                    // call is ignored by the hasFocus check.
                    searchBar.getSearchView().setQuery(searchBar.getToolbar().getEditText().getText(), false);
                    searchBar.getSearchView().setExpanded(false);
                    searchBar.getToolbar().getEditText().clearFocus();
                }
            }
        });

        // The cast requires the edit text's parent to be a FrameLayout; its left margin is changed
        // in place.
        FrameLayout searchBoxLayout = (FrameLayout) searchBar.getToolbar().getEditText().getParent();
        ((ViewGroup.MarginLayoutParams) searchBoxLayout.getLayoutParams()).leftMargin = ViewUtils.dpToPx(30);
    }

    @Override
    public void onDestroyOptionsMenu()
    {
        resetToolbar();
    }

    private void resetToolbar()
    {
        searchBar.getToolbar().setPadding(0, 0, 0, 0);
        searchBar.getToolbar().setNavigationIcon(null);
    }

    @Override
    public String[] getSearchSuggestions(String query)
    {
        // Suggestions and results both go through saveAndSearch, so each call also saves the
        // keyword and opens the product list.
        return saveAndSearch(query);
    }

    @Override
    public String[] getSearchResults(String query)
    {
        return saveAndSearch(query);
    }

    private String[] saveAndSearch(String query)
    {
        shop.saveSearchKeyword(query);
        openProductList(query);
        // Read after saveSearchKeyword, so the returned history already contains the query.
        return shop.getSearchHistory().toArray();
    }

    @Override
    public List<String> getHotWords()
    {
        // Returns an empty list when there is no initialization data. Otherwise it also sets the
        // bar's hint to the default popular word as a side effect.
        AppinitializationInfor result = apPinitialization.getInitializationInfo();
        if (result == null)
        {
            return new ArrayList<>();
        }
        searchBar.setHint(result.Result.PopularWords.Default);
        return result.Result.PopularWords.Hot;
    }

    @Override
    public List<String> getSearchHistory()
    {
        return shop.getSearchHistory().toList();
    }

    @Override
    public void clearSearchHistory()
    {
        shop.getSearchHistory().clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The check handles a result that arrives before bindSearchBar has set searchBar.
        if (searchBar != null)
        {
            searchBar.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void openProductList(String query)
    {
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        // The keyword goes in as serialized params under "param", using the same key as KEYWORD.
        intent.putExtra("param", new ParamsBuilder().put("Keyword", query).toString());
        navigate(Segue.SegueType.PUSH, intent);
    }

    @Override
    public void onDestroyView()
    {
        // The superclass teardown runs before the search bar and the shop are released.
        super.onDestroyView();

        // Unregistered before onDestroy, so the history never calls back into a released bar.
        shop.getSearchHistory().unRegisterObserver(searchBar);
        // The shop is reset before it is released.
        shop.reset();
        shop.release();
        searchBar.onDestroy();
    }

    public static final String KEYWORD = "Keyword";
}
