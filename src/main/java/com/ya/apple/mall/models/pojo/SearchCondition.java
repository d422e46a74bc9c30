/*
 * Keeps the current search state as string fields and turns it into a request parameter map.
 * toRequestParams builds the map from the fields, unless searchParam is set. In that case it
 * parses that string into the map and copies the values back into the fields, so later calls reuse
 * the parsed state.
 */
package com.ya.apple.mall.models.pojo;

import android.text.TextUtils;

import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.utils.MoneyFormatter;

import java.util.Map;

public class SearchCondition {


    public String Placeholder = "";
    public String Keyword = "";
    public String Sort = "";
    public String Page = "1";
    public String Cat = "";
    public String V = "";
    public String Type = "";
    public String IsMultiCat = "";
    public String searchParam = "";
    /**
     * params holds the last map toRequestParams returned, and clearSeachParam empties that same
     * map object in place.
     */
    Map<String, String> params;

    /**
     * Stores the index as text with no bounds check, so setSearchPageIndex(3) leaves Page as "3".
     */
    public SearchCondition setSearchPageIndex(int pageIndex) {
        this.Page = "" + pageIndex;
        return this;
    }

    /**
     * Changing the order resets Page to 1: starting from page 3, setSearchSort(1, 2) leaves Sort
     * "2", Type "1" and Page "1".
     */
    public SearchCondition setSearchSort(int type, int sort) {
        this.Sort = sort + "";
        this.Type = type + "";
        this.Page = "1";
        return this;
    }


    public void clearSeachParam() {
        this.Placeholder = "";
        this.Keyword = "";
        this.Sort = "";
        this.Page = "1";
        this.Cat = "";
        this.Type = "";
        this.searchParam = "";
        if (params != null)
            this.params.clear();
    }


    /**
     * 构建进搜索页面的params
     */
    public Map<String, String> toRequestParams() {
        if (TextUtils.isEmpty(searchParam)) {
            if (params == null) {
                params = fillParams(new ParamsBuilder());
            } else {
                // When an earlier map exists, the builder is seeded with it before the six field
                // values are put.
                params = fillParams(new ParamsBuilder().add(params));
            }
        } else {
            params = MoneyFormatter.parseParams(MoneyFormatter.unwrap(searchParam));
            fillCondition(params);
            // Clearing searchParam sends the next call down the field-based branch, which then
            // starts from the map parsed here.
            searchParam = "";
        }
        return params;
    }

    private Map<String, String> fillParams(ParamsBuilder builder) {
        return builder
                .put("keyword", this.Keyword)
                .put("cat", this.Cat)
                .put("placeholder", this.Placeholder)
                .put("sort", this.Sort)
                .put("type", this.Type)
                .put("page", this.Page + "")
                .build();
    }

    private void fillCondition(Map<String, String> params) {
        this.Placeholder = MoneyFormatter.orEmpty(params.get("placeholder"));
        this.Keyword = MoneyFormatter.orEmpty(params.get("keyword"));
        this.Sort = MoneyFormatter.orEmpty(params.get("sort"));
        this.Page = MoneyFormatter.orEmpty(params.get("page"));
        this.Cat = MoneyFormatter.orEmpty(params.get("cat"));
        this.Type = MoneyFormatter.orEmpty(params.get("type"));

    }
}
