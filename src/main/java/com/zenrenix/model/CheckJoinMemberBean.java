/*
 * Adds memberId and spouceID strings, both "" by default, to BaseResponse's status fields. Both
 * are package-private and also exposed through accessors.
 */
package com.zenrenix.model;

public class CheckJoinMemberBean extends BaseResponse {

	String memberId = "";
	// 若為已結婚會員
	String spouceID = "";

	public String getMemberId() {
		return memberId;
	}

	public String getSpouceID() {
		return spouceID;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setSpouceID(String spouceID) {
		this.spouceID = spouceID;
	}
}
