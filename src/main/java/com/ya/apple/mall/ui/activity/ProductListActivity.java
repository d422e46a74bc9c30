/*
 * Shows a paged product search result list with four sort tabs and a right-side filter drawer,
 * fetching pages from the search endpoint through the inherited getDataFromServer and the shared
 * mRequestParams. initData seeds those parameters from the launching intent and fires the first
 * request. Sort taps, filter choices and pull-to-refresh reset mPageIndex to 1 and clear
 * mIsLoadMore before calling setListData, while load-more keeps the page counter. The response
 * callback parses products, paging and filter properties, then hands the items to
 * initXRefreshViewData, which rebuilds the adapter and footer. Filter properties go to
 * FilterFragment, whose selection returns through onChoiceFilterPropertyFinished.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.ProductListAdapter;
import com.ya.apple.mall.info.CategoryItemInfo;
import com.ya.apple.mall.info.FilterPropertyInfo;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.ui.fragment.FilterFragment;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.XRefreshView;
import com.ya.apple.mall.view.refreshview.XRefreshViewFooter;
import com.ya.apple.parsejson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity {

    // 综合排名
    private TextView mProductListComprehensiveRankingTv;
    // 销量优先
    private TextView mProductListSalesPriorityTv;
    // 人气优先
    private TextView mProductListPopularityTv;
    // 最便宜
    private TextView mProductListMostCheapTv;
    // 返回按钮
    private LinearLayout mTitle_bar_back_ll;
    private RecyclerView mProduct_list_rv;
    private XRefreshView mProductListXRefreshView;
    private ProductListAdapter mProductListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Items currently shown; replaced when a first page arrives, extended on load more, and handed
     * to each new adapter.
     */
    private List<ProductListItemInfo> mProductListItemInfos;

    private ImageView mTitle_bar_back_iv;
    private EditText mSearch_editText;
    private TextView mSearch_filter_tv;
    private DrawerLayout mDrawerLayout;
    private FilterFragment mFilterFragment;
    /**
     * Filter properties from the latest response whose Propertys text contains "Name"; kept across
     * responses that lack one and pushed to mFilterFragment after each successful parse.
     */
    private List<FilterPropertyInfo> mFilterPropertyInfoList;
    /**
     * Page number sent as "Page" on the next request. Starts at 1, is reset to 1 for every new
     * query, is overwritten by the server's PageIndex and then advanced by one when more pages
     * remain.
     */
    private int mPageIndex = 1;
    /**
     * Total pages reported by the server; 0 until a response with a Products object arrives.
     */
    private int mPageCount = 0;
    /**
     * Flips on each tap of the cheapest tab and chooses which of the two price Sort codes is sent
     * next.
     */
    private boolean mIsPriceAscend; // true:升序，false降序
    /**
     * True while the next response should be appended to the list instead of replacing it; set by
     * onLoadMore and cleared by every reset path.
     */
    private boolean mIsLoadMore = false;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_product_list_filter;
    }

    @Override
    public void findViewById() {
        mProductListComprehensiveRankingTv = (TextView) findViewById(R.id.product_list_comprehensive_ranking_tv);
        mProductListSalesPriorityTv = (TextView) findViewById(R.id.product_list_sales_priority_tv);
        mProductListPopularityTv = (TextView) findViewById(R.id.product_list_popularity_tv);
        mProductListMostCheapTv = (TextView) findViewById(R.id.product_list_most_cheap_tv);
        mTitle_bar_back_ll = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mProduct_list_rv = (RecyclerView) findViewById(R.id.product_list_rv);
        mProductListXRefreshView = (XRefreshView) findViewById(R.id.product_list_xRefreshView);
        // Pull-up loading is enabled here; whether more pages remain is signalled later through
        // setLoadComplete.
        mProductListXRefreshView.setPullLoadEnable(true);
        // 搜索条
        mTitle_bar_back_iv = (ImageView) findViewById(R.id.search_bar_back_iv);
        mSearch_editText = (EditText) findViewById(R.id.search_editText);
        mSearch_filter_tv = (TextView) findViewById(R.id.search_filter_tv);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.product_list_filter_drawer_layout);
        mDrawerLayout.closeDrawer(Gravity.RIGHT);

        // 这里的颜色越深，说明菜单滑出来的背景越黑
        mDrawerLayout.setScrimColor(Color.BLACK);

        // Looked up by id once; onParseResponseSuccess later pushes filter properties into this
        // fragment.
        mFilterFragment = (FilterFragment) ((FragmentActivity) mActivity)
                .getSupportFragmentManager().findFragmentById(R.id.id_fragment_title);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        mTitle_bar_back_iv.setOnClickListener(this);
        mSearch_filter_tv.setOnClickListener(this);
        // 传入的查询参数串
        String param = getIntent().getStringExtra("param");

        // A keyword from the intent is sent as "Keyword" and shown in the search box with the
        // cursor at its end; without one the box is cleared.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {
            try {
                mRequestParams.put("Keyword", keyWord);
                mSearch_editText.setText(keyWord);
                if (!TextUtils.isEmpty(keyWord))
                    mSearch_editText.setSelection(keyWord.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mSearch_editText.setText("");
        }

        List<NameValuePair> pairs = null;
        URI uri = null;
        // The param extra is a query string such as "a=1&b=2", parsed by appending it to a fixed
        // base URI. If param is empty or the URI cannot be built, pairs stays null and no extra
        // parameters are added.
        try {
            uri = new URI("http://www.mall.example/?" + param);

            if (!TextUtils.isEmpty(param)) {
                pairs = URLEncodedUtils.parse(uri, "utf-8");
                System.out.println(pairs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every pair is added to the request; a "placeholder" or "keyword" pair also fills the
        // search box, and a later such pair overwrites an earlier one.
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                mRequestParams.add(pair.getName(), pair.getValue());
                if ("placeholder".equals(pair.getName()) || "keyword".equals(pair.getName())) {
                    mSearch_editText.setText(pair.getValue());
                    if (!TextUtils.isEmpty(pair.getValue()))
                        mSearch_editText.setSelection(pair.getValue().length());
                }
            }
        }


        if (pairs != null && pairs.size() > 0) {
        }
        mSearch_editText.setOnClickListener(this);
        mProductListComprehensiveRankingTv.setOnClickListener(this);
        mProductListSalesPriorityTv.setOnClickListener(this);
        mProductListPopularityTv.setOnClickListener(this);
        mProductListMostCheapTv.setOnClickListener(this);
        mTitle_bar_back_ll.setOnClickListener(this);

        // Vertical list; the adapter itself is created only when a response arrives.
        mProduct_list_rv.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mProduct_list_rv.setLayoutManager(mLinearLayoutManager);

        // First request, for page 1 with the parameters gathered above.
        setListData();
    }

    @Override
    public void onClick(View v) {
        // Each sort tab highlights itself, greys the other three, sets a Sort code and restarts
        // from page 1 as a fresh query.
        switch (v.getId()) {
            // 综合排名
            case R.id.product_list_comprehensive_ranking_tv:
                mProductListComprehensiveRankingTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                mProductListSalesPriorityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListPopularityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListMostCheapTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mRequestParams.add("Sort", "0");
                mPageIndex = 1;
                mIsLoadMore = false;
                setListData();
                break;
            // 销量优先
            case R.id.product_list_sales_priority_tv:
                mProductListComprehensiveRankingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListSalesPriorityTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                mProductListPopularityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListMostCheapTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mRequestParams.add("Sort", "2");
                mPageIndex = 1;
                mIsLoadMore = false;
                setListData();
                break;
            // 人气优先
            case R.id.product_list_popularity_tv:
                mProductListComprehensiveRankingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListSalesPriorityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListPopularityTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                mProductListMostCheapTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mRequestParams.add("Sort", "1");
                mPageIndex = 1;
                mIsLoadMore = false;
                setListData();
                break;
            // 最便宜
            case R.id.product_list_most_cheap_tv:
                mProductListComprehensiveRankingTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListSalesPriorityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListPopularityTv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
                mProductListMostCheapTv.setTextColor(getResources().getColor(R.color.product_list_title_color));
                // The cheapest tab alternates codes: the first tap sends 3, the next 4, then 3
                // again, regardless of which other tabs were tapped in between.
                if (!mIsPriceAscend) {
                    mRequestParams.add("Sort", "3");
                    mIsPriceAscend = true;
                } else {
                    mRequestParams.add("Sort", "4");
                    mIsPriceAscend = false;
                }
                mPageIndex = 1;
                mIsLoadMore = false;
                setListData();
                break;
            // 返回按钮
            case R.id.title_bar_back_ll:
            case R.id.search_bar_back_iv:
                // 关闭侧滑出来的筛选内容项
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                break;
            // Tapping the search box opens SearchActivity instead of editing here; this activity
            // is not finished, so it stays beneath the new one.
            case R.id.search_editText:
                Intent intentSearch = new Intent();
                intentSearch.setClass(mActivity, SearchActivity.class);
                startActivity(intentSearch);
                break;
            // 筛选
            case R.id.search_filter_tv:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = false;
        // 实现返回按钮的功能
        switch (keyCode) {
            // The hardware back key acts like the on-screen back controls and is always consumed,
            // so the default back handling does not run for it.
            case KeyEvent.KEYCODE_BACK:
                // 关闭侧滑出来的筛选内容项
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                done = true;
                break;

            default:
                done = super.onKeyDown(keyCode, event);
                break;
        }
        return done;
    }

    /**
     * 返回筛选内容容器
     */
    public DrawerLayout getDrawerLayout() {
        // Exposes the drawer so code outside this activity can open or close it.
        return mDrawerLayout;
    }

    /**
     * 联网获得列表数据
     */
    private void setListData() {
        try {
            URLEncoder.encode("蛋白质", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The current page number goes with every request, so callers reset mPageIndex before
        // starting a new query.
        mRequestParams.add("Page", "" + mPageIndex);

        // parseResponse builds the product list, and onParseResponseSuccess casts parsedResult
        // back to that list type.
        getDataFromServer("/search/index/", new DataCallback() {

            @Override
            public Object parseResponse(String content, JSONObject jsonObject) throws Throwable {
                List<ProductListItemInfo> productListItemInfos = null;
                if (jsonObject != null) {
                    JSONObject ProductsObject = jsonObject.optJSONObject("Products");
                    String Placeholder = jsonObject.optString("Placeholder");
                    if (ProductsObject != null) {
                        // Paging is taken from the server only when a Products object is present;
                        // otherwise the previous values stay.
                        mPageCount = ProductsObject.optInt("PageCount");
                        mPageIndex = ProductsObject.optInt("PageIndex");
                    }
                    /**
                     * 更新搜索栏商品信息
                     */
                    if (!TextUtils.isEmpty(Placeholder)) {
                        mSearch_editText.setText(Placeholder);
                    }
                    // 从返回结果中解析出列表需要展示的数据
                    if (ProductsObject != null) {
                        // A missing List or the literal text "null" leaves the result null, which
                        // initXRefreshViewData treats like an empty page.
                        String list = ProductsObject.optString("List");
                        if (!TextUtils.isEmpty(list) && !("null".equals(list))) {
                            productListItemInfos = JSON.parseArray(list, ProductListItemInfo.class);
                        }
                    }

                    // A property list replaces mFilterPropertyInfoList only when its text contains
                    // "Name"; a returned Keyword is added to the request parameters used for later
                    // pages.
                    JSONObject Filter = jsonObject.optJSONObject("Filter");
                    if (Filter != null) {
                        String Propertys = Filter.optString("Propertys");
                        if (!TextUtils.isEmpty(Propertys) && Propertys.contains("Name")) {
                            mFilterPropertyInfoList = JSON.parseArray(Propertys, FilterPropertyInfo.class);
                        }
                        String CategoryItems = Filter.optString("CategoryItems");
                        if (!TextUtils.isEmpty(CategoryItems) && CategoryItems.contains("Name")) {
                            JSON.parseArray(CategoryItems, CategoryItemInfo.class);
                        }
                        String Keyword = Filter.optString("Keyword");
                        if (!TextUtils.isEmpty(Keyword)) {
                            mRequestParams.add("Keyword", Keyword);
                        }
                        String BreadCrumbs = Filter.optString("BreadCrumbs");
                        if (!TextUtils.isEmpty(BreadCrumbs) && !TextUtils.isEmpty(BreadCrumbs) && BreadCrumbs.contains("Title")) {
                            JSON.parseArray(CategoryItems, CategoryItemInfo.class);
                        }

                    }
                }
                System.out.println(content + "jsonObject:" + jsonObject);
                return productListItemInfos;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader headers, String content, Object parsedResult) {
                boolean isCanLoadMore;
                // Moves to the next page when one remains. Example: PageIndex 1 and PageCount 3
                // give mPageIndex 2 with more loading allowed; PageIndex 3 of 3 keeps 3 and marks
                // the list complete.
                if (mPageIndex < mPageCount) {
                    mPageIndex++;
                    isCanLoadMore = true;
                } else {
                    isCanLoadMore = false;
                }

                initXRefreshViewData((List<ProductListItemInfo>) parsedResult, isCanLoadMore, false);


                // Filter properties are pushed after the list update; with none stored, the
                // fragment keeps whatever data it had.
                if (mFilterPropertyInfoList != null && mFilterPropertyInfoList.size() > 0) {
                    mFilterFragment.setData(mFilterPropertyInfoList);
                }

            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader headers, String content) {
                // On failure the current list is kept and the footer shows the failure.
                initXRefreshViewData(null, false, true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object errorResponse) {
                super.onFailure(statusCode, headers, throwable, content, errorResponse);
                // Runs the base class handling, then updates the list and footer the same way as
                // onResponseFailure.
                initXRefreshViewData(null, false, true);
            }
        });
    }

    /**
     * Called with the filter's final selection; rebuilds the "v" parameter and reloads from page 1
     * as a new query.
     */
    public void onChoiceFilterPropertyFinished(List<FilterPropertyInfo> filterPropertyInfos) {

        View view = new View(mActivity);
        view.setId(R.id.product_list_comprehensive_ranking_tv);
        // 最后选择项格式：v=11099_12967:65123
        String filterListStr = "";
        // Each property with a selection adds ":value_item_item". Example: 11099 with [12967] and
        // 5 with [7, 8] give ":11099_12967:5_7_8", and dropping the first colon leaves
        // "11099_12967:5_7_8". With no selections the string stays empty.
        for (FilterPropertyInfo filterPropertyInfo : filterPropertyInfos) {
            List<String> selectedItemValues = filterPropertyInfo.getSelectedItemValue();
            if (selectedItemValues != null && selectedItemValues.size() > 0) {
                filterListStr += ":" + filterPropertyInfo.getValue() + "_" + convertSelectedItemToStr(selectedItemValues);
            }
        }
        filterListStr = filterListStr.replaceFirst(":", "");
        mRequestParams.add("v", filterListStr);
        mPageIndex = 1;
        mIsLoadMore = false;
        setListData();
    }

    /**
     * 用下划线连接选中项
     */
    private String convertSelectedItemToStr(List<String> selectedItemValues) {
        // Prefixes each item with an underscore and then drops the first one: [a, b] becomes
        // "_a_b", then "a_b"; an empty list gives an empty string.
        String selectedItemStr = "";
        for (String item : selectedItemValues) {
            selectedItemStr += "_" + item;
        }
        selectedItemStr = selectedItemStr.replaceFirst("_", "");
        return selectedItemStr;
    }

    /**
     * 设置XRefreshView的列表数据
     *
     * @param isCanLoadMore 还能加载更多时为true，否则为false
     * @param isFailed      true:加载失败
     */
    private void initXRefreshViewData(List<ProductListItemInfo> list, boolean isCanLoadMore,
                                      boolean isFailed) {
        // An empty or null result leaves the shown list unchanged on load more and on a failure;
        // a new query or refresh without results empties it.
        if (list != null && list.size() > 0) {
            if (mIsLoadMore) { // 加载更多
                mProductListItemInfos.addAll(list);
            } else { // 初始化和刷新
                mProductListItemInfos = list;
            }
        } else if (!mIsLoadMore && !isFailed) {
            mProductListItemInfos = new ArrayList<>();
        }
        // 设置列表的适配器
        mProductListAdapter = new ProductListAdapter(mProductListItemInfos);
        mProduct_list_rv.setAdapter(mProductListAdapter);

        final XRefreshViewFooter footerView = new XRefreshViewFooter(this);

        // Stops whichever action this response answers; after an append, the list is scrolled to
        // the position 20 items before its new end.
        if (mIsLoadMore) {
            footerView.onStateFinish();
            mProductListXRefreshView.stopLoadMore();
            mLinearLayoutManager.scrollToPosition(mProductListItemInfos.size() - 20);
        } else {
            mProductListXRefreshView.stopRefresh();
        }
        // The footer shows complete once the last page has arrived, shows failed after an error,
        // and otherwise keeps its default state so loading can continue.
        if (!isCanLoadMore && !isFailed) {
            footerView.onStateComplete(mProductListAdapter);
            mProductListXRefreshView.setLoadComplete(true);
        } else if (isFailed) {
            footerView.onStateFailed();
        }

        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dip2px(mActivity, 50)));

        mProductListAdapter.setCustomLoadMoreView(footerView);

        mProductListAdapter.setHasMore(true);
        //自动加载
        mProductListXRefreshView.setAutoLoadMore(true);
        mProductListXRefreshView.setMoveForHorizontal(false);
        mProductListXRefreshView.setPreLoadCount(5);
        mProductListXRefreshView
                .setPinnedTime(1000);

        // The listener is replaced each time this runs. Refresh restarts at page 1 and re-enables
        // loading that an earlier last page had marked complete; load more keeps mPageIndex, which
        // onParseResponseSuccess already advanced, so the next page is requested.
        mProductListXRefreshView
                .setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mIsLoadMore = false;
                        mPageIndex = 1;
                        setListData();
                        // 刷新后，让其进入正常加载模式
                        mProductListXRefreshView.setLoadComplete(false);
                    }

                    @Override
                    public void onLoadMore(boolean isSlience) {
                        footerView.onStateRefreshing();
                        setListData();
                        mIsLoadMore = true;

                    }
                });

    }
}
