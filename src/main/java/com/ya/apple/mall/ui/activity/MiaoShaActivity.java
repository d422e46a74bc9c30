/*
 * Shows a flash-sale list in a RecyclerView and counts down the time left in the list's header.
 * initData reads an item list, a selected index and an item parameter from the launching intent,
 * then picks one of two getSeckillData overloads, or hides the list when neither input is present.
 * Both overloads fetch the same endpoint, parse the result into mReSeckillInfo, build a fresh
 * adapter and scroll, one to selectIndex + 1 and the other to the row whose item code matches the
 * parameter. The header's first bind starts an IndexCountDownTimer, and mIsCanSetCountDown keeps
 * later binds from starting more timers; onDestroy cancels the timer.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.Holder.MiaoShaHearderViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.MiaoshaListAdapter;
import com.ya.apple.mall.callback.MiaoshaOnViewHolder;
import com.ya.apple.mall.info.ReSeckillInfo;
import com.ya.apple.mall.info.SeckillInfo;
import com.ya.apple.mall.view.MiaoshaRuleDialog;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

/** 
 * 秒杀页面
 */
public class MiaoShaActivity extends BaseActivity {
	
	
	/*****秒杀返回箭头******/
    private ImageView mMiaoshaBackIv;
    /***** 秒杀列表 ******/
    private RecyclerView mMiaoshaListRv;
    
    /**
     * Created in initData but handed to the list only after a response arrives; both overloads
     * scroll through it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    
    /*****秒杀列表适配器******/
    private MiaoshaListAdapter mMiaoshaListAdapter;
    
    private MiaoshaRuleDialog mMiaoshaRuleDialog;
    
    /**
     * The last parsed server response, shared with the bind callbacks, which read its countdown
     * value.
     */
    private ReSeckillInfo mReSeckillInfo;
    
    /**
     * Set to false once a header bind has started a timer and back to true in onFinish, so a later
     * bind can start a new countdown.
     */
    private boolean mIsCanSetCountDown = true;
    
    /**
     * Holds the running timer so onDestroy can cancel it; each call to setCountDown replaces it
     * with a new timer.
     */
    private IndexCountDownTimer mIndexCountDownTimer;
	
	/**
	 * 倒计时工具类
	 */
	class IndexCountDownTimer extends CountDownTimer
	{
		
		/**
		 * The header whose six digit views (tens and ones for hours, minutes and seconds) this
		 * timer writes.
		 */
		private MiaoShaHearderViewHolder mMiaoShaHearderViewHolder;
		
		public IndexCountDownTimer(long millisInFuture, long countDownInterval,MiaoShaHearderViewHolder miaoShaHearderViewHolder)
		{
			super(millisInFuture, countDownInterval);
			mMiaoShaHearderViewHolder = miaoShaHearderViewHolder;
		}
		
		@Override
		public void onFinish()
		{
			// When the countdown ends, all six digits show zero.
			mMiaoShaHearderViewHolder.mXiaoshiShiweiTv.setText("0");
			mMiaoShaHearderViewHolder.mXiaoshiGeweiTv.setText("0");
			mMiaoShaHearderViewHolder.mMinShiweiTv.setText("0");
			mMiaoShaHearderViewHolder.mMinGeweiTv.setText("0");
			mMiaoShaHearderViewHolder.mMiaoGeweiTv.setText("0");
			mMiaoShaHearderViewHolder.mMiaoShiweiTv.setText("0");
			mIsCanSetCountDown = true;
		}
		
		/**
		 * Splits the remaining time into hours (kept in days), minutes and seconds, pads each to
		 * two digits and writes one digit per view. For 3725000 ms, sec is 3725, days is 1, tmp is
		 * 125, minute is 2 and second is 5, which gives 01, 02 and 05.
		 */
		@Override
		public void onTick(long millisUntilFinished)
		{
			// 剩余总秒数
			long sec = millisUntilFinished / 1000;
			// 计算小时数
			long days = sec / 3600;
			// 余数,余分钟和秒数
			long tmp = sec % 3600;
			long minute = tmp / 60;
			long second = tmp % 60;
			
			String dayStr = String.format("%1$02d", days);
			String minStr = String.format("%1$02d", minute);
			String secondStr = String.format("%1$02d", second);
			
			// substring(0, 1) takes the tens digit and substring(1) the rest, so "05" becomes "0"
			// and "5".
			String dayShiwei = dayStr.substring(0, 1);
			String dayGewei = dayStr.substring(1);
			
			String minShiwei = minStr.substring(0, 1);
			String minGewei = minStr.substring(1);
			
			String secondShiwei = secondStr.substring(0, 1);
			String secondGewei = secondStr.substring(1);
			
			mMiaoShaHearderViewHolder.mXiaoshiShiweiTv.setText(dayShiwei);
			mMiaoShaHearderViewHolder.mXiaoshiGeweiTv.setText(dayGewei);
			
			mMiaoShaHearderViewHolder.mMinShiweiTv.setText(minShiwei);
			mMiaoShaHearderViewHolder.mMinGeweiTv.setText(minGewei);
			
			mMiaoShaHearderViewHolder.mMiaoShiweiTv.setText(secondShiwei);
			mMiaoShaHearderViewHolder.mMiaoGeweiTv.setText(secondGewei);
			
		}
	}
	
	@Override
	public int loadLayoutView() {
		return R.layout.activity_miaosha;
	}

	@Override
	public void findViewById() {
		mMiaoshaBackIv = (ImageView) findViewById(R.id.miaosha_back_iv);
		mMiaoshaListRv = (RecyclerView) findViewById(R.id.miaosha_list_rv);
		
	}

	@Override
	public void initData() {
		mMiaoshaBackIv.setOnClickListener(this);
		//准备布局管理器
		mLinearLayoutManager = new LinearLayoutManager(mActivity);
		
	    //接收数据
        Intent intent = getIntent();
        // This list is only checked for being non-empty below; the rows actually shown come from
        // the server response.
        ArrayList<SeckillInfo> seckillInfoList = (ArrayList)intent.getSerializableExtra("seckillInfoList");
        //按钮的下标
        int selectIndex = intent.getIntExtra("selectIndex", 0);
        
        
        //把itemCode传过来
        String param = intent.getStringExtra("param");
        // The getSeckillData callback replaces this adapter with a new one once data arrives.
        mMiaoshaListAdapter = new MiaoshaListAdapter(seckillInfoList);
        mMiaoshaListAdapter.setOnClickListener(this);
        
        
        // A passed list takes precedence over param. With neither, the list stays hidden and no
        // request is made.
        if(seckillInfoList!=null && seckillInfoList.size()>0){
        	//请求数据
			getSeckillData(selectIndex);
        }else if(!TextUtils.isEmpty(param)){
			getSeckillData(param);
        }else{
        	mMiaoshaListRv.setVisibility(View.GONE);
        }

       // The rule dialog is built once here and shown on each click of miaosha_rule_tv.
       mMiaoshaRuleDialog = MiaoshaRuleDialog.createDialog(mActivity);
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId())
        {
            case R.id.miaosha_back_iv:
                finish();
                break;
            // miaosha_rule_tv is not looked up in this class; the adapter is given this activity
            // as its click listener.
            case R.id.miaosha_rule_tv:
            	//弹出dialog
            	mMiaoshaRuleDialog.show();
            	
            	break;
            default:
                break;
        }
	}
	
	@Override
	protected void onDestroy() {
		
		// Cancelling before super stops any further ticks from writing into the header views.
		if (mIndexCountDownTimer != null) {
			mIndexCountDownTimer.cancel();
			mIndexCountDownTimer = null;
		}
		super.onDestroy();
		//如果dialog存在且在显示中
		if(mMiaoshaRuleDialog!=null && mMiaoshaRuleDialog.isShowing()){
			mMiaoshaRuleDialog.dismiss();
		}
	}
	
	
	/**
	 * 设置倒计时
	 *
	 * 把字符串替换为ListView最上面的miaoShaHearderViewHolder的textView
	 * @param days
	 * @param miaoShaHearderViewHolder
	 */
	private void setCountDown(String days,MiaoShaHearderViewHolder miaoShaHearderViewHolder){
		// days is a count of seconds: "3600" gives 3600000 ms, ticking every 1000 ms for an hour.
		// A non-numeric string makes Integer.parseInt throw NumberFormatException.
		if(days !=null)
		{
			//倒计时为null,就不进行处理
			
			// 把字符串转换为整型
			int day = Integer.parseInt(days);
			// 得到毫秒
			long millis = day * 1000;
			// 启动倒计时
			mIndexCountDownTimer = new IndexCountDownTimer(millis, 1000,miaoShaHearderViewHolder);
			mIndexCountDownTimer.start();
		}
	}
	
	/**
	 * Requests the sale list and, when param is non-empty, scrolls to the row whose item code
	 * equals the part of param after the first "=".
	 */
	private void getSeckillData(final String param){
		
        getDataFromServer("/seckill/index/", new DataCallback()
        {

			@Override
			public Object parseResponse(final String content, JSONObject jsonObject)
					throws Throwable {
				// A null JSON object ends parsing with null and leaves the list as it was.
				if (jsonObject == null)
                {
                    
                    return null;
                }
                else
                {
                    Object result = JSON.parseObject(jsonObject.toString(), ReSeckillInfo.class);
                    mReSeckillInfo = (ReSeckillInfo)result;
                }
				
				if (mReSeckillInfo!=null) {
    				// An empty sale list leaves the RecyclerView in whatever visibility it already
    				// had.
    				if (mReSeckillInfo.getSeckillList().size()>0) {
    					mMiaoshaListRv.setVisibility(View.VISIBLE);
    					
    			        //准备Adapter
    			        mMiaoshaListAdapter = new MiaoshaListAdapter(mReSeckillInfo.getSeckillList());
    			        mMiaoshaListAdapter.setOnClickListener(MiaoShaActivity.this);
    			        
    			        //设置倒计时tv
    					if (!TextUtils.isEmpty(mReSeckillInfo.getSeckillCountdown())) {
    						
    						// This callback runs on every header bind; the flag lets only the
    						// first bind start a timer until that timer finishes.
    						mMiaoshaListAdapter.setMiaoshaOnViewHolder(new MiaoshaOnViewHolder() {
								
								@Override
								public void onBindViewHolder(RecyclerView.ViewHolder holder) {
									
									if (mIsCanSetCountDown) {
										MiaoShaHearderViewHolder miaoShaHearderViewHolder = (MiaoShaHearderViewHolder)holder;
										setCountDown(mReSeckillInfo.getSeckillCountdown(), miaoShaHearderViewHolder);
										mIsCanSetCountDown = false;
									}
									
								}
							});
						}
    			    	
    					
    					//网络请求完成之后,把布局管理器(管理RecyclerView显示成ListView还是GridView)设置好、把适配器设置给RecyclerView
    			        mMiaoshaListRv.setLayoutManager(mLinearLayoutManager);
    			        mMiaoshaListRv.setAdapter(mMiaoshaListAdapter);
    			        
    			        //定位到具体的某个itemCode,如果param是空,就不跳到具体的位置
    			        if(!TextUtils.isEmpty(param)){
    			        	
    			        	//按=拆分param,取=后面的部分
    			        	String[] result = param.split("=");
    			        	
    			        	//存到itemCode中的是具体的值
    			        	String itemCode = result[1];
    			        	// The loop stops at the first match, and if no item matches, position
    			        	// ends equal to the list size. For param "itemCode=A1" and items A0,
    			        	// A1, itemCode is "A1" and position is 1. A param with no "=" has no
    			        	// result[1] and throws ArrayIndexOutOfBoundsException.
    			        	int position = 0;
    			        	for (SeckillInfo info : mReSeckillInfo.getSeckillList()) {
    							if(info.getItemCode().equals(itemCode)){
    								break;
    							}
    							position++;
    						}
    			        	
    			        	
    			        	mLinearLayoutManager.scrollToPosition(position);
    			        }
    			        
    				}
    			}
				// Returns the raw response text; the parsed object is kept in mReSeckillInfo.
				return content;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader headers, String content,
					Object response) {
			}
			
			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader headers, String errInfo) {
			}
		});
		
	}
	
	
	/**
	 * Makes the same request and list setup as the String overload, but positions the list by the
	 * caller's selected index instead of by item code. For selectIndex 2 it scrolls to row 3,
	 * because row 0 is the header.
	 */
	private void getSeckillData(final int selectIndex){
		
        getDataFromServer("/seckill/index/", new DataCallback()
        {

			@Override
			public Object parseResponse(final String content, JSONObject jsonObject)
					throws Throwable {
				if (jsonObject == null)
                {
                    
                    return null;
                }
                else
                {
                    Object result = JSON.parseObject(jsonObject.toString(), ReSeckillInfo.class);
                    mReSeckillInfo = (ReSeckillInfo)result;
                }
				
				if (mReSeckillInfo!=null) {
    				if (mReSeckillInfo.getSeckillList().size()>0) {
    					mMiaoshaListRv.setVisibility(View.VISIBLE);
    					
    			        //准备Adapter
    			        mMiaoshaListAdapter = new MiaoshaListAdapter(mReSeckillInfo.getSeckillList());
    			        mMiaoshaListAdapter.setOnClickListener(MiaoShaActivity.this);
    			        
    			        //设置倒计时tv
    					
    					if (!TextUtils.isEmpty(mReSeckillInfo.getSeckillCountdown())) {
    						
    						mMiaoshaListAdapter.setMiaoshaOnViewHolder(new MiaoshaOnViewHolder() {
								
								@Override
								public void onBindViewHolder(RecyclerView.ViewHolder holder) {
									
									if (mIsCanSetCountDown) {
										MiaoShaHearderViewHolder miaoShaHearderViewHolder = (MiaoShaHearderViewHolder)holder;
										setCountDown(mReSeckillInfo.getSeckillCountdown(), miaoShaHearderViewHolder);
										mIsCanSetCountDown = false;
									}
									
								}
							});
						}
    			    	
    					
    					//网络请求完成之后,把布局管理器(管理RecyclerView显示成ListView还是GridView)设置好、把适配器设置给RecyclerView
    			        mMiaoshaListRv.setLayoutManager(mLinearLayoutManager);
    			        mMiaoshaListRv.setAdapter(mMiaoshaListAdapter);
    			        
    			        //定位到选中的位置(第0行是头部)
    			        mLinearLayoutManager.scrollToPosition(selectIndex + 1);
    			        
    				}
    			}
				return content;
			}

			@Override
			public void onParseResponseSuccess(int statusCode,
					YaApple_ResponseHeader headers, String content,
					Object response) {
			}
			
			@Override
			public void onResponseFailure(int statusCode,
					YaApple_ResponseHeader headers, String errInfo) {
			}
		});
		
		}
	
}
