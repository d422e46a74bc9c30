/*
 * Supplies text and counts for one wheel of a province, city and district picker, all read from a
 * single province tree. The wheel's level is fixed by the DataType given at construction, together
 * with the selected province index and, for districts, the city index. A City wheel lists the
 * children of the chosen province, and a District wheel lists the children of the chosen city.
 * Counts fall back to zero when the tree, or any level on the path to the requested list, is null.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;

import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity;
import com.ya.apple.mall.wheel.region.AbstractWheelTextAdapter;

import java.util.List;

public class RegionWheelViewAdapter extends AbstractWheelTextAdapter {
	
	/**
	 * Index into the province list; set only in the constructor, so it stays fixed for this
	 * adapter.
	 */
	private int mProvinceIndex;
	
	/**
	 * Index into the chosen province's children, read only for District wheels.
	 */
	private int mCityIndex;
	
	public enum DataType {
		Province, District, City
	}

	private DataType mType;

	private List<ProvinceEntity> mProvinceInfoList;

	/**
	 * Constructor
	 */
	public RegionWheelViewAdapter(Context context, List<ProvinceEntity> provinceInfoList, DataType type,int provinceIndex,int cityIndex) {
		super(context);
		this.mType = type;
		this.mProvinceInfoList = provinceInfoList;
		this.mProvinceIndex=provinceIndex;
		this.mCityIndex=cityIndex;
	}

	@Override
	public String getItemText(int index) {

		// Stays null when the type matches no branch, for example when the type is null.
		String text = null;
		if (mType == DataType.Province) {
			ProvinceEntity provinceInfo = mProvinceInfoList.get(index);
			text = provinceInfo.getName();
		} else if (mType == DataType.City) {
			// Children of a province are cast to CityEntity, and children of a city to AreaEntity,
			// so the tree must hold those types.
			CityEntity cityInfo = (CityEntity) mProvinceInfoList.get(mProvinceIndex).getChildren().get(index);
			text = cityInfo.getName();
		} else if (mType == DataType.District) {
			AreaEntity districtInfo = (AreaEntity) ((CityEntity) mProvinceInfoList.get(mProvinceIndex).getChildren().get(mCityIndex)).getChildren().get(index);
			text = districtInfo.getName();
		}

		return text;

	}

	@Override
	public int getItemsCount() {

		int count = 0;

		if (null == mProvinceInfoList) {
			return count;
		}

		if (mType == DataType.Province) {
			count = mProvinceInfoList.size();
		} else if (mType == DataType.City) {
            // A null entry gives 0, but the indices must be in range, since an index past a list's
            // end makes get throw.
            if (mProvinceInfoList.get(mProvinceIndex) == null) {
                return count;
            } else {
                count = mProvinceInfoList.get(mProvinceIndex).getChildren() == null ? 0 : mProvinceInfoList.get(mProvinceIndex).getChildren().size();
            }
        } else if (mType == DataType.District) {
			if (mProvinceInfoList.get(mProvinceIndex) == null) {
				return count;
			}

			if (mProvinceInfoList.get(mProvinceIndex).getChildren() == null) {
				return count;
			}

			if (mProvinceInfoList.get(mProvinceIndex).getChildren().get(mCityIndex) == null) {
				return count;
			}

			if (((CityEntity)mProvinceInfoList.get(mProvinceIndex).getChildren().get(mCityIndex)).getChildren() == null) {
				return count;
			}


			// Example: province index 2 and city index 0 count the areas under the first city of
			// the third province.
			count =((CityEntity)mProvinceInfoList.get(mProvinceIndex).getChildren().get(mCityIndex)).getChildren().size();
		}

		return count;
	}
}
