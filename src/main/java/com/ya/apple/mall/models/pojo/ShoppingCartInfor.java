/*
 * Parsed shopping cart response that also flattens its data for list display. getGroupProducts and
 * getSoldOutProducts return flat lists whose items carry header and footer flags, so one list view
 * can draw group boundaries. getMessageCount reads the cart's total quantity, and
 * getGroupProductSize counts products across all groups. Every helper except getMessageCount reads
 * Result directly, so Result must be set before they are called.
 */
package com.ya.apple.mall.models.pojo;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartInfor extends SireBaseInfor {
	public int Code;
	public String ExceptionMsg;
	public ResultEntity Result;
	public String RequestId;
	public String Msg;

	public int getMessageCount() {
		// Returns 0 when Result or Total is absent; otherwise it returns the total quantity.
		return Result != null && Result.Total != null ? Result.Total.Qty : 0;
	}
	
	public int getGroupProductSize(){
		int count = 0;
		if(Result.Groups != null){
			for (int i = 0; i < Result.Groups.size(); i++) {
				// Each group's Products list must be non-null here. Example: groups of 2 and 3
				// products give 5.
				count += Result.Groups.get(i).Products.size();
			}
		}
		return count;
	}

	@Override
	public int getResCode() {
		return this.Code;
	}

	@Override
	public String getMSG() {
		return Msg;
	}
	
	/**返回失效的商品**/
	public List<SoldOutEntity> getSoldOutProducts(){
		List<SoldOutEntity> soldout_;
		// The flags are written onto the response's own list, which is returned as is, so they
		// stay in Result.SoldOut. A single item becomes both header and footer. A null or empty
		// list yields a new empty list.
		if(Result.SoldOut != null && Result.SoldOut.size() != 0){
			Result.SoldOut.get(0).soldHeader = true;
			Result.SoldOut.get(Result.SoldOut.size() - 1).soldFooter = true;//第一条数据是Header，最后一条数据是Footer
			soldout_ = Result.SoldOut;
		}else{
			soldout_ = new ArrayList<>();
		}
		return soldout_;
	}
	
	/**返回正常可购买的商品**/
	public List<ProductsEntity> getGroupProducts(){
		List<ProductsEntity> products_ = new ArrayList<>();
		if(Result.Groups != null){
			for (int i = 0; i < Result.Groups.size(); i++) {
				// The returned list is new, but its items are the response's own objects, so the
				// flags and Description changes stick to them. Example: a group "Bonded" with 3
				// products; the first gets Description "Bonded" and a true header flag, and the
				// third gets a true footer flag. A one-product group is both header and footer.
				for (int j = 0; j < Result.Groups.get(i).Products.size(); j++) {
					
					/**商品所属类别描述只在商品的分组的第一条出现**/
					if(j == 0){
						// This replaces the first product's own Description with the group's;
						// later products keep whatever the response gave them.
						Result.Groups.get(i).Products.get(j).Description = Result.Groups.get(i).Description;
					}
					
					Result.Groups.get(i).Products.get(j).goupHeader = (j == 0);
					Result.Groups.get(i).Products.get(j).goupFooter = (j == Result.Groups.get(i).Products.size() - 1);
					products_.add(Result.Groups.get(i).Products.get(j));
				}
			}
		}
		return products_;
	}
	
	public static class ResultEntity {
		public TotalEntity Total;
		public boolean IsAll;
		public String CartId;
		public List<SoldOutEntity> SoldOut;//失效的产品
		public List<GroupsEntity> Groups;


	}

	public static class TotalEntity {
		public int Qty;
		public String Amount;
	}

	public static class GroupsEntity {
		public String Description;
		public List<ProductsEntity> Products;
	}

	public static class ProductsEntity {
		public String Key;
		public String Img;
		public String ItemCode;
		public int ProductType;
		public boolean IsPriceChange;
		public String Price;
		public boolean IsSelected;
		public int Qty;
		public int Countdown;
		public String Description;
		public String Name;
		public int MaxQty;
		public TariffInfo TariffInfo;
		public boolean IsSpecial;
		public boolean goupHeader;
		public boolean goupFooter;
	}
	
	public class TariffInfo {
		public boolean IsShow;
		public String Desc;
		public String Content;
	}
		
	
	public static class SoldOutEntity {
		public String Img;
		public String ItemCode;
		public String Key;
		public String Name;
		public boolean soldHeader;
		public boolean soldFooter;
	}
}
