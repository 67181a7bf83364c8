/*
 * Holds the Result and ResultDesc reply strings that subclasses share, both "" by default.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

	@SerializedName("Result")
	private String Result = "";
	@SerializedName("ResultDesc")
	private String ResultDesc = "";

	public String getResult() {
		return Result;
	}

	public String getResultDesc() {
		return ResultDesc;
	}

	public boolean isSuccess() {
		// Any value other than "1", including "", counts as failure. A null stored through
		// setResult(null) throws NullPointerException here.
		return Result.equals("1");
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setResultDesc(String resultDesc) {
		ResultDesc = resultDesc;
	}

}
