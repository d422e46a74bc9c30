/*
 * Lets the user pick a province, city and district on three linked wheels built from a nested
 * list. A province change rebuilds the city wheel at index 0, which in turn rebuilds the district
 * wheel; a city change rebuilds only the districts. mProvinceIndex and mCityIndex hold the
 * selection the lower wheels' adapters were built from. Confirm sends a Handler message (what 8,
 * arg1 city index, arg2 district index, obj the province entity), shows the three names in a
 * toast, and dismisses.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.RegionWheelViewAdapter;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.wheel.region.OnWheelChangedListener;
import com.ya.apple.mall.wheel.region.WheelView;

import java.util.List;

public class RegionPickerWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private Context mContext;
    private Handler mHandler;
    private Button mPickRegionConfirm;
    private WheelView mPickRegionProvinceWheelView;
    private WheelView mPickRegionCityWheelView;
    private WheelView mPickRegionDistrictWheelView;
    /**
     * Kept in step with the wheels by updateCities and updateDistricts and passed to each new
     * adapter so it shows the matching children.
     */
    private int mProvinceIndex;
    private int mCityIndex;
    private List<ProvinceEntity> mProvinceInfoList;

    public RegionPickerWindow(Context context, List<ProvinceEntity> provinceInfoList, Handler handler) {
        super(context);
        this.mContext = context;
        this.mProvinceInfoList = provinceInfoList;
        this.mHandler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.pick_region_window, null);
        initView(view);
        setContentView(view);
        initDatas();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonUtil.dip2px(context, 450));
        setSoftInputMode(256);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
    }

    private void initDatas() {

        // Built while both indices still hold 0, so the province adapter starts from the first
        // entry.
        mPickRegionProvinceWheelView.setViewAdapter(new RegionWheelViewAdapter(mContext, mProvinceInfoList, RegionWheelViewAdapter.DataType.Province, mProvinceIndex, mCityIndex));
        mPickRegionProvinceWheelView.setCurrentItem(0);
        mProvinceIndex = 0;
        mPickRegionProvinceWheelView.setVisibleItems(7);
        mPickRegionCityWheelView.setVisibleItems(7);
        mPickRegionDistrictWheelView.setVisibleItems(7);
        // updateCities rebuilds the city wheel and also calls updateDistricts itself.
        updateCities();
        updateDistricts();
    }

    private void updateCities() {
        // Reads the wheel's current item rather than the event's newValue, so the same path works
        // from initDatas and from onChanged.
        mProvinceIndex = mPickRegionProvinceWheelView.getCurrentItem();
        System.out.println("provinceIndex: " + mProvinceIndex);
        mPickRegionCityWheelView.setViewAdapter(new RegionWheelViewAdapter(mContext, mProvinceInfoList, RegionWheelViewAdapter.DataType.City, mProvinceIndex, mCityIndex));
        mPickRegionCityWheelView.setCurrentItem(0);
        mCityIndex = 0;
        updateDistricts();
    }

    private void updateDistricts() {
        mCityIndex = mPickRegionCityWheelView.getCurrentItem();
        // Requires a non-empty province list and an in-range province index; get throws otherwise.
        List<CityEntity> children = mProvinceInfoList.get(mProvinceIndex).getChildren();
        if (children != null) {
            // Example: the city wheel still reports 5 but the new province has 3 cities, so 0 is
            // used. If children is null the index is kept unchecked.
            mCityIndex = mCityIndex >= children.size() ? 0 : mCityIndex;
        }
        // The district wheel is reset to its first entry before it gets the adapter for the new
        // city.
        mPickRegionDistrictWheelView.setCurrentItem(0);
        mPickRegionDistrictWheelView.setViewAdapter(new RegionWheelViewAdapter(mContext, mProvinceInfoList, RegionWheelViewAdapter.DataType.District, mProvinceIndex, mCityIndex));
    }

    private void initView(View view) {
        mPickRegionProvinceWheelView = (WheelView) view.findViewById(R.id.pick_region_province_wheelView);
        mPickRegionCityWheelView = (WheelView) view.findViewById(R.id.pick_region_city_wheelView);
        mPickRegionDistrictWheelView = (WheelView) view.findViewById(R.id.pick_region_district_wheelView);
        // All three wheels report to onChanged; district changes need no follow-up because no
        // wheel depends on them.
        mPickRegionCityWheelView.addChangingListener(this);
        mPickRegionProvinceWheelView.addChangingListener(this);
        mPickRegionDistrictWheelView.addChangingListener(this);
        mPickRegionConfirm = (Button) view.findViewById(R.id.pick_region_confirm_btn);
        mPickRegionConfirm.setOnClickListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (mPickRegionProvinceWheelView == wheel) {
            updateCities();
        } else if (mPickRegionCityWheelView == wheel) {
            updateDistricts();
        } else if (mPickRegionDistrictWheelView == wheel) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_region_confirm_btn:
                // Indices come straight from the wheels; each level's children list must be
                // non-null and long enough, or get throws before any message is sent.
                int pIndex = mPickRegionProvinceWheelView.getCurrentItem();
                ProvinceEntity provinceInfo = mProvinceInfoList.get(pIndex);
                int cIndex = mPickRegionCityWheelView.getCurrentItem();
                int dIndex = mPickRegionDistrictWheelView.getCurrentItem();
                CityEntity cityInfo = provinceInfo.getChildren().get(cIndex);
                AreaEntity districtInfo = cityInfo.getChildren().get(dIndex);
                // obtainMessage reuses a pooled Message already targeted at this Handler.
                Message message = mHandler.obtainMessage();
                message.what = 8;
                message.arg1 = cIndex;
                message.arg2 = dIndex;
                message.obj = provinceInfo;
                mHandler.sendMessage(message);
                // The names are concatenated with no separator between province, city and
                // district.
                Toast.makeText(mContext, provinceInfo.getName() + cityInfo.getName() + districtInfo.getName(), Toast.LENGTH_LONG).show();
                dismiss();
                break;
        }
    }
}
