/*
 * Builds request parameters for one page of products under a tab. setTabInfor copies the name and
 * id from a tab entry. setPadgeIndex sets the page and returns this for chaining. toRequestParams
 * emits only pageIndex and tabId; TabName is never sent.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.ParamsBuilder;

import java.util.Map;

public class ShopProductTabSearchCondition{
	/**
	 * 从AppinitializationInfor的tabs中的被点击项
	 */
	public ShopProductTabSearchCondition() {
	}
	public String TabName;// 4G"
	public String tabId;// AC3FD8CF-A897-40E0-8D9B-489B2DDC523E
	public int pageIndex;// 页码

	public void setTabInfor(AppinitializationInfor.ResultEntity.TabsEntity infor) {
		this.TabName = infor.TabName;
		this.tabId = infor.TabId;
	}

	public ShopProductTabSearchCondition setPadgeIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	public Map<String, String> toRequestParams() {
		ParamsBuilder params = new ParamsBuilder();
		// Concatenating with an empty string turns the int into text, so page 2 is sent as "2".
		params.put("pageIndex", "" + pageIndex);
		params.put("tabId", tabId);
		return params.build();
	}
}
