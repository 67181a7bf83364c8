/*
 * Holds the detail of one marketing-activity application on top of BaseResponse: activity name,
 * area and memo, the application and check dates, and other identifying strings, each with a plain
 * getter and setter. No field has an initializer, so every getter returns null until its value is
 * set. QueryMarketActivityDetailBean, by contrast, uses empty-string defaults.
 */
package com.zenrenix.model;

public class QueryMarketActivityApplyDetailBean extends BaseResponse {
    /**
     * Dates are kept as unparsed strings, so no format is checked or converted here. The caller
     * must parse them before comparing or sorting, and nothing checks that the begin date comes
     * before the end date.
     */
    private String ActivityApplyBeginDate;
    private String ActivityApplyEndDate;
    private String ActivityCheckDate;
    private String ActivityMemo;
    private String ApplyDate;
    private String Echelon;
    private String MarketActivityArea;
    private String MarketActivityName;
    private String PromPosition;
    /**
     * Stored like any other string; nothing in this class checks its value or acts on it.
     */
    private String ResultCode;
    private String TableNo;

    public String getActivityApplyBeginDate() {
        return this.ActivityApplyBeginDate;
    }

    public String getActivityApplyEndDate() {
        return this.ActivityApplyEndDate;
    }

    public String getActivityCheckDate() {
        return this.ActivityCheckDate;
    }

    public String getActivityMemo() {
        return this.ActivityMemo;
    }

    public String getApplyDate() {
        return this.ApplyDate;
    }

    public String getEchelon() {
        return this.Echelon;
    }

    public String getMarketActivityArea() {
        return this.MarketActivityArea;
    }

    public String getMarketActivityName() {
        return this.MarketActivityName;
    }

    public String getPromPosition() {
        return this.PromPosition;
    }

    public String getResultCode() {
        return this.ResultCode;
    }

    public String getTableNo() {
        return this.TableNo;
    }

    public void setActivityApplyBeginDate(String activityApplyBeginDate) {
        this.ActivityApplyBeginDate = activityApplyBeginDate;
    }

    public void setActivityApplyEndDate(String activityApplyEndDate) {
        this.ActivityApplyEndDate = activityApplyEndDate;
    }

    public void setActivityCheckDate(String activityCheckDate) {
        this.ActivityCheckDate = activityCheckDate;
    }

    public void setActivityMemo(String activityMemo) {
        this.ActivityMemo = activityMemo;
    }

    public void setApplyDate(String applyDate) {
        this.ApplyDate = applyDate;
    }

    public void setEchelon(String echelon) {
        this.Echelon = echelon;
    }

    public void setMarketActivityArea(String marketActivityArea) {
        this.MarketActivityArea = marketActivityArea;
    }

    public void setMarketActivityName(String marketActivityName) {
        this.MarketActivityName = marketActivityName;
    }

    public void setPromPosition(String promPosition) {
        this.PromPosition = promPosition;
    }

    public void setResultCode(String resultCode) {
        this.ResultCode = resultCode;
    }

    public void setTableNo(String tableNo) {
        this.TableNo = tableNo;
    }
}
