/*
 * Describes one product as returned by a service. The class extends BaseResponse, and Gson's
 * SerializedName annotations map capitalized JSON keys such as ProductNo onto camel-case fields.
 * Prices stay strings that start at "0.00" and other text fields start empty, so absent keys leave
 * displayable defaults instead of null. Images arrive as a list of ImagesBean entries with up to
 * five picture URLs each, and getProductImages puts an empty list in place of a missing one.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductBean extends BaseResponse {
    @SerializedName("CategoryID")
    private String categoryId = "";
    @SerializedName("ProductNo")
    private String productNo = "";
    @SerializedName("ProductName")
    private String productName = "";
    @SerializedName("Unit")
    private String unit = "";
    /**
     * Kept as a string, so nothing here rounds or parses it; the "0.00" default is what shows when
     * the key is absent.
     */
    @SerializedName("RetailPrice")
    private String retailPrice = "0.00";
    @SerializedName("MemberPrice")
    private String memberPrice = "0.00";
    @SerializedName("PV")
    private String PV = "";
    @SerializedName("Currency")
    private String currency = "";
    @SerializedName("ProductDescription")
    private String description = "";
    @SerializedName("CurrencySign")
    private String currencySign = "";
    /**
     * Has no initializer, so it stays null when the key is absent; read it through
     * getProductImages rather than directly.
     */
    @SerializedName("Images")
    private List<ImagesBean> productImages;

    /**
     * Static nested type, so it can be created without a ProductBean instance. Its five URL fields
     * have no annotations and no defaults, so each maps by its exact field name and is null when
     * absent.
     */
    public static class ImagesBean {
        private String PicURL;
        private String PicURL2;
        private String PicURL3;
        private String PicURL4;
        private String PicURL5;

        public String getPicURL() {
            return this.PicURL;
        }

        public String getPicURL2() {
            return this.PicURL2;
        }

        public String getPicURL3() {
            return this.PicURL3;
        }

        public String getPicURL4() {
            return this.PicURL4;
        }

        public String getPicURL5() {
            return this.PicURL5;
        }

        public void setPicURL(String PicURL) {
            this.PicURL = PicURL;
        }

        public void setPicURL2(String PicURL2) {
            this.PicURL2 = PicURL2;
        }

        public void setPicURL3(String PicURL3) {
            this.PicURL3 = PicURL3;
        }

        public void setPicURL4(String PicURL4) {
            this.PicURL4 = PicURL4;
        }

        public void setPicURL5(String PicURL5) {
            this.PicURL5 = PicURL5;
        }
    }

    /**
     * Another static nested holder, with a logo name and a picture value, both null until set.
     */
    public static class LogoSetBean {
        private String LogoName;
        private String LogoPic;

        public String getLogoName() {
            return this.LogoName;
        }

        public String getLogoPic() {
            return this.LogoPic;
        }

        public void setLogoName(String LogoName) {
            this.LogoName = LogoName;
        }

        public void setLogoPic(String LogoPic) {
            this.LogoPic = LogoPic;
        }
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrencySign() {
        return this.currencySign;
    }

    public String getDescription() {
        return this.description;
    }

    public String getMemberPrice() {
        return this.memberPrice;
    }

    public String getPV() {
        return this.PV;
    }

    /**
     * Returns a new empty ArrayList when no list was set, so callers can loop without a null
     * check. Items added to that empty list are not stored back, so use setProductImages to attach
     * images.
     */
    public List<ImagesBean> getProductImages() {
        List<ImagesBean> list = this.productImages;
        return list == null ? new ArrayList<>() : list;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductNo() {
        return this.productNo;
    }

    public String getRetailPrice() {
        return this.retailPrice;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public void setProductImages(List<ImagesBean> productImages) {
        this.productImages = productImages;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints the raw productImages field, so it shows null rather than [] when no list was
        // set. Each ImagesBean prints with Object's default text because it defines no toString.
        return "ProductBean{categoryId='" + this.categoryId + "', productNo='" + this.productNo + "', productName='" + this.productName + "', unit='" + this.unit + "', retailPrice='" + this.retailPrice + "', memberPrice='" + this.memberPrice + "', PV='" + this.PV + "', currency='" + this.currency + "', description='" + this.description + "', currencySign='" + this.currencySign + "', productImages=" + this.productImages + '}';
    }
}
