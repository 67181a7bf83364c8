/*
 * Has the same fields and success rule as BaseResponse but is a separate type, so it cannot be
 * used where a BaseResponse is expected.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

public class BaseResult {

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
		// Only "1" counts as success; "" is failure.
		return Result.equals("1");
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setResultDesc(String resultDesc) {
		ResultDesc = resultDesc;
	}

}
