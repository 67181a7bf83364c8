/*
 * Holds one member's profile as plain strings, on top of whatever LoginBean supplies. It covers
 * identity and contact details, two sets of bank account fields, and join, placement and referral
 * data. It also has status and type codes with their display names, and password and update-time
 * values. Each field is private, with a public getter and setter that store and return the value
 * unchanged. No accessor validates, parses or derives anything, so callers can fill and read the
 * fields in any order. Every field but viewModelType starts as null.
 */
package com.zenrenix.model;

/**
 * Inherits from LoginBean, so an instance can be passed wherever a LoginBean is expected while
 * also carrying the profile fields below.
 */
public class QueryMemberBean extends LoginBean {

	/**
	 * The only field given a starting value, so getViewModelType returns an empty string rather
	 * than null on a new bean until a setter call replaces it.
	 */
	private String viewModelType = "";
	/**
	 * Its accessors are named getACCOUNT_PWD and setACCOUNT_PWD. JavaBeans introspection keeps the
	 * property name as ACCOUNT_PWD, because a name whose first two letters are upper case is not
	 * decapitalized. It is a separate field from Password further down, and nothing copies one
	 * into the other.
	 */
	private String ACCOUNT_PWD;
	/**
	 * Each numbered twin, such as AccountIdNo and AccountIdNo2, AccountName and AccountName2, or
	 * BankNo and BankNo2, is its own field. Setting one never changes the other, so a caller that
	 * needs both sets must fill each.
	 */
	private String AccountIdNo;
	private String AccountIdNo2;
	private String AccountName;
	private String AccountName2;
	private String AccountType2;
	/**
	 * Dates and date-times such as AccountUpdateDatetime, Birthday, CompanyDate, JoinDate and
	 * MaturityDate are kept as strings. No format is checked or converted, and comparing two of
	 * them compares the text exactly as the caller wrote it.
	 */
	private String AccountUpdateDatetime;
	private String BankAccount;
	private String BankAccount2;
	private String BankBranch;
	private String BankBranch2;
	/**
	 * The two bank groups are not mirror images: BankBranchName has no numbered twin, while
	 * AccountType2 and GenBankSName2 have no unnumbered partner.
	 */
	private String BankBranchName;
	private String BankName;
	private String BankName2;
	private String BankNo;
	private String BankNo2;
	private String Birthday;
	private String CompanyDate;
	private String CompanyIdNo;
	private String CompanyNames;
	private String ContactPerson;
	private String CreateUser;
	private String CurAddress;
	private String CurNeighbor;
	private String CurRoad;
	private String DivisionClgDate;
	private String FaxNo;
	private String FlagSet;
	private String GenBankSName2;
	private String IdNo;
	private String MailConfirm;
	private String MobileNo2;
	private String OrgPhoneNo;
	private String PhoneNo;
	private String RegionNo;
	private String Sex;
	/**
	 * Code and display-name pairs such as JoinArea and JoinAreaName, JoinType and JoinTypeName, or
	 * MemberStatus and MemberStatusName are set independently. The class never looks one up from
	 * the other, so changing a code leaves the stored name as it was.
	 */
	private String JoinArea;
	private String JoinAreaName;
	private String JoinDate;
	private String JoinType;
	private String JoinTypeName;
	private String LeftRight;
	private String LeftRightName;
	private String MemberStatus;
	private String MemberStatusName;
	/**
	 * ParentMemberID and RecommendMemberID are only strings. The bean holds no link to another
	 * QueryMemberBean, just the ID and name text.
	 */
	private String ParentMemberID;
	private String ParentMemberName;
	private String Position;
	private String PositionName;
	private String RecommendMemberID;
	private String RecommendMemberName;
	private String RoyaltyFlag;
	private String MaturityDate;

	private String IsUseMemberCarrier;

	/**
	 * MemberType, MemberRelation and MemberTypeName are declared apart from the other codes but
	 * behave the same way: plain text stored and returned as given.
	 */
	private String MemberType;
	private String MemberRelation;
	private String MemberTypeName;

	private String LegalAgent;
	private String LegalWork;

	/**
	 * Kept as a string like the other date fields. Setting Password or ACCOUNT_PWD does not touch
	 * it, so a caller that changes a password must set this too if it is wanted.
	 */
	private String WebPassWordUpdateTime;

	public String getWebPassWordUpdateTime() {
		return WebPassWordUpdateTime;
	}

	public void setWebPassWordUpdateTime(String webPassWordUpdateTime) {
		WebPassWordUpdateTime = webPassWordUpdateTime;
	}

	public String getLegalAgent() {
		return LegalAgent;
	}

	public void setLegalAgent(String legalAgent) {
		LegalAgent = legalAgent;
	}

	public String getLegalWork() {
		return LegalWork;
	}

	public void setLegalWork(String legalWork) {
		LegalWork = legalWork;
	}

	public String getCompanyIdNo() {
		return CompanyIdNo;
	}

	public void setCompanyIdNo(String companyIdNo) {
		CompanyIdNo = companyIdNo;
	}

	public String getIsUseMemberCarrier() {
		return IsUseMemberCarrier;
	}

	public void setIsUseMemberCarrier(String isUseMemberCarrier) {
		IsUseMemberCarrier = isUseMemberCarrier;
	}

	public String getMaturityDate() {
		return MaturityDate;
	}

	public void setMaturityDate(String maturityDate) {
		MaturityDate = maturityDate;
	}

	/**
	 * Declared among the accessors rather than with the other fields, yet it is an ordinary
	 * private field. Its position has no effect, and it starts as null like the rest.
	 */
	private String Password;

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getRoyaltyFlag() {
		return RoyaltyFlag;
	}

	public void setRoyaltyFlag(String royaltyFlag) {
		RoyaltyFlag = royaltyFlag;
	}

	public String getJoinAreaName() {
		return JoinAreaName;
	}

	public void setJoinAreaName(String joinAreaName) {
		JoinAreaName = joinAreaName;
	}

	public String getJoinArea() {
		return JoinArea;
	}

	public void setJoinArea(String joinArea) {
		JoinArea = joinArea;
	}

	public String getJoinDate() {
		return JoinDate;
	}

	public void setJoinDate(String joinDate) {
		JoinDate = joinDate;
	}

	public String getJoinType() {
		return JoinType;
	}

	public void setJoinType(String joinType) {
		JoinType = joinType;
	}

	public String getJoinTypeName() {
		return JoinTypeName;
	}

	public void setJoinTypeName(String joinTypeName) {
		JoinTypeName = joinTypeName;
	}

	public String getLeftRight() {
		return LeftRight;
	}

	public void setLeftRight(String leftRight) {
		LeftRight = leftRight;
	}

	public String getLeftRightName() {
		return LeftRightName;
	}

	public void setLeftRightName(String leftRightName) {
		LeftRightName = leftRightName;
	}

	public String getMemberStatus() {
		return MemberStatus;
	}

	public void setMemberStatus(String memberStatus) {
		MemberStatus = memberStatus;
	}

	public String getMemberStatusName() {
		return MemberStatusName;
	}

	public void setMemberStatusName(String memberStatusName) {
		MemberStatusName = memberStatusName;
	}

	public String getParentMemberID() {
		return ParentMemberID;
	}

	public void setParentMemberID(String parentMemberID) {
		ParentMemberID = parentMemberID;
	}

	public String getParentMemberName() {
		return ParentMemberName;
	}

	public void setParentMemberName(String parentMemberName) {
		ParentMemberName = parentMemberName;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getPositionName() {
		return PositionName;
	}

	public void setPositionName(String positionName) {
		PositionName = positionName;
	}

	public String getRecommendMemberID() {
		return RecommendMemberID;
	}

	public void setRecommendMemberID(String recommendMemberID) {
		RecommendMemberID = recommendMemberID;
	}

	public String getRecommendMemberName() {
		return RecommendMemberName;
	}

	public void setRecommendMemberName(String recommendMemberName) {
		RecommendMemberName = recommendMemberName;
	}

	/**
	 * Adds nothing beyond running the LoginBean constructor. Field initialization, which sets
	 * viewModelType to an empty string, runs right after super() returns.
	 */
	public QueryMemberBean() {
		super();
	}

	public String getACCOUNT_PWD() {
		return ACCOUNT_PWD;
	}

	public void setACCOUNT_PWD(String aCCOUNT_PWD) {
		this.ACCOUNT_PWD = aCCOUNT_PWD;
	}

	public String getAccountIdNo() {
		return AccountIdNo;
	}

	public void setAccountIdNo(String accountIdNo) {
		this.AccountIdNo = accountIdNo;
	}

	public String getAccountIdNo2() {
		return AccountIdNo2;
	}

	public void setAccountIdNo2(String accountIdNo2) {
		this.AccountIdNo2 = accountIdNo2;
	}

	public String getAccountName() {
		return AccountName;
	}

	public void setAccountName(String accountName) {
		this.AccountName = accountName;
	}

	public String getAccountName2() {
		return AccountName2;
	}

	public void setAccountName2(String accountName2) {
		this.AccountName2 = accountName2;
	}

	public String getAccountType2() {
		return AccountType2;
	}

	public void setAccountType2(String accountType2) {
		this.AccountType2 = accountType2;
	}

	public String getAccountUpdateDatetime() {
		return AccountUpdateDatetime;
	}

	public void setAccountUpdateDatetime(String accountUpdateDatetime) {
		this.AccountUpdateDatetime = accountUpdateDatetime;
	}

	public String getBankAccount() {
		return BankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.BankAccount = bankAccount;
	}

	public String getBankAccount2() {
		return BankAccount2;
	}

	public void setBankAccount2(String bankAccount2) {
		this.BankAccount2 = bankAccount2;
	}

	public String getBankBranch() {
		return BankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.BankBranch = bankBranch;
	}

	public String getBankBranch2() {
		return BankBranch2;
	}

	public void setBankBranch2(String bankBranch2) {
		this.BankBranch2 = bankBranch2;
	}

	public String getBankBranchName() {
		return BankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.BankBranchName = bankBranchName;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		this.BankName = bankName;
	}

	public String getBankName2() {
		return BankName2;
	}

	public void setBankName2(String bankName2) {
		this.BankName2 = bankName2;
	}

	public String getBankNo() {
		return BankNo;
	}

	public void setBankNo(String bankNo) {
		this.BankNo = bankNo;
	}

	public String getBankNo2() {
		return BankNo2;
	}

	public void setBankNo2(String bankNo2) {
		this.BankNo2 = bankNo2;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		this.Birthday = birthday;
	}

	public String getCompanyDate() {
		return CompanyDate;
	}

	public void setCompanyDate(String companyDate) {
		this.CompanyDate = companyDate;
	}

	public String getCompanyNames() {
		return CompanyNames;
	}

	public void setCompanyNames(String companyNames) {
		this.CompanyNames = companyNames;
	}

	public String getContactPerson() {
		return ContactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.ContactPerson = contactPerson;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String createUser) {
		this.CreateUser = createUser;
	}

	public String getCurAddress() {
		return CurAddress;
	}

	public void setCurAddress(String curAddress) {
		this.CurAddress = curAddress;
	}

	public String getCurNeighbor() {
		return CurNeighbor;
	}

	public void setCurNeighbor(String curNeighbor) {
		this.CurNeighbor = curNeighbor;
	}

	public String getCurRoad() {
		return CurRoad;
	}

	public void setCurRoad(String curRoad) {
		this.CurRoad = curRoad;
	}

	public String getDivisionClgDate() {
		return DivisionClgDate;
	}

	public void setDivisionClgDate(String divisionClgDate) {
		this.DivisionClgDate = divisionClgDate;
	}

	public String getFaxNo() {
		return FaxNo;
	}

	public void setFaxNo(String faxNo) {
		this.FaxNo = faxNo;
	}

	public String getFlagSet() {
		return FlagSet;
	}

	public void setFlagSet(String flagSet) {
		this.FlagSet = flagSet;
	}

	public String getGenBankSName2() {
		return GenBankSName2;
	}

	public void setGenBankSName2(String genBankSName2) {
		this.GenBankSName2 = genBankSName2;
	}

	public String getIdNo() {
		return IdNo;
	}

	public void setIdNo(String idNo) {
		this.IdNo = idNo;
	}

	public String getMailConfirm() {
		return MailConfirm;
	}

	public void setMailConfirm(String mailConfirm) {
		this.MailConfirm = mailConfirm;
	}

	public String getMobileNo2() {
		return MobileNo2;
	}

	public void setMobileNo2(String mobileNo2) {
		this.MobileNo2 = mobileNo2;
	}

	public String getOrgPhoneNo() {
		return OrgPhoneNo;
	}

	public void setOrgPhoneNo(String orgPhoneNo) {
		this.OrgPhoneNo = orgPhoneNo;
	}

	public String getPhoneNo() {
		return PhoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.PhoneNo = phoneNo;
	}

	public String getRegionNo() {
		return RegionNo;
	}

	public void setRegionNo(String regionNo) {
		this.RegionNo = regionNo;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		this.Sex = sex;
	}

	public void setMemberType(String memberType) {
		MemberType = memberType;
	}

	public String getMemberType() {
		return MemberType;
	}

	public String getMemberRelation() {
		return MemberRelation;
	}

	public void setMemberRelation(String memberRelation) {
		MemberRelation = memberRelation;
	}

	public String getMemberTypeName() {
		return MemberTypeName;
	}

	public void setMemberTypeName(String memberTypeName) {
		MemberTypeName = memberTypeName;
	}

	public String getViewModelType() {
		return viewModelType;
	}

	/**
	 * Accepts any value, including null. After setViewModelType(null), getViewModelType returns
	 * null and the empty-string default is gone.
	 */
	public void setViewModelType(String viewModelType) {
		this.viewModelType = viewModelType;
	}

}
