/*
 * Runs the shopping cart screen. It loads the cart from the server, lists on-sale and sold-out
 * products through CartSaleSwipeAdapter, and sends each user action (choosing, deleting, changing
 * a count, clearing sold-out items, checking out) as its own request. Each request's parse step
 * writes the reply into the shared mCartInfo and mCartProductInfos. The success step then shows
 * either the list or the empty view and hands mCartInfo back to the adapter. A broadcast carrying
 * the totals updates the price, the checkout button and the select-all box, and initData relies on
 * the views that findViewById assigns.
 */
package com.ya.apple.mall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class CartActivity extends BaseActivity {
	private RecyclerView mCartRecyclerView;
	private CartNumChangedBroadCastReceiver mCartNumChangedBroadCastReceiver;
	private TextView mTitleBarTv;
	/**
	 * Shared model. Every parse step writes into it, and the success handlers and the adapter read
	 * it. It starts non-null, so parsing always has an object to fill.
	 */
	private CartInfo mCartInfo = new CartInfo();
	private RelativeLayout mCartNoLoginTipRl;// 登录提示
	private RelativeLayout mCartContentRl;// 上方商品显示区域
	private List<CartProductInfo> mCartProductInfos;// 商品列表
	private List<CartSaleOutProductInfo> mCartSaleOutProductInfos;// 已售完商品列表
	private CartSaleSwipeAdapter mCartSaleSwipeAdapter;
	/**
	 * Product whose count updateCartCount last matched by key. The update failure handlers use it
	 * to reset or redraw that row. If a later key matches nothing, it keeps the earlier product.
	 */
	private CartProductInfo mCurrentCartProductInfo = null;
	private RelativeLayout mCartBalanceRl;
	private LinearLayout mCartEmptyLl;// 无商品显示框
	private Button mCartEmptyButton;// 空购物车立即购物按钮
	private CheckBox mCartBalanceCheckBox;// 全选按钮
	private TextView mCartBalanceAllTv;// 全选
	private TextView mCartAllPriceTv;// 全部商品价格
	private Button mCartBalanceButton;// 结算
	private TextView mTitleBarCartEditTv;// 右上角编辑
	private RelativeLayout mTitleBackRl;
	/**
	 * Set only at the end of initData; getCartListData returns at once while it is false.
	 */
	private boolean mIsInit = false;
	/**
	 * Any touch on the box sets this to true, and applying the stored selections after a cart load
	 * sets it to false. The box's click listener sends a select-all request only while it is true.
	 */
	private boolean mIsBalanceCheckBoxReady = true;// 全选按钮是否可点击

	/**
	 * Item checkboxes as the adapter keeps them. The adapter's map replaces it on each item
	 * choice, and a failed choice request reads it to recompute select-all.
	 */
	private Map<Integer, CheckBox> mCheckBoxMap = new HashMap<Integer, CheckBox>();
	@Override
	public int loadLayoutView() {
		return R.layout.fragment_cart;
	}

	@Override
	public void initData() {
		mTitleBarTv.setText("购物车");
		mTitleBackRl.setOnClickListener(this);
		mTitleBackRl.setVisibility(View.VISIBLE);
		mCartSaleSwipeAdapter = new CartSaleSwipeAdapter(mActivity);
		mCartRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
		mCartSaleSwipeAdapter.setMode(SwipeItemManagerInterface.Mode.Multiple);
		mTitleBarCartEditTv.setOnClickListener(this);

		mCartBalanceCheckBox.setOnClickListener(this);
		// Returning false lets the touch go on to normal click handling, so a real tap first
		// re-arms mIsBalanceCheckBoxReady and then reaches the click listener.
		mCartBalanceCheckBox.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mIsBalanceCheckBoxReady = true;
				return false;
			}
		});
		mCartBalanceAllTv.setOnClickListener(this);
		mCartBalanceButton.setOnClickListener(this);
		mCartEmptyButton.setOnClickListener(this);
		// mIsInit is still false at this point, so this call returns without loading; later calls,
		// such as the one in onResume, do the loading.
		getCartListData();

		// The adapter reports each row action through these listeners, and each one becomes a
		// server request below.
		mCartSaleSwipeAdapter.setCleanSoldOutListener(new CleanSoldOutListener() {
			
			@Override
			public void notifySoldOut() {
				cleanSoldOut();
			}
		});
		mCartSaleSwipeAdapter.setProductChoiceChangeListener(new ProductChoiceChangeListener() {
			
			@Override
			public void onChoiceProductChange(Map<Integer, CheckBox> checkBoxMap, CheckBox checkBox,CartProductInfo cartProductInfo) {
				// Type 0 sends this product's key so the server toggles just that product. The
				// adapter's checkbox map is stored after the request has been started.
				choiceProduct(checkBox, cartProductInfo, 0);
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
			public void onCountChanged(final int count,final String key) {
				// Moves the work onto the UI thread, where updateCartCount compares the count and
				// starts the update request.
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						updateCartCount(key,""+count);
					}
				});
			}
		});
		
		// A view keeps only one click listener, so this one replaces the listener set on the box
		// earlier. Type 1 asks the server to choose every product and type 2 to clear them all.
		// Nothing is sent unless a touch has re-armed mIsBalanceCheckBoxReady.
		mCartBalanceCheckBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mCartBalanceCheckBox.isChecked() && mIsBalanceCheckBoxReady) {
					choiceProduct((CheckBox)v,null, 1);
				} else if (mIsBalanceCheckBoxReady) {
					choiceProduct((CheckBox)v,null, 2);
				}
			}
		});

		mCartNumChangedBroadCastReceiver = new CartNumChangedBroadCastReceiver();
		// The action string must match the one the sender uses; onDestroy unregisters this
		// receiver.
		IntentFilter intentFilter = new IntentFilter("com.ya.apple.CART_NUM_CHANGED");
		mActivity.registerReceiver(mCartNumChangedBroadCastReceiver, intentFilter);

		mIsInit = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 未登录
		String token = CommonUtil.getToken(mActivity);
		// An empty token means no login. The tip then becomes a tap target that opens the login
		// screen.
		if (TextUtils.isEmpty(token)) {
			// 点击跳转到登录注册页面
			mCartNoLoginTipRl.setOnClickListener(this);
			mCartNoLoginTipRl.setVisibility(View.VISIBLE);
		} else {
			mCartNoLoginTipRl.setVisibility(View.GONE);
		}

		// Reloads the cart on every resume, so changes made on other screens show up here.
		getCartListData();
	}

	@Override
	public void findViewById() {
		mCartNoLoginTipRl = (RelativeLayout) findViewById(R.id.cart_noLogin_tip_rl);
		mCartRecyclerView = (RecyclerView) findViewById(R.id.cart_recyclerView);
		mTitleBarTv = (TextView) findViewById(R.id.cart_title_bar_tv);
		mCartBalanceRl = (RelativeLayout) findViewById(R.id.cart_balance_rl);
		mTitleBarCartEditTv = (TextView) findViewById(R.id.title_bar_cart_edit_tv);
		mCartEmptyLl = (LinearLayout) findViewById(R.id.cart_empty_ll);
		mCartContentRl = (RelativeLayout) findViewById(R.id.cart_content_rl);
		mCartEmptyButton = (Button) findViewById(R.id.cart_empty_button);
		mCartBalanceCheckBox = (CheckBox) findViewById(R.id.cart_balance_checkBox);
		mCartBalanceAllTv = (TextView) findViewById(R.id.cart_balance_all_tv);
		mCartAllPriceTv = (TextView) findViewById(R.id.cart_all_price_tv);
		mCartBalanceButton = (Button) findViewById(R.id.cart_balance_button);
		mTitleBackRl = (RelativeLayout) findViewById(R.id.title_back_rl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_cart_edit_tv://编辑完成 
			// Expects the tag to be set before the first tap. The tag "edit" switches the adapter
			// into edit mode and hides the checkout bar; any other tag switches back and shows the
			// bar again.
			if (mTitleBarCartEditTv.getTag().equals("edit")) {
				mTitleBarCartEditTv.setTag("finish");
				mCartSaleSwipeAdapter.changeEditStatus(true);
				mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
				mTitleBarCartEditTv.setText(getResString(R.string.product_list_filter_finished));
				mCartBalanceRl.setVisibility(View.GONE);
			} else {
				mTitleBarCartEditTv.setText(getResString(R.string.cart_title_edit));
				mTitleBarCartEditTv.setTag("edit");
				mCartSaleSwipeAdapter.changeEditStatus(false);
				mCartBalanceRl.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.title_back_rl:
			finish();
			break;
		case R.id.cart_noLogin_tip_rl:
			// Opens the login and register screen through its intent action rather than a class.
			Intent loginAndRegisterIntent = new Intent("com.ya.apple.TARGET_80");
			startActivity(loginAndRegisterIntent);
			break;
		case R.id.cart_empty_button:
			Intent cartEmptyOrderIntent = new Intent(mActivity,IndexActivity.class);
			// Finishes the cart before starting the home screen.
			mActivity.finish();
			startActivity(cartEmptyOrderIntent);
			break;
		
		case R.id.cart_balance_all_tv:  // 全选
			// Tapping the text label flips the box by hand, then sends type 1 or 2 according to
			// the new state. Unlike a tap on the box itself, this path does not check
			// mIsBalanceCheckBoxReady.
			if(mCartBalanceCheckBox.isChecked()){
				mCartBalanceCheckBox.setChecked(false);
			}else{
				mCartBalanceCheckBox.setChecked(true);
			}
			if (mCartBalanceCheckBox.isChecked()) {
				choiceProduct(mCartBalanceCheckBox,null,1);
			} else {
				choiceProduct(mCartBalanceCheckBox,null,2);
			}
			break;
		case R.id.cart_balance_button:
			verifyBalance();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取购物车列表数据
	 */
	private void getCartListData() {

		if (!mIsInit) {
			return;
		}
		// Edit stays hidden until a reply shows at least one on-sale product.
		mTitleBarCartEditTv.setVisibility(View.GONE);
		getDataFromServer("Cart/Get/",new DataCallback<CartInfo>() {

			@Override
			public CartInfo parseResponse(String rawJsonData,
					JSONObject jsonObject) throws Throwable {
				System.out.println("cart:" + rawJsonData + jsonObject);
				String products = jsonObject.optString("Products");
				// If "Products" or "SoldOut" is missing or empty, that list is cleared; "Total"
				// below keeps its previous value.
				if(!TextUtils.isEmpty(products)){
					mCartProductInfos = JSON.parseArray(products,CartProductInfo.class);
				} else {
					mCartProductInfos = null;
				}
				String saleoutProducts = jsonObject.optString("SoldOut");
				if(!TextUtils.isEmpty(saleoutProducts)){
					mCartSaleOutProductInfos = JSON.parseArray(saleoutProducts,CartSaleOutProductInfo.class);
				} else {
					mCartSaleOutProductInfos = null;
				}

				// Only this parse step writes the model; the success handler below reads
				// mCartInfo, not its response argument.
				mCartInfo.setCartProductInfos(mCartProductInfos);
				mCartInfo.setCartSaleOutProductInfos(mCartSaleOutProductInfos);
				mCartInfo.setCartId(jsonObject.optString("CartId"));
				mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
				// 全部商品的总金额
				String cartTotal = jsonObject.optString("Total");
				if(!TextUtils.isEmpty(cartTotal)){
					CartTotalInfo cartTotalInfo = JSON.parseObject(cartTotal,CartTotalInfo.class);
					mCartInfo.setTotal(cartTotalInfo);
				}
				return mCartInfo;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData,
					CartInfo response) {
				// 先判断mCartInfo是否为空
				// 再判断里面的CartProductInfos是否为空
				if (mCartInfo != null) {
					List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
					List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
					// The content area shows when either list has items. For example, a cart with
					// no on-sale products but one sold-out item still shows the list, not the
					// empty view.
					if ((cartProductInfos != null && cartProductInfos.size() > 0)
							||(cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)) {
						mCartEmptyLl.setVisibility(View.GONE);
						mCartContentRl.setVisibility(View.VISIBLE);
						mCartSaleSwipeAdapter.setCartInfo(mCartInfo);
						// 数据库

						YaAppleDatabaseAdapter small2DatabaseAdapter = YaAppleDatabaseAdapter
								.getInstance(mActivity);
						// Stores the current on-sale list in the local database before the list is
						// rebound.
						small2DatabaseAdapter.insertCartInfoList(mCartProductInfos);
						mCartRecyclerView.setAdapter(mCartSaleSwipeAdapter);
					} else {
						mCartEmptyLl.setVisibility(View.VISIBLE);
						mCartContentRl.setVisibility(View.GONE);
					}
					
					
					// Edit applies only to on-sale products, so a cart holding only sold-out items
					// hides it.
					if(cartProductInfos != null && cartProductInfos.size() > 0){
						mTitleBarCartEditTv.setVisibility(View.VISIBLE);
					}else{
						mTitleBarCartEditTv.setVisibility(View.GONE);
					}
					//读取数据库的所选商品 
					YaAppleDatabaseAdapter small2DatabaseAdapter = YaAppleDatabaseAdapter.getInstance(mActivity);
					List<CartSelectedInfo> cartSelectedInfoList = small2DatabaseAdapter.queryCartSelectedInfoList();
					// Counts the stored selections marked checked. For example, 2 checked entries
					// against 2 on-sale products ticks select-all, while 1 of 2 clears it. When
					// the database holds no entries, the box is left as it is.
					if (cartSelectedInfoList != null && cartSelectedInfoList.size() > 0) {
						int count = 0;
						for (CartSelectedInfo cartSelectedInfo : cartSelectedInfoList) {
							if (cartSelectedInfo.isChecked()) {
								count ++;
							}
						}
						if (mCartProductInfos != null && count == mCartProductInfos.size()) {
							mCartBalanceCheckBox.setChecked(true);
							// Both branches disarm the box's click listener until the next touch,
							// so the state set here does not start a select-all request.
							mIsBalanceCheckBoxReady = false;
						} else {
							mCartBalanceCheckBox.setChecked(false);
							mIsBalanceCheckBoxReady = false;
						}
					}
				} else {
					mCartEmptyLl.setVisibility(View.VISIBLE);
					mCartContentRl.setVisibility(View.GONE);
				}

			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData) {
			}
		});
	}

	/**
	 * 清空所有已售完商品/Cart/DeleteSold/
	 */
	private void cleanSoldOut(){
		// On success the whole cart is fetched again rather than patched locally.
		getDataFromServer("/Cart/DeleteSold/", new DataCallback() {


			@Override
			public Object parseResponse(String rawJsonData, JSONObject jsonObject)
					throws Throwable {
				boolean isSucc = false;
				// A missing reply or a missing IsSuccessful flag counts as failure.
				if(jsonObject != null){
					isSucc = jsonObject.optBoolean("IsSuccessful");
				}
				return isSucc;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader,
					String responseData, Object response) {
				if ((Boolean)response) {
					//重新请求购物车数据
					getCartListData();
				} else {
					// The server's response description is appended to the message.
					Toast.makeText(mActivity, "清空已售完商品失败，请稍候再试" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader,
					String responseData) {
				Toast.makeText(mActivity, "清空已售完商品失败，请稍候再试" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Sends a choice request. Callers use type 0 with a product key for one item, 1 to choose all
	 * and 2 to clear all. The parameters go into mRequestParams before the request starts. The
	 * reply replaces the on-sale list, cart id, IsAll flag and, when present, the totals; the
	 * sold-out list is kept.
	 */
	private void choiceProduct(final CheckBox checkBox,final CartProductInfo cartProductInfo,int type) {
		if (cartProductInfo != null) {
			mRequestParams.add("key",cartProductInfo.getKey());
		}
		mRequestParams.add("type", ""+type);
		getDataFromServer("/Cart/Choice/", new DataCallback() {

			@Override
			public Object parseResponse(String rawJsonData,
					JSONObject jsonObject) throws Throwable {
				boolean isSucc = false;
				if (jsonObject != null) {
					isSucc = jsonObject.optBoolean("IsSuccessful");
					
					String products = jsonObject.optString("Products");
					if(!TextUtils.isEmpty(products)){
						mCartProductInfos = JSON.parseArray(products,CartProductInfo.class);
					} else {
						mCartProductInfos = null;
					}

					mCartInfo.setCartProductInfos(mCartProductInfos);
					mCartInfo.setCartId(jsonObject.optString("CartId"));
					mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
					// 全部商品的总金额
					String cartTotal = jsonObject.optString("Total");
					if(!TextUtils.isEmpty(cartTotal)){
						CartTotalInfo cartTotalInfo = JSON.parseObject(cartTotal,CartTotalInfo.class);
						mCartInfo.setTotal(cartTotalInfo);
					}
				}
				return isSucc;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader,
					String responseData, Object response) {
				// When the server reports failure only a message is shown, and the checkbox keeps
				// the state the user gave it.
				if ((Boolean) response) {
					if (mCartInfo != null) {
						List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
						List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
						if ((cartProductInfos != null && cartProductInfos.size() > 0)
								||(cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)) {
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

					Toast.makeText(mActivity, "选择商品失败，请稍候再试" + responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData) {
				Toast.makeText(mActivity, "选择商品失败，请稍候再试" + responseHeader.getRspDesc(),
						Toast.LENGTH_LONG).show();
				// 请求失败，恢复勾选状态
				if (checkBox != null) {
					// Flips the tapped box back to the state it had before the tap.
					if (checkBox.isChecked()) {
						checkBox.setChecked(false);
					} else {
						checkBox.setChecked(true);
					}
				}
				
				// Recomputes select-all from the item boxes: 3 of 3 ticked ticks it, 2 of 3 clears
				// it. An empty map gives 0 == 0, so it is ticked.
				int count = 0;
				for (CheckBox checkBox : mCheckBoxMap.values()) {
					if (checkBox.isChecked()) {
						count ++;
					}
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
	 * Removes one product by key. Like the other updates, the reply replaces the on-sale list and
	 * totals, and success rebinds or shows the empty view.
	 */
	private void delProduct(String key) {

		mRequestParams.add("key", key);
		getDataFromServer("/Cart/Remove/", new DataCallback() {

			@Override
			public Object parseResponse(String rawJsonData, JSONObject jsonObject)
					throws Throwable {
				boolean isSucc = false;
				if(jsonObject != null){
					isSucc = jsonObject.optBoolean("IsSuccessful");
					
					String products = jsonObject.optString("Products");
					if(!TextUtils.isEmpty(products)){
						mCartProductInfos = JSON.parseArray(products,CartProductInfo.class);
					} else {
						mCartProductInfos = null;
					}

					mCartInfo.setCartProductInfos(mCartProductInfos);
					mCartInfo.setCartId(jsonObject.optString("CartId"));
					mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
					// 全部商品的总金额
					String cartTotal = jsonObject.optString("Total");
					if(!TextUtils.isEmpty(cartTotal)){
						CartTotalInfo cartTotalInfo = JSON.parseObject(cartTotal,CartTotalInfo.class);
						mCartInfo.setTotal(cartTotalInfo);
					}
				}
				return isSucc;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader,
					String responseData, Object response) {
				// After a removal the list can become empty, and then the empty view replaces the
				// content area.
				if ((Boolean) response) {
					if (mCartInfo != null) {
						List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
						List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
						if ((cartProductInfos != null && cartProductInfos.size() > 0)
								||(cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)) {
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

					Toast.makeText(mActivity, "删除商品失败，请稍候再试" + responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData) {
				Toast.makeText(mActivity, "删除商品失败，请稍候再试" + responseHeader.getRspDesc(),
						Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Skips the request when the new count equals the local one. For example, an item whose local
	 * Qty is "2" and a reported count of 2 give "2".equals("2"), so nothing is sent. A key that
	 * matches no product still sends the update.
	 */
	private void updateCartCount(String key,final String qty) {
		if(mCartInfo != null){
			List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
			if(cartProductInfos != null && cartProductInfos.size() > 0){
				for(CartProductInfo cartProductItem : cartProductInfos){
					if(key.equals(cartProductItem.getKey())){
						mCurrentCartProductInfo = cartProductItem;
						if (qty.equals(cartProductItem.getQty())) {
							// 当前数量与本地数量一致，不需要请求
							return;
						}
						break;
					}
				}
			}
		}
		
		
		// Both parameters are sent as strings, and qty is the count turned into text by the
		// caller.
		mRequestParams.add("key", key);
		mRequestParams.add("qty", qty);
		getDataFromServer("/Cart/Update/", new DataCallback() {

			@Override
			public Object parseResponse(String rawJsonData, JSONObject jsonObject)
					throws Throwable {
				boolean isSucc = false;
				if (jsonObject != null) {
					isSucc = jsonObject.optBoolean("IsSuccessful");
					
					String products = jsonObject.optString("Products");
					if(!TextUtils.isEmpty(products)){
						mCartProductInfos = JSON.parseArray(products,CartProductInfo.class);
					} else {
						mCartProductInfos = null;
					}

					mCartInfo.setCartProductInfos(mCartProductInfos);
					mCartInfo.setCartId(jsonObject.optString("CartId"));
					mCartInfo.setIsAll(jsonObject.optBoolean("IsAll"));
					// 全部商品的总金额
					String cartTotal = jsonObject.optString("Total");
					if(!TextUtils.isEmpty(cartTotal)){
						CartTotalInfo cartTotalInfo = JSON.parseObject(cartTotal,CartTotalInfo.class);
						mCartInfo.setTotal(cartTotalInfo);
					}
				}
				return isSucc;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader,
					String responseData, Object response) {
				if ((Boolean) response) {
					if (mCartInfo != null) {
						List<CartProductInfo> cartProductInfos = mCartInfo.getCartProductInfos();
						List<CartSaleOutProductInfo> cartSaleOutProductInfos = mCartInfo.getCartSaleOutProductInfos();
						if ((cartProductInfos != null && cartProductInfos.size() > 0)
								||(cartSaleOutProductInfos != null && cartSaleOutProductInfos.size() > 0)) {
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

					Toast.makeText(mActivity, "修改商品数量失败，请稍候再试",Toast.LENGTH_LONG).show();
					if (mCurrentCartProductInfo != null) {
						// A rejected update sets the row to its maximum quantity. For example, a
						// MaxQty of 5 shows "5", and the list is then redrawn.
						mCurrentCartProductInfo.setQty(""+mCurrentCartProductInfo.getMaxQty());
						mCartSaleSwipeAdapter.notifyDataSetChanged();
					}
				}

			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData) {
				Toast.makeText(mActivity, "修改商品数量失败，请稍候再试",
						Toast.LENGTH_LONG).show();
				// On a failed request the local count is not changed; the redraw puts the row back
				// in line with the model.
				if (mCurrentCartProductInfo != null) {
					mCartSaleSwipeAdapter.notifyDataSetChanged();
				}
			}

			// Network-level failures run the base handling first, then redraw the row the same
			// way.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					Object errorResponse) {
				super.onFailure(statusCode, headers, throwable, rawJsonData,
						errorResponse);
				if (mCurrentCartProductInfo != null) {
					mCartSaleSwipeAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Clearing the field lets a repeated call skip unregistering.
		if (mCartNumChangedBroadCastReceiver != null) {
			unregisterReceiver(mCartNumChangedBroadCastReceiver);
			mCartNumChangedBroadCastReceiver = null;
		}
		super.onDestroy();
	}

	private class CartNumChangedBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Leaves the screen unchanged in each of these cases: a missing or unreadable extra,
			// an extra that is not a CartTotalInfo, an empty amount, or an amount that does not
			// parse or is NaN or infinite.
			if ("com.ya.apple.CART_NUM_CHANGED".equals(intent.getAction())) {
				Object extra;
				try {
					extra = intent.getSerializableExtra("totalInfo");
				} catch (RuntimeException e) {
					return;
				}
				// instanceof is also false for a null extra, which covers a missing key.
				if (!(extra instanceof CartTotalInfo)) {
					return;
				}
				CartTotalInfo totalInfo = (CartTotalInfo) extra;
				String amount = totalInfo.getAmount();
				if (TextUtils.isEmpty(amount)) {
					return;
				}
				float yaApplePrice;
				try {
					// For example, an amount of "12.5" parses to 12.5f and later shows as
					// "￥12.50".
					yaApplePrice = Float.parseFloat(amount);
				} catch (NumberFormatException e) {
					return;
				}
				if (Float.isNaN(yaApplePrice) || Float.isInfinite(yaApplePrice)) {
					return;
				}
				DecimalFormat df = new DecimalFormat();
				String qty = totalInfo.getQty();
				int qtyCount = 0;
				// Counts chosen products, not units. Two chosen items with three units each give a
				// count of 2.
				if (mCartProductInfos != null) {
					for (CartProductInfo cartProductInfo : mCartProductInfos) {
						if (cartProductInfo.isSelected()) {
							qtyCount++;
						}
					}
				}
				if (!TextUtils.isEmpty(qty)) {
					// The button shows the server's quantity as given. An empty quantity leaves
					// the previous text.
					mCartBalanceButton.setText("结算(" +qty + ")");
				}
				// Always two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.3
				// becomes "0.30".
				String style = "#####0.00";
				df.applyPattern(style);
				addFontSpan("￥" + df.format(yaApplePrice),mCartAllPriceTv,CommonUtil.dip2px(mActivity, 12));
				
				// Select-all is ticked when every on-sale product is chosen.
				if (mCartProductInfos != null && mCartProductInfos.size() > 0
						&& mCartProductInfos.size() == qtyCount) {
					// With 2 on-sale products and both selected, 2 == 2 ticks the box. An empty or
					// null list always clears it.
					mCartBalanceCheckBox.setChecked(true);
				} else {
					mCartBalanceCheckBox.setChecked(false);
				}
			}
		}
	}
	/**
	 * Sets the first character (the currency sign) and the two characters after the first dot to
	 * txtSize pixels. For "￥12.50" the dot is at index 3, so the span covers "50" at indexes 4 to
	 * 6, and the "12" stays at the view's own size.
	 */
	private void addFontSpan(String string,TextView v,int txtSize){
		SpannableString ss = new SpannableString(string);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(txtSize);
		ss.setSpan(ass, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(txtSize),string.indexOf(".")+1,string.indexOf(".")+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Clears the old text first so that append leaves only the new styled price.
		v.setText(null);
		v.append(ss);
	}
	/**
	 * 验证用户信息是否完全，才能进入下个页面
	 */
	private void verifyBalance() {
		// Submits the cart. The parse step saves a non-empty CartId through CommonUtil and returns
		// null, so the success handler decides only by the response code.
		getDataFromServer("Cart/Submit/", new DataCallback() {

			@Override
			public Object parseResponse(String rawJsonData, JSONObject jsonObject)
					throws Throwable {
				if (jsonObject != null) {
					String cartId = jsonObject.optString("CartId");
					if (!TextUtils.isEmpty(cartId)) {
						CommonUtil.setCartId(mActivity, cartId);
					}
				}
				return null;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData,
					Object response) {
				// Code 1 opens order confirmation. Code -12002 means no login: it asks for login
				// with request code 12, which getResult handles. Any other code shows the server's
				// description.
				if (responseHeader.getRspCode() == 1) {
					// 验证成功，跳转到结算页面
					Intent intent = new Intent(mActivity,
							OrderConfirmActivity.class);
					startActivity(intent);
				} else if (responseHeader.getRspCode() == -12002) {
					// 用户未登陆请登陆
					Toast.makeText(mActivity, "您还没登录，请先登录", Toast.LENGTH_LONG).show();
					Intent loginAndRegisterIntent = new Intent("com.ya.apple.TARGET_80");
					mActivity.startActivityForResult(loginAndRegisterIntent,12);
				} else {
					Toast.makeText(mActivity, "选择商品失败，请稍候再试" + responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();

				}
			}

			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader responseHeader, String responseData) {
				Toast.makeText(mActivity, "选择商品失败，请稍候再试" + responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Handles the login result for request code 12: order confirmation opens only if a token now
	 * exists, and otherwise nothing happens.
	 */
	public void getResult(int result) {
		String token = CommonUtil.getToken(mActivity);
		switch (result) {
		case 12:// 登录后返回购物车
			if (!TextUtils.isEmpty(token)) {
				Intent intent = new Intent(mActivity,OrderConfirmActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
}
