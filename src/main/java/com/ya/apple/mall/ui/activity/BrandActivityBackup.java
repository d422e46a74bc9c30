/*
 * Alternative brand screen using the same activity_brand layout. It makes the same "/brand/index/"
 * request and does the same parsing as BrandActivity. It shows the focus-map images through a
 * ViewFlow backed by BrandImageAdapter instead of a banner of hand-built ImageViews. The
 * recommended brands go into a RecyclerView, and the back and "view all" controls behave as in
 * BrandActivity.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.BrandImageAdapter;
import com.ya.apple.mall.adapter.BrandListAdapter;
import com.ya.apple.mall.info.BrandInfo;
import com.ya.apple.mall.info.BrandInfos;
import com.ya.apple.mall.info.FocusMapInfo;
import com.ya.apple.mall.view.viewflow.ViewFlow;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.json.JSONObject;

public class BrandActivityBackup extends BaseActivity {
	private LinearLayout mBrand_chakanquanbu_ll;
	private ViewFlow mBrand_show_vf;
	private RecyclerView mBrand_tuijian_rv;
	private TextView mTitle_bar_tv;
	private ImageView mTitle_bar_back_iv;
	private LinearLayout mTitle_bar_back_ll;
	/**
	 * Stays 1, sent as PageIndex.
	 */
	private int mPage = 1;

	@Override
	public int loadLayoutView() {
		return R.layout.activity_brand;
	}

	@Override
	public void findViewById() {
		mBrand_show_vf = (ViewFlow) findViewById(R.id.brand_show_vf);
		mBrand_chakanquanbu_ll = (LinearLayout) findViewById(R.id.brand_chakanquanbu_ll);
		mBrand_chakanquanbu_ll.setOnClickListener(this);
		mBrand_tuijian_rv = (RecyclerView) findViewById(R.id.brand_tuijian_rv);
		mTitle_bar_tv = (TextView) findViewById(R.id.title_bar_tv);
		mTitle_bar_back_iv = (ImageView) findViewById(R.id.title_bar_back_iv);
		mTitle_bar_back_ll = (LinearLayout) findViewById(R.id.title_bar_back_ll);
	}

	@Override
	public void initData() {
		mTitle_bar_tv.setText("");
		// Must be set before getDataFromServer reads mRequestParams.
		mRequestParams.add("PageIndex", Integer.valueOf(mPage));
		getDataFromServer("/brand/index/", new DataCallback<BrandInfos>() {

			@Override
			public BrandInfos parseResponse(String rawJsonData,
					JSONObject jsonObject) throws Throwable {
				// Empty or "null" text is skipped, so the focus list is set only when it has at
				// least one item.
				String focusMapList = jsonObject.optString("FocusMapList");
				BrandInfos brandInfos = new BrandInfos();
				if (!TextUtils.isEmpty(focusMapList) && !"null".equals(focusMapList)) {
					List<FocusMapInfo> focusMapList2 = JSON.parseArray(focusMapList, FocusMapInfo.class);
					if (focusMapList2 != null && focusMapList2.size() > 0) {
						brandInfos.setFocusMapList(focusMapList2);
					}
				}

				// Brand entries come from "RecommendBrand" > "BrandList". If either is missing or
				// empty, the list is left unset.
				JSONObject optJSONObject = jsonObject.optJSONObject("RecommendBrand");
				if (optJSONObject != null) {
					String brandList = optJSONObject.optString("BrandList");
					if (!TextUtils.isEmpty(brandList) && !"null".equals(brandList)) {
						List<BrandInfo> brandList2 = JSON.parseArray(brandList, BrandInfo.class);
						if (brandList2 != null && brandList2.size() > 0) {
							brandInfos.setBrandList(brandList2);
						}
					}
				}
				return brandInfos;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
											   YaApple_ResponseHeader ya_responseHeader,
											   String errorMsg, BrandInfos response) {
				// The focus list goes to the ViewFlow adapter on every success, whether or not it
				// was set. The brand list is shown only when present.
				BrandImageAdapter productDetailImageAdapter = new BrandImageAdapter(
						mActivity, response.getFocusMapList());
				mBrand_show_vf.setAdapter(productDetailImageAdapter);
				// A vertical LinearLayoutManager is attached before any adapter, so the list can
				// lay out once an adapter arrives.
				mBrand_tuijian_rv.setLayoutManager(new LinearLayoutManager(mActivity));
				if (null != response.getBrandList()) {
					mBrand_tuijian_rv.setVisibility(View.VISIBLE);
					BrandListAdapter adapter = new BrandListAdapter(mActivity,
							response.getBrandList());
					mBrand_tuijian_rv.setAdapter(adapter);
				}
			}

			// No handling here. The base DataCallback still closes the dialog and shows a toast on
			// request failure.
			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader ya_responseHeader, String errorMsg) {

			}
		});

		mTitle_bar_back_iv.setOnClickListener(this);
		mTitle_bar_back_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Either back control finishes the screen, and the "view all" row opens AllBrandActivity.
		case R.id.title_bar_back_ll:
		case R.id.title_bar_back_iv:
			finish();
			break;
		case R.id.brand_chakanquanbu_ll:
			Intent intent = new Intent();
			intent.setClass(mActivity,AllBrandActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
