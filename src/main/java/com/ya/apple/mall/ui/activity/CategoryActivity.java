/*
 * Fetches the top-level product categories from /category/index/ and lists them in a vertical
 * RecyclerView through CategoryLevel1Adapter, under a title bar whose back controls close the
 * screen. The request starts in initData. If the request fails or the answer is empty, the list is
 * left without an adapter.
 */
package com.ya.apple.mall.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.CategoryLevel1Adapter;
import com.ya.apple.mall.info.CategoryLevel1Info;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.json.JSONObject;

public class CategoryActivity extends BaseActivity {
    private RecyclerView mCategoryRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTitleBarTv;
    private ImageView mTitleBarBackIv;
    private LinearLayout mTitleBarBackLl;

    @Override
    public void findViewById() {
        mCategoryRecyclerView = (RecyclerView) findViewById(R.id.category_Rv);
        // The layout manager is attached when the views are found, before any adapter arrives from
        // the request.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mCategoryRecyclerView.setLayoutManager(mLinearLayoutManager);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mTitleBarBackIv = (ImageView) findViewById(R.id.title_bar_back_iv);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);

    }

    @Override
    public int loadLayoutView() {
        return R.layout.activity_category;
    }

    @Override
    public void initData() {
        getDataFromServer("/category/index/", new DataCallback<List<CategoryLevel1Info>>() {
            @Override
            public List<CategoryLevel1Info> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // Reads the Categorys field from the already-parsed jsonObject rather than from
                // rawJsonData; a null object, or a missing or empty field, yields null.
                if (jsonObject != null) {
                    String categoryStr = jsonObject.optString("Categorys");
                    if (!TextUtils.isEmpty(categoryStr)) {
                        return JSON.parseArray(categoryStr, CategoryLevel1Info.class);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<CategoryLevel1Info> response) {
                // A null result leaves the list without an adapter, so no categories are shown.
                if (response != null) {
                    CategoryLevel1Adapter categoryLevel1Adapter = new CategoryLevel1Adapter(response);
                    mCategoryRecyclerView.setAdapter(categoryLevel1Adapter);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

            }
        });
        mTitleBarBackIv.setOnClickListener(this);
        mTitleBarBackLl.setOnClickListener(this);
        mTitleBarTv.setText("全部分类");
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the layout around it close the screen.
        switch (v.getId()) {
            case R.id.title_bar_back_iv:
            case R.id.title_bar_back_ll:
                finish();
                break;
        }
    }
}
