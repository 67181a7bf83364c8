/*
 * Holds one result: counts of successes and failures, a Result number with its description, and a
 * return code with its message. All of them are read and written through plain accessors.
 */
package com.zenrenix.model;

public class TSGetECOrderInfoBean {

    /**
     * FailCount and SuccessCount are strings, so any arithmetic on them needs parsing by the
     * caller. Result is an int and reads 0 when never set.
     */
    private String FailCount;
    private int Result;
    private String ResultDesc;
    private String RtnCode;
    private String RtnMessage;
    private String SuccessCount;
    
    public String getFailCount() {
        return FailCount;
    }
    public int getResult() {
        return Result;
    }
    public String getResultDesc() {
        return ResultDesc;
    }
    public String getRtnCode() {
        return RtnCode;
    }
    public String getRtnMessage() {
        return RtnMessage;
    }
    public String getSuccessCount() {
        return SuccessCount;
    }
    public void setFailCount(String failCount) {
        FailCount = failCount;
    }
    public void setResult(int result) {
        Result = result;
    }
    public void setResultDesc(String resultDesc) {
        ResultDesc = resultDesc;
    }
    public void setRtnCode(String rtnCode) {
        RtnCode = rtnCode;
    }
    public void setRtnMessage(String rtnMessage) {
        RtnMessage = rtnMessage;
    }
    public void setSuccessCount(String successCount) {
        SuccessCount = successCount;
    }
    
}
