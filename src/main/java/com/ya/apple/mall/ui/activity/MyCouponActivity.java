/*
 * Shows the account's coupons in a paged list inside a pull-to-refresh view, and binds a coupon
 * code typed into a text field. initData wires the views, the Enter-key handler and the refresh
 * listener, then asks for the first page through getCouponList. Each list answer updates the
 * shared paging fields (mPageIndex, mPageCount, mCanLoadMore) and either replaces or appends to
 * mAccountCouponInfoList. setXRefreshViewStatus then ends the spinner or footer state and installs
 * a new footer and listener. A successful bind resets paging to page 1 and reloads the list so the
 * new coupon appears.
 */
package com.ya.apple.mall.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.MyCouponListAdapter;
import com.ya.apple.mall.info.AccountCouponInfo;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.refreshview.XRefreshView;
import com.ya.apple.mall.view.refreshview.XRefreshViewFooter;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity {
    private ImageView mTitleBarBackIv;
    private TextView mTitleBarTv;
    private RelativeLayout mCouponExchangeRl;
    private RelativeLayout mCouponEmptyRl;
    private RecyclerView mCouponListRv;
    private EditText mCouponExchangeEditText;
    private LinearLayout mTitleBarBackLl;
    private MyCouponListAdapter mCouponListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private XRefreshView mXRefreshView;
    private XRefreshViewFooter mFooterView;
    /**
     * True while the current list request is a load-more whose page is appended. False for the
     * first load or a refresh, whose answer replaces the list. It also picks which stop call
     * setXRefreshViewStatus makes.
     */
    private boolean mIsLoadMore;
    /**
     * Set by both list failure callbacks and cleared on a parsed success; when set, the footer is
     * put into its failed state.
     */
    private boolean mIsFailed;
    /**
     * True after a success only if the server's page index was below its page count, meaning
     * another page can be asked for.
     */
    private boolean mCanLoadMore;
    /**
     * 是否可以获取优惠券数据
     */
    private boolean mIsCanGetCouponData = true;
    /**
     * 当前页数
     */
    private int mPageIndex = 1;

    /**
     * 总页数
     */
    private int mPageCount;
    private boolean mIsMoreLoading;
    /**
     * The list shown by the adapter: replaced by the response reference on a refresh, appended to
     * on a load-more.
     */
    private List<AccountCouponInfo> mAccountCouponInfoList = new ArrayList<>();

    @Override
    public int loadLayoutView() {
        return R.layout.activity_coupon;
    }

    @Override
    public void findViewById() {
        mTitleBarBackIv = (ImageView) findViewById(R.id.title_bar_back_iv);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mCouponExchangeRl = (RelativeLayout) findViewById(R.id.coupon_exchange_rl);
        mCouponEmptyRl = (RelativeLayout) findViewById(R.id.coupon_empty_rl);
        mCouponListRv = (RecyclerView) findViewById(R.id.coupon_list_rv);
        mCouponExchangeEditText = (EditText) findViewById(R.id.coupon_exchange_editText);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mXRefreshView = (XRefreshView) findViewById(R.id.coupon_list_xRefreshView);
    }

    @Override
    public void initData() {
        mTitleBarTv.setText("我的优惠券");
        mTitleBarBackIv.setOnClickListener(this);
        mTitleBarBackLl.setOnClickListener(this);
        // Kept in a field so setXRefreshViewStatus can scroll the list after a load-more.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mCouponListRv.setLayoutManager(mLinearLayoutManager);
        // The GO action with plain text input; Enter is handled by the key listener below and by
        // onKeyDown.
        mCouponExchangeEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        mCouponExchangeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mCouponExchangeEditText.requestFocus();
        mCouponListAdapter = new MyCouponListAdapter();
        mCouponListRv.setAdapter(mCouponListAdapter);
        mCouponExchangeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isValid = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // One code submission at a time is sent from the field's Enter key; the
                        // flag is set back when the bind answer or failure comes.
                        if (mIsCanGetCouponData) {
                            mIsCanGetCouponData = false;
                            setCouponData();
                            isValid = true;
                        }
                        break;
                    default:
                        break;
                }

                // Returning false when no submission starts leaves the key event to the view's
                // normal handling.
                return isValid;
            }
        });
        // 自定义底部加载视图

        mFooterView = new XRefreshViewFooter(this);
        // The footer is 50dp high, converted to pixels for the layout params.
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 50)));
        mCouponListAdapter.setCustomLoadMoreView(mFooterView);

        // The same settings and listener are applied again in setXRefreshViewStatus each time a
        // request ends.
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setMoveForHorizontal(false);
        mXRefreshView.setPreLoadCount(5);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 as a replace, and setLoadComplete(false)
                // re-enables loading after an earlier complete state.
                mIsLoadMore = false;
                mPageIndex = 1;
                getCouponList();
                mXRefreshView.setLoadComplete(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // The footer shows its loading state; setting mIsLoadMore marks the answer to be
                // appended.
                mFooterView.onStateRefreshing();

                getCouponList();
                mIsLoadMore = true;
            }
        });
        // First request, made once the views and listeners are ready.
        getCouponList();
    }


    private void getCouponList() {
        // The page sent is the next page stored by the previous success, or 1 after a refresh or
        // bind.
        mRequestParams.add("PageIndex", "" + mPageIndex);
        getDataFromServer("account/CouponList", new DataCallback<List<AccountCouponInfo>>() {

            @Override
            public List<AccountCouponInfo> parseResponse(
                    String rawJsonData, JSONObject responseboby) throws Throwable {
                List<AccountCouponInfo> data = null;
                if (responseboby != null) {
                    // Takes the coupon array as a JSON string and overwrites the paging fields
                    // with the server's values; a null body yields a null list.
                    String couponList = responseboby.optString("Coupon");
                    mPageCount = responseboby.optInt("PageCount");
                    mPageIndex = responseboby.optInt("PageIndex");
                    data = JSON.parseArray(couponList, AccountCouponInfo.class);
                }
                return data;
            }

            @Override
            public void onParseResponseSuccess(int statusCode,
                                               YaApple_ResponseHeader head, String rawJsonData,
                                               List<AccountCouponInfo> response) {
                // For example, PageIndex 2 of PageCount 3 moves the index to 3 and allows more;
                // PageIndex 3 of 3 leaves it and stops paging.
                if (mPageIndex < mPageCount) {
                    mPageIndex++;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }
                if (mIsLoadMore) {
                    // A null or empty page leaves the shown list and the adapter unchanged in both
                    // branches.
                    if (response != null && response.size() > 0) {
                        mAccountCouponInfoList.addAll(response);
                        mCouponListAdapter.setCouponInfoList(mAccountCouponInfoList);
                        mCouponListRv.setAdapter(mCouponListAdapter);
                    }
                } else {
                    if (response != null && response.size() > 0) {
                        // The response list itself becomes the held list, so later load-more pages
                        // are added to it.
                        mAccountCouponInfoList = response;
                        mCouponListAdapter.setCouponInfoList(mAccountCouponInfoList);
                        mCouponListRv.setAdapter(mCouponListAdapter);
                    }
                }
                // Clears a failure left by an earlier request before the footer state is chosen.
                mIsFailed = false;
                setXRefreshViewStatus();
            }

            @Override
            public void onResponseFailure(int statusCode,
                                          YaApple_ResponseHeader head, String rawJsonData) {
                // Server-reported failure: the spinner is still stopped and the footer is marked
                // failed.
                mIsFailed = true;
                setXRefreshViewStatus();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String rawJsonData,
                                  List<AccountCouponInfo> errorResponse) {
                // Transport-level failure, after the base callback's own handling.
                super.onFailure(statusCode, headers, error, rawJsonData,
                        errorResponse);
                mIsFailed = true;
                setXRefreshViewStatus();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back layout and its icon both close the screen.
            case R.id.title_bar_back_ll:
            case R.id.title_bar_back_iv:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Prints every key-up code before the default handling.
        System.out.println("keycode: " + keyCode);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mb;
        switch (keyCode) {

            // An Enter reaching the activity sends the code directly and consumes the key; other
            // keys get the default handling.
            case KeyEvent.KEYCODE_ENTER:
                setCouponData();
                mb = true;
                break;
            default:
                mb = super.onKeyDown(keyCode, event);
                break;
        }
        return mb;
    }

    private void setCouponData() {
        String couponCode = mCouponExchangeEditText.getText().toString();
        // An empty field, or one holding the coupon_exchange string resource, sends nothing. The
        // flag is reset so a later Enter can submit again.
        if (TextUtils.isEmpty(couponCode)
                || couponCode.equals(getResString(R.string.coupon_exchange))) {
            mIsCanGetCouponData = true;
            return;
        }
        try {
            // The code goes into the shared request params before the bind request is posted.
            mRequestParams.put("CouponCode", couponCode);
            getDataFromServer("account/BindCode", new DataCallback<OrderCouponInfor.ResultEntity>() {

                @Override
                public OrderCouponInfor.ResultEntity parseResponse(String rawJsonData,
                                                JSONObject responseboby) throws Throwable {
                    // Logs the raw answer and returns null, so the success callback gets a null
                    // entity and judges the result only from the header.
                    System.out.println(rawJsonData);
                    return null;
                }

                @Override
                public void onParseResponseSuccess(int statusCode,
                                                   YaApple_ResponseHeader head, String rawJsonData,
                                                   OrderCouponInfor.ResultEntity response) {
                    // The flag is reset first so another code can be sent. RspCode 1 shows success
                    // and reloads from page 1 as a replace; any other code shows the server's
                    // description.
                    mIsCanGetCouponData = true;
                    if (head.getRspCode() == 1) {
                        Toast.makeText(mActivity, "优惠券激活成功", Toast.LENGTH_LONG).show();

                        mPageIndex = 1;
                        mIsLoadMore = false;
                        getCouponList();
                    } else {
                        Toast.makeText(mActivity, "优惠券激活失败，请稍后重试" + head.getRspDesc(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResponseFailure(int statusCode, YaApple_ResponseHeader head,
                                              String rawJsonData) {
                    // Each failure path below resets the flag, or the Enter key would never submit
                    // again.
                    mIsCanGetCouponData = true;

                }

                @Override
                public void onParsonJsonFailure(int statusCode, YaApple_ResponseHeader head,
                                                String rawJsonData) {
                    super.onParsonJsonFailure(statusCode, head, rawJsonData);
                    mIsCanGetCouponData = true;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable error,
                                      String rawJsonData, OrderCouponInfor.ResultEntity errorResponse) {
                    super.onFailure(statusCode, headers, error, rawJsonData, errorResponse);
                    mIsCanGetCouponData = true;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request also re-enables submission.
            mIsCanGetCouponData = true;
            Toast.makeText(mActivity, "输入有误 请重新输入", Toast.LENGTH_LONG);
        }

    }

    private void setXRefreshViewStatus() {
        // For a load-more, the footer finishes and load-more stops, then the list scrolls to 20
        // before its end; with 40 items that is position 20. Otherwise the pull-down refresh is
        // stopped.
        if (mIsLoadMore) {
            mFooterView.onStateFinish();
            mXRefreshView.stopLoadMore();
            mLinearLayoutManager.scrollToPosition(mAccountCouponInfoList.size() - 20);
        } else {
            mXRefreshView.stopRefresh();
        }
        // With no more pages and no failure, loading is marked complete. A failure shows the
        // failed footer, then also completes. When more pages remain, neither branch runs, so auto
        // load-more stays active.
        if (!mCanLoadMore && !mIsFailed) {
            mFooterView.onStateComplete(mCouponListAdapter);
            mXRefreshView.setLoadComplete(true);
        } else if (mIsFailed) {
            mFooterView.onStateFailed();
            mFooterView.onStateComplete(mCouponListAdapter);
            mXRefreshView.setLoadComplete(true);
        }
        // A fresh 50dp footer is made and given to the adapter after each answer, so the next
        // load-more uses a new footer view.
        mFooterView = new XRefreshViewFooter(this);
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 50)));
        mCouponListAdapter.setCustomLoadMoreView(mFooterView);


        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setMoveForHorizontal(false);
        mXRefreshView.setPreLoadCount(5);
        mXRefreshView.setPinnedTime(1000);
        // This listener matches the one set in initData and replaces it on the refresh view.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mIsLoadMore = false;
                // Refresh resets to page 1 as a replace.
                mPageIndex = 1;
                getCouponList();
                mXRefreshView.setLoadComplete(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                mFooterView.onStateRefreshing();

                // The load-more sends the stored next page and marks the answer to be appended.
                getCouponList();
                mIsLoadMore = true;
            }
        });
    }
}
