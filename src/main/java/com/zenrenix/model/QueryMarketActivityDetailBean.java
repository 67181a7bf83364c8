/*
 * Holds the full detail of one marketing activity on top of BaseResponse. It includes the posting
 * and application date windows, the check date, area, open flag, memos, and the application number
 * and status. All fifteen fields start as empty strings, so getters return "" rather than null
 * until set, and setters store values without checks. The fields repeat QueryMarketActivityBean's
 * and add posting dates, openness and application state.
 */
package com.zenrenix.model;

public class QueryMarketActivityDetailBean extends BaseResponse {
    private String MarketActivityNo = "";
    private String MarketActivityName = "";
    private String MarketActivityType = "";
    private String MarketActivityTypeName = "";
    /**
     * IsOpen is a string, not a boolean; no code here reads or interprets its value.
     */
    private String IsOpen = "";
    /**
     * The posting and application date windows are kept separately. No code here checks that a
     * begin date comes before its end date, or that one window lies within the other.
     */
    private String ActivityPostBeginDate = "";
    private String ActivityPostEndDate = "";
    private String ActivityApplyBeginDate = "";
    private String ActivityApplyEndDate = "";
    private String ActivityCheckDate = "";
    private String MarketActivityArea = "";
    /**
     * ActivityMemo and Memo are distinct fields with separate setters, so setting one leaves the
     * other unchanged.
     */
    private String ActivityMemo = "";
    private String Memo = "";
    /**
     * The application number and status sit beside the activity data. An empty
     * MarketActivityApplyNo is only the initial default, and nothing here checks it.
     */
    private String MarketActivityApplyNo = "";
    private String MarketApplyStatus = "";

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

    public String getActivityPostBeginDate() {
        return this.ActivityPostBeginDate;
    }

    public String getActivityPostEndDate() {
        return this.ActivityPostEndDate;
    }

    public String getIsOpen() {
        return this.IsOpen;
    }

    public String getMarketActivityApplyNo() {
        return this.MarketActivityApplyNo;
    }

    public String getMarketActivityArea() {
        return this.MarketActivityArea;
    }

    public String getMarketActivityName() {
        return this.MarketActivityName;
    }

    public String getMarketActivityNo() {
        return this.MarketActivityNo;
    }

    public String getMarketActivityType() {
        return this.MarketActivityType;
    }

    public String getMarketActivityTypeName() {
        return this.MarketActivityTypeName;
    }

    public String getMarketApplyStatus() {
        return this.MarketApplyStatus;
    }

    public String getMemo() {
        return this.Memo;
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

    public void setActivityPostBeginDate(String activityPostBeginDate) {
        this.ActivityPostBeginDate = activityPostBeginDate;
    }

    public void setActivityPostEndDate(String activityPostEndDate) {
        this.ActivityPostEndDate = activityPostEndDate;
    }

    public void setIsOpen(String isOpen) {
        this.IsOpen = isOpen;
    }

    public void setMarketActivityApplyNo(String marketActivityApplyNo) {
        this.MarketActivityApplyNo = marketActivityApplyNo;
    }

    public void setMarketActivityArea(String marketActivityArea) {
        this.MarketActivityArea = marketActivityArea;
    }

    public void setMarketActivityName(String marketActivityName) {
        this.MarketActivityName = marketActivityName;
    }

    public void setMarketActivityNo(String marketActivityNo) {
        this.MarketActivityNo = marketActivityNo;
    }

    public void setMarketActivityType(String marketActivityType) {
        this.MarketActivityType = marketActivityType;
    }

    public void setMarketActivityTypeName(String marketActivityTypeName) {
        this.MarketActivityTypeName = marketActivityTypeName;
    }

    public void setMarketApplyStatus(String marketApplyStatus) {
        this.MarketApplyStatus = marketApplyStatus;
    }

    /**
     * As with the other setters, passing null replaces the empty default, and getMemo then returns
     * null.
     */
    public void setMemo(String memo) {
        this.Memo = memo;
    }
}
