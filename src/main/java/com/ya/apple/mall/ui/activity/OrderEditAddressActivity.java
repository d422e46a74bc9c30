/*
 * Screen for adding or editing a delivery address: it sends the form to the server and returns the
 * saved address to the caller. Region data (provinces with nested cities and areas) loads at
 * startup. It comes from a cache file in the app's files directory, or is downloaded and then
 * written to that file on a background thread when the file or its stored version is missing.
 * mProvinceInfos is shared state: those threads write it, and choiceRegionData polls it before
 * showing the region picker. mHandler brings results back to the main thread: a picked region,
 * contact details read from the address book, or a failed cache read that triggers a fresh
 * download. mNewAddressInfo is the working copy behind the form; initData fills it in edit mode,
 * the picker and contact lookup update it, and save and delete read its id and area id.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.AddressInfo;
import com.ya.apple.mall.info.NewAddressInfo;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.RegionPickerWindow;
import com.ya.apple.mall.view.widget.SwitchButton;
import com.ya.apple.parsejson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 填写订单地址的类
 * 
 */

public class OrderEditAddressActivity extends BaseActivity {
	/**
	 * Suffix joined to getFilesDir().getPath() to name the region cache file, so getAreaData and
	 * saveRegionDatas read and write the same path.
	 */
	private String mRegionName = "/region";
	/**
	 * Parsed region tree, null until a download or cache read finishes; background threads assign
	 * it and the timer thread in choiceRegionData reads it, treating any non-null value as ready.
	 */
	private List<ProvinceEntity> mProvinceInfos;
	/**
	 * Message code for a completed region pick; msg.obj must then be the ProvinceEntity, and arg1
	 * and arg2 the city and area indexes inside it.
	 */
	public static final int sChoiceRegionDataFinish = 8;
	private int GetRegionDataSuccess = 1;
	/**
	 * Sent after a cache read fails or finds the file empty; the handler responds by fetching the
	 * region data again.
	 */
	private int GetRegionDataFailed = -1;

	private TextView mTitleBarCancelTv;
	private TextView mTitleBarTv;
	private TextView mTitleBarOrderSaveTv;
	private LinearLayout mOrderAddressRegionLl;
	private RelativeLayout mOrderAddressAddContactRl;
	private EditText mOrderAddressNameEditText;
	private EditText mOrderAddressPhoneEditText;
	private TextView mOrderAddressAreaTextView;
	private EditText mOrderAddressDetailEditText;
	private EditText mOrderAddressIdEditText;
	private SwitchButton mOrderAddressSwitchButton;

	private boolean isEdit;
	private Button mOrderAddressDelButton;
	/**
	 * Sent once a picked contact yields a name or mobile number, so the handler can copy them into
	 * the form on the main thread.
	 */
	private int GetContactDataSuccess = 2;
	/**
	 * Its id chooses between updating and adding on save, and its area id is what the server
	 * receives as AreaId, not the visible area text.
	 */
	private NewAddressInfo mNewAddressInfo = new NewAddressInfo();
	private AddressInfo mAddressInfo = new AddressInfo();

	@Override
	public int loadLayoutView() {
		return R.layout.activity_order_add_address;
	}

	@Override
	public void findViewById() {
		// Region loading begins before any view lookup; it works through threads and network
		// callbacks and does not need the views found below.
		getAreaData();
		mTitleBarCancelTv = (TextView) findViewById(R.id.title_bar_cancel_tv);
		mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
		mTitleBarOrderSaveTv = (TextView) findViewById(R.id.title_bar_order_save_tv);
		mOrderAddressRegionLl = (LinearLayout) findViewById(R.id.order_address_region_ll);
		mOrderAddressNameEditText = (EditText) findViewById(R.id.order_address_name_editText);
		mOrderAddressPhoneEditText = (EditText) findViewById(R.id.order_address_phone_editText);
		mOrderAddressAreaTextView = (TextView) findViewById(R.id.order_address_area_TextView);
		mOrderAddressAddContactRl = (RelativeLayout) findViewById(R.id.order_address_add_contact_rl);
		mOrderAddressDetailEditText = (EditText) findViewById(R.id.order_address_detail_editText);
		mOrderAddressIdEditText = (EditText) findViewById(R.id.order_address_id_editText);
		mOrderAddressDelButton = (Button) findViewById(R.id.order_address_del_button);
		mOrderAddressSwitchButton = (SwitchButton) findViewById(R.id.address_switch);
	}

	@Override
	public void initData() {

		// In edit mode the caller passes isEdit true with the AddressInfo to edit; without an
		// addressInfo extra mAddressInfo ends up null.
		Intent intent = getIntent();
		isEdit = intent.getBooleanExtra("isEdit", false);
		mAddressInfo = (AddressInfo) intent.getSerializableExtra("addressInfo");

		if (isEdit) {
			// 修改模式
			mTitleBarTv.setText(getResString(R.string.add_address_edit_address));
			// With no address to edit the method returns here, before any of the click listeners
			// below is registered.
			if (mAddressInfo == null) {
				return;
			}

			// Copies the passed address into the working copy so a save sends its id and area id
			// even if nothing is changed; the default flag is stored here as 1 or 0.
			mNewAddressInfo.setAddress(mAddressInfo.getDetail());
			mNewAddressInfo.setAreaId(mAddressInfo.getArea().getId());
			mNewAddressInfo.setConsignee(mAddressInfo.getConsignee());
			mNewAddressInfo.setDefault(mAddressInfo.isDefault() ? "1" : "0");
			mNewAddressInfo.setIdentity(mAddressInfo.getIdentity());
			mNewAddressInfo.setMobile(mAddressInfo.getMoblie());
			mNewAddressInfo.setPhone(mAddressInfo.getPhone());
			mNewAddressInfo.setId(mAddressInfo.getId());
			// The province, city and area names are joined with no separator, the same format the
			// picker branch of mHandler writes.
			mNewAddressInfo.setArea(mAddressInfo.getProvince().getName() + mAddressInfo.getCity().getName() + mAddressInfo.getArea().getName());

			mOrderAddressNameEditText.setText(mNewAddressInfo.getConsignee());
			mOrderAddressPhoneEditText.setText(mNewAddressInfo.getMobile());
			mOrderAddressAreaTextView.setText(mNewAddressInfo.getArea());
			mOrderAddressDetailEditText.setText(mNewAddressInfo.getAddress());
			mOrderAddressIdEditText.setText(mNewAddressInfo.getIdentity());
			mOrderAddressSwitchButton.setChecked(mAddressInfo.isDefault());

		} else {
			mTitleBarTv.setText(getResString(R.string.add_address_add_address));
		}
		// All five clicks are routed to this activity's onClick.
		mOrderAddressRegionLl.setOnClickListener(this);
		mOrderAddressAddContactRl.setOnClickListener(this);
		mTitleBarCancelTv.setOnClickListener(this);
		mTitleBarOrderSaveTv.setOnClickListener(this);
		mOrderAddressDelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.order_address_add_contact_rl:
			// Opens the system contact picker; request code 1 is matched in onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
			break;
		case R.id.order_address_region_ll:
			choiceRegionData();
			break;
		case R.id.order_address_del_button:
			delAddress();
			break;
		case R.id.title_bar_cancel_tv:
			this.finish();
			break;
		case R.id.title_bar_order_save_tv:
			// 保存数据到后台
			saveAddressData();
		}
	}

	/**
	 * Sends a delete for the working copy's id; the screen stays open whatever the outcome.
	 */
	private void delAddress() {
		mRequestParams = new RequestParams();
		mRequestParams.add("ID", mNewAddressInfo.getId());
		getDataFromServer("/account/DeleteAddress", new DataCallback<Object>() {

			@Override
			public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {
				return null;
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
				// Response code 1 means deleted: the form resets and the area text returns to the
				// placeholder, which saveAddressData treats as no selection.
				if (responseHeader.getRspCode() == 1) {
					mOrderAddressNameEditText.setText("");
					mOrderAddressPhoneEditText.setText("");
					mOrderAddressAreaTextView.setText(getResString(R.string.add_address_area_choice));
					mOrderAddressDetailEditText.setText("");
					mOrderAddressIdEditText.setText("");
					mOrderAddressSwitchButton.setChecked(false);
					// Clearing the id makes a later save send Id 0 rather than the deleted
					// address's id.
					mNewAddressInfo.setId("");
					Toast.makeText(mActivity, getResString(R.string.add_address_del_success), Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(mActivity, getResString(R.string.add_address_del_fail) + "," + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
				Toast.makeText(mActivity, getResString(R.string.add_address_del_fail) + "," + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 保存数据到后台
	 * 
	 */
	private void saveAddressData() {
		mRequestParams = new RequestParams();
		// An empty id is sent as 0; a non-empty one keeps the existing address id.
		if (!TextUtils.isEmpty(mNewAddressInfo.getId())) {
			mRequestParams.add("Id", mNewAddressInfo.getId());
		} else {
			mRequestParams.add("Id", 0);
		}

		// Fields are checked in this order: name, area, detail address, then mobile; the first
		// empty one shows a toast and returns, so no request is sent.
		String name = mOrderAddressNameEditText.getText().toString();
		if (!TextUtils.isEmpty(name)) {
			mRequestParams.add("Consignee", name);
		} else {
			errorTip("真实姓名不能为空");
			return;
		}
		String area = mOrderAddressAreaTextView.getText().toString();
		// The area view shows the placeholder string until a region is picked or an edit address
		// is loaded, so matching that text counts as no selection; the id sent comes from
		// mNewAddressInfo.
		if (!TextUtils.isEmpty(area) && !getResString(R.string.add_address_area_choice).equals(area)) {
			mRequestParams.add("AreaId", mNewAddressInfo.getAreaId());
		} else {
			errorTip("请选择所在地区");
			return;
		}
		String address = mOrderAddressDetailEditText.getText().toString();
		if (!TextUtils.isEmpty(address)) {
			mRequestParams.add("address", address);
		} else {
			errorTip("详细地址不能为空");
			return;
		}
		// The identity number is optional and is left out of the request when empty.
		String id = mOrderAddressIdEditText.getText().toString();

		if (!TextUtils.isEmpty(id)) {
			mRequestParams.add("Identity", id);
		}

		String moblie = mOrderAddressPhoneEditText.getText().toString();
		if (!TextUtils.isEmpty(moblie)) {
			mRequestParams.add("Moblie", moblie);
		} else {
			errorTip("手机号码不能为空");
			return;
		}
		// The default switch is sent as 1 when on and 2 when off.
		String checked = mOrderAddressSwitchButton.isChecked() ? "1" : "2";
		mRequestParams.add("Default", checked);
		// The save button stays disabled while the request is pending and is re-enabled in each
		// callback below, which blocks repeat submissions.
		mTitleBarOrderSaveTv.setEnabled(false);
		getDataFromServer("/Account/EditAddress/", new DataCallback<Object>() {

			@Override
			public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {
				mTitleBarOrderSaveTv.setEnabled(true);
				// Parses the EditModel member of the response as an AddressInfo;
				// onParseResponseSuccess casts its response argument to that type.
				return JSON.parseObject(response.optString("EditModel"), AddressInfo.class);
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
				System.out.println(statusCode + responseData);
				int rspCode = responseHeader.getRspCode();
				if (rspCode == 1) {
					// The saved address goes back under the same addressInfo key that initData
					// reads.
					setResult(11111, new Intent().putExtra("addressInfo", (AddressInfo) response));
					OrderEditAddressActivity.this.finish();
				} else {
					Toast.makeText(mActivity, getResString(R.string.add_address_save_failed) + "," + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
				}
				mTitleBarOrderSaveTv.setEnabled(true);
			}

			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
				// RESULT_OK is set only on failure; on success the saved address goes back with 11111.
				setResult(RESULT_OK);
				mTitleBarOrderSaveTv.setEnabled(true);
				Toast.makeText(mActivity, getResString(R.string.add_address_save_failed) + "," + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 非法数据提示
	 * 
	 * @param tips
	 * 
	 */
	private void errorTip(String tips) {
		Toast.makeText(mActivity, tips, Toast.LENGTH_LONG).show();
	}

	/**
	 * Created as a field, so it binds to the thread that builds the activity; background threads
	 * post to it so view updates run on that thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The failed read already deleted the cache file, so getAreaData takes its download
			// branch; the stored region version is cleared afterwards.
			if (msg.what == GetRegionDataFailed) {
				getAreaData();
				CommonUtil.setRegionVersion(mActivity, "");
			}

			if (msg.what == sChoiceRegionDataFinish) {
				ProvinceEntity provinceInfo = (ProvinceEntity) msg.obj;
				// arg1 selects the city within the province and arg2 the area within that city,
				// e.g. arg1 0 and arg2 2 give the first city's third area; only that area's id is
				// kept for saving.
				CityEntity cityInfo = provinceInfo.getChildren().get(msg.arg1);
				AreaEntity districtInfo = cityInfo.getChildren().get(msg.arg2);
				mNewAddressInfo.setAreaId(districtInfo.getId());
				mOrderAddressAreaTextView.setText(provinceInfo.getName() + cityInfo.getName() + districtInfo.getName());
			}
			if (msg.what == GetContactDataSuccess) {

				// Only non-empty contact values overwrite what is already in the fields.
				if (!TextUtils.isEmpty(mNewAddressInfo.getConsignee())) {
					mOrderAddressNameEditText.setText(mNewAddressInfo.getConsignee());
				}

				if (!TextUtils.isEmpty(mNewAddressInfo.getMobile())) {
					mOrderAddressPhoneEditText.setText(mNewAddressInfo.getMobile());
				}
			}
		};
	};
	/**
	 * 循环次数
	 */
	private int mCount = 0;

	/**
	 * 选择地址数据
	 * 
	 */
	private void choiceRegionData() {
		// Resets the counter for this pick, since each press starts its own timer.
		mCount = 0;
		final Timer timer = new Timer();
		showProgressDialog();
		// Polls every 1000 ms starting at once: a tick that finds mProvinceInfos set cancels the
		// timer and shows the picker on the UI thread; otherwise the 11th tick, about ten seconds
		// after the first, gives up with a toast.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mCount++;
				if (mProvinceInfos != null) {
					timer.cancel();
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							closeProgressDialog();
							RegionPickerWindow window = new RegionPickerWindow(mActivity, mProvinceInfos, mHandler);
							window.showAtLocation(mOrderAddressRegionLl, Gravity.BOTTOM, 0, 0);
							// The popup's root view carries its window layout params; setting
							// FLAG_DIM_BEHIND with dimAmount and calling updateViewLayout dims the
							// screen behind the picker.
							View container = window.getContentView().getRootView();
							WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
							WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
							p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 背景变暗
							p.dimAmount = 0.8f; // 遮罩层覆盖度
							wm.updateViewLayout(container, p);
						}
					});

				} else if (mCount == 11) {
					timer.cancel();
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							closeProgressDialog();
							Toast.makeText(mActivity, getResString(R.string.add_address_pick_tip), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}, 0, 1000);
	}

	private void getAreaData() {
		// The cache lives in the app's files directory, which is created here if it is missing.
		File file = mActivity.getFilesDir();
		if (!file.exists()) {
			file.mkdir();
		}
		final File areaDataFile = new File(file.getPath() + mRegionName);
		System.out.println("filePath:" + file.getPath() + mRegionName);
		// Downloads when the cache file is missing or no region version is stored; otherwise reads
		// the cached file.
		if (areaDataFile == null || !areaDataFile.exists() || TextUtils.isEmpty(CommonUtil.getRegionVersion(mActivity))) {
			mRequestParams = new RequestParams();
			getDataFromServer("/Account/GetRegion/", new DataCallback<List<ProvinceEntity>>() {

				@Override
				public List<ProvinceEntity> parseResponse(String rawJsonData, final JSONObject jsonObject) throws Throwable {
					if (jsonObject != null) {
						// Only a response marked modified is stored: the Dv version is saved
						// first, then a separate thread writes Regions to the cache file, parses
						// it into mProvinceInfos and posts a message.
						boolean isModified = jsonObject.optBoolean("IsModified");
						if (isModified) {
							String dataVersion = jsonObject.optString("Dv");
							if (!TextUtils.isEmpty(dataVersion)) {
								CommonUtil.setRegionVersion(mActivity, dataVersion);
							}
							new Thread() {
								@Override
								public void run() {
									String regions = jsonObject.optString("Regions");
									saveRegionDatas(regions);
									mProvinceInfos = com.ya.apple.parsejson.JSON.parseArray(regions, ProvinceEntity.class);
									mHandler.sendEmptyMessage(GetRegionDataSuccess);
									super.run();
								}
							}.start();
						}
						System.out.println(mProvinceInfos);
					}
					// Always returns null, so results reach the screen only through
					// mProvinceInfos; the two callbacks below are empty.
					return null;
				}

				@Override
				public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, List<ProvinceEntity> response) {

				}

				@Override
				public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {

				}
			});
		} else {
			mRequestParams = new RequestParams();
			mRequestParams.add("Dv", CommonUtil.getRegionVersion(mActivity));
			// Reads and parses the cache off the main thread; a missing file or a runtime error
			// deletes the file and sends the failure code so the handler downloads again.
			new Thread() {

				@Override
				public void run() {
					super.run();
					FileInputStream in = null;
					try {
						in = new FileInputStream(areaDataFile);
						convertStreamToJson(in, areaDataFile);
					} catch (FileNotFoundException e) {
						areaDataFile.delete();
						e.printStackTrace();
						mHandler.sendEmptyMessage(GetRegionDataFailed);
					} catch (RuntimeException e) {
						areaDataFile.delete();
						e.printStackTrace();
						mHandler.sendEmptyMessage(GetRegionDataFailed);
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
			}.start();

		}
	}

	/**
	 * 把行政区域数据存到本地文件
	 * 
	 * @param json
	 * 
	 */
	private void saveRegionDatas(String json) {
		File file = mActivity.getFilesDir();
		FileOutputStream out = null;
		try {
			// Overwrites the cache file with the raw Regions JSON in the platform default charset,
			// the same charset convertStreamToJson decodes with; errors are only printed.
			out = new FileOutputStream(file.getPath() + mRegionName);
			out.write(json.getBytes());
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Reads the whole stream into memory 1024 bytes at a time, decodes it and parses it into
	 * mProvinceInfos; an empty file is deleted and reported as a failure so the data is fetched
	 * again.
	 */
	private void convertStreamToJson(FileInputStream is, File areaDataFile) {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = is.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, len);
			}
			String regions = new String(out.toByteArray());
			if (!TextUtils.isEmpty(regions)) {
				mProvinceInfos = com.ya.apple.parsejson.JSON.parseArray(regions, ProvinceEntity.class);
			} else {
				if (areaDataFile != null && areaDataFile.exists()) {
					areaDataFile.delete();
					mHandler.sendEmptyMessage(GetRegionDataFailed);
				}
			}
		} catch (IOException e) {
			// On a read error the file is deleted, getAreaData is called directly, and the failure
			// code is also sent.
			areaDataFile.delete();
			getAreaData();
			mHandler.sendEmptyMessage(GetRegionDataFailed);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(GetRegionDataFailed);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only a confirmed pick is handled; the returned URI identifies the chosen contact.
			if (resultCode == RESULT_OK) {
				final Uri contactData = data.getData();
				// The contact queries run on a new thread, and the results come back through
				// mHandler.
				new Thread() {
					public void run() {
						super.run();
						Cursor cursor = managedQuery(contactData, null, null, null, null);
						// The URI points to one contact, so the first row is the chosen one.
						cursor.moveToFirst();
						getContactPhone(cursor);
					};
				}.start();

			}
			break;
		}
	}

	/**
	 * 获取联系人号码
	 * 
	 */
	private void getContactPhone(Cursor cursor) {
		// HAS_PHONE_NUMBER is read as an int; a contact whose value is 0 is ignored.
		int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		if (phoneCount > 0) {
			String mobile = "";
			String contactName = "";
			// 根据联系人ID去查询联系人的电话(一个联系人可以有多个电话)
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
					+ contactId, null, null);
			// Accepts numbers starting with 13, 14, 15, 17 or 18 and allows anything after; e.g.
			// 138 0000 0000 becomes 13800000000 once spaces are removed, and matches.
			String phoneRegEx = "^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9])|(14[0-9])).*";
			if (phone.moveToFirst()) {
				// Walks the contact's phone rows until a number matches; every row visited also
				// sets the consignee from its display name, so the name is kept even when no
				// number matches.
				for (int i = 0; i < phone.getCount(); i++) {
					phone.moveToPosition(i);
					int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
					int phoneContactNameIndex = phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
					String phoneNumber = phone.getString(index);
					if (!TextUtils.isEmpty(phoneNumber)) {
						phoneNumber = phoneNumber.replace(" ", "");
					}
					contactName = phone.getString(phoneContactNameIndex);
					System.out.println(contactName);
					mNewAddressInfo.setConsignee(contactName);
					Pattern p = Pattern.compile(phoneRegEx);
					Matcher m = p.matcher(phoneNumber);
					if (m.matches()) {
						mobile = phoneNumber;
						mNewAddressInfo.setMobile(mobile);
						break;
					}
				}
				// The handler is notified when either a name or a mobile was found.
				if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(mobile)) {
					mHandler.sendEmptyMessage(GetContactDataSuccess);
				}
			}
			if (!phone.isClosed()) {
				phone.close();
			}
		}
	}

}
