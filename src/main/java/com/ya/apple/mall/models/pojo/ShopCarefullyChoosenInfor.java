/*
 * Holds a parsed home page response: a response code and message, plus a Result with focus images,
 * two entrance grids, a seckill block and ad groups. The SireBaseInfor overrides expose Code and
 * Msg, so isResultOK is true only when Code is 1. ResultEntity.dataSize turns the result into a
 * count of display rows for a list. The object and all its nested types are Serializable, so
 * ShopDataCache can write it to disk; ShopDataCache checks the cacheData flag so the same copy is
 * not saved twice.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;
import java.util.List;

public class ShopCarefullyChoosenInfor extends SireBaseInfor implements Serializable {
	private static final long serialVersionUID = 5375925274052815485L;
	public int Code;
	public String ExceptionMsg;
	public ResultEntity Result;
	public String RequestId;
	public String Msg;
	
	public boolean noNetAndCacheData = false;
	public boolean cacheData = false;//如果此标志为true，说明此条数据已写入缓存文件或是从缓存文件中获取
	
	@Override
	public int getResCode() {
		return Code;
	}

	@Override
	public String getMSG() {
		return Msg;
	}
	
	public static class ResultEntity implements Serializable {
		private static final long serialVersionUID = 1356806980639887677L;
		public List<Entrances2Entity> Entrances2;
		public List<AdsEntity> Ads;
		public SeckillInfoEntity SeckillInfo;
		public List<Entrances4Entity> Entrances4;
		public List<FocusMapsEntity> FocusMaps;
		
		/**
		 * Each of the three grid-like sections adds one row whenever its list is non-null, even if
		 * that list is empty. Each seckill item and each ad item adds one row. Example: FocusMaps
		 * and Entrances4 present, Entrances2 null, 3 seckill items, and ad groups holding 2 and 1
		 * items give 1 + 1 + 3 + 3 = 8.
		 */
		public int dataSize(){
			int dataSize = 0;
			
			if(FocusMaps != null){
				dataSize ++;//焦点图ImagePlay只占一个显示数据的空间
			}
			if(Entrances4 != null){
				dataSize ++;//专场GridView只占一个显示数据的空间
			}
			if(Entrances2 != null){
				dataSize++;//小图GridView只占一个显示数据的空间
			}
			// A seckill block whose SeckillList is null adds no rows, even when it has a name and
			// a countdown.
			if(SeckillInfo != null && SeckillInfo.SeckillList != null){
				dataSize += SeckillInfo.SeckillList.size();//加上秒杀的个数
			}
			if(Ads != null){
				int adsCount = 0;
				for(int i = 0;i < Ads.size();i ++){
					// An AdsEntity whose AdList is null adds no rows.
					if(Ads.get(i).AdList != null){
						adsCount += Ads.get(i).AdList.size();
					}
				}
				dataSize += adsCount;//加上广告的总个数
			}
			return dataSize;
		}
	}

	public static class FocusMapsEntity implements Serializable {
		private static final long serialVersionUID = 6235203275459930725L;
		public String ImageUrl;
		public String Description;
		public TargetAction TargetAction;
	}

	/**第一行**/
	public static class Entrances4Entity implements Serializable {
		private static final long serialVersionUID = -5150535296162885864L;
		public TargetAction TargetAction;
		public String ImageUrl;
		public String Title;
		public String Description;
	}
	
	/**第二行**/
	public static class Entrances2Entity implements Serializable {
		private static final long serialVersionUID = 5166377040493081927L;
		public TargetAction TargetAction;
		public String ImageUrl;
		public String Title;
		public String Description;
	}
	
	/**秒杀**/
	public static class SeckillInfoEntity implements Serializable {
		private static final long serialVersionUID = 8935656928982648485L;
		public String SeckillName;
		public int SeckillCountdown;
		public List<SeckillListEntity> SeckillList;
	}
	
	/**广告**/
	public static class AdsEntity implements Serializable{
		private static final long serialVersionUID = -1095668365354471989L;
		public String Title;
		public List<AdListEntity> AdList;
	}
	
	public static class AdListEntity implements Serializable {
		private static final long serialVersionUID = -8967540377001612960L;
		public TargetAction TargetAction;
		public String ImageUrl;
	}
	public static class SeckillListEntity implements Serializable {
		private static final long serialVersionUID = 5889582028359804954L;
		public String PromotionPrice;
		public String ItemCode;
		public String Name;
		public String CountryName;
		public String MarketPrice;
		public String BrandCountryLogo;
		public boolean InStock;
		public String ImageNameFull;
		public String ShortName;
	}
}
