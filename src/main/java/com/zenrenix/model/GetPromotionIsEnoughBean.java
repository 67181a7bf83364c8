/*
 * Holds one promotion check row: product number and name, an IsEnough string, a promotion number
 * and item number, and the strings RARMK and RARMK2. equals and hashCode both use all seven
 * fields, so two rows are equal only when every field matches, nulls included, which makes rows
 * usable as keys in hash-based sets and maps.
 */
package com.zenrenix.model;

import java.util.Objects;

public class GetPromotionIsEnoughBean {

    private String ProductNo;
    private String ProductName;
    private String IsEnough;
    private String PromoteNo;
    private String PromoteItemNo;
    private String RARMK;
    private String RARMK2;

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String ProductNo) {
        this.ProductNo = ProductNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getIsEnough() {
        return IsEnough;
    }

    public void setIsEnough(String IsEnough) {
        this.IsEnough = IsEnough;
    }

    public String getPromoteNo() {
        return PromoteNo;
    }

    public void setPromoteNo(String PromoteNo) {
        this.PromoteNo = PromoteNo;
    }

    public String getPromoteItemNo() {
        return PromoteItemNo;
    }

    public void setPromoteItemNo(String PromoteItemNo) {
        this.PromoteItemNo = PromoteItemNo;
    }

    public String getRARMK() {
        return RARMK;
    }

    public void setRARMK(String RARMK) {
        this.RARMK = RARMK;
    }

    public String getRARMK2() {
        return RARMK2;
    }

    public void setRARMK2(String RARMK2) {
        this.RARMK2 = RARMK2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a base instance with the same fields, and equals stays symmetric.
        if (o == null || getClass() != o.getClass())
            return false;
        GetPromotionIsEnoughBean that = (GetPromotionIsEnoughBean)o;
        // The double negation means the rows are equal only if no field differs. Objects.equals
        // treats two nulls as equal, so rows that share a null field can still be equal.
        return !(!Objects.equals(ProductNo, that.ProductNo) || !Objects.equals(ProductName, that.ProductName) || !Objects.equals(IsEnough, that.IsEnough) || !Objects.equals(PromoteNo, that.PromoteNo) || !Objects.equals(PromoteItemNo, that.PromoteItemNo) || !Objects.equals(RARMK, that.RARMK) || !Objects.equals(RARMK2, that.RARMK2));
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal rows always hash alike. Changing a field
        // after a row is placed in a HashSet or HashMap changes its hash and can leave it
        // impossible to find.
        return Objects.hash(ProductNo, ProductName, IsEnough, PromoteNo, PromoteItemNo, RARMK, RARMK2);
    }
}
