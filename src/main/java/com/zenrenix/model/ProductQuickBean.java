package com.zenrenix.model;

/**
 * The final fields have no setters and are initialised inline, so they can only be filled by
 * reflection-based parsing. Only StockQty is non-final.
 */
public class ProductQuickBean extends ImagesBean {
    private int StockQty;
    /**
     * A constant initializer on a final String can be inlined by the Java compiler, so the getter
     * may return "" even after reflection sets the field.
     */
    private final String ComputeFlag = "";
    private final String Currency = "";
    private final String CurrencySign = "";
    private final String MemberPrice = "";
    private final String PV = "";
    private final String ProductName = "";
    private final String ProductNo = "";
    private final String ProductType = "";
    private final String RemindMemo = "";
    private final String RemindPic = "";
    private final String RetailPrice = "";
    private final String Unit = "";
    private final String isFrontOutOfStock = "";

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
     * Unlike the other getters it keeps the field's own name and returns a String, not a boolean.
     */
    public final String isFrontOutOfStock() {
        return this.isFrontOutOfStock;
    }
}
