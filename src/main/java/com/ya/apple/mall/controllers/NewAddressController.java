/*
 * Screen for creating or editing a delivery address. onCreate injects user and asks it for the
 * region list. The ProvinceInfor event then builds a three-level province/city/area picker and
 * loads the address, either passed in as the "address infor" extra or created blank. Picking a
 * region and typing the fields both write into addressInfor. The save button sends it through
 * user, and the SaveAddressInfor event returns the saved address id to the caller. A contact pick
 * can also fill in the name and phone fields.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.AddressListInfor;
import com.ya.apple.mall.models.pojo.ProvinceInfor;
import com.ya.apple.mall.models.pojo.SaveAddressInfor;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.navigation.NavigationBar;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewAddressController extends SireController<Object, ProvinceInfor> {

    /**
     * The same value is put into the pick intent as "request_code" and matched in
     * onActivityResult.
     */
    private static final int CONTACT_PICK_REQUEST = 110;
    @Bind(R.id.new_address_name_et)EditText newAddressNameEt;
    @Bind(R.id.new_address_mobile_et)EditText newAddressMobileEt;
    @Bind(R.id.new_address_area_tv)TextView newAddressAreaTv;
    @Bind(R.id.new_address_detail_address_et)EditText newAddressDetailAddressEt;
    @Bind(R.id.new_address_id_number_et)EditText newAddressIdNumberEt;
    //NavigationBar
    private NavigationBar navigationBar;
    /**
     * provinces, cities and areas are parallel: cities[i] holds the cities of province i, and
     * areas[i][j] holds the areas of city j in province i, which is the shape setPicker expects.
     */
    private ArrayList<ProvinceInfor.ResultEntity.ProvinceEntity> provinces = new ArrayList<>();
    private ArrayList<List<ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity>> cities = new ArrayList<>();
    private ArrayList<List<List<ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity>>> areas = new ArrayList<>();

    /**
     * Only region results carrying this postCode build the picker; any other postCode is ignored.
     */
    private static final int PROVINCE_POST_CODE = 1123;

    private OptionsPickerView pickerView;

    @Inject User user;
    /**
     * The address being edited or created; it exists only after loadAddress runs, and both the
     * picker listener and saveAddress write into it.
     */
    private AddressListInfor.ResultEntity addressInfor;
    private ProvinceInfor provinceInfor;


    /**
     * Releases user and drops the region data and picker so the destroyed screen holds none of
     * them.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        user.release();
        addressInfor = null;
        provinceInfor = null;
        pickerView = null;
        provinces = null;
        cities = null;
        areas = null;
    }

    /**
     * Back closes an open picker first, and only leaves the screen when the picker is not showing.
     */
    @Override public void onBackPressed() {
        if (pickerView.isShowing()) pickerView.dismiss();
        else super.onBackPressed();
    }

    @Override protected void onCreate(Bundle bundle) {
        // Injection runs first so that user is set before loadProvinces calls it.
        SireApp.daggerInject(this);
        super.onCreate(bundle);
        loadProvinces();
    }

    /**
     * Called only after the picker is built. With an extra present the screen is in edit mode and
     * shows the stored values; otherwise it starts a new, empty address.
     */
    private void loadAddress() {
        addressInfor = (AddressListInfor.ResultEntity) getIntent().getSerializableExtra("address infor");
        String title;
        if (addressInfor != null) {
            title = getResources().getString(R.string.add_address_edit_address);
            fillAddressFields();
        } else {
            // The nested Province, Area and City objects are created here because the picker
            // listener assigns into their fields; Id 0 marks the address as new.
            addressInfor = new AddressListInfor.ResultEntity();
            addressInfor.Province = new AddressListInfor.ResultEntity.ProvinceEntity();
            addressInfor.Area = new AddressListInfor.ResultEntity.AreaEntity();
            addressInfor.City = new AddressListInfor.ResultEntity.CityEntity();

            addressInfor.Id = 0;
            addressInfor.Detail = "";
            addressInfor.Area.Id = "";
            addressInfor.Phone = "";

            title = getResources().getString(R.string.add_address_add_address);
        }
        setTitle(title);
    }

    private void setTitle(String title) {
        navigationBar.setRightText(title, -10000, -10000.0F);
    }

    /**
     * Shows a progress HUD that stays until the ProvinceInfor event arrives; the picker is created
     * empty and filled later by setupPicker.
     */
    private void loadProvinces() {
        ProgressHUD.show(this, getString(R.string.operation_in));
        user.fetchRegions(PreferenceStore.getString("dv"));
        pickerView = new OptionsPickerView<>(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.new_address_controller;
    }

    @OnClick({R.id.new_address_add_contact_rl, R.id.new_address_area_ll,
              R.id.save_address_bt}) public void onClick(View v) {
        // One handler serves all three bound views, chosen by view id.
        switch (v.getId()) {
            case R.id.new_address_add_contact_rl:
                final Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactIntent.putExtra("request_code", CONTACT_PICK_REQUEST);
                navigate(Segue.SegueType.PUSH, contactIntent);
                break;
            case R.id.new_address_area_ll:
                // Hides the soft keyboard before the picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showPicker();
                break;
            case R.id.save_address_bt:
                saveAddress();
                break;
        }
    }

    private void showPicker() {
        pickerView.show();
    }

    private void fillAddressFields() {
        newAddressNameEt.setText(this.addressInfor.Consignee);
        newAddressMobileEt.setText(this.addressInfor.Moblie);
        // Names are joined with no separator, for example a province, a city and an area shown as
        // one string.
        newAddressAreaTv    .setText(addressInfor.Province.Name + addressInfor.City.Name + addressInfor.Area.Name);
        newAddressDetailAddressEt.setText(addressInfor.Detail);
        newAddressIdNumberEt.setText(addressInfor.Identity);
    }

    @Override
    public void setupNavigation(RelativeLayout containerView, NavigationBar navigationBar, ActionBar actionBar) {
        this.navigationBar = navigationBar;
    }

    /**
     * Only the four typed fields are read here; the province, city and area ids already in
     * addressInfor come from the picker or from the loaded address.
     */
    private void saveAddress() {
        ProgressHUD.show(this, getString(R.string.operation_in));
        addressInfor.Consignee = ViewUtils.getText(newAddressNameEt);
        addressInfor.Moblie = ViewUtils.getText(newAddressMobileEt);
        addressInfor.Detail = ViewUtils.getText(newAddressDetailAddressEt);
        addressInfor.Identity = ViewUtils.getText(newAddressIdNumberEt);
        user.saveAddress(addressInfor);
    }

    /**
     * The HUD is dismissed before the checks, so it closes even when there is no network or the
     * result fails checkResult.
     */
    @Subscribe public void onEvent(SaveAddressInfor addressInfor) {
        ProgressHUD.dismiss();

        if (!addressInfor.isNetConnected()) return;
        if (!checkResult(addressInfor)) return;
        final Intent intent = new Intent();
        // The new or edited address id is returned as a string under "address id".
        intent.putExtra("address id",
                        String.valueOf(addressInfor.Result.EditModel.AddressId));
        ViewUtils.showToast(getResources().getString(R.string.save_success));
        finishWithResult(intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the contact-pick result is handled; any other request code does nothing.
        switch (requestCode) {
            case CONTACT_PICK_REQUEST:
                if (data == null) return;
                Uri reContactData = data.getData();
                if (reContactData == null) return;

                // Reads the picked contact's display name and passes the same row to
                // getContactPhone, then overwrites both fields.
                Cursor cursor = managedQuery(reContactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    String phoneNumber = getContactPhone(cursor);

                    newAddressMobileEt.setText(phoneNumber);
                    newAddressNameEt.setText(name);
                }
                // The cursor is closed here only when the SDK level parsed from Build.VERSION.SDK
                // is below 14.
                if (Integer.parseInt(Build.VERSION.SDK)  < 14) {
                    cursor.close();
                }
                break;
        }
    }

    /**
     * Returns an empty string when the contact has no phone number or none of its numbers has type
     * 2. Otherwise it goes through every phone row of that contact id, and a later type-2 number
     * replaces an earlier one, so the last match wins.
     */
    private String getContactPhone(Cursor cursor) {
        String phoneResult = "";
        // 取得联系人ID
        String phoneNum = null, contactId = "";
        int phoneCount = cursor
                .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (phoneCount > 0) {
            contactId = cursor
                    .getString(cursor
                                       .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + contactId, null, null);
            if (phones.moveToFirst()) {
                while (phones.isAfterLast() == false) {
                    int index_Number = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones
                            .getInt(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                    phoneNum = phones.getString(index_Number);
                    switch (typeindex) {
                        case 2:
                            // Every space, hyphen and "+86" is removed, for example "+86
                            // 138-0000-0000" becomes "13800000000".
                            phoneResult = phoneNum.replace(" ", "").replace("-", "")
                                    .replace("+86", "");
                            break;
                        default:
                            break;
                    }

                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
                return phoneResult;
            }
        }
        return phoneResult;
    }

    @Override
    public void onEvent(final ProvinceInfor array) {
        ProgressHUD.dismiss();
        if (!array.isNetConnected()) return;
        if (!checkResult(array)) return;

        switch (array.postCode) {
            case PROVINCE_POST_CODE:
                setupPicker(array);
                loadAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Walks Regions → Children → Children and fills the three parallel lists. Each province gets a
     * fresh city list and area list, and each city a fresh area list, so no two indexes share one.
     * For example, if province 0 has 3 cities, then cities[0] and areas[0] both have size 3.
     */
    private void setupPicker(final ProvinceInfor array) {
        provinceInfor = array;
        List<ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity> cityTempList = new ArrayList<>();
        List<List<ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity>>
                areaTempList = new ArrayList<>();
        List<ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity>
                areaItemList = new ArrayList<>();
        for (int i = 0; i < provinceInfor.Result.Regions.size(); i++) {
            ProvinceInfor.ResultEntity.ProvinceEntity provinceEntity = provinceInfor.Result.Regions.get(i);
            for (int j = 0; j < provinceEntity.Children.size(); j++) {
                ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity cityEntity = provinceEntity.Children.get(j);
                cityTempList.add(cityEntity);
                for (int k = 0; k < cityEntity.Children.size(); k++) {
                    areaItemList.add(cityEntity.Children.get(k));
                }
                areaTempList.add(areaItemList);
                areaItemList = new ArrayList<>();
            }
            provinces.add(provinceEntity);
            cities.add(cityTempList);
            cityTempList = new ArrayList<>();
            areas.add(areaTempList);
            areaTempList = new ArrayList<>();
        }
        // The true argument links the columns, so the city and area wheels follow the selected
        // province.
        pickerView.setPicker(provinces, cities, areas, true);

        pickerView.setTitle(getResources().getString(R.string.select_city));
        pickerView.setCyclic(false, false, false);
        // The picker opens on the first province, its first city and that city's first area.
        pickerView.setSelectOptions(0, 0, 0);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // The three indexes select into provinces and their own Children lists. For example,
            // (1, 0, 2) picks area 2 of city 0 of province 1. Ids are stored as strings, and the
            // text view shows the three names joined together.
            @Override public void onOptionsSelect(int options1, int option2, int options3) {
                addressInfor.Province.Id = String.valueOf(provinces.get(options1).Id);
                addressInfor.Province.Name = provinces.get(options1).Name;
                addressInfor.City.Id = String.valueOf(provinces.get(options1).Children.get(option2).Id);
                addressInfor.City.Name = provinces.get(options1).Children.get(option2).Name;
                addressInfor.Area.Id = String.valueOf(provinces.get(options1).Children.get(option2).Children.get(options3).Id);
                addressInfor.Area.Name = provinces.get(options1).Children.get(option2).Children.get(options3).Name;
                newAddressAreaTv.setText(addressInfor.Province.Name + addressInfor.City.Name + addressInfor.Area.Name);
            }
        });
    }
}
