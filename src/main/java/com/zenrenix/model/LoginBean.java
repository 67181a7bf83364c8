/*
 * Login response: member ID and name, a default-password flag, contact email and mobile, current
 * country, city, zip code and town, this month's PV and a type, each with a getter and setter.
 */
package com.zenrenix.model;

/**
 *  	登錄返回
 */
public class LoginBean extends BaseResponse {

	/**
	 * Values are held as given; no parsing or validation happens in this class.
	 */
	private String MemberID;
	private String MemberName;
	/**
	 * A String flag, not a boolean; the meaning of its values is left to callers.
	 */
	private String IsDefaultPWD;
	private String EmailAddress;
	private String MobileNo;
	private String CurCountry;
	private String CurCity;
	private String CurZipCode;
	private String CurTown;
	/**
	 * The only numeric field; as a primitive double it reads 0.0 until set, whereas the String
	 * fields read null.
	 */
	private double ThisMonthPV;
	private String type;

	public String getCurCity() {
		return CurCity;
	}

	public String getCurCountry() {
		return CurCountry;
	}

	public String getCurTown() {
		return CurTown;
	}

	public String getCurZipCode() {
		return CurZipCode;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public String getIsDefaultPWD() {
		return IsDefaultPWD;
	}

	public String getMemberID() {
		return MemberID;
	}

	public String getMemberName() {
		return MemberName;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public double getThisMonthPV() {
		return ThisMonthPV;
	}

	public String getType() {
		return type;
	}

	public void setCurCity(String curCity) {
		CurCity = curCity;
	}

	public void setCurCountry(String curCountry) {
		CurCountry = curCountry;
	}

	public void setCurTown(String curTown) {
		CurTown = curTown;
	}

	public void setCurZipCode(String curZipCode) {
		CurZipCode = curZipCode;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public void setIsDefaultPWD(String isDefaultPWD) {
		IsDefaultPWD = isDefaultPWD;
	}

	public void setMemberID(String memberID) {
		MemberID = memberID;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public void setThisMonthPV(double thisMonthPV) {
		ThisMonthPV = thisMonthPV;
	}

	public void setType(String type) {
		this.type = type;
	}
}
