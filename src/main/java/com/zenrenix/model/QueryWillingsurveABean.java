/*
 * Carries one Willingsurve record as eight strings: its number, name, begin and end dates, memo,
 * and the IsFillin, IsOrgNo and IsOtherMemo values. Each is read and written through a plain
 * getter and setter with no checks or conversion.
 */
package com.zenrenix.model;

public class QueryWillingsurveABean {

    /**
     * The Is-prefixed fields are strings, not booleans, so whatever text the caller sets is
     * returned unchanged and no true or false meaning is enforced here.
     */
    private String IsFillin;
    private String IsOrgNo;
    private String IsOtherMemo;
    private String Memo;
    /**
     * Begin and end dates are separate text fields, and nothing checks that WillingBeginDate comes
     * before WillingEndDate.
     */
    private String WillingBeginDate;
    private String WillingEndDate;
    private String WillingsurveName;
    private String WillingsurveNo;
    
    public String getIsFillin() {
        return IsFillin;
    }
    public String getIsOrgNo() {
        return IsOrgNo;
    }
    public String getIsOtherMemo() {
        return IsOtherMemo;
    }
    public String getMemo() {
        return Memo;
    }
    public String getWillingBeginDate() {
        return WillingBeginDate;
    }
    public String getWillingEndDate() {
        return WillingEndDate;
    }
    public String getWillingsurveName() {
        return WillingsurveName;
    }
    public String getWillingsurveNo() {
        return WillingsurveNo;
    }
    public void setIsFillin(String isFillin) {
        IsFillin = isFillin;
    }
    public void setIsOrgNo(String isOrgNo) {
        IsOrgNo = isOrgNo;
    }
    public void setIsOtherMemo(String isOtherMemo) {
        IsOtherMemo = isOtherMemo;
    }
    public void setMemo(String memo) {
        Memo = memo;
    }
    public void setWillingBeginDate(String willingBeginDate) {
        WillingBeginDate = willingBeginDate;
    }
    public void setWillingEndDate(String willingEndDate) {
        WillingEndDate = willingEndDate;
    }
    public void setWillingsurveName(String willingsurveName) {
        WillingsurveName = willingsurveName;
    }
    public void setWillingsurveNo(String willingsurveNo) {
        WillingsurveNo = willingsurveNo;
    }
    
    
}
