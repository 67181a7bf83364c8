/*
 * Personal details for one person in the join flow: ID number, name, sex, marital status, birth
 * date, home and mailing addresses, phones, email and spouse type.
 */
package com.zenrenix.model;

/**
 * 参与人账户信息
 */
public class JoinMemberReceiveInfo {
	/**
	 * Every field starts non-null: strings as empty text and the code and address fields as new
	 * empty objects, so a fresh record can be read without null checks.
	 */
	private String identityCardId = "";
	private String name = "";
	private CodeTypeBean sex = new CodeTypeBean();
	private CodeTypeBean marital = new CodeTypeBean();
	/**
	 * Birth date is free text; no format is checked here.
	 */
	private String birthDate = "";
	/**
	 * Home and mailing addresses start as two distinct objects, so filling one leaves the other
	 * empty.
	 */
	private JoinMemberAddress homeAddress = new JoinMemberAddress();
	private JoinMemberAddress mailingAddress = new JoinMemberAddress();
	private String mobile = "";
	private String homePhone = "";
	private String orgPhone = "";
	private String email = "";
	private CodeTypeBean spouseType = new CodeTypeBean();

	public String getBirthDate() {
		return birthDate;
	}

	public String getEmail() {
		return email;
	}

	public JoinMemberAddress getHomeAddress() {
		return homeAddress;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public String getIdentityCardId() {
		return identityCardId;
	}

	public JoinMemberAddress getMailingAddress() {
		return mailingAddress;
	}

	/**
	 * Getters return the held objects themselves, so changing a returned CodeTypeBean or
	 * JoinMemberAddress changes this record.
	 */
	public CodeTypeBean getMarital() {
		return marital;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOrgPhone() {
		return orgPhone;
	}

	public CodeTypeBean getSex() {
		return sex;
	}
	public CodeTypeBean getSpouseType() {
		return spouseType;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHomeAddress(JoinMemberAddress homeAddress) {
		this.homeAddress = homeAddress;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setIdentityCardId(String identityCardId) {
		this.identityCardId = identityCardId;
	}

	public void setMailingAddress(JoinMemberAddress mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public void setMarital(CodeTypeBean marital) {
		this.marital = marital;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgPhone(String orgPhone) {
		this.orgPhone = orgPhone;
	}

	/**
	 * Setters store the argument as given, null included, which undoes the non-null defaults.
	 */
	public void setSex(CodeTypeBean sex) {
		this.sex = sex;
	}

	public void setSpouseType(CodeTypeBean spouseType) {
		this.spouseType = spouseType;
	}
}
