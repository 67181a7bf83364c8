/*
 * Response for adding a member: the new member ID, the sales order number, a deadline and the
 * total amount, all held as Strings with getters and setters.
 */
package com.zenrenix.model;

/**
 * 新增“綫上”/“綫下”会员.
 */
public class InsMemberVirtualBean extends BaseResponse {
    /**
     * {
     * "MemberID": "T0000000",
     * "SalesOrderNo": "TEST000000000",
     * "Deadline": "2000/01/01",
     * "TotalAmt": 1000
     * }
     */

    private String MemberID;
    private String SalesOrderNo;
    private String Deadline;
    /**
     * Kept as a String although the sample shows a bare number, so callers must parse it before
     * doing arithmetic.
     */
    private String TotalAmt;

    public String getDeadline() {
        return Deadline;
    }

    public String getMemberID() {
        return MemberID;
    }

    public String getSalesOrderNo() {
        return SalesOrderNo;
    }

    public String getTotalAmt() {
        return TotalAmt;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public void setSalesOrderNo(String salesOrderNo) {
        SalesOrderNo = salesOrderNo;
    }

    public void setTotalAmt(String totalAmt) {
        TotalAmt = totalAmt;
    }
}
