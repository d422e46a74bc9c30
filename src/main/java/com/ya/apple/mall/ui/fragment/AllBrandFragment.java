/*
 * Shows brand groups in a vertical list with a letter index bar that jumps to the group for the
 * touched letter. The groups come either ready-made from the "BrandGroupInfoList" argument or,
 * when that key is absent, from a "/brand/all/" request filtered by the "FilterTypeId" argument.
 * Either way each group is also put in a letter-to-group map, with groups that have no letter
 * filed under "#". The index bar resolves a letter through that map and then looks up the group's
 * position in the list.
 */
package com.ya.apple.mall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.AllBrandListAdapter;
import com.ya.apple.mall.info.BrandGroupInfo;
import com.ya.apple.mall.views.brandview.ZiMuSerchBar;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有品牌碎片
 *
 */
public class AllBrandFragment extends BaseFragment {

    private ZiMuSerchBar mSideBar;

    private TextView mDialog;

    private RecyclerView mAllBrandFragmentRecyclerView;

    // 品牌列表适配器
    private AllBrandListAdapter mAllBrandListAdapter;

    // 品牌组列表
    private List<BrandGroupInfo> mBrandGroupInfoList;

    // 品牌组列表Map
    private Map<String, BrandGroupInfo> mBrandGroupInfoMaps;

    // 线性布局管理器
    private LinearLayoutManager mLinearLayoutManager;

    // 品牌组Type Id
    private int mFilterTypeId;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int loadView() {
        return R.layout.fragment_all_brand;
    }

    @Override
    protected boolean initData(View view, Bundle savedInstanceState) {

        // The listener reads the list and map only when a letter is touched, so it can be set
        // before they are filled below. A letter with no group gives null from the map, and
        // indexOf then returns -1 unless the list holds a null.
        mSideBar.setOnTouchingLetterChangedListener(new ZiMuSerchBar.LetterTouchListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                BrandGroupInfo brandGroupInfo = mBrandGroupInfoMaps.get(s);

                int position = mBrandGroupInfoList.indexOf(brandGroupInfo);

                mLinearLayoutManager.scrollToPosition(position);

            }
        });

        // Start from empty collections so that the listener and the size check further down have
        // something to read when no arguments or no list were passed.
        mBrandGroupInfoList = new ArrayList<>();
        mBrandGroupInfoMaps = new HashMap<>();

        Bundle bundle = getArguments();

        if(bundle != null) {

            if(bundle.containsKey("BrandGroupInfoList")) {

                // The stored value is cast without a type check, so each element must be a
                // BrandGroupInfo or the loop below fails with a ClassCastException.
                mBrandGroupInfoList = (ArrayList)bundle.get("BrandGroupInfoList");

                for (BrandGroupInfo brandGroupInfo : mBrandGroupInfoList) {

                    // Groups with an empty or null letter go under "#", the last entry of the
                    // index bar. When two groups share a letter, the later one replaces the
                    // earlier in the map, so the bar jumps to the later group.
                    if(TextUtils.isEmpty(brandGroupInfo.getLetterType())) {
                        mBrandGroupInfoMaps.put("#", brandGroupInfo);
                    } else {
                        mBrandGroupInfoMaps.put(brandGroupInfo.getLetterType(), brandGroupInfo);
                    }

                }

            } else {

                // Without a prepared list, the type id decides what the server returns; getInt
                // gives 0 when the key is missing.
                mFilterTypeId = bundle.getInt("FilterTypeId");

                getFilterBrandGroupData();

            }

        }

        mLinearLayoutManager = new LinearLayoutManager(mActivity);

        mAllBrandFragmentRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAllBrandListAdapter = new AllBrandListAdapter();

        mAllBrandFragmentRecyclerView.setAdapter(mAllBrandListAdapter);

        // An empty list is not handed to the adapter; the request callback fills the adapter later
        // when data was fetched.
        if (mBrandGroupInfoList != null && mBrandGroupInfoList.size() > 0) {
            mAllBrandListAdapter.setBrandGroupInfoList(mBrandGroupInfoList);
        }

        return false;
    }

    @Override
    protected void findViewById(View view) {

        mSideBar = (ZiMuSerchBar) findViewById(R.id.all_brand_fragment_sideBar);

        mDialog = (TextView) findViewById(R.id.all_brand_fragment_dialog);

        mSideBar.setTextView(mDialog);
        // The index bar lists every letter, with "#" for the groups without one.
        mSideBar.setZimu(Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("")));

        mAllBrandFragmentRecyclerView = (RecyclerView) findViewById(R.id.all_brand_fragment_RecyclerView);

    }

    /**
     * 获取过滤品牌组
     */
    private void getFilterBrandGroupData() {
        // The id is added to the shared request parameters, which getDataFromServer sends with the
        // post.
        mRequestParams.add("TypeId", mFilterTypeId + "");

        getDataFromServer("/brand/all/", new DataCallback<List<BrandGroupInfo>>() {
            @Override
            public List<BrandGroupInfo> parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                String groupInfoListStr = response.optString("BrandGroup");
                if (!TextUtils.isEmpty(groupInfoListStr)) {
                    // The parsed list replaces the field directly. When "BrandGroup" is missing or
                    // empty, the field keeps the empty list created in initData.
                    mBrandGroupInfoList = JSON.parseArray(groupInfoListStr, BrandGroupInfo.class);
                }
                System.out.println(rawJsonData + " " + response);
                return mBrandGroupInfoList;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<BrandGroupInfo> response) {
                // Works from the field set in parseResponse rather than the response argument,
                // which is the same list. The map is filled with the same letter rule as in
                // initData, adding to any entries already there.
                if (mBrandGroupInfoList != null && mBrandGroupInfoList.size() > 0) {
                    mAllBrandListAdapter.setBrandGroupInfoList(mBrandGroupInfoList);

                    for (BrandGroupInfo brandGroupInfo : mBrandGroupInfoList) {
                        if (TextUtils.isEmpty(brandGroupInfo.getLetterType())) {
                            mBrandGroupInfoMaps.put("#", brandGroupInfo);
                        } else {
                            mBrandGroupInfoMaps.put(brandGroupInfo.getLetterType(), brandGroupInfo);
                        }
                    }

                    // Registering again replaces the listener from initData with identical logic.
                    mSideBar.setOnTouchingLetterChangedListener(new ZiMuSerchBar.LetterTouchListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            BrandGroupInfo brandGroupInfo = mBrandGroupInfoMaps.get(s);

                            int position = mBrandGroupInfoList.indexOf(brandGroupInfo);

                            mLinearLayoutManager.scrollToPosition(position);
                        }
                    });
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                Toast.makeText(mActivity, "请求品牌列表失败", Toast.LENGTH_LONG).show();
            }


        });

    }

}
