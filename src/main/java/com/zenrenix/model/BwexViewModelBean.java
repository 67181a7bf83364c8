/*
 * Carries the same BSNAM and BSITM strings as BwexBean plus a type string. It is a separate
 * BaseResponse subclass, not a BwexBean subclass.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

public class BwexViewModelBean extends BaseResponse {
	@SerializedName("BSNAM")
	private String BSNAM = "";
	private String BSITM = "";
	private String type = "";

	public String getBSITM() {
		return BSITM;
	}

	public String getBSNAM() {
		return BSNAM;
	}

	public String getType() {
		return type;
	}

	public void setBSITM(String bsitm) {
		BSITM = bsitm;
	}

	public void setBSNAM(String bsnam) {
		BSNAM = bsnam;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints the three fields declared here in a fixed order; Result and ResultDesc are left
		// out.
		return "BSNAM = " + BSNAM + " BSITM = " + BSITM + " Type = " + type;
	}
}
