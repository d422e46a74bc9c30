/*
 * Model of the health page response: an entrance banner, focus images, two article groups that
 * share one ad item type, and a test-result block with a BMI value, an option list, actions and
 * recommendations. Everything implements Serializable with fixed IDs. The cacheData flag is set by
 * HealthDataCache when it stores an instance.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;
import java.util.List;

public class HealthInfor extends SireBaseInfor implements Serializable{


    private static final long serialVersionUID = 6387839447982923058L;

    public int Code;
    public String Msg;
    public String RequestId;
    public ResultEntity Result;
    public String ExceptionMsg;
    /**
     * HealthDataCache sets this to true just before saving, and it skips instances already
     * flagged, so the same instance is not saved twice.
     */
    public boolean cacheData = false;
    public boolean noNetAndCacheData = false;//是否无网络访问缓存数据
    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    /**
     * Static nested, so it serializes without an enclosing instance; EntranceEntity and
     * TestResultsEntity are static as well.
     */
    public static class ResultEntity implements Serializable{
        private static final long serialVersionUID = 1885933682165829434L;

        public EntranceEntity Entrance;
        public List<FocusMapsEntity> FocusMaps;
        public TroublesEntity Troubles;
        public TalkHealthEntity TalkHealth;
        public TestResultsEntity TestResults;
    }

    public static class EntranceEntity implements Serializable{
        private static final long serialVersionUID = 6564297534899146048L;

        public String Title;
        public String ImageUrl;
        public TargetAction TargetAction;
    }

    /**
     * Declared without static, so each instance holds a hidden reference to an enclosing
     * HealthInfor, serializing one also serializes that HealthInfor, and creating one needs an
     * outer instance; the same holds for the other non-static entities below.
     */
    public  class FocusMapsEntity implements Serializable{
        private static final long serialVersionUID = 307583054006257221L;

        public String Title;
        public String ImageUrl;
        public TargetAction TargetAction;
    }

    /**
     * Troubles and TalkHealth have identical fields, including a list of AdListEntity.
     */
    public  class TroublesEntity implements Serializable{
        private static final long serialVersionUID = 2466184037614077535L;

        public String Title;
        public TargetAction TargetAction;
        public List<AdListEntity> AdList;


    }

    public  class TalkHealthEntity implements Serializable{
        private static final long serialVersionUID = 3371723028444100693L;

        public String Title;
        public TargetAction TargetAction;
        public List<AdListEntity> AdList;


    }

    public static class TestResultsEntity implements Serializable{
        private static final long serialVersionUID = 1104122593153755275L;

        /**
         * Bmi is kept as a string, and BmiList marks its chosen entry through IsSelected.
         */
        public String Bmi;
        public String BmiDesc;
        public List<BmiListEntity> BmiList;
        public List<ViewActionsEntity> ViewActions;
        public List<RecommendAdsEntity> RecommendAds;

    }

    public  class AdListEntity implements Serializable{
        private static final long serialVersionUID = 5640338263907274785L;

        public String Title;
        public String ImageUrl;
        public String Description;
        public TargetAction TargetAction;
    }

    public  class BmiListEntity implements Serializable{
        private static final long serialVersionUID = 7919449858492748664L;

        public String Title;
        public boolean IsSelected;

    }

    public  class ViewActionsEntity implements Serializable{
        private static final long serialVersionUID = -5864036801108944034L;

        public String Title;
        public TargetAction TargetAction;
    }

    public  class RecommendAdsEntity implements Serializable{
        private static final long serialVersionUID = -8142902288492952791L;

        public String Title;
        public TargetAction TargetAction;
    }
}
