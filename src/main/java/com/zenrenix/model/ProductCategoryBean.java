/*
 * Holds a product category read through Gson SerializedName mappings and turns it into a
 * menu-entry JSONObject through toMenuJsonObject. Only code, description, picture and name feed
 * that object. parentCategoryID and productDesc do not, and the remaining menu keys are fixed
 * constants.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class ProductCategoryBean {
    @SerializedName("CateCode")
    private String code = "";
    @SerializedName("Category")
    private String name = "";
    @SerializedName("CategoryPic")
    private String picture = "";
    @SerializedName("CategoryDescription")
    private String description = "";
    @SerializedName("ParentCategoryID")
    private String parentCategoryID = "";
    /**
     * Has no annotation, so under Gson its JSON key is productDesc; in this class it appears only
     * in toString.
     */
    private String productDesc = "";

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public String getParentCategoryID() {
        return this.parentCategoryID;
    }

    public String getPicture() {
        return this.picture;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Builds a fresh object on each call. CategoryID and the suffix of URL both come from code, so
     * a code of A01 gives the URL com.zenrenix.ppass.productBrowse.ProductCategoryFrag;A01.
     * ParentCategoryID is always the literal P, whatever the parentCategoryID field holds, and
     * hasChildren is always false.
     */
    public JSONObject toMenuJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryDescription", getDescription());
            jsonObject.put("CategoryID", getCode());
            jsonObject.put("CategoryPicture", getPicture());
            jsonObject.put("CategoryShortName", getName());
            jsonObject.put("CategoryType", "");
            jsonObject.put("IsFooter", "N");
            jsonObject.put("MemberLogin", "1");
            jsonObject.put("MemberunLogin", "Y");
            jsonObject.put("NewPage", "Y");
            jsonObject.put("ParentCategoryID", "P");
            jsonObject.put("URL", "com.zenrenix.ppass.productBrowse.ProductCategoryFrag;" + getCode());
            jsonObject.put("URL2", "");
            jsonObject.put("UrlInvalid", "N");
            jsonObject.put("hasChildren", false);
            jsonObject.put("type", "Menu");
            return jsonObject;
        } catch (Exception e) {
            Logger.getLogger(ProductCategoryBean.class.getName()).log(Level.WARNING, "發生異常", e);
            return jsonObject;
        }
    }

    @Override
    public String toString() {
        return "ProductCategoryBean{code='" + this.code + "', name='" + this.name + "', picture='" + this.picture + "', description='" + this.description + "', parentCategoryID='" + this.parentCategoryID + "', productDesc='" + this.productDesc + "'}";
    }
}
