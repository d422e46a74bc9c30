/*
 * Feeds a RecyclerView home list whose first rows are header blocks (an image banner, a
 * channel-entry row, a seckill carousel with a countdown, and up to six kinds of server-driven ad
 * blocks), followed by one row per product. Each setter appends header rows by putting a holder
 * class into mItemTypeViewHolderMap at position mIndexDif and then incrementing it, so the headers
 * appear in call order and mIndexDif ends up as the number of header rows. getItemViewType turns
 * the mapped class into a view type number, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder looks the class up again to fill the row. Positions past the headers are
 * products, found at the position minus mIndexDif. The header setters must all have run before the
 * list is first bound, because getItemCount and the product index both depend on the final
 * mIndexDif.
 */
package com.ya.apple.mall.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.AdImageViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic10ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic20ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic30ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic40ViewHolder;
import com.ya.apple.mall.Holder.IndexDynamic50ViewHolder;
import com.ya.apple.mall.adapter.IndexDynamic60ViewHolder;
import com.ya.apple.mall.Holder.IndexListViewHolder;
import com.ya.apple.mall.Holder.IndexMiaoShaViewHolder;
import com.ya.apple.mall.Holder.IndexPinDaoViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.DynamicAdInfo;
import com.ya.apple.mall.info.DynamicAdList;
import com.ya.apple.mall.info.FocusMapInfo;
import com.ya.apple.mall.info.ProductListItemInfo;
import com.ya.apple.mall.info.ReSeckillInfo;
import com.ya.apple.mall.info.SeckillInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.ui.activity.BrandActivity;
import com.ya.apple.mall.ui.activity.CategoryActivity;
import com.ya.apple.mall.ui.activity.H5Activity;
import com.ya.apple.mall.ui.activity.MiaoShaActivity;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexListViewAdapter extends Adapter<RecyclerView.ViewHolder>{
	/**
	 * Image options used only for product row pictures; the banner, carousel and ad images use
	 * CommonUtil.getImageOption() instead. RGB_565 stores each pixel in two bytes instead of four,
	 * which halves bitmap memory but drops alpha.
	 */
	private DisplayImageOptions mOptions;
	private Context mContext;
	/**
	 * Products shown after the header rows; list position p maps to mlist.get(p - mIndexDif).
	 */
	private List<ProductListItemInfo> mlist = new ArrayList<ProductListItemInfo>();
	private List<FocusMapInfo> mFocusMapInfoList = new ArrayList<FocusMapInfo>();
	/**
	 * Banner page views, built on the first banner bind and reused afterwards; with exactly two
	 * ads it holds four views.
	 */
	private List<View> mDatas = new ArrayList<View>();
	/**
	 * Seckill carousel pages built by setMiaoShaInfo, at most four per call, handed to the
	 * carousel each time the seckill row is bound.
	 */
	private List<View> mMiaoshaDatas = new ArrayList<View>();
	/**
	 * View type numbers returned by getItemViewType. They must stay distinct from each other and
	 * from 0, the value super.getItemViewType gives product rows, or onCreateViewHolder would
	 * inflate the wrong layout.
	 */
	private int ADImage = 1;
	private int PINDAOENTER = 2;
	private int MIAOSHA_VIVEHOLDER = 3;
    //动态运营分类
	private int DYNAMIC_10 = 4;
	private int DYNAMIC_20 = 5;
	private int DYNAMIC_30 = 6;
	private int DYNAMIC_40 = 7;
	private int DYNAMIC_50 = 8;
	private int DYNAMIC_60 = 9;
	
	/**
	 * Number of header rows added so far. It is also the position the next header row takes and
	 * the offset from a list position to a product index.
	 */
	private int mIndexDif = 0;
	/**
	 * Shared by the channel-row click handlers; each handler replaces it with a fresh Intent
	 * before use, so extras from an earlier click never carry over.
	 */
	private Intent mPindaoIntent = new Intent();
	/**
	 * Bit set passed to the two-argument constructor and tested there against the masks below.
	 */
	private int mListItemType;
	/**
	 * Position to holder-class table that decides every header row; positions without an entry are
	 * product rows. getItemViewType and onBindViewHolder both read it, so they agree on what each
	 * position holds.
	 */
	private Map<Integer, Class> mItemTypeViewHolderMap = new HashMap<Integer, Class>();
    
	public IndexListViewAdapter(Context context){
		mIndexDif = 0;
		mContext = context;
		mOptions = new Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * One-based position of the highest set bit of the constructor's itemType, or 0 when itemType
	 * is 0; it is computed and printed by the constructor.
	 */
	private int mListItemFirstIndex = 0;
	/**
	 * Bit masks for the itemType constructor argument. Each set bit among the first three adds one
	 * header row, in the order banner, channel, seckill.
	 */
	private int BannerView = 0b0000001;
	private int PINDAO = 0b0000010;
	private int MIAOSHA = 0b0000100;
	private int YUNYING_1 = 0b0001000;
	private int YUNYING_2 = 0b0010000;
	private int YUNYING_3 = 0b0100000;
	private int YUNYING_4 = 0b1000000;
	
	/**
	 * Reserves header rows from a bit set before any data arrives. Calling setFocusMapInfoList or
	 * setMiaoShaInfo afterwards appends further rows rather than reusing the ones reserved here.
	 */
	public IndexListViewAdapter(Context context,int itemType){
		mListItemFirstIndex = 0;
		mIndexDif = 0;
		mContext = context;
		mListItemType = itemType;
		mOptions = new Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();		
		// Example: itemType 0b101 (5) gives mListItemFirstIndex 1, then 2 (5/2 = 2), then 3 (2/2 =
		// 1), and stops when 1/2 is 0. BannerView and MIAOSHA are set, so position 0 maps to the
		// banner holder, position 1 maps to the seckill holder and mIndexDif becomes 2.
		if(itemType != 0){
			mListItemFirstIndex++;
			while(itemType/2 != 0){
				itemType = itemType/2;
				mListItemFirstIndex++;
			}
		}
		if((mListItemType & BannerView) != 0){
			mItemTypeViewHolderMap.put(mIndexDif, AdImageViewHolder.class);
			mIndexDif++;
		}
		if((mListItemType & PINDAO) != 0){
			mItemTypeViewHolderMap.put(mIndexDif, IndexPinDaoViewHolder.class);
			mIndexDif++;
		}
		if((mListItemType & MIAOSHA) != 0){
			mItemTypeViewHolderMap.put(mIndexDif, IndexMiaoShaViewHolder.class);
			mIndexDif++;	
		}
		System.out.println("firstIndex:"+mListItemFirstIndex);
	}
	/**
	 * Replaces the header count directly. This changes getItemCount and the product offset but
	 * adds or removes no map entries.
	 */
	public void setIndexDif(int dif) {
		this.mIndexDif = dif;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show up in
	 * getItemCount. A null list makes getItemCount throw NullPointerException.
	 */
	public void setList(List list) {
		mlist = list;
	}
	/**
	 * Adds the banner row and the channel-entry row together, and only when the list is non-empty;
	 * a null or empty list adds neither. The hot-product action is stored in every case and is
	 * later read by the channel row's mRexiao_ll click.
	 */
	public void setFocusMapInfoList(List focusMapInfoList,TargetAction actionInfo){
		this.mFocusMapInfoList = focusMapInfoList;		
		if(mFocusMapInfoList != null && mFocusMapInfoList.size() > 0){
			mItemTypeViewHolderMap.put(mIndexDif, AdImageViewHolder.class);
			mIndexDif++;
			mItemTypeViewHolderMap.put(mIndexDif, IndexPinDaoViewHolder.class);
			mIndexDif++;
		}
		mHotProductTargetAction = actionInfo;
	}
	private ReSeckillInfo mReSeckillInfo;
	private long mCurrentTimeMillis;
	/**
	 * Always adds the seckill row, even for an empty list, then builds up to four carousel pages
	 * from the seckill list. The seckill list must be non-null, because the for-each loop
	 * dereferences it.
	 */
	public void setMiaoShaInfo(ReSeckillInfo info){
		mReSeckillInfo = info;
		mItemTypeViewHolderMap.put(mIndexDif, IndexMiaoShaViewHolder.class);
		mIndexDif++;
		// Start time for the countdown. The click handlers subtract the seconds elapsed since this
		// moment from the server countdown.
		mCurrentTimeMillis = System.currentTimeMillis();
		int i = 0;
		for (final SeckillInfo itemInfo : mReSeckillInfo.getSeckillList()) {
			i++;
			View miaosha_view = LayoutInflater.from(mContext).inflate(R.layout.index_miaosha_item, null);	
			TextView productName = (TextView)miaosha_view.findViewById(R.id.index_miaosha_item_name_tv);
			productName.setText(itemInfo.getName());
			ImageView image1 = (ImageView)miaosha_view.findViewById(R.id.index_miaosha_item_image1);
			// i has already been advanced past this item, so get(i) is the next item, which image1
			// previews. Example with three items: the page for item 0 previews item 1, the page
			// for item 1 previews item 2, and the page for item 2 (i = 3, not below size 3) leaves
			// image1 empty.
			if(mReSeckillInfo.getSeckillList().size() > i){
				ImageLoader.getInstance().displayImage(mReSeckillInfo.getSeckillList().get(i).getImageNameFull(), image1,CommonUtil.getImageOption());
			}
			
			ImageView image = (ImageView)miaosha_view.findViewById(R.id.index_miaosha_item_image);
			ImageLoader.getInstance().displayImage(itemInfo.getImageNameFull(), image,CommonUtil.getImageOption());
			TextView subName = (TextView)miaosha_view.findViewById(R.id.index_miaosha_item_subName_tv);
			subName.setText(itemInfo.getFeatures());
			// Prices arrive as strings. A null string throws NullPointerException and a
			// non-numeric one throws NumberFormatException, either of which stops building the
			// remaining pages. The pattern prints at least one integer digit and exactly two
			// decimals, so 12.5 becomes 12.50 and 0.5 becomes 0.50.
			float yaApplePrice  = Float.parseFloat(itemInfo.getPromotionPrice());
			DecimalFormat df = new DecimalFormat(); 
			String style ="#####0.00";     //定义要显示的数字的格式
			df.applyPattern(style);  //将格式应用于格式化器
			float marketPrice  = Float.parseFloat(itemInfo.getMarketPrice());
			TextView yaPrice = (TextView)miaosha_view.findViewById(R.id.product_item_yaApple_price_tv);
			// addFontSpan sets the leading currency sign and the two decimals to a 12dp size and
			// leaves the whole-number part at the view's own text size.
			addFontSpan("￥"+df.format(yaApplePrice),yaPrice,CommonUtil.dip2px(mContext, 12));
			TextView marketPriceTv = (TextView)miaosha_view.findViewById(R.id.product_item_markPrice_tv);    
			marketPriceTv.setText("￥"+df.format(marketPrice));
			marketPriceTv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
			TextView detailTv = (TextView)miaosha_view.findViewById(R.id.index_miaosha_detail_tv);
			detailTv.setText(itemInfo.getPromotionDescription());
			// k is the 0-based index of this item, passed as selectIndex.
			final int k = i -1;
			miaosha_view.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					ArrayList<SeckillInfo> infoList = mReSeckillInfo.getSeckillList();
					// Seconds since setMiaoShaInfo ran. Example: a server countdown of "3600" and
					// a click 90 s later pass countDownStr "3510". A non-numeric countdown string
					// throws NumberFormatException inside the click.
					int totalSeconds = (int) ((System.currentTimeMillis()-mCurrentTimeMillis)/1000);
					String countDownString = mReSeckillInfo.getSeckillCountdown();
					intent.putExtra("selectIndex", k);
					if(countDownString != null){
						int countDown = Integer.parseInt(countDownString) - totalSeconds;
						intent.putExtra("countDownStr", ""+countDown);
					}
					intent.putExtra("seckillInfoList", infoList);
					intent.setClass(mContext, MiaoShaActivity.class);
    				mContext.startActivity(intent);					
				}
				
			});
			// Pages accumulate in mMiaoshaDatas, so a second call appends to the pages from the
			// first call.
			mMiaoshaDatas.add(miaosha_view);
			// The check runs after the page has been added, so the loop stops once four pages
			// exist.
			if(i >= 4){
				break;
			}
		}
	}
	public void setmDynamicAd10List(){
		
	}
	/**
	 * The single timer whose ticks update the seckill row; setCountDown cancels it before
	 * replacing it.
	 */
	private IndexCountDownTimer mIndexCountDownTimer;
	/**
	 * This starts a new timer from the full server countdown string, in place of the last one. A null countdown leaves the
	 * text views untouched. A non-numeric string throws NumberFormatException.
	 */
	private void setCountDown(TextView hourTextView,TextView minTextView,TextView secondTextView){
		String countDownString = mReSeckillInfo.getSeckillCountdown();
		if(countDownString == null){
			return;
		}
		// Seconds are converted to milliseconds; CountDownTimer then ticks once a second until
		// this time runs out.
		int countDown = Integer.parseInt(countDownString);
		long millis = countDown * 1000;
		// Cancelling first keeps a single timer writing into the row's text views. An old timer
		// would otherwise keep ticking and overwrite the new timer's text.
		if(mIndexCountDownTimer != null){
			mIndexCountDownTimer.cancel();
		}
		mIndexCountDownTimer = new IndexCountDownTimer(millis, 1000,hourTextView,minTextView,secondTextView);
		mIndexCountDownTimer.start();
	}
	/**
	 * Shows the remaining time as hours, minutes and seconds in three text views, keeping
	 * references to the views of the row it was started for.
	 */
	class IndexCountDownTimer extends CountDownTimer{
		private TextView mHourTextView;
		private TextView mMinTextView;
		private TextView mSecondTextView;
		public IndexCountDownTimer(long millisInFuture, long countDownInterval,TextView hour,TextView min,TextView second) {
			super(millisInFuture, countDownInterval);
			mHourTextView = hour;
			mMinTextView = min;
			mSecondTextView = second;
		}

		@Override
		public void onFinish() {
			// Re-arms the gate so the next bind of the seckill row starts a new timer from the
			// full server countdown string. The final display shows single 0 digits rather than
			// the two-digit form that onTick uses.
			mCountDownCanUse = true;
			mHourTextView.setText("0");
			mMinTextView.setText("0");
			mSecondTextView.setText("0");					
		}

		/**
		 * Example: 3725000 ms gives 3725 s, so the hour is 3725/3600 = 1 with remainder 125, which
		 * makes 2 minutes and 5 seconds, shown as 01, 02 and 05. Hours are not wrapped at 24, so
		 * 90000 s shows 25.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			//总秒数
			millisUntilFinished = millisUntilFinished/1000;
			//小时=秒数/3600
			long hour = millisUntilFinished/3600;
			//取余数
			long temp = millisUntilFinished%3600;
			//分钟=秒数/60
			long min = temp/60;
			//取余数
			long second = temp%60;	
			//格式化时间，控制占位
			String hourString = String.format("%1$02d",hour);
			// %1$02d pads to at least two digits with zeros; a value of 100 or more keeps all of
			// its digits.
			String minString = String.format("%1$02d",min);
			String secondString = String.format("%1$02d",second);
			mHourTextView.setText(hourString);
			mMinTextView.setText(""+minString);
			mSecondTextView.setText(""+secondString);			
		}		
	}
	
	/**
	 * Dynamic ad entries that added a row, in row order; the bind step reads them by position
	 * offset from mDynamicIndexDiff.
	 */
	private List<DynamicAdInfo> mDynamicInfos;
	//动态运营
	private DynamicAdInfo mDynamicAdInfo10;
	private List<DynamicAdList> m10DynamicAdList;
	private DynamicAdInfo mDynamicAdInfo20;
	private List<DynamicAdList> m20DynamicAdList;
	private DynamicAdInfo mDynamicAdInfo30;
	private List<DynamicAdList> m30DynamicAdList;
	private DynamicAdInfo mDynamicAdInfo40;
	private List<DynamicAdList> m40DynamicAdList;
	private DynamicAdInfo mDynamicAdInfo50;
	private List<DynamicAdList> m50DynamicAdList;
	private DynamicAdInfo mDynamicAdInfo60;
	private List<DynamicAdList> m60DynamicAdList;
	/**
	 * Position of the first dynamic row, taken from mIndexDif when setDynamicInfo starts.
	 */
	private int mDynamicIndexDiff = 0;
	
	/**
	 * The list is sorted in place by type string, so the blocks appear in ascending type order
	 * ("10" before "20", and so on). Each type with a non-empty ad list adds one header row. Types
	 * other than 10 to 60 get no row.
	 */
	public void setDynamicInfo(List<DynamicAdInfo> adList){
		// Taken before any dynamic row is added, so a dynamic row at position p reads
		// mDynamicInfos.get(p - mDynamicIndexDiff). Example: two earlier header rows give 2, so
		// position 3 reads the second dynamic entry.
		mDynamicIndexDiff = mIndexDif;
				
		// Replaced on every call, including a call with a null adList, which then leaves it empty.
		mDynamicInfos = new ArrayList<DynamicAdInfo>();
		if(adList == null) return;
		// The bind step indexes mDynamicInfos by offset from mDynamicIndexDiff, so it holds only
		// the sorted entries that added a header row.
		Collections.sort(adList, new Comparator<DynamicAdInfo>() {
                   // Compares the type strings as text; for the two-digit types 10 to 60, text
                   // order matches numeric order. A null type on any entry throws
                   // NullPointerException here, and the sort reorders the caller's list.
                   public int compare(DynamicAdInfo arg0, DynamicAdInfo arg1) {
                        return arg0.getDynamicAdType().compareTo(arg1.getDynamicAdType());
                    }
             });
		if(adList == null) return;
		if(adList.size() <= 0) return;
		for (DynamicAdInfo adInfo : adList) {
			// Row count before this entry, compared after the branches to tell whether the entry
			// added a row. Duplicate types each add their own row, and each of those rows later
			// binds its own entry from mDynamicInfos.
			int rowCount = mIndexDif;
			String adType = adInfo.getDynamicAdType();
			if("10".equals(adType)){
				m10DynamicAdList = adInfo.getAdList();
				mDynamicAdInfo10 = adInfo;
				// An entry with a null or empty ad list still sets the type's fields, but it adds
				// no row and is left out of mDynamicInfos.
				if(m10DynamicAdList != null && m10DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic10ViewHolder.class);
					mIndexDif++;				
				}
			}else if("20".equals(adType)){
				m20DynamicAdList = adInfo.getAdList();
				mDynamicAdInfo20 = adInfo;
				if(m20DynamicAdList != null && m20DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic20ViewHolder.class);
					mIndexDif++;	
				}
			}else if("30".equals(adType)){
				mDynamicAdInfo30 = adInfo;
				m30DynamicAdList = adInfo.getAdList();
				if(m30DynamicAdList != null && m30DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic30ViewHolder.class);
					mIndexDif++;	
				}
			}else if("40".equals(adType)){
				mDynamicAdInfo40 = adInfo;
				m40DynamicAdList = adInfo.getAdList();
				if(m40DynamicAdList != null && m40DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic40ViewHolder.class);
					mIndexDif++;	
				}
			}else if("50".equals(adType)){
				mDynamicAdInfo50 = adInfo;
				m50DynamicAdList = adInfo.getAdList();
				if(m50DynamicAdList != null && m50DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic50ViewHolder.class);
					mIndexDif++;	
				}				
			}else if("60".equals(adType)){
				mDynamicAdInfo60 = adInfo;
				m60DynamicAdList = adInfo.getAdList();
				if(m60DynamicAdList != null && m60DynamicAdList.size() > 0){
					mItemTypeViewHolderMap.put(mIndexDif, IndexDynamic60ViewHolder.class);
					mIndexDif++;	
				}				
			}
			if(mIndexDif > rowCount){
				mDynamicInfos.add(adInfo);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		// Any view type not matched below, including 0 for product rows, gets the product row
		// layout. Every layout is inflated with attachToRoot false, because RecyclerView attaches
		// the view itself.
		RecyclerView.ViewHolder holder = null;
		if(viewType == ADImage){//广告轮播图
	        View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.view_custom_header, viewGroup, false);
	        holder = new AdImageViewHolder(headerView);
		}else if(viewType == PINDAOENTER){
	        View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.index_pindao_item, viewGroup, false);
	        holder = new IndexPinDaoViewHolder(headerView);
		}else if(viewType == MIAOSHA_VIVEHOLDER){
	        View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.view_miaosha_banner, viewGroup, false);
	        holder = new IndexMiaoShaViewHolder(headerView);
		}else if(viewType == DYNAMIC_10){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_10, viewGroup, false);
			holder = new IndexDynamic10ViewHolder(headerView);	        
		}else if(viewType == DYNAMIC_20){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_20, viewGroup, false);
			holder = new IndexDynamic20ViewHolder(headerView);	
		}else if(viewType == DYNAMIC_30){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_301, viewGroup, false);
			holder = new IndexDynamic30ViewHolder(headerView);	
		}else if(viewType == DYNAMIC_40){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_40, viewGroup, false);
			holder = new IndexDynamic40ViewHolder(headerView);	
		}else if(viewType == DYNAMIC_50){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_50, viewGroup, false);
			holder = new IndexDynamic50ViewHolder(headerView);
		}else if(viewType == DYNAMIC_60){
			View headerView = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.dongtaiyunying_60, viewGroup, false);
			holder = new IndexDynamic60ViewHolder(headerView);			
		} else{
			View v = LayoutInflater.from(viewGroup.getContext())
	                .inflate(R.layout.main_list_item, viewGroup, false);
	        holder  = new IndexListViewHolder(v);
		}
		return holder;
	}
	/**
	 * Gate for starting the seckill timer. It is cleared when a timer starts and set again in
	 * onFinish, so scrolling the row back into view does not restart the countdown from the full
	 * server value.
	 */
	private boolean mCountDownCanUse = true;
	public Context getContext(){
		return this.mContext;
	}
	/**
	 * Target for the channel row's mRexiao_ll click, set by setFocusMapInfoList.
	 */
	private TargetAction mHotProductTargetAction;
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder indexViewHolder, int i) {
		// Reads the same table as getItemViewType, so the class matches the holder that
		// onCreateViewHolder made; a null class means a product row.
		Class viewHolderClass = mItemTypeViewHolderMap.get(i);
        if (viewHolderClass != null && viewHolderClass == AdImageViewHolder.class) {
            AdImageViewHolder holder = (AdImageViewHolder) indexViewHolder;
		 	//如果已经添加了view,就不需要再添加了
    		if(mDatas != null && mDatas.size() >= mFocusMapInfoList.size()){
    			if(mDatas.size() <= 1){
    				holder.mBGABanner.setAutoPlayAble(false);
    			}
    			holder.mBGABanner.setViewPagerViews(mDatas);
    			
    			
    		}else{
        		for (final FocusMapInfo itemInfo : mFocusMapInfoList) {
        	         // Each ad becomes a full-size image page. Its click opens the ad's target
        	         // through an implicit intent whose action is "com.ya.apple.TARGET_" plus the
        	         // action type, with the action parameter in the "param" extra.
        	         ImageView imageView = new ImageView(mContext);
        	         LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        	         imageView.setLayoutParams(layoutParams);
        	         imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        	         ImageLoader.getInstance().displayImage(itemInfo.getPath(), imageView, CommonUtil.getImageOption());
        	         mDatas.add(imageView);
        	         imageView.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View view) {
							TargetAction info = itemInfo.getTargetAction();
							Intent intent = new Intent("com.ya.apple.TARGET_"+info.getType());
							intent.putExtra("param", info.getParam());
							mContext.startActivity(intent);						
						}
        	         	
        	         });
        	    }    		
        		if(mDatas.size() <= 1){
        			holder.mBGABanner.setAutoPlayAble(false);
        		}else if(mDatas.size() == 2){//当有两个广告的时候，再复制这两个广告放到后面，让广告循环起来
        			holder.mBGABanner.setSizeIs2(true);
            		ImageView imageView1 = new ImageView(mContext);
            		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            		imageView1.setLayoutParams(layoutParams);
            		imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            		ImageLoader.getInstance().displayImage(mFocusMapInfoList.get(0).getPath(), imageView1, CommonUtil.getImageOption());
            		imageView1.setOnClickListener(new OnClickListener(){
            			@Override
            			public void onClick(View view) {
            				TargetAction info = mFocusMapInfoList.get(0).getTargetAction();
            				Intent intent = new Intent("com.ya.apple.TARGET_"+info.getType());
            				intent.putExtra("param", info.getParam());
            				mContext.startActivity(intent);						
            			}
            	         	
            		});                
            		ImageView imageView2 = new ImageView(mContext);     
            		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            		imageView2.setLayoutParams(layoutParams);
            		imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            		ImageLoader.getInstance().displayImage(mFocusMapInfoList.get(1).getPath(), imageView2, CommonUtil.getImageOption());
            		imageView2.setOnClickListener(new OnClickListener(){
            			@Override
            			public void onClick(View view) {
            				TargetAction info = mFocusMapInfoList.get(1).getTargetAction();
            				Intent intent = new Intent("com.ya.apple.TARGET_"+info.getType());
            				intent.putExtra("param", info.getParam());
            				mContext.startActivity(intent);						
            			}
            	         	
            		});              
            		// Appending the two copies leaves mDatas with four views, which also passes
            		// the reuse check on later binds.
            		mDatas.add(imageView1);
            		mDatas.add(imageView2);
        		}
        		holder.mBGABanner.setViewPagerViews(mDatas);
    		}
        }else if(viewHolderClass != null && viewHolderClass == IndexPinDaoViewHolder.class){
    		//品牌
    		((IndexPinDaoViewHolder)indexViewHolder).mPinPai_ll.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					// Each click builds a fresh Intent in the shared field, so no action or extras
					// from another button remain.
					mPindaoIntent = new Intent();
					mPindaoIntent.setClass(mContext, BrandActivity.class);
    				mContext.startActivity(mPindaoIntent);						
				}				
    		});
    		((IndexPinDaoViewHolder)indexViewHolder).mHaiwai_ll.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					mPindaoIntent = new Intent();
					mPindaoIntent.putExtra("H5Param", 1);
					mPindaoIntent.setClass(mContext, H5Activity.class);
    				mContext.startActivity(mPindaoIntent);						
				}				
    		});   
    		((IndexPinDaoViewHolder)indexViewHolder).mFeilei_ll.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					mPindaoIntent = new Intent();
					mPindaoIntent.setClass(mContext, CategoryActivity.class);
    				mContext.startActivity(mPindaoIntent);						
				}				
    		});
    		IndexPinDaoViewHolder holder = (IndexPinDaoViewHolder)indexViewHolder;
    		holder.mRexiao_ll.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					// Does nothing until setFocusMapInfoList has supplied a hot-product action.
					if(mHotProductTargetAction != null){
						mPindaoIntent = new Intent();
						mPindaoIntent.setAction("com.ya.apple.TARGET_" + mHotProductTargetAction.getType());
						mPindaoIntent.putExtra("param",mHotProductTargetAction.getParam());
						mContext.startActivity(mPindaoIntent);	
					}
				}				
    		});
        }else if(viewHolderClass != null && viewHolderClass == IndexMiaoShaViewHolder.class){
        	IndexMiaoShaViewHolder holder = (IndexMiaoShaViewHolder)indexViewHolder;
        	// The timer starts only on the first bind after construction or after a countdown has
        	// finished.
        	if(mCountDownCanUse){
        		setCountDown(holder.mHourTextView, holder.mMinTextView, holder.mSecondTextView);
        		mCountDownCanUse = false;
        	}
        	holder.mIndexMiaoshaTitleEnterTv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					// Same as a carousel page click, but without selectIndex.
					ArrayList<SeckillInfo> infoList = mReSeckillInfo.getSeckillList();
					int totalSeconds = (int) ((System.currentTimeMillis()-mCurrentTimeMillis)/1000);
					String countDownString = mReSeckillInfo.getSeckillCountdown();
					if(countDownString != null){
						int countDown = Integer.parseInt(countDownString) - totalSeconds;
						intent.putExtra("countDownStr", ""+countDown);
					}
					intent.putExtra("seckillInfoList", infoList);
					intent.setClass(mContext, MiaoShaActivity.class);
    				mContext.startActivity(intent);						
				}
				
			});
        	if(mMiaoshaDatas != null && mMiaoshaDatas.size() >= 0){
        		holder.mBGABanner.setViewPagerViews(mMiaoshaDatas);
        	}
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic10ViewHolder.class){
        	// Finds this row's entry by its offset among the dynamic rows, because several rows
        	// may share a type.
        	mDynamicAdInfo10 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m10DynamicAdList = mDynamicAdInfo10.getAdList();
        	final IndexDynamic10ViewHolder indexDynamic10ViewHolder = (IndexDynamic10ViewHolder)indexViewHolder;
    		final Dynamic10Adapter dynamic10Adapter = new Dynamic10Adapter(m10DynamicAdList,mContext);
    		indexDynamic10ViewHolder.mGridView.setAdapter(dynamic10Adapter);
    		indexDynamic10ViewHolder.Yunying10TitleTv.setText(mDynamicAdInfo10.getTitle());
    		indexDynamic10ViewHolder.Yunying10TitleTv.setTextColor(Color.parseColor(mDynamicAdInfo10.getTitleColor()));
    		indexDynamic10ViewHolder.Yunying10TitleBgtv.setBackgroundColor(Color.parseColor(mDynamicAdInfo10.getPlaceholderColor()));
    		// A sample item view built outside the grid; its measured height is used below to size
    		// the grid.
    		final View view = dynamic10Adapter.getView(0, null, indexDynamic10ViewHolder.mGridView);
    		indexDynamic10ViewHolder.mGridView.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				DynamicAdList adList = m10DynamicAdList.get(position);
    				TargetAction action = adList.getTargetAction();
    				Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
    				intent.putExtra("param",action.getParam());
    				mContext.startActivity(intent);
    				
    			}
    		});
    		// Resizes the grid when a broadcast with action "ViewTag" carries this block's adapter
    		// tag, setting its height to two sample item heights plus 40dp. Broadcasts with
    		// another tag or no tag are ignored, and the receiver unregisters itself only after
    		// its own tag arrives.
    		BroadcastReceiver br = new BroadcastReceiver() {
    			@Override
    			public void onReceive(Context context, Intent intent) {
    				if(intent == null){
    					return;
    				}
    				if(TextUtils.isEmpty(intent.getStringExtra("ViewTag"))){
    					return;
    				}
    				String temp = intent.getStringExtra("ViewTag");
    				if(temp.equals(dynamic10Adapter.getViewTag())){
	    				// measure(0, 0) passes UNSPECIFIED for both dimensions, so the view
	    				// reports its natural size.
	    				view.measure(0, 0);
	    				android.view.ViewGroup.LayoutParams layoutParams = indexDynamic10ViewHolder.mGridView.getLayoutParams();
	    				layoutParams.height = view.getMeasuredHeight() * 2 + CommonUtil.dip2px(mContext, 40);
	    				indexDynamic10ViewHolder.mGridView.setLayoutParams(layoutParams);
	    				mContext.unregisterReceiver(this);// 不要忘了注销
    				}
    			}
    		};
    		// Registered on mContext, with a new receiver each time this row is bound.
    		mContext.registerReceiver(br, new IntentFilter("ViewTag"));
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic20ViewHolder.class){
        	// As for type 10, the entry is found by the row's offset from the first dynamic row.
        	mDynamicAdInfo20 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m20DynamicAdList = mDynamicAdInfo20.getAdList();
        	
        	final IndexDynamic20ViewHolder indexDynamic20ViewHolder = (IndexDynamic20ViewHolder)indexViewHolder;
    		Dynamic20Adapter dynamic20Adapter = new Dynamic20Adapter(m20DynamicAdList,mContext);
    		indexDynamic20ViewHolder.mGridView.setAdapter(dynamic20Adapter);
    		
            ViewTreeObserver vto2 = indexDynamic20ViewHolder.mGridView
                .getViewTreeObserver();
            // This resizes at the first global layout to two rows of the first child plus 15dp. The
            // grid must have at least one child at that point, or getChildAt(0) returns null.
            vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
    	           @SuppressWarnings("deprecation")
    	           @Override
    	           public void onGlobalLayout() {
    	            indexDynamic20ViewHolder.mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	    	            View itemView = indexDynamic20ViewHolder.mGridView
	    	                    .getChildAt(0);
	    	            itemView.measure(0, 0);
	    	            int measuredHeight = itemView.getMeasuredHeight();
	    	            android.view.ViewGroup.LayoutParams lParams = indexDynamic20ViewHolder.mGridView
	    	                    .getLayoutParams();
	    	            lParams.height = measuredHeight * 2 + CommonUtil.dip2px(mContext, 15);
	    	            indexDynamic20ViewHolder.mGridView.setLayoutParams(lParams);
    	           }
    	     });    		
    		
    		indexDynamic20ViewHolder.mGridView.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				DynamicAdList adList = m20DynamicAdList.get(position);
    				TargetAction action = adList.getTargetAction();
    				Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
    				intent.putExtra("param",action.getParam());
    				mContext.startActivity(intent);
    				
   				
    			}
    		});
    		indexDynamic20ViewHolder.Yunying20TitleTv.setText(mDynamicAdInfo20.getTitle());
    		indexDynamic20ViewHolder.Yunying20TitleTv.setTextColor(Color.parseColor(mDynamicAdInfo20.getTitleColor()));
    		indexDynamic20ViewHolder.Yunying20TitleBgtv.setBackgroundColor(Color.parseColor(mDynamicAdInfo20.getPlaceholderColor()));
    		View gridItemView = dynamic20Adapter.getView(0, null, indexDynamic20ViewHolder.mGridView);
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic30ViewHolder.class){
        	// Type 30 needs at least nine ad entries: indices 0 to 4 fill five images and 5 to 8
        	// fill four bulleted text lines. Fewer entries throw IndexOutOfBoundsException.
        	IndexDynamic30ViewHolder indexDynamic30ViewHolder = (IndexDynamic30ViewHolder)indexViewHolder;
        	mDynamicAdInfo30 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m30DynamicAdList = mDynamicAdInfo30.getAdList();
		    ImageLoader.getInstance().displayImage(m30DynamicAdList.get(0).getImageUrl(),indexDynamic30ViewHolder.mImageView1,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m30DynamicAdList.get(1).getImageUrl(),indexDynamic30ViewHolder.mImageView2,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m30DynamicAdList.get(2).getImageUrl(),indexDynamic30ViewHolder.mImageView3,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m30DynamicAdList.get(3).getImageUrl(),indexDynamic30ViewHolder.mImageView4,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m30DynamicAdList.get(4).getImageUrl(),indexDynamic30ViewHolder.mImageView5,CommonUtil.getImageOption());

		    indexDynamic30ViewHolder.mTextView6.setText("• "+m30DynamicAdList.get(5).getTitle());
		    // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
		    // IllegalArgumentException for anything else, which stops the bind.
		    indexDynamic30ViewHolder.mTextView6.setTextColor(Color.parseColor(m30DynamicAdList.get(5).getTitleColor()));
		    indexDynamic30ViewHolder.mTextView7.setText("• "+m30DynamicAdList.get(6).getTitle());
		    indexDynamic30ViewHolder.mTextView7.setTextColor(Color.parseColor(m30DynamicAdList.get(6).getTitleColor()));
		    indexDynamic30ViewHolder.mTextView8.setText("• "+m30DynamicAdList.get(7).getTitle());
		    indexDynamic30ViewHolder.mTextView8.setTextColor(Color.parseColor(m30DynamicAdList.get(7).getTitleColor()));
		    indexDynamic30ViewHolder.mTextView9.setText("• "+m30DynamicAdList.get(8).getTitle());
		    indexDynamic30ViewHolder.mTextView9.setTextColor(Color.parseColor(m30DynamicAdList.get(8).getTitleColor()));
		    
		    android.view.ViewGroup.LayoutParams layoutParams1 = indexDynamic30ViewHolder.mImageView1.getLayoutParams();
		    // The first image's width is the screen width minus 181dp. mContext must be an
		    // Activity, or the cast throws ClassCastException.
		    int imageWidth = CommonUtil.getScreenWidth((Activity) mContext) - CommonUtil.dip2px(mContext, 181);
		    layoutParams1.width = imageWidth;
		    indexDynamic30ViewHolder.mImageView1.setLayoutParams(layoutParams1);
    		
    		indexDynamic30ViewHolder.mYunying_30_title_tv.setText(mDynamicAdInfo30.getTitle());
    		System.out.println("mDynamicAdInfo30 titleColor:"+mDynamicAdInfo30.getTitleColor());
    		indexDynamic30ViewHolder.mYunying_30_title_tv.setTextColor(Color.parseColor(mDynamicAdInfo30.getTitleColor()));
    		indexDynamic30ViewHolder.mYunying_30_title_bg_tv.setBackgroundColor(Color.parseColor(mDynamicAdInfo30.getPlaceholderColor()));
    		
    		// Each ad entry's click goes to the view at the same index in the holder's ViewList,
    		// so ViewList needs at least as many views as there are entries.
    		for (int j=0;j<m30DynamicAdList.size();j++) {
    			View adView = indexDynamic30ViewHolder.ViewList.get(j);
    			final DynamicAdList dynamicAdList = m30DynamicAdList.get(j);
    			adView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						TargetAction action = dynamicAdList.getTargetAction();
						Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
						intent.putExtra("param",action.getParam());
						mContext.startActivity(intent);						
					}
				});
			}
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic40ViewHolder.class){
        	final IndexDynamic40ViewHolder indexDynamic40ViewHolder = (IndexDynamic40ViewHolder)indexViewHolder;
        	mDynamicAdInfo40 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m40DynamicAdList = mDynamicAdInfo40.getAdList();
		    // Type 40 needs at least seven entries. Entries 0 to 2 fill image, title and subtitle
		    // triples; entries 3 and 4 fill mTextView4 and mTextView5, and entries 5 and 6 fill
		    // mTextView6 and mTextView7.
		    ImageLoader.getInstance().displayImage(m40DynamicAdList.get(0).getImageUrl(),indexDynamic40ViewHolder.mImageView1,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m40DynamicAdList.get(1).getImageUrl(),indexDynamic40ViewHolder.mImageView2,CommonUtil.getImageOption());
		    ImageLoader.getInstance().displayImage(m40DynamicAdList.get(2).getImageUrl(),indexDynamic40ViewHolder.mImageView3,CommonUtil.getImageOption());
		    indexDynamic40ViewHolder.dynamic_40_1_title.setText(m40DynamicAdList.get(0).getTitle());
		    indexDynamic40ViewHolder.dynamic_40_1_subTitle.setText(m40DynamicAdList.get(0).getSubTitle());
		    indexDynamic40ViewHolder.dynamic_40_1_title.setTextColor(Color.parseColor(m40DynamicAdList.get(0).getTitleColor()));
		    indexDynamic40ViewHolder.dynamic_40_1_subTitle.setTextColor(Color.parseColor(m40DynamicAdList.get(0).getSubTitleColor()));
		    
		    indexDynamic40ViewHolder.dynamic_40_2_title.setText(m40DynamicAdList.get(1).getTitle());
		    indexDynamic40ViewHolder.dynamic_40_2_subTitle.setText(m40DynamicAdList.get(1).getSubTitle());
		    indexDynamic40ViewHolder.dynamic_40_2_title.setTextColor(Color.parseColor(m40DynamicAdList.get(1).getTitleColor()));
		    indexDynamic40ViewHolder.dynamic_40_2_subTitle.setTextColor(Color.parseColor(m40DynamicAdList.get(1).getSubTitleColor()));
		    
		    indexDynamic40ViewHolder.dynamic_40_3_title.setText(m40DynamicAdList.get(2).getTitle());
		    indexDynamic40ViewHolder.dynamic_40_3_subTitle.setText(m40DynamicAdList.get(2).getSubTitle());
		    indexDynamic40ViewHolder.dynamic_40_3_title.setTextColor(Color.parseColor(m40DynamicAdList.get(2).getTitleColor()));
		    indexDynamic40ViewHolder.dynamic_40_3_subTitle.setTextColor(Color.parseColor(m40DynamicAdList.get(2).getSubTitleColor()));
		    
		    indexDynamic40ViewHolder.mTextView6.setText("• "+m40DynamicAdList.get(5).getTitle());
		    indexDynamic40ViewHolder.mTextView6.setTextColor(Color.parseColor(m40DynamicAdList.get(5).getTitleColor()));
		    indexDynamic40ViewHolder.mTextView7.setText("• "+m40DynamicAdList.get(6).getTitle());
		    indexDynamic40ViewHolder.mTextView7.setTextColor(Color.parseColor(m40DynamicAdList.get(6).getTitleColor()));
		    
		    indexDynamic40ViewHolder.mTextView4.setText("• "+m40DynamicAdList.get(3).getTitle());
		    indexDynamic40ViewHolder.mTextView4.setTextColor(Color.parseColor(m40DynamicAdList.get(3).getTitleColor()));
		    indexDynamic40ViewHolder.mTextView5.setText("• "+m40DynamicAdList.get(4).getTitle());
		    indexDynamic40ViewHolder.mTextView5.setTextColor(Color.parseColor(m40DynamicAdList.get(4).getTitleColor()));
		    
		    android.view.ViewGroup.LayoutParams layoutParams1 = indexDynamic40ViewHolder.mImageView1.getLayoutParams();
		    // Same width rule as type 30, but with 187dp subtracted.
		    int imageWidth = CommonUtil.getScreenWidth((Activity) mContext) - CommonUtil.dip2px(mContext, 187);
		    layoutParams1.width = imageWidth;
		    indexDynamic40ViewHolder.mImageView1.setLayoutParams(layoutParams1);
		    
    		indexDynamic40ViewHolder.mYunying_40_title_tv.setText(mDynamicAdInfo40.getTitle());
    		indexDynamic40ViewHolder.mYunying_40_title_tv.setTextColor(Color.parseColor(mDynamicAdInfo40.getTitleColor()));
    		indexDynamic40ViewHolder.mYunying_40_title_bg_tv.setBackgroundColor(Color.parseColor(mDynamicAdInfo40.getPlaceholderColor()));
		    
    		for (int j = 0; j < m40DynamicAdList.size(); j++) {
    			View adView = indexDynamic40ViewHolder.ViewList.get(j);
    			final DynamicAdList dynamicAdList = m40DynamicAdList.get(j);
    			adView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						TargetAction action = dynamicAdList.getTargetAction();
						Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
						intent.putExtra("param",action.getParam());
						mContext.startActivity(intent);						
					}
				});
			}
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic50ViewHolder.class){
        	IndexDynamic50ViewHolder indexDynamic50ViewHolder = (IndexDynamic50ViewHolder)indexViewHolder;
        	mDynamicAdInfo50 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m50DynamicAdList = mDynamicAdInfo50.getAdList();
        	// Only the first ad entry is shown and clickable; any further entries are ignored.
        	ImageLoader.getInstance().displayImage(m50DynamicAdList.get(0).getImageUrl(),indexDynamic50ViewHolder.mImageView1,CommonUtil.getImageOption());
        	indexDynamic50ViewHolder.mImageView1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					DynamicAdList adList = m50DynamicAdList.get(0);
    				TargetAction action = adList.getTargetAction();
    				Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
    				intent.putExtra("param",action.getParam());
    				// Besides the target, passes the block title under Constants.NeedTitle.
    				intent.putExtra(Constants.NeedTitle,mDynamicAdInfo50.getTitle());
    				mContext.startActivity(intent);		
				}				
        	});
        	// The title bar is hidden, while its text and colors are still filled in.
        	indexDynamic50ViewHolder.mYunying_50_title_rl.setVisibility(View.GONE);
        	indexDynamic50ViewHolder.mYunying_50_title_tv.setText(mDynamicAdInfo50.getTitle());
        	indexDynamic50ViewHolder.mYunying_50_title_tv.setTextColor(Color.parseColor(mDynamicAdInfo50.getTitleColor()));
        	indexDynamic50ViewHolder.mYunying_50_title_bg_tv.setBackgroundColor(Color.parseColor(mDynamicAdInfo50.getPlaceholderColor()));
        }else if(viewHolderClass != null && viewHolderClass == IndexDynamic60ViewHolder.class){
        	mDynamicAdInfo60 = mDynamicInfos.get(i - mDynamicIndexDiff);
        	m60DynamicAdList = mDynamicAdInfo60.getAdList();
        	final IndexDynamic60ViewHolder indexDynamic60ViewHolder = (IndexDynamic60ViewHolder)indexViewHolder;
        	Dynamic60Adapter dynamic60Adapter = new Dynamic60Adapter(m60DynamicAdList,mContext);
        	indexDynamic60ViewHolder.mGridView.setAdapter(dynamic60Adapter);
        	indexDynamic60ViewHolder.Yunying60TitleTv.setText(mDynamicAdInfo60.getTitle());
        	indexDynamic60ViewHolder.Yunying60TitleTv.setTextColor(Color.parseColor(mDynamicAdInfo60.getTitleColor()));
        	indexDynamic60ViewHolder.Yunying60TitleBgtv.setBackgroundColor(Color.parseColor(mDynamicAdInfo60.getPlaceholderColor()));
            ViewTreeObserver vto = indexDynamic60ViewHolder.mGridView
                    .getViewTreeObserver();
            // At the first global layout the listener removes itself and sizes the grid to whole
            // rows of three. Example: 7 ads give 7 / 3 + 1 = 3 rows and 6 ads give 2 rows; the
            // height is the row count times the first child's measured height, plus 55dp.
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
    	           @SuppressWarnings("deprecation")
    	           @Override
    	           public void onGlobalLayout() {
    	            indexDynamic60ViewHolder.mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    	            View itemView = indexDynamic60ViewHolder.mGridView
    	                    .getChildAt(0);
    	            itemView.measure(0, 0);
    	            int measuredHeight = itemView.getMeasuredHeight();
    	            android.view.ViewGroup.LayoutParams lParams = indexDynamic60ViewHolder.mGridView
    	                    .getLayoutParams();
    	            if(m60DynamicAdList.size() % 3 == 0){
    	            	lParams.height = measuredHeight * (m60DynamicAdList.size() / 3) + CommonUtil.dip2px(mContext, 55);
    	            }else{
    	            	lParams.height = measuredHeight * (m60DynamicAdList.size() / 3 + 1) + CommonUtil.dip2px(mContext, 55);
    	            }
    	            indexDynamic60ViewHolder.mGridView.setLayoutParams(lParams);
    	           }
    	     });        	
        	indexDynamic60ViewHolder.mGridView.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				DynamicAdList adList = m60DynamicAdList.get(position);
    				TargetAction action = adList.getTargetAction();
    				Intent intent = new Intent("com.ya.apple.TARGET_"+action.getType());
    				intent.putExtra("param",action.getParam());
    				mContext.startActivity(intent);
    				
   				
    			}
    		});        	
        }else{
        	final IndexListViewHolder viewHolder = (IndexListViewHolder)indexViewHolder;
        	// Product index is the position minus the header count. Example: with 3 header rows,
        	// position 3 is mlist.get(0) and shows the list title bar.
        	final ProductListItemInfo productListItemInfo = mlist.get(i - mIndexDif);

        	if((i-mIndexDif) == 0){
    			viewHolder.mIndexListItemTitleRl.setVisibility(View.VISIBLE);
    			// A null or empty title leaves whatever text the layout or an earlier bind put in
    			// the view.
    			if(!TextUtils.isEmpty(mTitleName)){
    				viewHolder.mIndexListTuijianTv.setText(mTitleName);
    			}
        	}else{
        		viewHolder.mIndexListItemTitleRl.setVisibility(View.GONE);
        	}
        	ImageLoader.getInstance().displayImage(productListItemInfo.getResourceName(),viewHolder.mProductItemImageView, this.mOptions);
        	viewHolder.mProductNameTv.setText(productListItemInfo.getName());
        	float yaApplePrice  = Float.parseFloat(productListItemInfo.getPrice());
        	DecimalFormat df = new DecimalFormat(); 
        	String style ="#####0.00";     //定义要显示的数字的格式
        	df.applyPattern(style);  //将格式应用于格式化器
        	float marketPrice  = Float.parseFloat(productListItemInfo.getMarketPrice());
        	viewHolder.mYaApplePriceTv.clearComposingText();
        	addFontSpan("￥"+df.format(yaApplePrice),viewHolder.mYaApplePriceTv,CommonUtil.dip2px(mContext, 12));
        	viewHolder.mMarketPriceTv.setText("￥"+df.format(marketPrice));    
        	viewHolder.mMarketPriceTv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        	viewHolder.mOriginalTv.setText(productListItemInfo.getBrandCountryName());
        	if(productListItemInfo.isAllowCoupon()){
        		viewHolder.mKeyongjuanIv.setVisibility(View.VISIBLE);
        	}else{
        		viewHolder.mKeyongjuanIv.setVisibility(View.GONE);
        	}
        	if(productListItemInfo.isSeckill()){
        		viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.VISIBLE);
        	}else{
        		viewHolder.mProductChaozhimiaoshaIv.setVisibility(View.GONE);
        	}
        	//手机专项，超值秒杀不生效
        	if(productListItemInfo.isAppChannel() && !productListItemInfo.isSeckill()){
        		viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.VISIBLE);
        	}else{
        		viewHolder.mProductShoujiZhuanxiangIv.setVisibility(View.GONE);
        	}

        	// Product types "1" and "2" each show their own badge; any other value shows neither.
        	if("1".equals(productListItemInfo.getProductType())){
        		viewHolder.mProductBaoshuizhifaIv.setVisibility(View.VISIBLE); 
        	}else{
        		viewHolder.mProductBaoshuizhifaIv.setVisibility(View.GONE); 
        	}

        	if("2".equals(productListItemInfo.getProductType())){
        		viewHolder.mProductHaiwaizhiyouIv.setVisibility(View.VISIBLE);
        	}else{
        		viewHolder.mProductHaiwaizhiyouIv.setVisibility(View.GONE);
        	}

        	if(productListItemInfo.isInStock()){
        		viewHolder.mProductItemSoldoutIV.setVisibility(View.GONE);
        	}else{
        		viewHolder.mProductItemSoldoutIV.setVisibility(View.VISIBLE);
        	}
        	
        	// Price column widths are measured from a throwaway row showing ￥9999.99 and cached in
        	// the fields below, so every row's two price views get the same width whatever the
        	// actual price. The throwaway layout is inflated only while one of the widths is still
        	// 0.
        	View fakeView = null;
        	if(mMarketPriceTvWidth == 0 || mPriceTvWidth == 0){
            	fakeView = LayoutInflater.from(mContext).inflate(R.layout.main_list_item, null, false);
        	}
        	
        	if(mPriceTvWidth == 0){
            	TextView fakePriceTv = (TextView)fakeView.findViewById(R.id.product_item_yaApple_price_tv);
            	addFontSpan("￥"+df.format(9999.99f),fakePriceTv,CommonUtil.dip2px(mContext, 12));

            	fakePriceTv.measure(0, 0);
            	mPriceTvWidth = fakePriceTv.getMeasuredWidth();
        	}
        	
        	if(mMarketPriceTvWidth == 0){
            	TextView fakeMarketPriceTv = (TextView)fakeView.findViewById(R.id.product_item_markPrice_tv);
            	fakeMarketPriceTv.setText("￥"+df.format(9999.99f));
            	fakeMarketPriceTv.measure(0, 0);
            	mMarketPriceTvWidth = fakeMarketPriceTv.getMeasuredWidth();
        	}
        	android.view.ViewGroup.LayoutParams layoutParams = viewHolder.mMarketPriceTv.getLayoutParams();
        	layoutParams.width = mMarketPriceTvWidth;
        	viewHolder.mMarketPriceTv.setLayoutParams(layoutParams);
        	
        	android.view.ViewGroup.LayoutParams layoutParams1 = viewHolder.mYaApplePriceTv.getLayoutParams();
        	layoutParams1.width = mPriceTvWidth;
        	viewHolder.mYaApplePriceTv.setLayoutParams(layoutParams1);

        	// Opens the product detail screen with the item code in the "sku" extra.
        	viewHolder.mIndexListItemView.setOnClickListener(new OnClickListener(){

    			@Override
    			public void onClick(View arg0) {
    				Intent intent = new Intent();
    				intent.setClass(mContext, ProductDetailActivity.class);
    				intent.putExtra("sku", productListItemInfo.getItemCode());
    				mContext.startActivity(intent);
    			}    		
        	});
        }     		 	      
	}
	/**
	 * Cached widths from the ￥9999.99 sample; 0 means the width has not been measured yet.
	 */
	private int mPriceTvWidth = 0;
	private int mMarketPriceTvWidth = 0;
	/**
	 * 为textview内容中的货币符号和小数部分设置大小
	 * @param text
	 * @param txt
	 * @param fontSize
	 */
	private void addFontSpan(String text,TextView txt,int fontSize){
		// Example: for "￥12.50" the first span covers "￥" (0 to 1), and with '.' at index 3 the
		// second covers "50" (4 to 6). The callers format with #####0.00, and the second span
		// expects a '.' followed by two characters.
		SpannableString sp = new SpannableString(text);
		AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(fontSize);
		sp.setSpan(absoluteSizeSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//取第一个字符（货币符号）
		sp.setSpan(new AbsoluteSizeSpan(fontSize), text.indexOf(".")+1, text.indexOf(".")+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//取小数点后两位的数字 
		txt.setText(null);
		txt.append(sp);
	}
	@Override
	public int getItemCount() {
		// Example: 3 header rows and 20 products give 23 rows.
		return mlist.size() + mIndexDif;
	}
	@Override
	public int getItemViewType(int position) {
		// Maps a header class to its type number. Product positions have no entry and fall through
		// to super, which returns 0.
		Class itemClass = mItemTypeViewHolderMap.get(position);
		if(itemClass == AdImageViewHolder.class){
			return ADImage;
		}else if(itemClass == IndexPinDaoViewHolder.class){
			return PINDAOENTER;
		}else if(itemClass == IndexMiaoShaViewHolder.class){
			return MIAOSHA_VIVEHOLDER;
		}else if(itemClass == IndexDynamic10ViewHolder.class){
			return DYNAMIC_10;
		}else if(itemClass == IndexDynamic20ViewHolder.class){
			return DYNAMIC_20;
		}else if(itemClass == IndexDynamic30ViewHolder.class){
			return DYNAMIC_30;
		}else if(itemClass == IndexDynamic40ViewHolder.class){
			return DYNAMIC_40;
		}else if(itemClass == IndexDynamic50ViewHolder.class){
			return DYNAMIC_50;
		}else if(itemClass == IndexDynamic60ViewHolder.class){
			return DYNAMIC_60;
		}
		return super.getItemViewType(position);
	}

	/**
	 * Text for the title bar above the first product row; it is applied when that row is bound.
	 */
	public void setRecommednListTitle(String name){
		this.mTitleName = name;
	}
	
	private String mTitleName;

	/**
	 * Current header row count, which is the offset between list positions and mlist indices.
	 */
	public int getIndexDif() {
		return mIndexDif;
	}

}
