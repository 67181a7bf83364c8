/*
 * Extends ProductBean with detail-only fields: stock, remark, feature, spec, notice and flag
 * values with plain accessors. It keeps every inherited SerializedName mapping and default.
 */
package com.zenrenix.model;

public class ProductDetailBean extends ProductBean {
    /**
     * These fields have no annotations or initializers, so each string is null and StockQty is 0
     * until filled. This differs from the empty-string defaults inherited from ProductBean, so
     * callers must null-check these values.
     */
    private String ComputeFlag;
    private int StockQty;
    private String ProductRemark;
    private String ProductFeature;
    private String ProductSpec;
    private String ProductNotice;
    /**
     * Flag-like values such as IsOrderProd and isFrontOutOfStock are kept as strings; no code here
     * reads them as booleans.
     */
    private String IsOrderProd;
    private String isFrontOutOfStock;

    public String getComputeFlag() {
        return this.ComputeFlag;
    }

    public String getIsFrontOutOfStock() {
        return this.isFrontOutOfStock;
    }

    public String getIsOrderProd() {
        return this.IsOrderProd;
    }

    public String getProductFeature() {
        return this.ProductFeature;
    }

    public String getProductNotice() {
        return this.ProductNotice;
    }

    public String getProductRemark() {
        return this.ProductRemark;
    }

    public String getProductSpec() {
        return this.ProductSpec;
    }

    public int getStockQty() {
        return this.StockQty;
    }

    public void setComputeFlag(String computeFlag) {
        this.ComputeFlag = computeFlag;
    }

    public void setIsFrontOutOfStock(String isFrontOutOfStock) {
        this.isFrontOutOfStock = isFrontOutOfStock;
    }

    public void setIsOrderProd(String isOrderProd) {
        this.IsOrderProd = isOrderProd;
    }

    public void setProductFeature(String productFeature) {
        this.ProductFeature = productFeature;
    }

    public void setProductNotice(String productNotice) {
        this.ProductNotice = productNotice;
    }

    public void setProductRemark(String productRemark) {
        this.ProductRemark = productRemark;
    }

    public void setProductSpec(String productSpec) {
        this.ProductSpec = productSpec;
    }

    public void setStockQty(int stockQty) {
        this.StockQty = stockQty;
    }
}
