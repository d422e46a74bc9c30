/*
 * Shows a home screen in one RecyclerView inside a pull-to-refresh layout, with focus-map banners,
 * a seckill block, dynamic ads and a paged recommend product list. On start it fills the adapter
 * from serialized cache files, then sends the banner and dynamic-ad requests together. Each
 * callback appends a marker to mGetDataResults and posts to mHandler. Once both requests have
 * finished, the handler fills the adapter and asks for the first product page. Paging follows the
 * PageIndex and PageCount of each product response, and load-more appends instead of replacing.
 * Fresh data is written back to the cache files on background threads, so the next start can show
 * it before the network answers.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.IndexListViewAdapter;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.CartInfo;
import com.ya.apple.mall.info.CartTotalInfo;
import com.ya.apple.mall.info.DynamicAdInfo;
import com.ya.apple.mall.info.FocusMapInfo;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.info.ReSeckillInfo;
import com.ya.apple.mall.info.SeckillInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.ui.activity.MiaoShaActivity;
import com.ya.apple.mall.ui.activity.SearchActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.BGAMoocStyleRefreshViewHolder;
import com.ya.apple.mall.view.BGANormalRefreshViewHolder;
import com.ya.apple.mall.view.BGARefreshLayout;
import com.ya.apple.parsejson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {
    private ImageView mTitleBarFindBtn;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mIndex_recyclerview;
    private boolean mIsMoreLoading;
    /**
     * Set only from the last product response. It is true when the server reported more pages than
     * the one just received, and load-more requests nothing while it is false.
     */
    private boolean mCanLoadMore;
    private IndexListViewAdapter mMainListViewAdapter;
    private ArrayList<ProductListItemInfo> mProductListItemInfos;
    /**
     * The page asked for by the next product request. A refresh resets it to 1, each response
     * overwrites it with the server's PageIndex, and a success advances it by one when more pages
     * remain.
     */
    private int mPageIndex = 1;
    private int mPageCount = 0;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Guards the banner branch of mHandler, so a refresh builds and fills a new adapter at most
     * once while the flag stays set.
     */
    private boolean mHasSetImageAds;
    private boolean mHasDynamicAds;
    /**
     * Tells the product success callback whether to append the page (load-more) or replace the
     * whole list (refresh or first load).
     */
    private boolean mIsLoadMore;
    private int mIndexType = 0;
    private ArrayList<FocusMapInfo> mFocusMapInfoList;
    private TargetAction mTargetAction;
    private ArrayList<DynamicAdInfo> mDynamicAdInfos;
    private ReSeckillInfo mReSeckillInfo;
    /**
     * Markers appended to mGetDataResults by the ad callbacks; mHandler tests them with contains.
     */
    private String ImageAds_Successed = "ImageAds_Successed";
    private String MiaoSha_Successed = "MiaoSha_Successed";
    private String DynamicAds_Successed = "DynamicAds_Successed";
    private String ImageAds_Failed = "ImageAds_Failed";
    private String MiaoSha_Failed = "MiaoSha_Failed";
    private String DynamicAds_Failed = "DynamicAds_Failed";
    /**
     * Collects result markers from the banner and dynamic-ad requests, for example
     * "ImageAds_SuccessedDynamicAds_Successed". It is appended to and tested with contains, and a
     * pull-to-refresh resets it. Markers from an earlier refresh therefore do not count on later
     * ones.
     */
    private String mGetDataResults = "";
    private int mCount = 10;

    @Override
    protected int loadView() {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean initData(View view, Bundle savedInstanceState) {
        // Temporary empty list; the cache read below replaces it and may leave it null when there
        // is no cache file.
        mProductListItemInfos = new ArrayList<>();
        mMainListViewAdapter = new IndexListViewAdapter(mActivity);
        mIndex_recyclerview.setAdapter(mMainListViewAdapter);
        // readObjectFromFile returns null when the file is missing or unreadable, so every block
        // checks for null and emptiness before touching the adapter.
        ArrayList<FocusMapInfo> focusMapInfoList = (ArrayList<FocusMapInfo>) readObjectFromFile("focusMapInfoList.ya");
        TargetAction hotProductTargetAction = (TargetAction) readObjectFromFile("focusMapInfoListTargetAction.ya");
        // The cached banner is shown only when both the list and its target action were cached,
        // because setFocusMapInfoList takes them together.
        if (focusMapInfoList != null && focusMapInfoList.size() > 0 && hotProductTargetAction != null) {
            mMainListViewAdapter.setFocusMapInfoList(focusMapInfoList, hotProductTargetAction);
        }
        mReSeckillInfo = (ReSeckillInfo) readObjectFromFile("reSeckillInfo.ya");
        if (mReSeckillInfo != null && mReSeckillInfo.getSeckillList() != null && mReSeckillInfo.getSeckillList().size() > 0) {
            mMainListViewAdapter.setMiaoShaInfo(mReSeckillInfo);
        }
        mDynamicAdInfos = (ArrayList<DynamicAdInfo>) readObjectFromFile("dynamicAdInfos.ya");
        if (mDynamicAdInfos != null && mDynamicAdInfos.size() > 0 && !mHasDynamicAds) {
            mMainListViewAdapter.setDynamicInfo(mDynamicAdInfos);
        }
        mProductListItemInfos = (ArrayList<ProductListItemInfo>) readObjectFromFile("productListItemInfos.ya");
        if (mProductListItemInfos != null && mProductListItemInfos.size() > 0) {
            mMainListViewAdapter.setList(mProductListItemInfos);
        }
        // Both requests run at once. Their results are joined only in mHandler, which also starts
        // the product request.
        getBannerData();
        getAndSetDynamicAd();
        mTitleBarFindBtn.setOnClickListener(this);
        return false;
    }

    @Override
    protected void findViewById(View view) {
        //BGARefreshLayout
        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.index_refresh_bfl);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resets paging so the product request started after the ads fetches page 1 and
                // replaces the list instead of appending.
                mPageIndex = 1;
                mGetDataResults = "";
                getBannerData();
                getAndSetDynamicAd();
                // These flags are cleared on the UI thread before any handler message from the new
                // requests can be processed, so the new results are applied again.
                mIsLoadMore = false;
                mHasDynamicAds = false;
                mHasSetImageAds = false;
                // The adapter offset is added to the load-more scroll target in setListData. It is
                // reset to 0 here before the adapter is rebuilt.
                mMainListViewAdapter.setIndexDif(0);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                mIsMoreLoading = true;
                System.out.println("mPageIndex: "+mPageIndex);
                mIsLoadMore = true;
                if (mCanLoadMore) {
                    // A next page is requested only when the last product response said one
                    // exists. The return value mirrors whether a request was started.
                    setListData();
                }
                return mCanLoadMore;
            }
        });
        BGAMoocStyleRefreshViewHolder bgaMoocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(mActivity, true);
        mRefreshLayout.setRefreshViewHolder(bgaMoocStyleRefreshViewHolder);

        mIndex_recyclerview  = (RecyclerView) findViewById(R.id.index_recyclerview);
        mIndex_recyclerview.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mIndex_recyclerview.setLayoutManager(mLinearLayoutManager);

        mTitleBarFindBtn = (ImageView)findViewById(R.id.title_bar_find_btn);//搜索框
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_find_btn:
                Intent intentSearch = new Intent();
                intentSearch.setClass(mActivity, SearchActivity.class);
                startActivity(intentSearch);
                break;
            default:
                break;
        }
    }

    private void getBannerData() {
        // The stored cart id goes with the banner request. The response's Cart object then
        // refreshes the id and quantity kept by CommonUtil.
        mRequestParams.put("CartId",CommonUtil.getCartId(mActivity));
        getDataFromServer("/ad/index/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // Without a parsed JSON object the result is null, but the success callback still
                // adds its marker.
                if (jsonObject == null) {
                    rawJsonData = null;
                } else {
                    String focusMapList = jsonObject.optString("FocusMapList");
                    String reSeckillInfo = jsonObject.optString("ReSeckillInfo");
                    JSONObject hotSaleJSONObject = jsonObject.optJSONObject("HotSale");
                    String cartInfoStr = jsonObject.optString("Cart");
                    // org.json's optString returns the text "null" for a JSON null value, so both
                    // the empty string and "null" are skipped.
                    if (!TextUtils.isEmpty(reSeckillInfo) && !reSeckillInfo.equals("null")) {
                        mReSeckillInfo = JSON.parseObject(reSeckillInfo, ReSeckillInfo.class);//秒杀信息
                    }
                    if (!TextUtils.isEmpty(focusMapList) && !focusMapList.equals("null")) {
                        mFocusMapInfoList = (ArrayList<FocusMapInfo>) JSON.parseArray(focusMapList, FocusMapInfo.class);
                    }
                    if (hotSaleJSONObject != null) {
                        String targetAction = hotSaleJSONObject.optString("TargetAction");
                        if (!TextUtils.isEmpty(targetAction)) {
                            mTargetAction = JSON.parseObject(targetAction, TargetAction.class);
                        }
                    }
                    // A cart in the response updates the saved cart id and quantity and broadcasts
                    // the total under the CART_NUM_CHANGED action, so receivers elsewhere can
                    // update their counts.
                    if (!TextUtils.isEmpty(cartInfoStr)) {
                        CartInfo cartInfo = JSON.parseObject(cartInfoStr, CartInfo.class);
                        if (cartInfo != null) {
                            String cartId = cartInfo.getCartId();
                            CommonUtil.setCartId(mActivity, cartId);
                            cartInfo.getTotal();
                            CartTotalInfo cartTotal = cartInfo.getTotal();
                            if (cartTotal != null) {
                                CommonUtil.setCartQty(mActivity, cartTotal.getQty());
                                Intent intent = new Intent("com.ya.apple.CART_NUM_CHANGED");
                                intent.putExtra("totalInfo", cartTotal);
                                mActivity.sendBroadcast(intent);
                            }
                        }
                    }
                }
                return rawJsonData;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String responseString, Object object) {
                mGetDataResults += ImageAds_Successed;
                if (mFocusMapInfoList != null && mFocusMapInfoList.size() > 0) {
                }
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String responseString) {
                mGetDataResults += ImageAds_Failed;
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                mGetDataResults += ImageAds_Failed;
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    private void getAndSetDynamicAd(){
        // Starts a fresh, empty parameter set for this request. setListData later adds PageIndex
        // to this same object.
        mRequestParams = new RequestParams();
        getDataFromServer("/Ad/DynamicAdList/", new DataCallback<List<DynamicAdInfo>>() {
            @Override
            public List<DynamicAdInfo> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // A parsed object is read as a whole. Otherwise the raw text is parsed here and
                // only its Result field is turned into the list.
                if (jsonObject != null) {
                    String dynamicInfoStr = jsonObject.toString();
                    if (!TextUtils.isEmpty(dynamicInfoStr) && !dynamicInfoStr.equals("null")) {
                        mDynamicAdInfos = (ArrayList<DynamicAdInfo>) JSON.parseArray(dynamicInfoStr, DynamicAdInfo.class);
                    }
                } else if (!TextUtils.isEmpty(rawJsonData)) {
                    String dynamicInfoStr = (new JSONObject(rawJsonData)).optString("Result");
                    mDynamicAdInfos = (ArrayList<DynamicAdInfo>) JSON.parseArray(dynamicInfoStr, DynamicAdInfo.class);
                }
                System.out.println("dynamicAd: " +String.valueOf(mDynamicAdInfos));
                // Returns the field, not a local. When neither branch parses anything, the list
                // from the cache or an earlier refresh is returned unchanged.
                return mDynamicAdInfos;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String responseString, List<DynamicAdInfo> object) {
                mGetDataResults += DynamicAds_Successed;
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String responseString) {
                mGetDataResults += DynamicAds_Failed;
                mHandler.sendEmptyMessage(-2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, List<DynamicAdInfo> errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                mGetDataResults += DynamicAds_Failed;
                mHandler.sendEmptyMessage(-2);
            }
        });
    }

    /**
     * Runs on the main thread each time one of the two ad requests reports back. Of the message
     * codes 1, 2, -1 and -2 only -1, the banner's failure, is read. Every other decision is made
     * from the markers collected in mGetDataResults, so it does not matter which request answers
     * first. The handler can run more than once per refresh, and the mHasSetImageAds and
     * mHasDynamicAds flags stop the adapter from being filled twice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first banner success of a refresh swaps in a new adapter. Cached items put in by
            // initData are dropped and refilled from the fresh fields, and the product list comes
            // back later through setListData.
            if (mGetDataResults.contains(ImageAds_Successed) && !mHasSetImageAds) {
                mMainListViewAdapter = new IndexListViewAdapter(mActivity);
                mIndex_recyclerview.setAdapter(mMainListViewAdapter);
                if (mFocusMapInfoList != null && mFocusMapInfoList.size() > 0) {
                    mMainListViewAdapter.setFocusMapInfoList(mFocusMapInfoList, mTargetAction);
                    mHasSetImageAds = true;
                    // Each cache write runs on its own thread, so serialization does not block the
                    // UI thread.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            objectToFile("focusMapInfoList.ya", mFocusMapInfoList);
                        }
                    }.start();
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            objectToFile("focusMapInfoListTargetAction.ya", mTargetAction);
                        }
                    }.start();
                }
                // The seckill block goes into the same new adapter, and its cache is written only
                // when it has at least one entry.
                if (mReSeckillInfo != null && mReSeckillInfo.getSeckillList() != null && mReSeckillInfo.getSeckillList().size() > 0) {
                    mMainListViewAdapter.setMiaoShaInfo(mReSeckillInfo);
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            objectToFile("reSeckillInfo.ya", mReSeckillInfo);
                        }
                    }.start();
                }
            }
            // Dynamic ads are added only once the banner has finished either way. This puts them
            // into the adapter the banner branch built, not into one it would later replace.
            if (mGetDataResults.contains(DynamicAds_Successed) && (mGetDataResults.contains(ImageAds_Failed) || mGetDataResults.contains(ImageAds_Successed))) {
                mCount = 0;
                if (mDynamicAdInfos != null && mDynamicAdInfos.size() > 0 && !mHasDynamicAds) {
                    mMainListViewAdapter.setDynamicInfo(mDynamicAdInfos);
                    mHasDynamicAds = true;
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            objectToFile("dynamicAdInfos.ya", mDynamicAdInfos);
                        }
                    }.start();
                }
            }
            // The recommend list is requested once: when the banner fails, or when both requests
            // have finished. Banner content therefore sits above the list before the list arrives.
            if (msg.what == -1 || (mGetDataResults.contains(ImageAds_Successed) && (mGetDataResults.contains(DynamicAds_Successed) || mGetDataResults.contains(DynamicAds_Failed)))) {
                setListData();
            }
            mMainListViewAdapter.notifyDataSetChanged();
            mRefreshLayout.endRefreshing();
            // A pending push action, once seckill info exists, opens MiaoShaActivity at the
            // matching entry. The action is then cleared so the handler's later runs do not open
            // it again.
            if (mReSeckillInfo != null && Constants.PushTargetAction != null) {
                Intent intent = new Intent();
                // The parameter is split on "=", and its second part is compared with each item
                // code. For example, "k=b7" selects the entry whose code is b7. When nothing
                // matches, i ends equal to the list size.
                String[] params = Constants.PushTargetAction.getParam().split("=");
                int i  = 0;
                for (SeckillInfo seckillInfo : mReSeckillInfo.getSeckillList()) {
                    if (seckillInfo.getItemCode().equals(params[1])){
                        break;
                    }
                    i++;
                }
                intent.putExtra("selectIndex", i);
                intent.putExtra("countDownStr", mReSeckillInfo.getSeckillCountdown());
                //将秒杀时间段集合传过去
                intent.putExtra("seckillInfoList", mReSeckillInfo.getSeckillList());
                intent.setClass(mActivity, MiaoShaActivity.class);
                mActivity.startActivity(intent);
                Constants.PushTargetAction = null;
            }
        }
    };

    private void setListData() {
        // put is used here rather than add. Because setListData reuses the same params for every
        // page, put keeps a single PageIndex value in each request.
        mRequestParams.put("PageIndex", "" + mPageIndex);
        getDataFromServer("/product/indexrecommendlist/", new DataCallback<List<ProductListItemInfo>>() {
            @Override
            public List<ProductListItemInfo> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                String products;
                String title;
                // optString and optInt give "" and 0 for missing keys. Paging state therefore
                // comes wholly from the server's PageIndex and PageCount.
                products = jsonObject.optString("Products");
                title = jsonObject.optString("Title");
                mPageCount = jsonObject.optInt("PageCount");
                mPageIndex = jsonObject.optInt("PageIndex");
                mMainListViewAdapter.setRecommednListTitle(title);
                List<ProductListItemInfo> productListItemInfos = JSON.parseArray(products, ProductListItemInfo.class);
                return productListItemInfos;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader headers, String responseString, List<ProductListItemInfo> productListItemInfos) {
                // Keeps the page just received as the scroll target before mPageIndex moves on.
                // For example, with PageIndex 2 and PageCount 5, pageIndex is 2, mPageIndex
                // becomes 3 and mCanLoadMore is true. With PageIndex 5 and PageCount 5,
                // mCanLoadMore becomes false.
                int pageIndex = mPageIndex;
                if (mPageIndex < mPageCount) {
                    mPageIndex += 1;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }
                mRefreshLayout.setIsNotLoadingMore(true);
                // Load-more appends the new page to the running list. Otherwise the list is
                // replaced.
                if (mIsLoadMore) {
                    mIsMoreLoading = false;
                    if (productListItemInfos != null) {
                        mProductListItemInfos.addAll(productListItemInfos);
                    }
                    mMainListViewAdapter.setList(mProductListItemInfos);
                    mMainListViewAdapter.notifyDataSetChanged();
                    // Pages are treated as 20 items long. A total that is not a multiple of 20
                    // means the last page came back short.
                    if (mProductListItemInfos != null && mProductListItemInfos.size() % 20 != 0) {
                        mRefreshLayout.setIsNotLoadingMore(true);
                    }
                    // Waits one second off the UI thread, then scrolls on the UI thread to the
                    // first item of the new page. For example, with pageIndex 2 and an adapter
                    // offset of 3, the target position is (2 - 1) * 20 + 3 = 23.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 滚动到指定位置
                                        mLinearLayoutManager.scrollToPosition((pageIndex - 1) * 20 + mMainListViewAdapter.getIndexDif());
                                        mRefreshLayout.endLoadingMore();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    if (mProductListItemInfos == null) {
                        mProductListItemInfos = new ArrayList<>();
                    }
                    mProductListItemInfos.clear();
                    // The response list becomes the new backing list, or an empty list when
                    // parsing gave null.
                    mProductListItemInfos = productListItemInfos != null ? (ArrayList<ProductListItemInfo>) productListItemInfos : new ArrayList<ProductListItemInfo>();
                    mMainListViewAdapter.setList(mProductListItemInfos);
                    mMainListViewAdapter.notifyDataSetChanged();
                    // A full first page (0, 20, 40 … items) sets the not-loading-more state to
                    // false.
                    if (mProductListItemInfos != null && mProductListItemInfos.size() % 20 == 0) {
                        mRefreshLayout.setIsNotLoadingMore(false);
                    }
                }
                // The whole accumulated list is cached after every page, so the file holds all
                // pages loaded so far.
                if (mProductListItemInfos != null && mProductListItemInfos.size() > 0) {
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            objectToFile("productListItemInfos.ya", mProductListItemInfos);
                        }
                    }.start();
                }
                System.out.println("mPageIndex mProductListItemInfos size:"+ mProductListItemInfos.size());
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader headers, String responseString) {
                // Any product failure turns off further load-more and ends the loading indicator.
                // mPageIndex is left unchanged, and a pull-to-refresh starts again from page 1.
                mCanLoadMore = false;
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.setIsNotLoadingMore(true);
                mIsMoreLoading = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, List<ProductListItemInfo> errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                mCanLoadMore = false;
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.setIsNotLoadingMore(true);
                mIsMoreLoading = false;
            }
        });
    }

    /**
     * Writes one object with Java serialization to the named file in the app's internal files
     * directory. The object graph must be Serializable; any exception is printed and swallowed, so
     * callers never learn that a write failed.
     */
    private void objectToFile(String fileName, Object object) {
        File file = null;
        try {
            file = new File(mActivity.getFilesDir().getAbsolutePath() + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back one object written by objectToFile. Any failure, a missing file included, returns
     * null, which callers treat as having no cache.
     */
    private Object readObjectFromFile(String fileName) {
        File file = null;
        Object object = null;
        try {
            file = new File(mActivity.getFilesDir().getAbsolutePath() + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
