/*
 * Paged recommendation response: a titled result with page index, size, total and page count, plus
 * a list of products, each with an item code, name, price strings, a resource name and a
 * TargetAction.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class MallRecommendInfor extends SireBaseInfor {

    public int Code;
    public String Msg;
    public String RequestId;
    public String ExceptionMsg;
    public ResultEntity Result;


    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    /**
     * Inner non-static classes, so each instance needs an enclosing MallRecommendInfor to be
     * created; ProductsEntity is declared the same way.
     */
    public class ResultEntity {
        public String Title;
        public int PageIndex;
        public int PageSize;
        public int TotalCount;
        public int PageCount;
        public List<ProductsEntity> Products;

    }

    public class ProductsEntity {

        public String ItemCode;
        public String Name;
        public String Price;
        public String MarketPrice;
        public String ResourceName;
        public TargetAction TargetAction;

    }


}
