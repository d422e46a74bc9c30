/*
 * Shows the shopping cart: it loads the cart from the server, lets the user select, delete,
 * re-count and clear sold-out items, and starts checkout. Every server call goes through
 * getDataFromServer with a DataCallback. parseResponse refills the shared mCartInfo and
 * mCartProductInfos. onParseResponseSuccess then switches between the empty view and the content
 * view and hands mCartInfo back to the adapter. Adapter listeners call back into choiceProduct,
 * delProduct, updateCartCount and cleanSoldOut. A broadcast receiver registered in initData
 * updates the total price, the checkout count and the select-all box until onDestroy unregisters
 * it.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.CartSaleSwipeAdapter;
import com.ya.apple.mall.callback.CartCountChangeListener;
import com.ya.apple.mall.callback.CartDelProductListener;
import com.ya.apple.mall.callback.CleanSoldOutListener;
import com.ya.apple.mall.callback.ProductChoiceChangeListener;
import com.ya.apple.mall.callback.SwipeItemManagerInterface;
import com.ya.apple.mall.db.YaAppleDatabaseAdapter;
import com.ya.apple.mall.info.CartInfo;
import com.ya.apple.mall.info.CartProductInfo;
import com.ya.apple.mall.info.CartSaleOutProductInfo;
import com.ya.apple.mall.info.CartSelectedInfo;
import com.ya.apple.mall.info.CartTotalInfo;
import com.ya.apple.mall.ui.activity.IndexActivity;
import com.ya.apple.mall.ui.activity.OrderConfirmActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 购物车界面
 */
public class CartFragment extends BaseFragment {
    private RelativeLayout mCartBalanceRl;

    /**
     * Row adapter. Its listeners are the only route by which per-item select, delete, count and
     * clear-sold-out actions reach this fragment.
     */
    private CartSaleSwipeAdapter mCartSaleSwipeAdapter;
    /**
     * Latest selectable products from whichever request parsed last. It is null when the server
     * sent no "Products" string, so callers check for null before calling size().
     */
    private List<CartProductInfo> mCartProductInfos;

    /**
     * Sold-out items. Only the full cart load sets this list; the select, delete and update
     * requests leave it as the last load parsed it.
     */
    private List<CartSaleOutProductInfo> mCartSaleOutProductInfos;

    private TextView mTitleBarCartEditTv;
    private RelativeLayout mCartNoLoginTipRl;
    private RelativeLayout mCartContentRl;
    private LinearLayout mCartEmptyLl;
    private Button mCartEmptyButton;
    private CheckBox mCartBalanceCheckBox;
    private TextView mCartBalanceAllTv;
    private TextView mCartAllPriceTv;

    private Button mCartBalanceButton;
    /**
     * One shared object for the whole screen. Each parseResponse mutates it in place and it is
     * passed to the adapter again after each success, so the adapter sees the newest products,
     * totals and ids.
     */
    private CartInfo mCartInfo = new CartInfo();
    private RecyclerView mCartRecyclerView;
    private TextView mTitleBarTv;
    private CartNumChangedBroadCastReceiver mCartNumChangedBroadCastReceiver;
    /**
     * The product whose count was last sent to the server, kept so the update callbacks can reset
     * or redraw it when the change is rejected.
     */
    private CartProductInfo mCurrentCartProductInfo = null;
    /**
     * Set at the end of initData. It gates getCartListData so that no request touches views or the
     * adapter before they are wired up.
     */
    private boolean mIsInit = false;
    /**
     * Lets the select-all click listener send a request. A touch sets it true; after a cart load
     * sets the box from stored selections, it stays false until the user touches the box again.
     */
    private boolean mIsBalanceCheckBoxReady = true;
    /**
     * Row checkboxes reported by the adapter with each single-item choice. It is used only to
     * rebuild the select-all state after a failed choice request.
     */
    private Map<Integer, CheckBox> mCheckBoxMap = new HashMap<Integer, CheckBox>();

    @Override
    protected int loadView() {
        return R.layout.fragment_cart;
    }

    @Override
    protected boolean initData(View view, Bundle savedInstanceState) {
        // Runs after findViewById has filled the view fields, so every field used here is already
        // bound.
        mTitleBarTv.setText("购物车");
        mCartSaleSwipeAdapter = new CartSaleSwipeAdapter(mActivity);
        mCartRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
        // Multiple mode lets more than one row be swiped open at a time.
        mCartSaleSwipeAdapter.setMode(SwipeItemManagerInterface.Mode.Multiple);
        // 编辑购物车
        mTitleBarCartEditTv.setOnClickListener(this);
        mCartBalanceCheckBox.setOnClickListener(this);
        // Returning false lets the touch go on to the normal click handling. The touch only
        // re-arms the flag before the click listener below reads it.
        mCartBalanceCheckBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mIsBalanceCheckBoxReady = true;
                return false;
            }
        });
        mCartBalanceAllTv.setOnClickListener(this);
        mCartBalanceButton.setOnClickListener(this);
        mCartEmptyButton.setOnClickListener(this);
        getCartListData();
        mCartSaleSwipeAdapter.setCleanSoldOutListener(new CleanSoldOutListener() {
            @Override
            public void notifySoldOut() {
                cleanSoldOut();
            }
        });
        mCartSaleSwipeAdapter.setProductChoiceChangeListener(new ProductChoiceChangeListener() {
            @Override
            public void onChoiceProductChange(Map<Integer, CheckBox> checkBoxMap, CheckBox cb, CartProductInfo cartProductInfo) {
                // Type 0 marks a single-item choice. The checkbox map is stored after the request
                // is queued, so a failure callback sees the map of this click.
                CartFragment.this.choiceProduct(cb, cartProductInfo, 0);
                mCheckBoxMap = checkBoxMap;
            }
        });
        mCartSaleSwipeAdapter.setCartDelProductListener(new CartDelProductListener() {
            @Override
            public void onDelProduct(String key) {
                delProduct(key);
            }
        });

        mCartSaleSwipeAdapter.setCartCountChangeListener(new CartCountChangeListener() {
            @Override
            public void onCountChanged(final int currentCount, final String key) {
                // Switches to the UI thread so updateCartCount and the views it touches run on the
                // main thread, whatever thread the adapter reports from.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCartCount(key, currentCount + "");
                    }
                });
            }
        });

        // Sends type 1 when the tap leaves the box checked and type 2 when it leaves it unchecked.
        // Nothing is sent while mIsBalanceCheckBoxReady is false.
        mCartBalanceCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCartBalanceCheckBox.isChecked() && mIsBalanceCheckBoxReady) {
                    choiceProduct((CheckBox) view, null, 1);
                } else if (mIsBalanceCheckBoxReady) {
                    choiceProduct((CheckBox) view, null, 2);
                }
            }
        });

        // Registered on the host activity. It is unregistered in onDestroy, so the two calls must
        // stay paired.
        mCartNumChangedBroadCastReceiver = new CartNumChangedBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("com.ya.apple.CART_NUM_CHANGED");
        mActivity.registerReceiver(mCartNumChangedBroadCastReceiver, intentFilter);
        // From here on getCartListData actually sends requests; onResume calls it on every return
        // to the screen.
        mIsInit = true;
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip bar shows whenever no token is stored. The cart is reloaded either way, so a
        // guest cart is still fetched.
        String token = CommonUtil.getToken(mActivity);
        if (TextUtils.isEmpty(token)) {
            // 没登录
            mCartNoLoginTipRl.setOnClickListener(this);
            mCartNoLoginTipRl.setVisibility(View.VISIBLE);
        } else {
            mCartNoLoginTipRl.setVisibility(View.GONE);
        }
        getCartListData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void findViewById(View view) {
        mCartBalanceRl = (RelativeLayout) findViewById(R.id.cart_balance_rl);
        mCartRecyclerView = (RecyclerView) findViewById(R.id.cart_recyclerView);
        mTitleBarTv = (TextView) findViewById(R.id.cart_title_bar_tv);
        mTitleBarCartEditTv = (TextView) findViewById(R.id.title_bar_cart_edit_tv);
        mCartNoLoginTipRl = (RelativeLayout) findViewById(R.id.cart_noLogin_tip_rl);
        mCartEmptyLl = (LinearLayout) findViewById(R.id.cart_empty_ll);
        mCartContentRl = (RelativeLayout) findViewById(R.id.cart_content_rl);
        mCartEmptyButton = (Button) findViewById(R.id.cart_empty_button);
        mCartBalanceCheckBox = (CheckBox) findViewById(R.id.cart_balance_checkBox);
        mCartBalanceAllTv = (TextView) findViewById(R.id.cart_balance_all_tv);
        mCartAllPriceTv = (TextView) findViewById(R.id.cart_all_price_tv);
        mCartBalanceButton = (Button) findViewById(R.id.cart_balance_button);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_noLogin_tip_rl:
                // Opens the same action that the checkout button uses when no token is stored.
                Intent intent = new Intent("com.ya.apple.TARGET_80");
                startActivity(intent);
                break;
            case R.id.cart_empty_button:
                // Finishes the host activity before starting IndexActivity, so going back does not
                // return to this cart.
                intent = new Intent(mActivity, IndexActivity.class);
                mActivity.finish();
                startActivity(intent);
                break;
            case R.id.cart_balance_all_tv:
                // The text beside the select-all box flips it by hand and then sends type 1 or 2
                // from the new state. Unlike the box's own listener, it does not check
                // mIsBalanceCheckBoxReady.
                if (mCartBalanceCheckBox.isChecked()) {
                    mCartBalanceCheckBox.setChecked(false);
                } else {
                    mCartBalanceCheckBox.setChecked(true);
                }

                if (mCartBalanceCheckBox.isChecked()) {
                    choiceProduct(mCartBalanceCheckBox, null, 1);
                } else {
                    choiceProduct(mCartBalanceCheckBox, null, 2);
                }
                break;
            case R.id.cart_balance_button:
                // Checks out only with a stored token. Otherwise it opens the same action as the
                // not-logged-in tip bar, for a result with request code 384.
                String token = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(token)) {
                    // 已经登录
                    verifyBalance();
                } else {
                    Intent lgo_intent = new Intent();
                    lgo_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivityForResult(lgo_intent, 384);
                }
                break;
            case R.id.title_bar_cart_edit_tv:
                // The view's tag holds the mode, "edit" or "finish". Entering edit mode sets the
                // adapter again so rows rebind in edit state, and hides the checkout bar until
                // editing ends.
                if (mTitleBarCartEditTv.getTag().equals("edit")) {
                    mTitleBarCartEditTv.setTag("finish");
                    mCartSaleSwipeAdapter.changeEditStatus(true);
                    mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
                    mTitleBarCartEditTv.setText(getResString(R.string.product_list_filter_finished));
                    mCartBalanceRl.setVisibility(View.GONE);
                }
                else {
                    mTitleBarCartEditTv.setText(getResString(R.string.cart_title_edit));
                    mTitleBarCartEditTv.setTag("edit");
                    mCartSaleSwipeAdapter.changeEditStatus(false);
                    mCartBalanceRl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Reloads the whole cart, including sold-out items. It does nothing until initData has
     * finished.
     */
    private void getCartListData() {
        if (mIsInit) {
            // The edit button stays hidden while loading and comes back only if the response has
            // at least one selectable product.
            mTitleBarCartEditTv.setVisibility(View.GONE);
            getDataFromServer("Cart/Get/", new DataCallback<CartInfo>() {
                @Override
                public CartInfo parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                    System.out.println("cart:" + rawJsonData + jsonObject);
                    // optString returns an empty string for a missing key, so an absent or empty
                    // "Products" field leaves the list null, not empty.
                    String products = jsonObject.optString("Products");
                    if (!TextUtils.isEmpty(products)) {
                        mCartProductInfos = JSON.parseArray(products, CartProductInfo.class);
                    } else {
                        mCartProductInfos = null;
                    }
                    String saleoutProducts = jsonObject.optString("SoldOut");
                    if (!TextUtils.isEmpty(saleoutProducts)) {
                        mCartSaleOutProductInfos = JSON.parseArray(saleoutProducts,
                                CartSaleOutProductInfo.class);
                    } else {
                        mCartSaleOutProductInfos = null;
                    }
                    mCartInfo.setCartProductInfos(mCartProductInfos);
                    mCartInfo.setCartSaleOutProductInfos(mCartSaleOutProductInfos);
                    mCartInfo.setCartId(jsonObject.optString("CartId"));
                    mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
                    String cartTotal = jsonObject.optString("Total");
                    // A missing "Total" keeps the previous total object, so totals from an earlier
                    // response can remain on mCartInfo.
                    if (!TextUtils.isEmpty(cartTotal)) {
                        mCartInfo.setTotal(JSON.parseObject(cartTotal, CartTotalInfo.class));
                    }
                    return mCartInfo;
                }

                @Override
                public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                                   String rawJsonData, CartInfo response) {
                    if (mCartInfo != null) {
                        List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
                        List<CartSaleOutProductInfo> cartSaleOutProductInfos =
                                mCartInfo.getCartSaleOutProductInfos();
                        // Stores a non-empty CartId so later requests and checkout can use it; an
                        // empty id leaves the stored one unchanged.
                        if (!TextUtils.isEmpty(mCartInfo.getCartId())) {
                            CommonUtil.setCartId(mActivity, mCartInfo.getCartId());
                        }

                        // Content shows if either list has items. For example, a cart with only
                        // sold-out items still shows the list so they can be cleared.
                        if ((cartProductInfos != null && cartProductInfos.size() > 0)
                            || (cartSaleOutProductInfos != null
                            && cartSaleOutProductInfos.size() > 0)) {
                            mCartEmptyLl.setVisibility(View.GONE);
                            mCartContentRl.setVisibility(View.VISIBLE);
                            mCartSaleSwipeAdapter.setCartInfo(mCartInfo);
                            mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
                        } else {
                            mCartEmptyLl.setVisibility(View.VISIBLE);
                            mCartContentRl.setVisibility(View.GONE);
                        }

                        // Sets select-all from the local database, not from the response. It
                        // counts checked rows and compares that with the number of products. For
                        // example, 3 checked rows and 3 products check the box; 2 checked rows
                        // uncheck it. With no stored rows, the box is left as it was.
                        List<CartSelectedInfo> cartSelectedInfoList = YaAppleDatabaseAdapter
                                .getInstance(mActivity).queryCartSelectedInfoList();
                        if (null != cartSelectedInfoList && cartSelectedInfoList.size() > 0) {
                            int count = 0;
                            for (CartSelectedInfo cartSelectedInfo : cartSelectedInfoList) {
                                if (cartSelectedInfo.isChecked()) {
                                    count++;
                                }
                            }

                            if (mCartProductInfos != null && count == mCartProductInfos.size()) {
                                // 全选
                                mCartBalanceCheckBox.setChecked(true);
                                // Set after the programmatic change so a tap on the box does
                                // nothing until a new touch re-arms it.
                                mIsBalanceCheckBoxReady = false;
                            } else {
                                mCartBalanceCheckBox.setChecked(false);
                                mIsBalanceCheckBoxReady = false;
                            }
                        }

                        if (cartProductInfos != null && cartProductInfos.size() > 0) {
                            mTitleBarCartEditTv.setVisibility(View.VISIBLE);
                        } else {
                            mTitleBarCartEditTv.setVisibility(View.GONE);
                        }
                    } else {
                        mCartEmptyLl.setVisibility(View.VISIBLE);
                        mCartContentRl.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                              String rawJsonData) {

                }
            });
        }
    }

    /**
     * Asks the server to remove sold-out items. On success it reloads the full cart, because only
     * getCartListData refreshes the sold-out list.
     */
    private void cleanSoldOut() {
        getDataFromServer("/Cart/DeleteSold/", new DataCallback<Object>() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (null != jsonObject) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                               String rawJsonData, Object response) {
                // parseResponse always returns a Boolean here, so this cast is sound. A missing
                // body or a missing "IsSuccessful" gives false.
                boolean isSucc = (boolean) response;
                if (isSucc) {
                    getCartListData();
                } else {
                    Toast.makeText(mActivity, "清空已售完商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                          String rawJsonData) {
                Toast.makeText(mActivity, "清空已售完商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends one choice change. The type is 0 for a single item (with its key), 1 when select-all
     * was checked and 2 when it was unchecked. cb1 is the box the user changed, so a failed
     * request can flip it back.
     */
    private void choiceProduct(final CheckBox cb1, CartProductInfo cartProductInfo, int type) {
        // A key is added only for a single-item choice; select-all requests carry only the type.
        if (null != cartProductInfo)
            mRequestParams.add("key", cartProductInfo.getKey());
        mRequestParams.add("type", type + "");
        getDataFromServer("/Cart/Choice/", new DataCallback<Object>() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (null != jsonObject) {
                    // The product list and totals are copied into mCartInfo even when
                    // "IsSuccessful" is false, but the views are refreshed only on success.
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    String products = jsonObject.optString("Products");
                    if (!TextUtils.isEmpty(products)) {
                        mCartProductInfos = JSON.parseArray(products, CartProductInfo.class);
                    } else {
                        mCartProductInfos = null;
                    }

                    mCartInfo.setCartProductInfos(mCartProductInfos);
                    mCartInfo.setCartId(jsonObject.optString("CartId"));
                    mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
                    String cartTotal = jsonObject.optString("Total");
                    if (!TextUtils.isEmpty(cartTotal)) {
                        mCartInfo.setTotal(JSON.parseObject(cartTotal, CartTotalInfo.class));
                    }
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData, Object response) {
                boolean isSucc = (boolean) response;
                if (isSucc) {
                    if (mCartInfo != null) {
                        List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
                        List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
                        if((cartProductInfos != null && cartProductInfos.size() > 0)
                                || (cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)){
                            mCartEmptyLl.setVisibility(View.GONE);
                            mCartContentRl.setVisibility(View.VISIBLE);
                            mCartSaleSwipeAdapter.setCartInfo(mCartInfo);
                            mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
                        } else {
                            mCartEmptyLl.setVisibility(View.VISIBLE);
                            mCartContentRl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "选择商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData) {
                Toast.makeText(mActivity, "选择商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                // Undoes the toggle that caused the request, so the box matches the server state
                // it failed to change.
                if (null != cb1) {
                    if (cb1.isChecked()) {
                        cb1.setChecked(false);
                    } else {
                        cb1.setChecked(true);
                    }
                }

                // Recomputes select-all from the row boxes last reported by the adapter. If every
                // box is checked the box is checked; with an empty map, 0 equals 0, so it is
                // checked too.
                int count = 0;
                Iterator<CheckBox> iter = mCheckBoxMap.values().iterator();
                while (iter.hasNext()) {
                    CheckBox cb = iter.next();
                    if (cb.isChecked())
                        count++;
                }

                if (count == mCheckBoxMap.size()) {
                    mCartBalanceCheckBox.setChecked(true);
                } else {
                    mCartBalanceCheckBox.setChecked(false);
                }
            }
        });
    }

    /**
     * Removes the product with this key. The response carries the remaining products and totals,
     * which are applied to mCartInfo before the views are refreshed.
     */
    private void delProduct(String key) {
        mRequestParams.add("key", key);
        getDataFromServer("/Cart/Remove/", new DataCallback<Object>() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (null != jsonObject) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    String products = jsonObject.optString("Products");
                    if (!TextUtils.isEmpty(products)) {
                        mCartProductInfos = JSON.parseArray(products, CartProductInfo.class);
                    } else {
                        mCartProductInfos = null;
                    }

                    mCartInfo.setCartProductInfos(mCartProductInfos);
                    mCartInfo.setCartId(jsonObject.optString("CartId"));
                    mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
                    String cartTotal = jsonObject.optString("Total");
                    if (!TextUtils.isEmpty(cartTotal)) {
                        mCartInfo.setTotal(JSON.parseObject(cartTotal, CartTotalInfo.class));
                    }
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData, Object response) {
                boolean isSucc = (boolean) response;
                if (isSucc) {
                    if (mCartInfo != null) {
                        List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
                        List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
                        if((cartProductInfos != null && cartProductInfos.size() > 0)
                                || (cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)){
                            mCartEmptyLl.setVisibility(View.GONE);
                            mCartContentRl.setVisibility(View.VISIBLE);
                            mCartSaleSwipeAdapter.setCartInfo(mCartInfo);
                            mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
                        } else {
                            mCartEmptyLl.setVisibility(View.VISIBLE);
                            mCartContentRl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "删除商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData) {
                Toast.makeText(mActivity, "删除商品失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a new quantity for the product with this key. value is the count as text, and it is
     * compared as a string with the product's current qty.
     */
    private void updateCartCount(String key, String value) {
        if (mCartInfo != null && mCartInfo.getCartProductInfos() != null) {
            List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
            for (CartProductInfo cartProductItem : cartProductInfos) {
                // Remembers the matching product for the failure paths. If the count is unchanged,
                // for example "2" against "2", it returns without any request.
                if (key.equals(cartProductItem.getKey())) {
                    mCurrentCartProductInfo = cartProductItem;
                    if (value.equals(cartProductItem.getQty())) {
                        return;
                    }
                    break;
                }
            }
        }

        // If no product matches the key, the request is still sent and mCurrentCartProductInfo
        // keeps the product it held before.
        mRequestParams.add("key", key);
        mRequestParams.add("qty", value);
        getDataFromServer("/Cart/Update/", new DataCallback<Object>() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (null != jsonObject) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    String products = jsonObject.optString("Products");
                    if (!TextUtils.isEmpty(products)) {
                        mCartProductInfos = JSON.parseArray(products, CartProductInfo.class);
                    } else {
                        mCartProductInfos = null;
                    }

                    mCartInfo.setCartProductInfos(mCartProductInfos);
                    mCartInfo.setCartId(jsonObject.optString("CartId"));
                    mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
                    String cartTotal = jsonObject.optString("Total");
                    if (!TextUtils.isEmpty(cartTotal)) {
                        mCartInfo.setTotal(JSON.parseObject(cartTotal, CartTotalInfo.class));
                    }
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData, Object response) {
                boolean isSucc = (boolean) response;
                if (isSucc) {
                    if (mCartInfo != null) {
                        List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
                        List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
                        if((cartProductInfos != null && cartProductInfos.size() > 0)
                                || (cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)) {
                            mCartEmptyLl.setVisibility(View.GONE);
                            mCartContentRl.setVisibility(View.VISIBLE);
                            mCartSaleSwipeAdapter.setCartInfo(mCartInfo);
                            mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
                        } else {
                            mCartEmptyLl.setVisibility(View.VISIBLE);
                            mCartContentRl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "修改商品数量失败，请稍候再试", Toast.LENGTH_LONG).show();
                    if (mCurrentCartProductInfo != null) {
                        // When the server rejects the count, the row is set to its maximum
                        // quantity and redrawn. For example, a max of 5 shows "5".
                        mCurrentCartProductInfo.setQty(mCurrentCartProductInfo.getMaxQty() + "");
                        mCartSaleSwipeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonData) {
                Toast.makeText(mActivity, "修改商品数量失败，请稍候再试", Toast.LENGTH_LONG).show();
                if (mCurrentCartProductInfo != null) {
                    // A transport or response failure only redraws the rows, so the adapter shows
                    // its data again instead of the count the user typed.
                    mCartSaleSwipeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String string, Object errorResponse) {
                // Keeps the base class's failure handling and then redraws the rows, as
                // onResponseFailure does.
                super.onFailure(statusCode, headers, throwable, string, errorResponse);
                if (mCurrentCartProductInfo != null) {
                    mCartSaleSwipeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mActivity.unregisterReceiver(mCartNumChangedBroadCastReceiver);
        super.onDestroy();
    }

    /**
     * Applies a total broadcast to the checkout bar. The intent must carry a serializable
     * CartTotalInfo under "totalInfo" with a numeric amount. Any missing or unreadable part
     * returns quietly and leaves the bar unchanged.
     */
    private class CartNumChangedBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ya.apple.CART_NUM_CHANGED".equals(intent.getAction())) {
                Object extra;
                try {
                    // getSerializableExtra can throw while unmarshalling a bad extra, so that case
                    // is treated like a missing total.
                    extra = intent.getSerializableExtra("totalInfo");
                } catch (RuntimeException e) {
                    return;
                }
                if (!(extra instanceof CartTotalInfo)) {
                    return;
                }
                CartTotalInfo totalInfo = (CartTotalInfo) extra;
                String amount = totalInfo.getAmount();
                if (amount == null) {
                    return;
                }
                float yaApplePrice;
                try {
                    yaApplePrice = Float.parseFloat(amount);
                } catch (NumberFormatException e) {
                    return;
                }
                DecimalFormat df = new DecimalFormat();
                String qty = totalInfo.getQty();
                // An empty qty leaves the button's previous text, so the count and the price can
                // come from different broadcasts.
                if(!TextUtils.isEmpty(qty)){
                    mCartBalanceButton.setText("结算(" + qty + ")");
                }
                // The pattern always gives two decimals and at least one integer digit. For
                // example, 3.5 becomes "3.50" and 1234.567 becomes "1234.57", so addFontSpan
                // always finds a decimal point to size around.
                String style = "#####0.00";
                df.applyPattern(style);
                addFontSpan("￥" + df.format(yaApplePrice), mCartAllPriceTv, CommonUtil.dip2px
                        (mActivity, 12.0F));

                // Select-all is checked only when every product in the last parsed list is
                // selected. For example, 2 of 3 selected leaves it unchecked, and an empty or null
                // list unchecks it.
                if (null != mCartProductInfos && mCartProductInfos.size() > 0) {
                    int qtyCount = 0;
                    for (CartProductInfo cartProductInfo : mCartProductInfos) {
                        if (cartProductInfo.isSelected()) {
                            qtyCount++;
                        }
                    }
                    if (mCartProductInfos.size() == qtyCount) {
                        mCartBalanceCheckBox.setChecked(true);
                    } else {
                        mCartBalanceCheckBox.setChecked(false);
                    }
                } else {
                    mCartBalanceCheckBox.setChecked(false);
                }
            }
        }
    }

    /**
     * Gives the currency sign and the two digits after the decimal point the size passed as price,
     * in pixels. In "￥123.45", the span covers index 0 and indexes 5 to 7, which is "45". Other
     * characters keep the view's size. It needs at least two characters after the first ".".
     */
    private void addFontSpan(String str, TextView tv, int price) {
        SpannableString msp = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(price);
        msp.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(price), str.indexOf(".") + 1, str.indexOf(".") + 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Clears the text first so append replaces the old price instead of adding to it.
        tv.setText(null);
        tv.append(msp);
    }

    private void verifyBalance() {
        // Asks the server to accept the cart for checkout. The CartId from the response is stored
        // before the result code decides what happens next.
        getDataFromServer("Cart/Submit/", new DataCallback<Object>() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                if (null != jsonObject) {
                    String cartId = jsonObject.optString("CartId");

                    if(!TextUtils.isEmpty(cartId)){
                        CommonUtil.setCartId(mActivity, cartId);
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                               String rawJsonData, Object response) {
                // Code 1 opens order confirmation. Code -12002 shows a not-logged-in message and
                // opens the login action with request code 12, which getResult handles. Any other
                // code shows the server's description.
                if (yaApple_responseHeader.getRspCode() == 1) {
                    Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                    startActivity(intent);
                } else if (yaApple_responseHeader.getRspCode() == -12002) {
                    Toast.makeText(mActivity, "您还没登录，请先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.ya.apple.TARGET_80");
                    mActivity.startActivityForResult(intent, 12);
                } else {
                    Toast.makeText(mActivity, "提交订单失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast
                            .LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader yaApple_responseHeader,
                                          String rawJsonData) {
                Toast.makeText(mActivity, "提交订单失败，请稍候再试" + yaApple_responseHeader.getRspDesc(), Toast
                        .LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called by the host with a finished request code. For code 12, from the checkout login
     * redirect, it goes on to order confirmation only if a token is now stored; other codes are
     * ignored.
     */
    public void getResult(int requestCode) {
        String token = CommonUtil.getToken(mActivity);
        switch (requestCode) {
            case 12:
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Takes the adapter out of edit mode whenever the fragment stops. The adapter may be null
        // if the view was never set up.
        if (mCartSaleSwipeAdapter != null)
            mCartSaleSwipeAdapter.changeEditStatus(false);
    }
}
