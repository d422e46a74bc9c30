/*
 * Shows all brands as a horizontal title strip (a RecyclerView) kept in step with a ViewPager of
 * AllBrandFragment pages. initData wires the views and the page listener, then requests
 * "/brand/all/". parseResponse fills the filter list from "FilterList" and the brand groups from
 * "BrandGroup". onParseResponseSuccess then builds one fragment per filter entry and attaches both
 * adapters. Selecting a page highlights and scrolls its title, and tapping a title moves the
 * pager, so both views share one position index.
 */
package com.ya.apple.mall.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.AllBrandTitleListAdapter;
import com.ya.apple.mall.adapter.BrandViewPagerAdapter;
import com.ya.apple.mall.callback.BrandViewPagerItemChangeListener;
import com.ya.apple.mall.models.pojo.AllBarndInfor.ResultEntity.FilterListEntity;
import com.ya.apple.mall.info.BrandGroupInfo;
import com.ya.apple.mall.ui.fragment.AllBrandFragment;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllBrandActivity extends BaseActivity {
    private ViewPager mBrandListViewPager = null;
    /**
     * Handed in whole only to the page whose filter typeId is 0.
     */
    private List<BrandGroupInfo> mBrandGroupInfoList;
    /**
     * Its order fixes both the title positions and the pager page positions, which is what keeps
     * the two views aligned.
     */
    private List<FilterListEntity> mBrandFilterListInfoList;
    /**
     * Filled in filter-list order, one fragment per entry, so page i matches title i.
     */
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;
    private BrandViewPagerAdapter mBrandViewPagerAdapter;
    private RecyclerView mAll_brand_title_list_rv;
    private LinearLayoutManager mLinearLayoutManager;
    private AllBrandTitleListAdapter mAllBrandTitleListAdapter;
    private RelativeLayout mTitleBackBarRl;
    private TextView mTitleTv;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_all_brand;
    }

    @Override
    public void findViewById() {
        mAll_brand_title_list_rv = (RecyclerView) findViewById(R.id.all_brand_title_list_rv);
        mBrandListViewPager = (ViewPager) findViewById(R.id.all_brand_viewPager);
        mTitleBackBarRl = (RelativeLayout) findViewById(R.id.title_back_rl);
        mTitleTv = (TextView) findViewById(R.id.title_bar_tv);
    }

    @Override
    public void initData() {
        mTitleTv.setText(getResString(R.string.all_brand));
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // A horizontal layout makes the titles scroll sideways as a tab strip.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAll_brand_title_list_rv.setHasFixedSize(true);
        mAll_brand_title_list_rv.setLayoutManager(mLinearLayoutManager);
        mFragmentList = new ArrayList<Fragment>();
        mFragmentManager = getSupportFragmentManager();
        mBrandViewPagerAdapter = new BrandViewPagerAdapter(mFragmentManager);
        // This listener calls mAllBrandTitleListAdapter, which is only created after data arrives.
        // The pager gets its adapter after the title adapter exists, so page events cannot reach a
        // null title adapter.
        mBrandListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("当前选择的页面索引是：" + position);
                mAllBrandTitleListAdapter.setSelectionPosition(position);
                // Scrolls the strip so the title of the selected page is visible.
                mLinearLayoutManager.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTitleBackBarRl.setOnClickListener(this);
        // The request starts last, after the views, adapter and listeners are ready for the
        // callback.
        getBrandListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_rl:
                finish();
                break;
        }
    }

    /**
     * 获取品牌列表数据
     */
    private void getBrandListData() {
        getDataFromServer("/brand/all/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                System.out.println(jsonObject + rawJsonData);
                // optString returns an empty string for a missing key, so an absent list leaves
                // the field as it was, null on the first load.
                String filterListStr = jsonObject.optString("FilterList");
                if (!TextUtils.isEmpty(filterListStr)) {
                    mBrandFilterListInfoList = JSON.parseArray(filterListStr, FilterListEntity.class);
                }
                String groupInfoListStr = jsonObject.optString("BrandGroup");
                if (!TextUtils.isEmpty(groupInfoListStr)) {
                    mBrandGroupInfoList = JSON.parseArray(groupInfoListStr, BrandGroupInfo.class);
                }
                System.out.println(mBrandGroupInfoList + "" + mBrandFilterListInfoList);
                // The return value is not used by the success callback below, which reads the
                // fields directly.
                return mBrandFilterListInfoList;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // With a missing or empty filter list neither view gets an adapter, so the screen
                // stays blank.
                if (mBrandFilterListInfoList != null && mBrandFilterListInfoList.size() > 0) {
                    mAllBrandTitleListAdapter = new AllBrandTitleListAdapter(mBrandFilterListInfoList, mActivity);
                    mAllBrandTitleListAdapter.setBrandViewPagerItemChangeListener(new BrandViewPagerItemChangeListener() {
                        @Override
                        public void onSelectionItemChanged(int position) {
                            // The second argument true makes the pager animate to the tapped
                            // title's page.
                            mBrandListViewPager.setCurrentItem(position, true);
                        }
                    });
                    mAll_brand_title_list_rv.setAdapter(mAllBrandTitleListAdapter);
                    for (FilterListEntity brandFilterListInfo : mBrandFilterListInfoList) {
                        AllBrandFragment allBrandFragment = new AllBrandFragment();
                        // typeId 0 marks the page that shows the grouped brands from the response;
                        // every other page only receives its FilterTypeId to load by itself.
                        if (brandFilterListInfo.getTypeId() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BrandGroupInfoList", (ArrayList<BrandGroupInfo>) mBrandGroupInfoList);
                            allBrandFragment.setArguments(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FilterTypeId", brandFilterListInfo.getTypeId());
                            allBrandFragment.setArguments(bundle);
                        }
                        mFragmentList.add(allBrandFragment);
                    }
                    mBrandViewPagerAdapter.setBrandListFragments(mFragmentList);
                    // The pager adapter is set after the title adapter and the fragment list are
                    // complete, which keeps the ordering the page listener depends on.
                    mBrandListViewPager.setAdapter(mBrandViewPagerAdapter);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

            }
        });
    }

}
