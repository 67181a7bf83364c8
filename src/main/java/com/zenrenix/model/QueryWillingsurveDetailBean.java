/*
 * Extends the list child bean, so each detail row carries the inherited ProductNo and Qty, which
 * starts at -1. It adds an entered quantity, a picture URL, description, name and unit, plus three
 * double amounts: SV, SalesPrice and UnitPrice.
 */
package com.zenrenix.model;

public class QueryWillingsurveDetailBean extends QueryWillingsurveListBean.QueryWillingsurveListChildBean {

    /**
     * inputQty is text, while the inherited Qty is a double. The two are separate, and setting one
     * leaves the other as it was.
     */
    private String inputQty;
    
    private String PicURL;
    private String ProductDescription;
    private String ProductName;
    /**
     * The double fields start at 0.0, so an unset price reads as zero rather than as missing.
     */
    private double SV;
    private double SalesPrice;  //銷售金額
    private String Unit;
    private double UnitPrice;
    
    public String getInputQty() {
        return inputQty;
    }
    public String getPicURL() {
        return PicURL;
    }
    public String getProductDescription() {
        return ProductDescription;
    }
    public String getProductName() {
        return ProductName;
    }
    public double getSV() {
        return SV;
    }
    public double getSalesPrice() {
        return SalesPrice;
    }
    public String getUnit() {
        return Unit;
    }
    public double getUnitPrice() {
        return UnitPrice;
    }
    public void setInputQty(String inputQty) {
        this.inputQty = inputQty;
    }
    public void setPicURL(String picURL) {
        PicURL = picURL;
    }
    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }
    public void setProductName(String productName) {
        ProductName = productName;
    }
    public void setSV(double sV) {
        SV = sV;
    }
    public void setSalesPrice(double salesPrice) {
        SalesPrice = salesPrice;
    }
    public void setUnit(String unit) {
        Unit = unit;
    }
    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    
    
}
