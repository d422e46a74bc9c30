/*
 * Runs the four-tab home screen (home, study, cart, me). initData builds the tab fragments, or
 * recovers them after recreation, passes them to IndexTabFragmentAdapter with the tab bar, and
 * registers a receiver that updates the cart badge from broadcasts. Launch flags then pick the
 * first tab: a cartType extra of 3 selects the cart, and Constants.MeType 4 selects the me tab and
 * opens the reminder list. Results from child screens go to the kept me or cart fragment, and
 * exiting takes a second back press within three seconds.
 */
package com.ya.apple.mall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.IndexTabFragmentAdapter;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.crash.CrashHandler;
import com.ya.apple.mall.info.CartTotalInfo;
import com.ya.apple.mall.ui.fragment.CartFragment;
import com.ya.apple.mall.ui.fragment.IndexFragment;
import com.ya.apple.mall.ui.fragment.MeFragment;
import com.ya.apple.mall.ui.fragment.StudyFragment;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity {
	
	/**
	 * Kept as fields so onActivityResult can reach them; on restore they are replaced by the
	 * instances the fragment manager recreated.
	 */
	MeFragment mMeFragment = new MeFragment();
	CartFragment mCartFragment = new CartFragment();
	private CartNumChangedBroadCastReceiver mCartNumChangedBroadCastReceiver;
	private LinearLayout mTabRadioGroup;
	private List<Fragment> mFragments;
	@Override
	public int loadLayoutView() {
		return R.layout.activity_index;
	}
	@Override
	public void findViewById() {
	}
	@Override
	public void initData() {
		
		this.getPackageName();
		CrashHandler.getInstance();
		
		int cartType = this.getIntent().getIntExtra("cartType", 0);
	
		if(mSavedInstanceState==null){
			
			mFragments = new ArrayList<Fragment>();
			mFragments.add(new IndexFragment());
			mFragments.add(new StudyFragment());
			mFragments.add(mCartFragment);
			mFragments.add(mMeFragment);
			
		}else{
			// After recreation, these are the fragments the manager restored, so the loop below
			// points the fields at them rather than at the fresh field initializers.
			mFragments = getSupportFragmentManager().getFragments();
			
			// A null or empty list falls back to a fresh set in the same order as a first start.
			if(mFragments==null||mFragments.size()<=0){
				mFragments = new ArrayList<Fragment>();
				mFragments.add(new IndexFragment());
				mFragments.add(new StudyFragment());
				mFragments.add(mCartFragment);
				mFragments.add(mMeFragment);
			}
			for (Fragment f : mFragments) {
				if (f instanceof MeFragment) {
					mMeFragment = (MeFragment) f;
				} else if (f instanceof CartFragment) {
					mCartFragment = (CartFragment) f;
				}
			}
		}
			
		mTabRadioGroup = (LinearLayout) this.findViewById(R.id.index_tab_rg);
		IndexTabFragmentAdapter indexTabFragmentAdapter = new IndexTabFragmentAdapter(this, mFragments, R.id.tab_content, mTabRadioGroup);//实例化适配器
		
		mCartNumChangedBroadCastReceiver = new CartNumChangedBroadCastReceiver();
		IntentFilter intentFilter = new IntentFilter("com.ya.apple.CART_NUM_CHANGED");
		// Paired with the unregister in onDestroy.
		mActivity.registerReceiver(mCartNumChangedBroadCastReceiver, intentFilter);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		// cartType is 0 when the extra is absent, so the cart opens first only when a caller
		// passes 3; the first tab is then unchecked by hand.
		if (cartType == 3) {                              //切换到“购物车Fragment”
			ft.add(R.id.tab_content, mCartFragment);
			ft.commit();
			indexTabFragmentAdapter.getCartRadioButton().setChecked(true);
			((RadioButton) mTabRadioGroup.getChildAt(0)).setChecked(false);
		}
		
		// Reads a shared static value rather than an intent extra; it is used once. Checking the Me
		// tab shows its fragment.
		if (Constants.MeType == 4)	{       //切换到“我的”并打开消息提醒列表
			// Reset before use so a later run of initData does not reopen the reminder list.
			Constants.MeType = 0;
			((RadioButton) mTabRadioGroup.getChildAt(0)).setChecked(false);
			((RadioButton) mTabRadioGroup.getChildAt(3)).setChecked(true);
			Intent remindListIntent = new Intent(mActivity, UserMsgRemindListActivity.class);
			startActivity(remindListIntent);
		}
	}
	@Override
	public void onClick(View view) {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests 10 and 11 refresh the me tab only when the result code is 11111; 12 and 13 are
		// passed to the cart fragment; other codes are ignored.
		switch (requestCode) {
		case 10:
		case 11:
			if (resultCode == 11111) {
				mMeFragment.notifyDataChange();
			}
			break;
		
		case 12:
			mCartFragment.getResult(12);
			break;
			
		case 13:
			mCartFragment.getResult(13);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		if(mCartNumChangedBroadCastReceiver!=null){
			unregisterReceiver(mCartNumChangedBroadCastReceiver);
		}
		super.onDestroy();
	}
	/**
	 * Volatile because the reset thread writes it while onKeyDown reads it on the UI thread.
	 */
	private volatile int backPressCount;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean s = true;
		// The counter rises only for the back key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			backPressCount++;
			// The first press shows the toast and consumes the event. For example, presses at 0 s
			// and 2 s reach 2 and call exitApp, but a press at 4 s comes after the 3000 ms reset
			// and counts as 1 again.
			if(backPressCount==1){
				Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
				new Thread(){
					public void run() {
					try {
						sleep(3000);
						backPressCount=0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					super.run();
				};
					}.start();
				return s;
			}else{
				exitApp();
			}
			break;
		}
		// Non-back keys and the exiting second press reach the default handling.
		s = super.onKeyDown(keyCode, event);
		return s;
	}
	/**
	 * 购物车变化广播
	 *
	 */
	private class CartNumChangedBroadCastReceiver extends BroadcastReceiver {

		@Override                   //根据"totalInfo"更新购物车数量角标
		public void onReceive(Context context, Intent intent) {
			// An unreadable extra, a value that is not a CartTotalInfo, or a non-numeric quantity
			// leaves the badge unchanged.
			if ("com.ya.apple.CART_NUM_CHANGED".equals(intent.getAction())) {
				Object extra;
				try {
					extra = intent.getSerializableExtra("totalInfo");
				} catch (RuntimeException e) {
					return;
				}
				if (!(extra instanceof CartTotalInfo)) {
					return;
				}
				CartTotalInfo totalInfo = (CartTotalInfo) extra;
				TextView cartTextView = (TextView) mTabRadioGroup.findViewById(R.id.index_tab_cart_tv);
				
				int qty;
				try {
					qty = Integer.parseInt(totalInfo.getQty());
				} catch (NumberFormatException e) {
					return;
				}
				
				// A zero or negative quantity hides the badge; otherwise the quantity string is
				// shown as received, e.g. "3".
				if (qty <= 0) {
					cartTextView.setVisibility(View.GONE);
				} else {
					cartTextView.setVisibility(View.VISIBLE);
					cartTextView.setText(totalInfo.getQty());
				}
			}
		}
	}
}
