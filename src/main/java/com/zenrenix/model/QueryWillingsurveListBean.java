/*
 * Extends BaseListResponse with QueryWillingsurveListChildBean as its type argument, and adds
 * OrgNo and OtherMemo strings. The nested static child, which QueryWillingsurveDetailBean also
 * extends, holds a product number and a quantity.
 */
package com.zenrenix.model;

public class QueryWillingsurveListBean extends BaseListResponse<QueryWillingsurveListBean.QueryWillingsurveListChildBean> {

    private String OrgNo;
    private String OtherMemo;

    public String getOrgNo() {
        return OrgNo;
    }

    public String getOtherMemo() {
        return OtherMemo;
    }

    public void setOrgNo(String orgNo) {
        OrgNo = orgNo;
    }

    public void setOtherMemo(String otherMemo) {
        OtherMemo = otherMemo;
    }

    public static class QueryWillingsurveListChildBean {

    private String ProductNo;
    /**
     * Starts at -1 rather than 0, so a row whose quantity was never set can be told apart from one
     * set to zero.
     */
    private double Qty = -1;
    
    public String getProductNo() {
        return ProductNo;
    }

    public double getQty() {
        return Qty;
    }

    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }

    public void setQty(double qty) {
        Qty = qty;
    }
    }

   
}
