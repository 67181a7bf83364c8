/*
 * Adds a single MethodType string to BaseResponse, read from the JSON key MethodType and
 * initialised to empty rather than null.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

/**  取得郵件認證方式
 */

public class GetCustBusinessBean  extends BaseResponse{

    @SerializedName("MethodType")
    private String MethodType = "";

    public String getMethodType() {
        return MethodType;
    }

    public void setMethodType(String MethodType) {
        this.MethodType = MethodType;
    }

}
