/*
 * Holds one coupon entry for an account as plain fields with getters and setters and no logic: a
 * name, a validity window given by BeginDate and EndDate, two amounts, notes and an ordering
 * number. Nothing here parses, validates or checks that the begin date comes before the end date.
 */
package com.ya.apple.mall.info;

public class AccountCouponInfo {
    private String PrmotionCodeName;
    private String BeginDate;
    /**
     * A primitive int, so an instance never given a value reads as 0 rather than null.
     */
    private int OrderByNumber;
    private String Memo;
    private String EndDate;
    /**
     * Both amounts are kept as strings, so any comparison, such as whether an order reaches
     * MeetRuleAmount, must parse them first.
     */
    private String DiscountAmount;
    private String MeetRuleAmount;
    private String Explain;

    public int getOrderByNumber() {
        return OrderByNumber;
    }

    public void setOrderByNumber(int orderByNumber) {
        OrderByNumber = orderByNumber;
    }

    public String getPrmotionCodeName() {
        return PrmotionCodeName;
    }

    public void setPrmotionCodeName(String prmotionCodeName) {
        PrmotionCodeName = prmotionCodeName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getMeetRuleAmount() {
        return MeetRuleAmount;
    }

    public void setMeetRuleAmount(String meetRuleAmount) {
        MeetRuleAmount = meetRuleAmount;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }
}
