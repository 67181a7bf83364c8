/*
 * Adds the BSNAM and BSITM strings, both "" by default, to BaseResponse's status fields.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

public class BwexBean extends BaseResponse {
	@SerializedName("BSNAM")
	private String BSNAM = "";
	private String BSITM = "";

	public String getBSITM() {
		return BSITM;
	}

	public String getBSNAM() {
		return BSNAM;
	}

	public void setBSITM(String bsitm) {
		BSITM = bsitm;
	}

	public void setBSNAM(String bsnam) {
		BSNAM = bsnam;
	}

	@Override
	public String toString() {
		// Prints only the two fields declared here; Result and ResultDesc are left out.
		return "BSNAM = " + BSNAM + " BSITM = " + BSITM;
	}
}
