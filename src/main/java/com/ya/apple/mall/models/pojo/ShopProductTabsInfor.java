/*
 * Parsed response for one page of a tab's product list. Code and Msg feed the SireBaseInfor
 * success check. Result holds a title and a Products page, which carries paging numbers (page
 * count, total count, page size, page index) together with that page's items. Each item holds
 * prices, stock, seckill and promotion details. Unlike the home selection response, none of these
 * types are Serializable. The class defines no logic beyond the code and message accessors.
 */
package com.ya.apple.mall.models.pojo;

import java.util.List;

public class ShopProductTabsInfor extends SireBaseInfor {
	public int Code;
	public String ExceptionMsg;
	public ResultEntity Result;
	public String RequestId;
	public String Msg;
	@Override
	public int getResCode() {
		return Code;
	}
	@Override
	public String getMSG() {
		return Msg;
	}

	public static class ResultEntity {
		public ProductsEntity Products;
		public String Title;

		public static class ProductsEntity {
			public int PageCount;
			public int TotalCount;
			public int PageSize;
			public int PageIndex;
			public List<ListEntity> List;

			public static class ListEntity {
				public String BrandName;
				public String Discount;
				public String BrandCountryName;
				public int ProductType;
				public String PromotionPrice;
				public String BrandCountryLogo;
				public String ChannelPriceDescription;
				public String ItemCategoryName;
				public boolean IsAllowCoupon;
				public String BrandEnglishName;
				public boolean IsAppChannel;
				public String Prompt;
				public String ResourceName;
				public int MaxBuyStock;
				public String Name;
				public int SeckillCountdown;
				public String MarketPrice;
				public String DetailSpecification;
				public List<PromotionDescListEntity> PromotionDescList;
				public String ItemCode;
				public String BrandLogoPath;
				public boolean IsCanAddCar;
				public int PublishStatus;
				public boolean InStock;
				public boolean IsCludePromotion;
				/**
				 * Prices here are all strings, so any arithmetic on them needs parsing first.
				 */
				public String Price;
				public String SeckillPromotionDescription;
				public boolean IsSeckill;
				public int Stock;

				/**
				 * Each promotion entry has its own nested TargetActionEntity with a numeric Type
				 * and a string Param. This is separate from the shared TargetAction class used by
				 * the home response.
				 */
				public static class PromotionDescListEntity {
					public int PromotionType;
					public String Description;
					public String Title;
					public TargetActionEntity TargetAction;
					public String PromotionTypeDesc;

					public static class TargetActionEntity {
						public int Type;
						public String Param;
					}
				}
			}
		}
	}
}
