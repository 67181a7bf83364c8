/*
 * Holds a MemberID with a Result and ResultDesc, all strings that plain accessors store and return
 * unchanged.
 */
package com.zenrenix.model;

public class UpdMemberPWDBean {

    private String MemberID;
    /**
     * Result is text here, unlike the int Result in TSGetECOrderInfoBean.
     */
    private String Result;
    private String ResultDesc;
    
    public String getMemberID() {
        return MemberID;
    }
    public String getResult() {
        return Result;
    }
    public String getResultDesc() {
        return ResultDesc;
    }
    public void setMemberID(String memberID) {
        MemberID = memberID;
    }
    public void setResult(String result) {
        Result = result;
    }
    public void setResultDesc(String resultDesc) {
        ResultDesc = resultDesc;
    }
    
    
}
