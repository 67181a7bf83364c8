/*
 * Holds the summary of one marketing activity as strings with plain getters and setters: its
 * number, name, type code and type name, and its application and check dates. Unlike the detail
 * beans it does not extend BaseResponse. No field has an initializer, so every getter returns null
 * until set.
 */
package com.zenrenix.model;

public class QueryMarketActivityBean {
    /**
     * Dates are plain strings with no parsing or range check, so the order of begin and end is not
     * checked.
     */
    private String ActivityApplyBeginDate;
    private String ActivityApplyEndDate;
    private String ActivityCheckDate;
    private String MarketActivityName;
    /**
     * The type is held twice, as MarketActivityType and MarketActivityTypeName. The two are set
     * independently, and nothing keeps them consistent.
     */
    private String MarketActivityNo;
    private String MarketActivityType;
    private String MarketActivityTypeName;

    public String getActivityApplyBeginDate() {
        return this.ActivityApplyBeginDate;
    }

    public String getActivityApplyEndDate() {
        return this.ActivityApplyEndDate;
    }

    public String getActivityCheckDate() {
        return this.ActivityCheckDate;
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

    public void setActivityApplyBeginDate(String activityApplyBeginDate) {
        this.ActivityApplyBeginDate = activityApplyBeginDate;
    }

    public void setActivityApplyEndDate(String activityApplyEndDate) {
        this.ActivityApplyEndDate = activityApplyEndDate;
    }

    public void setActivityCheckDate(String activityCheckDate) {
        this.ActivityCheckDate = activityCheckDate;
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
}
