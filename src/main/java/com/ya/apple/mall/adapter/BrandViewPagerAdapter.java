/*
 * Feeds a view pager from a list of fragments supplied later through setBrandListFragments. Until
 * then it reports zero pages, so getItem is not reached while the list is null.
 */
package com.ya.apple.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 品牌viewpager-Adapter
 */
public class BrandViewPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mBrandListFragments;

    public BrandViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so the pager only asks for positions below getCount.
        return mBrandListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mBrandListFragments == null ? 0 : mBrandListFragments.size();
    }

    /**
     * 设置fragment,并刷新界面
     *
     * @param brandListFragments
     */
    public void setBrandListFragments(List<Fragment> brandListFragments) {
        mBrandListFragments = brandListFragments;
        notifyDataSetChanged();
    }
}
