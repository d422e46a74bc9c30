/*
 * Hosts the mall's four bottom tabs in a FragmentTabHost. Each tab pairs a fragment class, an icon
 * selector and a label string taken from three parallel arrays at the same index. findViewById
 * sets up the host and its change listener, and initData, which needs that host, builds one
 * indicator view per tab through getTabItemView and adds the tabs. About 300 ms later a timer
 * selects the cart tab and then the first tab on the UI thread. The cart tab's label view is kept
 * so a broadcast receiver can write a product count into it.
 */
package com.ya.apple.mall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.ui.fragment.CartFragment;
import com.ya.apple.mall.ui.fragment.IndexFragment;
import com.ya.apple.mall.ui.fragment.MeFragment;
import com.ya.apple.mall.ui.fragment.StudyFragment;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity  extends BaseActivity
{

    private LayoutInflater mLayoutInflater;
    
    private FragmentTabHost mTabHost;
    
    /**
     * Index i of this array, mImageViewArray and mTextViewArray all describe the same tab.
     * initData loops over this array's length, so the other two need at least as many entries.
     */
    private Class mFragmentArray[] =
        { IndexFragment.class, StudyFragment.class, CartFragment.class, MeFragment.class };
    
    private int mImageViewArray[] =
        { R.drawable.tab_main_selector, R.drawable.tab_study_selector, R.drawable.tab_cart_selector,
            R.drawable.tab_me_selector };
    
    /**
     * Holds four nulls until initData fills it with the label strings, which also serve as the tab
     * ids.
     */
    String mTextViewArray[] = new String[4];
    
    /**
     * Label view of the cart tab, set by getTabItemView for index 2 and written by
     * ProductCountChangeListener; it stays null until initData has built the tabs.
     */
    private TextView mTextView;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(mActivity);
        
        getWindow().getDecorView().getContext();
    }
    
    @Override
    public int loadLayoutView()
    {
        return R.layout.activity_main;
    }
    
    @Override
    public void findViewById()
    {
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // The host must be set up with the fragment manager and the content container before
        // initData adds any tab.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.ya_apple_main_content);
        //标签切换监听
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			@Override
			public void onTabChanged(String tabId) {
				// Tab ids are the label strings passed to newTabSpec in initData, so comparing
				// tabId against the same resources tells which tab was picked.
				String tabMain = getResString(R.string.tab_main);
				String tabStudy = getResString(R.string.tab_study);
				String tabCart = getResString(R.string.tab_cart);
				String tabMe = getResString(R.string.tab_me);
				ImageView tab_imageView=(ImageView) mTabHost.getCurrentTabView().findViewById(R.id.tab_imageView);
				if (tabMain.equals(tabId)) {
				}else if (tabStudy.equals(tabId)){
					
				}
				
			}
        	
        });
    }
    
    @Override
    public void initData()
    {
        mLayoutInflater = getLayoutInflater();
        
        mTextViewArray =
            new String[] { getResString(R.string.tab_main), getResString(R.string.tab_study),
                getResString(R.string.tab_cart), getResString(R.string.tab_me) };
        
        int count = mFragmentArray.length;
        
        for (int i = 0; i < count; i++)
        {
            // Each tab is tagged with its label text and shown with a custom indicator view built
            // for the same index.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        
        Timer timer = new Timer();
        // TimerTask runs on the timer's own thread, so the tab switch is posted back to the UI
        // thread with runOnUiThread.
        timer.schedule(new TimerTask(){

			@Override
			public void run() {
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						// Selecting the cart tab first makes the host attach the cart fragment
						// before the selection returns to the first tab.
						mTabHost.setCurrentTab(2);
						mTabHost.setCurrentTab(0);

						
					}
				});
				
			}
        	
        }, 300);
        
        ProductCountChangeListener productCountChangeListener = new ProductCountChangeListener();
        // This filter matches intents with the action productCountChangeInfo, the kind whose
        // ProductCount extra the receiver reads.
        IntentFilter productCountIntentFilter = new IntentFilter("productCountChangeInfo");
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            default:
                break;
        }
        
    }

    private View getTabItemView(int index)
    {
        View view = mLayoutInflater.inflate(R.layout.main_tab_view, null);
    		int px = CommonUtil.dip2px(mActivity, 10.0F);
    		System.out.println("dip2px: "+px);
	        
			ImageView imageView = (ImageView)view.findViewById(R.id.tab_imageView);
	        //将图标和背景选择器绑定到imageView中
	        imageView.setImageResource(mImageViewArray[index]);
	        
	        if (index==0) {
	        	imageView.performClick();
			}
	      //将文字绑定到textView中
	        TextView textView = (TextView)view.findViewById(R.id.tab_textView);
	        
	        //调整第二个标签的图标和文字位置
	        if (index==1) {
	        	// These paddings are raw pixels, not dp, so the shift of the second tab's label
	        	// and icon varies with screen density.
	        	textView.setPadding(0, 18, 0, 0);
	        	imageView.setPadding(0, 20, 0, 0);
			}
	        
	        textView.setText(mTextViewArray[index]);
	        
	        //保存购物车标签的文字控件，用于显示商品数量
	        if (index==2) {
	        	mTextView = textView;
			}
	        
        return view;
    }
    
    /** 
     * 接收商品数量变化的广播
     */
    private class ProductCountChangeListener extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The count arrives as a string extra and is shown unchanged; this relies on initData
			// having already set mTextView.
			String extra = intent.getStringExtra("ProductCount");
			mTextView.setText(extra);
		}
    	
    }

}
