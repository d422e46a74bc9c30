/*
 * Runs a form for creating or editing a dosing reminder tied to an ordered product. If the launch
 * intent carries no RemindListInfo the screen is in add mode; otherwise it is in edit mode. Both
 * modes fetch server defaults into mRemindDefaultInfo, which is the shared state: the dose, rate
 * and time picker screens receive it, return an updated copy, and saveRemindData sends its values.
 * Rows start pickers with request codes 31/42 (dose/rate), 43–47 (time slots 0–4) and 58
 * (product). onActivityResult only accepts results coming back with result code 11111. A
 * successful save sets that same code on this screen's result.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.Holder.UserRemindProductListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.ExpertAdviceInfo;
import com.ya.apple.mall.info.MapInfo;
import com.ya.apple.mall.info.RemindDefaultInfo;
import com.ya.apple.mall.info.RemindItemInfo;
import com.ya.apple.mall.info.RemindListInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class UserMsgRemindAddActivity extends BaseActivity {

	private LinearLayout mUserRemindAddBackLl;
	private TextView mUserRemindSaveTv;
	private RelativeLayout mUserRemindAddRl;
	private RelativeLayout mUserRemindDoseRl;
	private RelativeLayout mUserRemindRateRl;
	private RelativeLayout mUserRemindRateTimeRl;
	private RelativeLayout mUserRemindRateTime1Rl;
	private RelativeLayout mUserRemindRateTime2Rl;
	private RelativeLayout mUserRemindRateTime3Rl;
	private RelativeLayout mUserRemindRateTime4Rl;
	private EditText mUserRemindContentEditEt;
	private TextView mUserRemindRateEditTv;
	private TextView mUserRemindDoseEditTv;
	private TextView mUserRemindRateTimeTv;
	private TextView mUserRemindRateTime1Tv;
	private TextView mUserRemindRateTime2Tv;
	private TextView mUserRemindRateTime3Tv;
	private TextView mUserRemindRateTime4Tv;
	/**
	 * Null until the defaults request succeeds. While it is null, the dose and rate rows and save
	 * show a network toast instead of acting, but the time rows still pass it on.
	 */
	private RemindDefaultInfo mRemindDefaultInfo;
	/**
	 * Also decides whether the defaults callback writes the server's default content, dose, rate
	 * and times into the form.
	 */
	private boolean mIsNewAdd;//true表示新增 fasle表示修改
	/**
	 * Product card, shown only when the current item has a non-empty name; the add-product row is
	 * shown in its place otherwise.
	 */
	private View mRemindProductListItemLayout;
	private View mRemindProductListItemDivideView;
	/**
	 * Taken from the chosen or edited item's info and sent on save; stays null when no item info
	 * was ever set.
	 */
	private String mSoNumber;//订单编号
	private String mItemCode;//商品编号
	private RemindListInfo mRemindListInfo;  //修改状态下得用友药号
	/**
	 * Kept at "0" in add mode; it is sent only when RequestCode is 60.
	 */
	private String mRemindId="0";
	/**
	 * Read from the "requestCode" launch extra (0 when absent); the value 60 makes save include
	 * RemindId.
	 */
	private int RequestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int loadLayoutView() {
		return R.layout.activity_user_msg_remind_add;
	}

	@Override
	public void findViewById() {
		// Each view is cached here so later methods can show, hide and fill them without looking
		// them up again.
		mUserRemindAddBackLl = (LinearLayout) findViewById(R.id.user_remind_add_back_ll);
		mUserRemindSaveTv = (TextView) findViewById(R.id.user_remind_save_tv);
		mUserRemindAddRl = (RelativeLayout) findViewById(R.id.user_remind_add_rl);
		mRemindProductListItemLayout = findViewById(R.id.remind_product_list_item_layout);
		mRemindProductListItemDivideView = findViewById(R.id.remind_product_list_item_divide_view);
		mUserRemindDoseRl = (RelativeLayout) findViewById(R.id.user_remind_dose_rl);
		mUserRemindRateRl = (RelativeLayout) findViewById(R.id.user_remind_rate_rl);
		mUserRemindRateTimeRl = (RelativeLayout) findViewById(R.id.user_remind_rate_time_rl);
		mUserRemindRateTime1Rl = (RelativeLayout) findViewById(R.id.user_remind_rate_time1_rl);
		mUserRemindRateTime2Rl = (RelativeLayout) findViewById(R.id.user_remind_rate_time2_rl);
		mUserRemindRateTime3Rl = (RelativeLayout) findViewById(R.id.user_remind_rate_time3_rl);
		mUserRemindRateTime4Rl = (RelativeLayout) findViewById(R.id.user_remind_rate_time4_rl);
		mUserRemindContentEditEt = (EditText) findViewById(R.id.user_remind_content_edit_et);
		mUserRemindRateEditTv = (TextView) findViewById(R.id.user_remind_rate_edit_tv);
		mUserRemindDoseEditTv = (TextView) findViewById(R.id.user_remind_dose_edit_tv);
		mUserRemindRateTimeTv = (TextView) findViewById(R.id.user_remind_rate_time_tv);
		mUserRemindRateTime1Tv = (TextView) findViewById(R.id.user_remind_rate_time1_tv);
		mUserRemindRateTime2Tv = (TextView) findViewById(R.id.user_remind_rate_time2_tv);
		mUserRemindRateTime3Tv = (TextView) findViewById(R.id.user_remind_rate_time3_tv);
		mUserRemindRateTime4Tv = (TextView) findViewById(R.id.user_remind_rate_time4_tv);
	}

	@Override
	public void initData() {
		mUserRemindAddBackLl.setOnClickListener(this);
		mUserRemindAddRl.setOnClickListener(this);
		mUserRemindDoseRl.setOnClickListener(this);
		mUserRemindRateRl.setOnClickListener(this);
		mUserRemindRateTimeRl.setOnClickListener(this);
		mUserRemindRateTime1Rl.setOnClickListener(this);
		mUserRemindRateTime2Rl.setOnClickListener(this);
		mUserRemindRateTime4Rl.setOnClickListener(this);
		mUserRemindRateTime3Rl.setOnClickListener(this);
		mUserRemindSaveTv.setOnClickListener(this);
		// The mode is decided by whether the "remindItemInfo" extra is present.
		Intent intent = getIntent();
		RequestCode = intent.getIntExtra("requestCode", 0);
		mRemindListInfo = (RemindListInfo) intent.getSerializableExtra("remindItemInfo");
		// Add mode: the product card stays hidden until a product is picked through the add row
		// (request 58).
		if (mRemindListInfo == null) {
			getRemindDefault();
			mIsNewAdd = true;
			mRemindProductListItemLayout.setVisibility(View.GONE);
			mRemindProductListItemDivideView.setVisibility(View.GONE);
			mUserRemindAddRl.setVisibility(View.VISIBLE);
		} else {
			// Edit mode still fetches defaults because the pickers need the server's option lists;
			// the remind's own values are merged into them in the success callback.
			getRemindDefault();
			mIsNewAdd = false;
            mRemindId=mRemindListInfo.getRemindId();
			mRemindProductListItemLayout.setVisibility(View.VISIBLE);
			mUserRemindAddRl.setVisibility(View.GONE);
			mRemindProductListItemDivideView.setVisibility(View.VISIBLE);
			// setItemListData may hide the card again if the remind has no item or an item with an
			// empty name.
			UserRemindProductListViewHolder userRemindProductListViewHolder = new UserRemindProductListViewHolder(mRemindProductListItemLayout);
			setItemListData(userRemindProductListViewHolder, mRemindListInfo.getItemInfo(), mRemindListInfo);
			// Without item info, mItemCode and mSoNumber stay null and are still added to the save
			// request.
			if(mRemindListInfo.getItemInfo()!=null){
				mItemCode=mRemindListInfo.getItemInfo().getItemCode();
				mSoNumber=mRemindListInfo.getItemInfo().getSoNumber();
			}
			
		}

	}



	/**
	 * Fills the product card from remindInfo and the form fields from remindListInfo. Each form
	 * field is overwritten only when the new value is non-empty, so earlier text stays otherwise.
	 */
	private void setItemListData(UserRemindProductListViewHolder userRemindListViewHolder, RemindItemInfo remindInfo, RemindListInfo remindListInfo) {
		System.out.println("userRemindListViewHolder remindInfo:" + remindInfo);
		// A missing item or one with an empty name swaps the card back for the add-product row.
		if (remindInfo == null || TextUtils.isEmpty(remindInfo.getName())) {
			mRemindProductListItemLayout.setVisibility(View.GONE);
			mRemindProductListItemDivideView.setVisibility(View.GONE);
			mUserRemindAddRl.setVisibility(View.VISIBLE);
		} else {
			mRemindProductListItemLayout.setVisibility(View.VISIBLE);
			mUserRemindAddRl.setVisibility(View.GONE);
			mRemindProductListItemDivideView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(remindInfo.getResourceName(), userRemindListViewHolder.mRemindProductItemImage, CommonUtil.getImageOption());
			userRemindListViewHolder.mProductItemNameTv.setText(remindInfo.getName());
			userRemindListViewHolder.mProductItemCountTv.setText("x" + remindInfo.getQuantity());
			userRemindListViewHolder.mProductItemNumberTv.setText("商品编号：" + remindInfo.getItemCode());
			// The unit price must be a numeric string. The pattern keeps at least one integer
			// digit and exactly two decimals, e.g. "12.5" becomes "12.50", shown as "￥12.50".
			float yaApplePrice = Float.parseFloat(remindInfo.getUnitPrice());
			DecimalFormat df = new DecimalFormat();
			String style = "#####0.00";
			df.applyPattern(style);
			// The 12 dp size is converted to pixels because AbsoluteSizeSpan with one argument
			// takes pixels.
			addFontSpan("￥" + df.format(yaApplePrice), userRemindListViewHolder.mProductItemPriceTv, CommonUtil.dip2px(mActivity, 12));
			// The card only displays the item here, so its selection checkbox is hidden.
			userRemindListViewHolder.mProductItemCheckbox.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(remindListInfo.getContent())) {
			mUserRemindContentEditEt.setText(remindListInfo.getContent());
		}
		// Dose text appears as "dose/unit" only when both parts are present, e.g. "2/片".
		if (!TextUtils.isEmpty(remindListInfo.getDose()) && !TextUtils.isEmpty(remindListInfo.getUnitDesc())) {
			mUserRemindDoseEditTv.setText(remindListInfo.getDose() + "/" + remindListInfo.getUnitDesc());
		}
		if (!TextUtils.isEmpty(remindListInfo.getFrequencyDesc())) {
			mUserRemindRateEditTv.setText(remindListInfo.getFrequencyDesc());
		}
		// Selecting all text lets the first keystroke replace the prefilled content.
		mUserRemindContentEditEt.selectAll();
		// A null time list skips the call, leaving the time rows as they were.
		if (remindListInfo.getTimeList() != null) {

			setTimeList(remindListInfo.getTimeList());

		}

		if (remindInfo != null) {
			ExpertAdviceInfo takingRemindExpertAdvice = remindInfo.getTakingRemind();
			// The expert-advice block is hidden when there is no advice or its dose is empty;
			// otherwise its four lines are filled.
			if (takingRemindExpertAdvice == null || TextUtils.isEmpty(takingRemindExpertAdvice.getDose())) {
				userRemindListViewHolder.mProductItemExpertAdviceLl.setVisibility(View.GONE);
			} else {
				userRemindListViewHolder.mProductItemDoseTv.setText("剂量：" + takingRemindExpertAdvice.getItemDoseUnitDesc());
				userRemindListViewHolder.mProductItemRateTv.setText("频率：" + takingRemindExpertAdvice.getFrequencyDesc());
				userRemindListViewHolder.mProductItemTimeTv.setText("时间：" + takingRemindExpertAdvice.getItemTimesDesc());
				userRemindListViewHolder.mProductItemCommentTv.setText("备注：" + takingRemindExpertAdvice.getItemRemark());
			}
		}
	}

	@Override
	public void onClick(View view) {
		// One intent is built for every click; the back and save cases never use it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.user_remind_add_back_ll:
			finish();
			break;
		case R.id.user_remind_save_tv:
			saveRemindData();
			break;
		case R.id.user_remind_add_rl:
			intent.setClass(mActivity,RemindProductListActivity.class);
			startActivityForResult(intent, 58);
			break;
		// Dose and rate share one picker activity, told apart by the "remindType" extra, and both
		// need the defaults to have loaded.
		case R.id.user_remind_dose_rl:
			intent.putExtra("remindDefaultInfo", mRemindDefaultInfo);
			intent.setClass(mActivity,UserRemindDoseRateAddActivity.class);
			intent.putExtra("remindType", "dose");
			if (mRemindDefaultInfo != null) {
				startActivityForResult(intent, 31);
			} else {
				Toast.makeText(mActivity, "当前网络状态不好，请稍后再试", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.user_remind_rate_rl:
			intent.putExtra("remindDefaultInfo", mRemindDefaultInfo);
			intent.setClass(mActivity,UserRemindDoseRateAddActivity.class);
			intent.putExtra("remindType", "rate");
			if (mRemindDefaultInfo != null) {
				startActivityForResult(intent, 42);
			} else {
				Toast.makeText(mActivity, "当前网络状态不好，请稍后再试", Toast.LENGTH_LONG).show();
			}
			break;
		// Each time row passes its slot index 0–4 as "remindTimerCode" and uses its own request
		// code 43–47.
		case R.id.user_remind_rate_time_rl:
			intent.putExtra("remindTimer", mRemindDefaultInfo);
			intent.putExtra("remindTimerCode", 0);
			intent.setClass(mActivity,UserMsgRemindTimerAddActivity.class);
			startActivityForResult(intent, 43);
			break;
		case R.id.user_remind_rate_time1_rl:
			intent.putExtra("remindTimer", mRemindDefaultInfo);
			intent.putExtra("remindTimerCode", 1);
			intent.setClass(mActivity,UserMsgRemindTimerAddActivity.class);
			startActivityForResult(intent, 44);
			break;
		case R.id.user_remind_rate_time2_rl:
			intent.putExtra("remindTimer", mRemindDefaultInfo);
			intent.putExtra("remindTimerCode", 2);
			intent.setClass(mActivity,UserMsgRemindTimerAddActivity.class);
			startActivityForResult(intent, 45);
			break;
		case R.id.user_remind_rate_time3_rl:
			intent.putExtra("remindTimer", mRemindDefaultInfo);
			intent.putExtra("remindTimerCode", 3);
			intent.setClass(mActivity,UserMsgRemindTimerAddActivity.class);
			startActivityForResult(intent, 46);
			break;
		case R.id.user_remind_rate_time4_rl:
			intent.putExtra("remindTimer", mRemindDefaultInfo);
			intent.putExtra("remindTimerCode", 4);
			intent.setClass(mActivity,UserMsgRemindTimerAddActivity.class);
			startActivityForResult(intent, 47);
			break;
		default:
			break;
		}
	}

	private void getRemindDefault() {
		// The parsed RemindDefaultInfo reaches onParseResponseSuccess, which stores it in
		// mRemindDefaultInfo.
		getDataFromServer("/takingremind/default/", new DataCallback<RemindDefaultInfo>() {

			@Override
			public RemindDefaultInfo parseResponse(String t, JSONObject rootJson) throws Throwable {
				// A null root gives a null result, which the success callback ignores.
				if (rootJson != null) {
					// Without a "Default" object an empty instance is used, so the option lists
					// below still have a holder.
					RemindDefaultInfo remindDefaultInfo = new RemindDefaultInfo();
					String strRemind = rootJson.optString("Default");
					if (!TextUtils.isEmpty(strRemind)) {
						 remindDefaultInfo = JSON.parseObject(strRemind, RemindDefaultInfo.class);
						System.out.println(remindDefaultInfo);
					}
					String strFrequencyType = rootJson.optString("FrequencyTypes");
					if (!TextUtils.isEmpty(strFrequencyType)) {
						ArrayList<MapInfo> frequencyTypeList = (ArrayList<MapInfo>) JSON.parseArray(strFrequencyType,
								MapInfo.class);
						remindDefaultInfo.setFrequencyTypes(frequencyTypeList);
						// Only the first option whose key equals the default frequency type is
						// checked; the others keep whatever flag they were parsed with.
						for (MapInfo mapInfo : frequencyTypeList) {
							if(mapInfo.getKey().equals(remindDefaultInfo.getFrequencyType())){
								mapInfo.setChecked(true);
								break;
							}
						}
						System.out.println(frequencyTypeList);
					}
					String strUnitType = rootJson.optString("UnitTypes");
					if (!TextUtils.isEmpty(strUnitType)) {
						ArrayList<MapInfo> unitTypeList = (ArrayList<MapInfo>) JSON.parseArray(strUnitType, MapInfo.class);
						remindDefaultInfo.setUnitTypes(unitTypeList);
						// Same rule for units: the first key matching the default unit type is
						// checked.
						for (MapInfo mapInfo : unitTypeList) {
							if(mapInfo.getKey().equals(remindDefaultInfo.getUnitType())){
								mapInfo.setChecked(true);
								break;
							}
						}
					}
					return remindDefaultInfo;

				}
				return null;
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, RemindDefaultInfo response) {
				// In edit mode the remind's times, dose, frequency and unit overwrite the
				// defaults, and checkTypes re-marks the options so the pickers open on the
				// remind's values.
				if (response != null) {
					mRemindDefaultInfo = response;
					if (mRemindListInfo != null) {
						mRemindDefaultInfo.setTimeList(mRemindListInfo.getTimeList());
						mRemindDefaultInfo.setDose(mRemindListInfo.getDose());
						mRemindDefaultInfo.setFrequencyType(mRemindListInfo.getFrequencyType());
						mRemindDefaultInfo.setUnitType(mRemindListInfo.getUnitType());
						checkTypes();
					}
					// Only add mode fills the form from the defaults; in edit mode setItemListData
					// already wrote the remind's own text.
					if (mIsNewAdd) {
						mUserRemindContentEditEt.setText(response.getContent());
						mUserRemindDoseEditTv.setText(response.getDose() + "/" + response.getUnitDesc());
						mUserRemindRateEditTv.setText(response.getFrequencyDesc());
						mUserRemindContentEditEt.selectAll();
						setTimeList();
					}
				}
			}

			// Failures are ignored, so mRemindDefaultInfo stays null and the dose, rate and save
			// actions keep showing the network toast.
			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker that returns without result code 11111 or without data leaves the form
		// unchanged.
		if (resultCode == 11111 && data != null) {
			switch (requestCode) {
			// Time pickers return the whole updated RemindDefaultInfo, which replaces the one held
			// here before the time rows are redrawn.
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
				mRemindDefaultInfo = (RemindDefaultInfo) data.getSerializableExtra("remindDefaultInfo");
				setTimeList();
				break;
			// Dose and rate pickers also replace the whole object; the dose text, rate text and
			// time rows are all redrawn from it.
			case 31:
			case 42:
				mRemindDefaultInfo = (RemindDefaultInfo) data.getSerializableExtra("remindDefaultInfo");
				mUserRemindDoseEditTv.setText(mRemindDefaultInfo.getDose() + "/" + mRemindDefaultInfo.getUnitDesc());
				mUserRemindRateEditTv.setText(mRemindDefaultInfo.getFrequencyDesc());
				setTimeList();
				break;
			// The product picker returns a RemindListInfo. If it has no item info, nothing on the
			// form changes.
			case 58:
				RemindListInfo remindListInfo = (RemindListInfo) data.getSerializableExtra("remindItemInfo");
				UserRemindProductListViewHolder userRemindProductListViewHolder = new UserRemindProductListViewHolder(mRemindProductListItemLayout);
				if (remindListInfo.getItemInfo() != null) {
					mItemCode=remindListInfo.getItemInfo().getItemCode();
					mSoNumber=remindListInfo.getItemInfo().getSoNumber();
					setItemListData(userRemindProductListViewHolder, remindListInfo.getItemInfo(), remindListInfo);
					// The product's dose advice that the form now shows is also what gets saved.
					ExpertAdviceInfo advice = remindListInfo.getItemInfo().getTakingRemind();
					// The advice is copied only when defaults have loaded, since it is written
					// into that object.
					if (advice != null && mRemindDefaultInfo != null) {
						mRemindDefaultInfo.setDose(advice.getDose());
						mRemindDefaultInfo.setUnitType(advice.getUnitType());
						mRemindDefaultInfo.setUnitDesc(advice.getUnitDesc());
						mRemindDefaultInfo.setFrequencyType(advice.getFrequencyType());
						mRemindDefaultInfo.setFrequencyDesc(advice.getFrequencyDesc());
						mRemindDefaultInfo.setTimeList(advice.getTimeList());
						checkTypes();
					}
				}
			}

		}

	}

	/**
	 * Checks the unit and frequency options of mRemindDefaultInfo's own types, so that the dose and rate
	 * pickers start from what the form shows.
	 */
	private void checkTypes() {
		// This also sets every non-matching option to unchecked, leaving at most one checked per
		// list; both option lists must be set.
		for (MapInfo mapInfo : mRemindDefaultInfo.getFrequencyTypes()) {
			mapInfo.setChecked(mapInfo.getKey().equals(mRemindDefaultInfo.getFrequencyType()));
		}
		for (MapInfo mapInfo : mRemindDefaultInfo.getUnitTypes()) {
			mapInfo.setChecked(mapInfo.getKey().equals(mRemindDefaultInfo.getUnitType()));
		}
	}

	/**
	 * Redraws the time rows from mRemindDefaultInfo, which must be non-null. All five rows are
	 * hidden first, then one row is shown per entry, e.g. ["08:00","20:00"] shows rows 0 and 1.
	 * Entries past index 4 have no row and are skipped.
	 */
	public void setTimeList() {
		ArrayList<String> timeList = mRemindDefaultInfo.getTimeList();
		mUserRemindRateTimeRl.setVisibility(View.GONE);
		mUserRemindRateTime1Rl.setVisibility(View.GONE);
		mUserRemindRateTime2Rl.setVisibility(View.GONE);
		mUserRemindRateTime3Rl.setVisibility(View.GONE);
		mUserRemindRateTime4Rl.setVisibility(View.GONE);
		// A null list leaves all five rows hidden.
		if (timeList == null) {
			return;
		}
		for (int i = 0; i < timeList.size(); i++) {
			switch (i) {
			case 0:
				mUserRemindRateTimeRl.setVisibility(View.VISIBLE);
				mUserRemindRateTimeTv.setText(timeList.get(0));
				break;
			case 1:
				mUserRemindRateTime1Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime1Tv.setText(timeList.get(1));
				break;
			case 2:
				mUserRemindRateTime2Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime2Tv.setText(timeList.get(2));
				break;
			case 3:
				mUserRemindRateTime3Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime3Tv.setText(timeList.get(3));
				break;
			case 4:
				mUserRemindRateTime4Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime4Tv.setText(timeList.get(4));
				break;
			default:
				break;
			}

		}
	}
	
	/**
	 * Works the same as the other overload but takes the list directly, so edit mode can draw the
	 * remind's times without the defaults.
	 */
	public void setTimeList(ArrayList<String> timeList) {
		
		mUserRemindRateTimeRl.setVisibility(View.GONE);
		mUserRemindRateTime1Rl.setVisibility(View.GONE);
		mUserRemindRateTime2Rl.setVisibility(View.GONE);
		mUserRemindRateTime3Rl.setVisibility(View.GONE);
		mUserRemindRateTime4Rl.setVisibility(View.GONE);
		if (timeList == null) {
			return;
		}
		for (int i = 0; i < timeList.size(); i++) {
			switch (i) {
			case 0:
				mUserRemindRateTimeRl.setVisibility(View.VISIBLE);
				mUserRemindRateTimeTv.setText(timeList.get(0));
				break;
			case 1:
				mUserRemindRateTime1Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime1Tv.setText(timeList.get(1));
				break;
			case 2:
				mUserRemindRateTime2Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime2Tv.setText(timeList.get(2));
				break;
			case 3:
				mUserRemindRateTime3Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime3Tv.setText(timeList.get(3));
				break;
			case 4:
				mUserRemindRateTime4Rl.setVisibility(View.VISIBLE);
				mUserRemindRateTime4Tv.setText(timeList.get(4));
				break;
			default:
				break;
			}

		}
	}

	private void saveRemindData() {
		// Only a launch with requestCode 60 sends the existing RemindId.
		if(RequestCode==60){
			mRequestParams.add("RemindId", mRemindId);	
		}
		mRequestParams.add("ItemCode", mItemCode);
		mRequestParams.add("SoNumber", mSoNumber);
		String strContent = mUserRemindContentEditEt.getText().toString();
		// Content is required; an empty box stops the save with a toast.
		if (TextUtils.isEmpty(strContent)) {
			Toast.makeText(mActivity, "请填写提醒内容", Toast.LENGTH_LONG).show();
			return;
		}
		if (mRemindDefaultInfo == null) {
			Toast.makeText(mActivity, "当前网络状态不好，请稍后再试", Toast.LENGTH_LONG).show();
			return;
		}
		mRequestParams.add("Content", strContent);
		mRequestParams.add("Dose", mRemindDefaultInfo.getDose());// 剂量
		mRequestParams.add("UnitType", mRemindDefaultInfo.getUnitType());// 分割单位
		mRequestParams.add("FrequencyType", mRemindDefaultInfo.getFrequencyType());// 频率
		// Times are joined with "|", e.g. ["08:00","12:00"] → "#08:00#12:00" → "08:00#12:00" →
		// "08:00|12:00". An empty or null list sends no Times parameter.
		StringBuffer buffer = new StringBuffer();
		if (mRemindDefaultInfo.getTimeList() != null) {
			for (String item : mRemindDefaultInfo.getTimeList()) {

				buffer.append("#" + item);
			}
		}
		String strTimes = "";
		strTimes = buffer.toString();
		if (!TextUtils.isEmpty(strTimes)) {
			strTimes = strTimes.replaceFirst("#", "");
			strTimes = strTimes.replace("#", "|");
			mRequestParams.add("Times", strTimes);// 频率时间
		}

		getDataFromServer("/TakingRemind/Save/", new DataCallback<String>() {

			// The body is not parsed; success is judged only from the response header.
			@Override
			public String parseResponse(String t, JSONObject rootJson) throws Throwable {
				return null;
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, String response) {
				// RspCode 1 counts as success and sets result code 11111, the same code this
				// screen accepts from its own pickers.
				if (responseHeader.getRspCode() == 1) {
					setResult(11111);
					Toast.makeText(mActivity, "保存成功", Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(mActivity, "保存失败，请稍后再试" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
				// The failure toast appends the header's description to the message.
				Toast.makeText(mActivity, "保存失败，请稍后再试" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
			}

		});
	}
    /** 
     * 设置商品价格格式
     * @param content 变成SpannableString字体格式
     * @param tv 要显示字体的Tv
     * @param size 设置字体的大小
     */
	private void addFontSpan(String content, TextView tv, int size) {
		// Two spans are set: one covers the currency sign at index 0, and one covers the two
		// characters after the first ".". In "￥12.50" that is index 4 up to 6, "50". The integer
		// part keeps the TextView's own size.
		SpannableString spanString = new SpannableString(content);
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
		spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
		spanString.setSpan(sizeSpan, content.indexOf(".") + 1, content.indexOf(".") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Clearing the text first makes the append leave only the spanned price in the view.
		tv.setText(null);
		tv.append(spanString);

	}
}
