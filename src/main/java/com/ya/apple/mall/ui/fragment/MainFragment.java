/*
 * Drives the mall's home screen: a banner, shortcut tiles and a paged list of recommended products
 * fetched from the server. The views must be bound by findViewById before initData runs, because
 * initData uses them to set up the click, load-more and refresh listeners. initData then requests
 * page 1 and the dynamic ad list. setListData sends mPageIndex, and its callback either appends to
 * or replaces mProductListItemInfos depending on isLoadMore. That flag and the page counter are
 * shared state, set by the listeners and read by the callback, which steps the page back when a
 * load-more fails.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.MainListViewAdapter;
import com.ya.apple.mall.callback.OnItemClickListener;
import com.ya.apple.mall.callback.OnSwipeFreshListener;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.ui.activity.BrandActivity;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.view.YaAppleBanner;
import com.ya.apple.mall.view.recyclerview.YaAppleRecyclerView;
import com.ya.apple.mall.view.swipeheader.SwipeHeaderFrameLayout;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainFragment extends BaseFragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadView() {
        return R.layout.fragment_main;
    }

    /**
     * Static, so a single banner reference is shared by every instance of this fragment and
     * reassigned each time findViewById runs.
     */
    private static YaAppleBanner mYaAppleBanner;
    private List<View> mViewList = new ArrayList<>();

    /**
     * 精选推荐 recyclerView
     */
    private YaAppleRecyclerView mYaAppleRecyclerView;
    private MainListViewAdapter mMainListViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<ProductListItemInfo> mProductListItemInfos;

    /** 标记：当加载更多时会自动置为true */
    private boolean isLoadMore = false;
    /** 分页参数 */
    private int mPageIndex = 1;

    /** 品牌LinearLayout */
    private LinearLayout mPinPai_ll;
    /** 海外商城 */
    private LinearLayout mHaiwai_ll;
    /**
     * onClick has no case for this tile's id, so a tap leaves the intent null and starts nothing.
     */
    private LinearLayout mFeilei_ll;
    /** 热销商品 */
    private LinearLayout mRexiao_ll;

    @Override
    protected boolean initData(View view, Bundle savedInstanceState) {
        // Emptied before it is handed to the banner, so a repeated initData does not carry over
        // views from an earlier pass.
        mViewList.clear();

        // The fragment itself is the listener, and onClick tells the tiles apart by view id.
        mRexiao_ll.setOnClickListener(this);
        mPinPai_ll.setOnClickListener(this);
        mHaiwai_ll.setOnClickListener(this);
        mFeilei_ll.setOnClickListener(this);

        mYaAppleBanner.setViewPagerViews(mViewList);

        mYaAppleRecyclerView.enableLoadmore();

        // Created only once, so later initData passes reuse the same adapter.
        if (mMainListViewAdapter==null){
            mMainListViewAdapter = new MainListViewAdapter(mActivity);
        }

        mMainListViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent();
                intent.setClass(mActivity, ProductDetailActivity.class);
                // position indexes the same list the adapter was given through setList, so the
                // clicked row and its item code match.
                intent.putExtra("sku", mProductListItemInfos.get(position).getItemCode());
                startActivity(intent);
                System.out.println("click:" + viewHolder + "position:" + position);
            }
        });

        // Refresh starts disabled; checkCanDoRefresh below also returns false in every case.
        mYaAppleRecyclerView.disableSwipeFresh();
        //关闭下拉刷新
        mYaAppleRecyclerView.setHasFixedSize(true);
        mYaAppleRecyclerView.setOnLoadMoreListener(
                //设置加载更多动作监听器
                new YaAppleRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Switches the response handler to append mode, blocks refresh while loading, and
                // moves to the next page, so the first load-more from page 1 asks for page 2.
                isLoadMore = true;
                mYaAppleRecyclerView.disableSwipeFresh();
                mPageIndex++;
                setListData();
                System.out.println(""+itemsCount+maxLastVisiblePosition);
            }
        });
        mYaAppleRecyclerView.setOnSwipeFreshListener(
                //设置下拉刷新监听器
                        new OnSwipeFreshListener() {

                            @Override
                            public void onRefreshBegin(SwipeHeaderFrameLayout frame) {
                                // A refresh always reloads from page 1 in replace mode.
                                isLoadMore = false;
                                mPageIndex = 1;
                                setListData();
                            }

                            @Override
                            public boolean checkCanDoRefresh(SwipeHeaderFrameLayout frame, View content, View header) {
                                return false;
                            }
                        });
        // Reset before the first request so that its response replaces the list rather than
        // appending to it.
        isLoadMore = false;
        mProductListItemInfos = new ArrayList<>();

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mYaAppleRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The list request goes out before the ad request, which then replaces mRequestParams.
        setListData();
        getAndSetDynamicAd();
        return false;
    }

    private void setListData() {
        // Adds the current page to the shared request parameters that getDataFromServer sends with
        // the call.
        mRequestParams.add("PageIndex",mPageIndex);
        getDataFromServer("/product/indexrecommendlist/", new DataCallback<List<ProductListItemInfo>>() {
            @Override
            public List<ProductListItemInfo> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // optString returns an empty string when "Products" is absent, so the parser gets
                // "" rather than null.
                String products = jsonObject.optString("Products");
                List<ProductListItemInfo> productListItemInfos = JSON.parseArray(products, ProductListItemInfo.class);
                return productListItemInfos;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<ProductListItemInfo> response) {
                // Load-more path: appends the new page to the existing items and redraws without
                // resetting the adapter.
                if (isLoadMore){
                    mProductListItemInfos.addAll(response);
                    mMainListViewAdapter.setList(mProductListItemInfos);
                    mMainListViewAdapter.notifyDataSetChanged();

                    // Waits 200 ms off the UI thread, then posts back with runOnUiThread, because
                    // only the UI thread may touch the list views.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        public void run() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("findFirstvisibleitemposition:"+mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
                                    // Scrolls to 20 items before the end; with 40 items that is
                                    // position 20, the start of the new block when each page
                                    // returns 20. Refresh is then enabled again.
                                    mLinearLayoutManager.scrollToPosition(mProductListItemInfos.size()-20);
                                    mYaAppleRecyclerView.enableSwipeFresh();
                                }
                            });
                        }
                    }, 200);

                    System.out.println("mProductListItemInfos.size()" + mProductListItemInfos.size());
                }else{
                    // Replace path: the old items are dropped, the response list itself becomes
                    // the backing list, and the adapter is attached again.
                    mProductListItemInfos.clear();
                    mProductListItemInfos = response;
                    mMainListViewAdapter.setList(mProductListItemInfos);
                    mYaAppleRecyclerView.setAdapter(mMainListViewAdapter);
                }

                // Runs on both paths so the refresh indicator always stops once a response is
                // handled.
                mYaAppleRecyclerView.setSwipeRefreshComplete();
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                System.out.println();
                if (isLoadMore){
                    // A failed load-more rolls the page back so the next attempt asks for the same
                    // page: page 3 fails, the counter returns to 2, and the next load-more
                    // requests 3 again.
                    mPageIndex--;
                    mYaAppleRecyclerView.enableSwipeFresh();
                }
                mYaAppleRecyclerView.setSwipeRefreshComplete();
            }
        });
    }

    @Override
    protected void findViewById(View view) {
        mYaAppleBanner = (YaAppleBanner) findViewById(R.id.banner_main_ad);
        mYaAppleRecyclerView = (YaAppleRecyclerView)findViewById(R.id.main_recycler_view);

        mPinPai_ll = (LinearLayout)findViewById(R.id.main_pinpai_ll);
        mHaiwai_ll = (LinearLayout)findViewById(R.id.main_haiwai_ll);
        mFeilei_ll = (LinearLayout)findViewById(R.id.main_feilei_ll);
        mRexiao_ll = (LinearLayout)findViewById(R.id.main_rexiao_product_ll);
    }

    /**
     * 获取动态广告列表
     * */
    private void getAndSetDynamicAd(){
        // A fresh parameter set for the ad call; later setListData calls add PageIndex to this
        // same object.
        mRequestParams = new RequestParams();

        getDataFromServer("/Ad/DynamicAdList/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // The ad response is only printed, and returning null means the success handler
                // receives null.
                System.out.println("dynamicAd: "+rawJsonData);
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {

            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

            }
        });
    }

    @Override
    public void onClick(View view){
        // Stays null for any id without a case, so the null check below starts nothing for those
        // views.
        Intent intent = null;
        switch (view.getId()){
            case R.id.main_pinpai_ll:
                intent =  new Intent();
                intent.setClass(mActivity,BrandActivity.class);
                break;
            case R.id.main_rexiao_product_ll:
                intent = new Intent();
                intent.setClass(mActivity, ProductListActivity.class);
                break;
        }

        if (intent!=null){
            startActivity(intent);
        }
    }

}
