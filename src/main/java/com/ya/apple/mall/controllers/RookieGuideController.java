/*
 * First-start guide screen: a ViewPager of five full-page images with a row of dots under it, in
 * which the dot for the shown page is enabled and the rest are disabled. onCreate reads whether an
 * advertisement should follow, builds the page views and dots in initPages, and only then attaches
 * the adapter and page listener, which rely on pageViews being filled. The start button appears
 * only on the last page; tapping it stores the first-start flag and opens either the advertisement
 * or the home screen.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class RookieGuideController extends SireController {

    @Bind(R.id.rookie_guide_viewpager)
    ViewPager rookieGuideViewpager;
    @Bind(R.id.rookie_guide_bt)
    Button rookieGuideBt;
    @Bind(R.id.rookie_guide_point_ll)
    LinearLayout rookieGuidePointLl;

    /**
     * One ImageView per entry of guideImageIds, in the same order; the adapter serves these views
     * directly.
     */
    private List<ImageView> pageViews;
    /**
     * Index of the page whose dot is enabled; starts at 0, matching the dot enabled in initPages.
     */
    private int currentPage = 0;
    private boolean hasAdvertisement = false;

    private int[] guideImageIds = {
            R.drawable.app_store_guide_1,
            R.drawable.app_store_guide_2,
            R.drawable.app_store_guide_3,
            R.drawable.app_store_guide_4,
            R.drawable.app_store_guide_5
    };

    @Override
    protected void onDestroy() {
        ProgressHUD.dismiss();
        super.onDestroy();
        guideImageIds = null;
        pageViews = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rookie_guide_controller;
    }

    /**
     * Serves the prebuilt pageViews; each page's key object is its own view, which is why
     * isViewFromObject compares by identity.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the view for the position and returns that same view as the key later passed to
            // destroyItem and isViewFromObject.
            container.addView(pageViews.get(position));
            return pageViews.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the launching intent has no "is hava ad" extra.
        hasAdvertisement = getIntent().getBooleanExtra("is hava ad", false);

        initPages();
        initViewPager();
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImageIds[i]);

            pageViews.add(imageView);

            //加入到下面的引导点
            ImageView pointImage = new ImageView(this);
            pointImage.setBackgroundResource(R.drawable.rookie_guide_point);
            // Only the first dot starts enabled, because the pager opens on page 0.
            if (i == 0) {
                pointImage.setEnabled(true);
            } else {
                pointImage.setEnabled(false);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10 dp gap, converted to pixels, to the left of each dot.
            lp.leftMargin = ViewUtils.dpToPx(10.0F);

            rookieGuidePointLl.addView(pointImage, lp);
        }
    }

    @OnClick(R.id.rookie_guide_bt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rookie_guide_bt:       // 新特性引导页面点击版
                ProgressHUD.show(this, getString(R.string.operation_in));

                // Stores false under "is first start app" before leaving the guide.
                PreferenceStore.put("is first start app", false);

                if (hasAdvertisement) {
                    navigate(Segue.SegueType.MODAL, new Intent(this, AdvertisementController.class));
                } else {
                    navigate(Segue.SegueType.MODAL, new Intent(this, HomeController.class));
                }
                // finish removes the guide screen, so going back does not return to it.
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        rookieGuideViewpager.setAdapter(new MyViewPagerAdapter());
        rookieGuideViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int index) {
                // Moves the enabled state from the previous dot to the new one, then remembers the
                // new index for the next change.
                rookieGuidePointLl.getChildAt(index).setEnabled(true);
                rookieGuidePointLl.getChildAt(currentPage).setEnabled(false);
                currentPage = index;

                // With five images the button shows only at index 4, and hides again if the user
                // swipes back to an earlier page.
                if (index == guideImageIds.length - 1) {
                    rookieGuideBt.setVisibility(View.VISIBLE);
                } else {
                    rookieGuideBt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }
}
