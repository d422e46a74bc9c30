/*
 * Shows a paged list of remindable order items loaded from the server and hands the checked item
 * back to the calling screen. initData wires a pull-to-refresh view whose refresh and load-more
 * callbacks both call getProductList, which sends PageIndex and parses ItemList, PageCount and
 * PageIndex from the reply. On success the page either replaces or is appended to
 * mRemindItemInfoList depending on mIsLoadMore, and setXRefreshViewStatus then settles the header
 * and footer from mIsLoadMore, mCanLoadMore and mIsFailed. Leaving through the back row or the
 * hardware back key turns checked items into a RemindListInfo result with code 11111.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.UserRemindProductListAdapter;
import com.ya.apple.mall.info.ExpertAdviceInfo;
import com.ya.apple.mall.info.RemindItemInfo;
import com.ya.apple.mall.info.RemindListInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.XRefreshView;
import com.ya.apple.mall.view.refreshview.XRefreshViewFooter;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 用户服药设置界面提醒服药列表
 */

public class RemindProductListActivity extends BaseActivity {

    private LinearLayout mUserRemindProductListBackLl;
    private RecyclerView mUserRemindProductListRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private UserRemindProductListAdapter mUserRemindProductListAdapter;
    private List<RemindItemInfo> mRemindItemInfoList;
    private XRefreshView mProductListXRefreshView;
    private XRefreshViewFooter mFooterView;
    /**
     * Total number of pages as reported by the last server reply.
     */
    private int mPageCount;
    /**
     * Page sent with the next request: onRefresh resets it to 1, parseResponse overwrites it with
     * the server's value and a successful reply advances it by one while pages remain. On the
     * first call from initData it still holds its default 0.
     */
    private int mPageIndex;
    /**
     * Chooses between appending and replacing the list on success, and whether
     * setXRefreshViewStatus stops loading more or stops refreshing.
     */
    private boolean mIsLoadMore;
    /**
     * True only while the server's page index is below its page count.
     */
    private boolean mCanLoadMore;
    /**
     * Set by either failure callback and cleared on success, so the footer can show the failed
     * state.
     */
    private boolean mIsFailed;
    private RelativeLayout mRemindProductListItemEmptyRl;

    {
        // Created before initData so the adapter is built on a real, empty list.
        mRemindItemInfoList = new ArrayList<>();
    }

    @Override
    public int loadLayoutView() {
        return R.layout.activity_remind_product_list;
    }

    @Override
    public void findViewById() {
        mUserRemindProductListBackLl = (LinearLayout) findViewById(R.id.user_remind_product_list_back_ll);
        mUserRemindProductListRecyclerView = (RecyclerView) findViewById(R.id.remind_product_list_recyclerView);
    }

    @Override
    public void initData() {

        mUserRemindProductListBackLl.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mUserRemindProductListRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Looked up here rather than in findViewById, so it must come after the layout is set.
        mProductListXRefreshView = (XRefreshView) findViewById(R.id.product_list_xRefreshView);
        mProductListXRefreshView.setPullLoadEnable(true);
        mFooterView = new XRefreshViewFooter(this);
        // Footer height is 50dp converted to pixels for the current screen density.
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 50.0F)));

        mUserRemindProductListAdapter = new UserRemindProductListAdapter(mRemindItemInfoList);
        mUserRemindProductListAdapter.setCustomLoadMoreView(mFooterView);
        mUserRemindProductListAdapter.setHasMore(true);
        mProductListXRefreshView.setAutoLoadMore(true);
        mProductListXRefreshView.setMoveForHorizontal(false);
        mProductListXRefreshView.setPreLoadCount(5);
        mProductListXRefreshView.setPinnedTime(1000);

        mProductListXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh restarts at page 1 in replace mode, and setLoadComplete(false)
                // reopens loading more after an earlier end of list or failure closed it.
                mIsLoadMore = false;
                mPageIndex = 1;
                getProductList();
                mProductListXRefreshView.setLoadComplete(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

                // The page requested is the one mPageIndex was advanced to by the previous
                // successful reply.
                mFooterView.onStateRefreshing();
                getProductList();
                mIsLoadMore = true;
            }
        });

        getProductList();
    }

    /**
     * Puts PageIndex into the shared request parameters and fetches one page; the callback writes
     * page state back into the fields and fills the list.
     */
    private void getProductList() {

        mRequestParams.add("PageIndex", "" + mPageIndex);
        getDataFromServer("/TakingRemind/OrderItemList/", new DataCallback<List<RemindItemInfo>>() {
            @Override
            public List<RemindItemInfo> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                if (jsonObject != null){

                    // An empty or missing ItemList makes this return null, which the success
                    // callback treats as no new rows.
                    String itemList = jsonObject.optString("ItemList");
                    mPageCount = jsonObject.optInt("PageCount");
                    mPageIndex = jsonObject.optInt("PageIndex");
                    if (!TextUtils.isEmpty(itemList)){
                        return JSON.parseArray(itemList,RemindItemInfo.class);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<RemindItemInfo> response) {
                // Example: a reply with PageIndex 2 and PageCount 3 moves mPageIndex to 3 and
                // allows loading more; a reply with PageIndex 3 of 3 leaves it at 3 and stops.
                if (mPageIndex < mPageCount) {
                    mPageIndex++;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }

                // A null or empty page leaves the current rows untouched but still updates the
                // refresh state below.
                if (response != null && response.size() > 0){

                    if (mIsLoadMore) { //加载更多
                        mRemindItemInfoList.addAll(response);
                    } else {
                        // Replace mode keeps the reply's own list, so later appends grow that
                        // list.
                        mRemindItemInfoList = response;
                    }

                    mUserRemindProductListAdapter.setRemindItemInfoList(mRemindItemInfoList);
                    mUserRemindProductListRecyclerView.setAdapter(mUserRemindProductListAdapter);
                }

                // Clears a failure left by an earlier request so the footer is not shown as
                // failed.
                mIsFailed = false;
                setXRefreshViewStatus();
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                // A server-side failure and a transport failure both mark the request failed and
                // settle the views the same way.
                mIsFailed = true;
                setXRefreshViewStatus();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, List<RemindItemInfo> errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                mIsFailed = true;
                setXRefreshViewStatus();
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.user_remind_product_list_back_ll:

                // Every checked item overwrites the same extra, so the last checked item in list
                // order is the one returned; with none checked no result is set and the screen
                // still closes.
                for(RemindItemInfo remindItemInfo : mRemindItemInfoList){
                    if (remindItemInfo.isChecked()){
                        Intent intent = getIntent();
                        RemindListInfo remindListInfo = new RemindListInfo();
                        remindListInfo.setItemInfo(remindItemInfo);

                        ExpertAdviceInfo expertAdviceInfo = remindItemInfo.getTakingRemind();
                        if (expertAdviceInfo != null){
                            remindListInfo.setDose(expertAdviceInfo.getDose());
                            remindListInfo.setUnitDesc(expertAdviceInfo.getUnitDesc());
                            remindListInfo.setContent("服用时间到啦~");
                            remindListInfo.setFrequencyDesc(expertAdviceInfo.getFrequencyDesc());
                            remindListInfo.setTimeList(expertAdviceInfo.getTimeList());
                        }

                        intent.putExtra("remindItemInfo",remindListInfo);
                        // The result reuses the intent that started this screen, with the built
                        // RemindListInfo under the key remindItemInfo.
                        setResult(11111,intent);
                    }
                }
                RemindProductListActivity.this.finish();
                break;

            default:
                break;
        }

    }

    /**
     * After a load-more reply it finishes the footer and scrolls to size minus 20, for example row
     * 20 of 40. A reply with no further pages closes loading; a failure shows the failed footer
     * and also closes it until the next pull-to-refresh. With more pages and no failure the footer
     * is left open.
     */
    private void setXRefreshViewStatus() {
        // 处理footerview状态
        if (mIsLoadMore) {
            mFooterView.onStateFinish();
            mProductListXRefreshView.stopLoadMore();
            mLinearLayoutManager.scrollToPosition(mRemindItemInfoList.size() - 20);
        } else {
            mProductListXRefreshView.stopRefresh();
        }

        if (!mCanLoadMore && !mIsFailed) {
            mFooterView.onStateComplete(mUserRemindProductListAdapter);
            mProductListXRefreshView.setLoadComplete(true);

        }else if (mIsFailed){
            mFooterView.onStateFailed();
            mFooterView.onStateComplete(mUserRemindProductListAdapter);
            mProductListXRefreshView.setLoadComplete(true);
        }
    }

    /**
     * Builds the same result as the back row when the back key is pressed, then passes the key on
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for(RemindItemInfo remindItemInfo : mRemindItemInfoList){
                if (remindItemInfo.isChecked()){
                    Intent intent = getIntent();
                    RemindListInfo remindListInfo = new RemindListInfo();
                    remindListInfo.setItemInfo(remindItemInfo);

                    ExpertAdviceInfo expertAdviceInfo = remindItemInfo.getTakingRemind();
                    if (expertAdviceInfo != null){
                        remindListInfo.setDose(expertAdviceInfo.getDose());
                        remindListInfo.setUnitDesc(expertAdviceInfo.getUnitDesc());
                        remindListInfo.setContent("服用时间到啦~");
                        remindListInfo.setFrequencyDesc(expertAdviceInfo.getFrequencyDesc());
                        remindListInfo.setTimeList(expertAdviceInfo.getTimeList());
                    }

                    intent.putExtra("remindItemInfo",remindListInfo);
                    setResult(11111,intent);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
