/*
 * Carries a compact product summary on top of ImagesBean and exposes its fields through final
 * getters.
 */
package com.zenrenix.model;

/**
 * The fields have no setters, so they can only be filled by reflection-based parsing.
 */
public class ProductQuickBean extends ImagesBean {
    /**
     * StockQty is the only numeric field and reads 0 when absent. The string fields start empty,
     * so their getters return "" rather than null when a key is missing.
     */
    private int StockQty;
    private String ComputeFlag = "";
    private String Currency = "";
    private String CurrencySign = "";
    private String MemberPrice = "";
    private String PV = "";
    private String ProductName = "";
    private String ProductNo = "";
    private String ProductType = "";
    private String RemindMemo = "";
    private String RemindPic = "";
    private String RetailPrice = "";
    private String Unit = "";
    private String isFrontOutOfStock = "";

    /**
     * Each getter is final, so a subclass cannot change what it returns.
     */
    public final String getComputeFlag() {
        return this.ComputeFlag;
    }

    public final String getCurrency() {
        return this.Currency;
    }

    public final String getCurrencySign() {
        return this.CurrencySign;
    }

    public final String getMemberPrice() {
        return this.MemberPrice;
    }

    public final String getPV() {
        return this.PV;
    }

    public final String getProductName() {
        return this.ProductName;
    }

    public final String getProductNo() {
        return this.ProductNo;
    }

    public final String getProductType() {
        return this.ProductType;
    }

    public final String getRemindMemo() {
        return this.RemindMemo;
    }

    public final String getRemindPic() {
        return this.RemindPic;
    }

    public final String getRetailPrice() {
        return this.RetailPrice;
    }

    public final int getStockQty() {
        return this.StockQty;
    }

    public final String getUnit() {
        return this.Unit;
    }

    /**
     * Despite the is prefix, this returns the raw String rather than a boolean, so JavaBean
     * introspection will not treat it as a property getter.
     */
    public final String isFrontOutOfStock() {
        return this.isFrontOutOfStock;
    }
}
