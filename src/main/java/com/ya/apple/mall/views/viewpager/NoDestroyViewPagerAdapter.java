package com.ya.apple.mall.views.viewpager;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Page adapter for the tab strip's pages that keeps every page once made: a page leaving the
 * offscreen range is not destroyed, so coming back to it does not rebuild it.
 */
public class NoDestroyViewPagerAdapter extends FragmentPagerItemAdapter {

    public NoDestroyViewPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    /**
     * Not calling super keeps each fragment attached in the FragmentManager. So memory grows with
     * every page visited and is not given back while the adapter lives.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed
    }
}
