/*
 * Shows a four-page first-run guide in a YaAppleBanner. The button on the last page clears the
 * first-user flag and moves on to IndexActivity.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.YaAppleBanner;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private YaAppleBanner mPagerBanner;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_guide;
    }

    @Override
    public void findViewById() {
        // Pages are inflated without a parent and handed to the banner in order: guide_one,
        // guide_two, guide_three, then guide_last.
        List<View> views = new ArrayList<>();
        views.add(getLayoutInflater().inflate(R.layout.guide_one, null));
        views.add(getLayoutInflater().inflate(R.layout.guide_two, null));
        views.add(getLayoutInflater().inflate(R.layout.guide_three, null));
        View lastView = getLayoutInflater().inflate(R.layout.guide_last, null);
        views.add(lastView);
        mPagerBanner = (YaAppleBanner) findViewById(R.id.banner_guide_pager);
        mPagerBanner.setViewPagerViews(views);
        lastView.findViewById(R.id.btn_last_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, IndexActivity.class);
                // The flag is cleared before leaving, and finish removes the guide from the back
                // stack so that Back does not return to it.
                CommonUtil.setFirstUser(mActivity, false);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {
        System.out.println(mRequestParams);
    }

    @Override
    public void onClick(View v) {

    }
}
