/*
 * Brand home screen. initData requests page 1 of "/brand/index/". The response is parsed into a
 * focus-map list for the banner and a recommended-brand list. On success the brand list goes into
 * the RecyclerView and each focus item becomes a full-size banner image. Tapping an image fires an
 * intent whose action is built from the item's target type, with its param as an extra. The
 * title-bar back controls finish the screen, and the "view all" row opens AllBrandActivity.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.BrandListAdapter;
import com.ya.apple.mall.info.BrandInfo;
import com.ya.apple.mall.info.BrandInfos;
import com.ya.apple.mall.info.FocusMapInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.BGABrandBanner;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrandActivity extends BaseActivity {
	private LinearLayout mBrand_chakanquanbu_ll;
	private RecyclerView mBrand_tuijian_rv;
	private TextView mTitle_bar_tv;
	private ImageView mTitle_bar_back_iv;
	private LinearLayout mTitle_bar_back_ll;
	/**
	 * Never changes, so every request asks for PageIndex 1.
	 */
	private int mPage = 1;
	/**
	 * Banner pages built from the focus items. The banner receives this whole list.
	 */
	private List<View> mDatas = new ArrayList<View>();
	private BGABrandBanner mBrand_banner;

	@Override
	public int loadLayoutView() {
		return R.layout.activity_brand;
	}

	@Override
	public void findViewById() {
		mBrand_chakanquanbu_ll = (LinearLayout) findViewById(R.id.brand_chakanquanbu_ll);
		mBrand_chakanquanbu_ll.setOnClickListener(this);
		mBrand_tuijian_rv = (RecyclerView) findViewById(R.id.brand_tuijian_rv);
		mTitle_bar_tv = (TextView) findViewById(R.id.title_bar_tv);
		mTitle_bar_back_iv = (ImageView) findViewById(R.id.title_bar_back_iv);
		mTitle_bar_back_ll = (LinearLayout) findViewById(R.id.title_bar_back_ll);
		mBrand_banner = (BGABrandBanner) findViewById(R.id.brand_banner);
	}

	@Override
	public void initData() {
		mTitle_bar_tv.setText("");
		// Added before getDataFromServer, because the request sends mRequestParams at call time.
		mRequestParams.add("PageIndex", Integer.valueOf(mPage));
		getDataFromServer("/brand/index/", new DataCallback<BrandInfos>() {

			@Override
			public BrandInfos parseResponse(String rawJsonData,
											JSONObject jsonObject) throws Throwable {
				// optString gives "" for a missing key, and a JSON null comes back as the text
				// "null". Both are skipped, so the list is set only when there is real content.
				String focusMapList = jsonObject.optString("FocusMapList");
				BrandInfos brandInfos = new BrandInfos();
				if (!TextUtils.isEmpty(focusMapList) && !"null".equals(focusMapList)) {
					List<FocusMapInfo> focusMapList2 = JSON.parseArray(focusMapList, FocusMapInfo.class);
					// Empty parse results are not stored, so the list stays unset on BrandInfos.
					if (focusMapList2 != null && focusMapList2.size() > 0) {
						brandInfos.setFocusMapList(focusMapList2);
					}
				}

				// Brands sit under the nested "RecommendBrand" object. If that object is missing,
				// no brand list is set.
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
				final List<FocusMapInfo> focusMapList = response.getFocusMapList();
				mBrand_tuijian_rv.setLayoutManager(new LinearLayoutManager(mActivity));
				// The banner is built only inside this branch, so no banner appears when the brand
				// list is unset.
				if (null != response.getBrandList()) {
					mBrand_tuijian_rv.setVisibility(View.VISIBLE);
					BrandListAdapter adapter = new BrandListAdapter(mActivity,
							response.getBrandList());
					mBrand_tuijian_rv.setAdapter(adapter);
					// Each focus item becomes an ImageView that fills the banner with FIT_XY
					// scaling. Its picture is loaded by Universal Image Loader.
					for (final FocusMapInfo itemInfo : focusMapList) {
						ImageView imageView = new ImageView(mActivity);
						android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
								android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						imageView.setLayoutParams(layoutParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(itemInfo.getPath(), imageView);
						mDatas.add(imageView);
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TargetAction targetAction = itemInfo.getTargetAction();
								// The action is "com.ya.apple.TARGET_" followed by the type, so
								// type 3 gives "com.ya.apple.TARGET_3". The item's param travels
								// as the "param" extra.
								Intent intent = new Intent("com.ya.apple.TARGET_" + targetAction.getType());
								intent.putExtra("param", targetAction.getParam());
								startActivity(intent);
							}
						});
					}
					// With exactly two items, the banner is flagged through setSizeIs2 and fresh
					// views for items 0 and 1 are appended. Pages A and B become A, B, A, B, and
					// the copies load with CommonUtil.getImageOption.
					if (mDatas.size() == 2) {
						mBrand_banner.setSizeIs2(true);
						ImageView imageView = new ImageView(mActivity);
						android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
								android.view.ViewGroup.LayoutParams.MATCH_PARENT,
								android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						imageView.setLayoutParams(layoutParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(
								focusMapList.get(0).getPath(), imageView,
								CommonUtil.getImageOption());
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TargetAction targetAction = focusMapList.get(0).getTargetAction();
								Intent intent = new Intent("com.ya.apple.TARGET_" + targetAction.getType());
								intent.putExtra("param", targetAction.getParam());
								startActivity(intent);
							}
						});
						ImageView imageView1 = new ImageView(mActivity);
						android.view.ViewGroup.LayoutParams layoutParams2 = new android.view.ViewGroup.LayoutParams(
								android.view.ViewGroup.LayoutParams.MATCH_PARENT,
								android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						imageView1.setLayoutParams(layoutParams2);
						imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(
								focusMapList.get(1).getPath(), imageView1,
								CommonUtil.getImageOption());
						imageView1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TargetAction targetAction = focusMapList.get(1).getTargetAction();
								Intent intent = new Intent("com.ya.apple.TARGET_" + targetAction.getType());
								intent.putExtra("param", targetAction.getParam());
								startActivity(intent);
							}
						});
						mDatas.add(imageView);
						mDatas.add(imageView1);
					}
					mBrand_banner.setViewPagerViews(mDatas);
					mBrand_banner.setViewPagerViews(mDatas);
				}
			}

			// Left empty. Request failures still get the base class's dialog close and toast.
			@Override
			public void onResponseFailure(int statusCode,
										  YaApple_ResponseHeader ya_responseHeader, String errorMsg) {

			}
		});
		// These listeners are attached after the request starts, but clicks only arrive once the
		// UI thread is free.
		mTitle_bar_back_iv.setOnClickListener(this);
		mTitle_bar_back_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both back controls share one case and simply finish this screen.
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
