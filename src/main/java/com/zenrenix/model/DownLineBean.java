/*
 * Carries the result of a downline query: an outcome string with its description, a total count
 * and a list of member records, each holding identity, type, status, contact and address strings.
 * Every field is a plain value with a getter and setter and no default, so anything the parsed
 * input leaves out stays null, and TotalCount stays 0. The bean never checks TotalCount against
 * the list it holds.
 */
package com.zenrenix.model;

import java.util.List;

/**
 * Model untuk menampung data Downline sesuai Google Json
 */
public class DownLineBean {

    /**
     * Result and ResultDesc are stored as raw strings and never interpreted here, so the caller
     * decides which values mean success.
     */
    private String Result;
    private String ResultDesc;
    /**
     * Kept apart from Lists and never computed from it, so it can differ from Lists.size(); an
     * unset bean also reports 0 here.
     */
    private int TotalCount;
    /**
     * Null rather than empty when the input has no list, so callers must check it before
     * iterating.
     */
    private List<ListsBean> Lists;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible in this
     * bean.
     */
    public List<ListsBean> getLists() {
        return Lists;
    }

    public String getResult() {
        return Result;
    }

    public String getResultDesc() {
        return ResultDesc;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    /**
     * The parameters share the field names, so the this. qualifier is what makes each assignment
     * reach the field; without it the parameter would be assigned to itself and the field would
     * stay null.
     */
    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultDesc(String ResultDesc) {
        this.ResultDesc = ResultDesc;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * One member record. Every field is a String, including values such as Validate, MailConfirm
     * and MemberStatus, so any test on them is a string comparison, and a null must be ruled out
     * before calling methods on it.
     */
    public static class ListsBean {

        private String MemberID;
        private String MemberName;
        private String MemberType;
        private String Validate;
        /**
         * The address parts CurAddress, CurZipCode, CurCity, CurNeighbor, CurRoad and CurTown are
         * independent strings; the bean never joins or checks them against each other.
         */
        private String CurAddress;
        private String CurZipCode;
        private String FaxNo;
        private String EmailAddress;
        private String PhoneNo;
        private String CurCity;
        private String CurNeighbor;
        private String CurRoad;
        private String OrgPhoneNo;
        private String PerCountry;
        private String CurTown;
        private String MailConfirm;
        private String MobileNo;
        private String MemberStatus;

        public String getMemberID() {
            return MemberID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public String getMemberType() {
            return MemberType;
        }

        public String getValidate() {
            return Validate;
        }

        public String getCurAddress() {
            return CurAddress;
        }

        public String getCurZipCode() {
            return CurZipCode;
        }

        public String getFaxNo() {
            return FaxNo;
        }

        public String getEmailAddress() {
            return EmailAddress;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public String getCurCity() {
            return CurCity;
        }

        public String getCurNeighbor() {
            return CurNeighbor;
        }

        public String getCurRoad() {
            return CurRoad;
        }

        public String getOrgPhoneNo() {
            return OrgPhoneNo;
        }

        public String getPerCountry() {
            return PerCountry;
        }

        public String getCurTown() {
            return CurTown;
        }

        public String getMailConfirm() {
            return MailConfirm;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public String getMemberStatus() {
            return MemberStatus;
        }

        /**
         * As in the outer class, these setters depend on the this. qualifier because their
         * parameters have the same names as the fields they set.
         */
        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public void setMemberType(String MemberType) {
            this.MemberType = MemberType;
        }

        public void setValidate(String Validate) {
            this.Validate = Validate;
        }

        public void setCurAddress(String CurAddress) {
            this.CurAddress = CurAddress;
        }

        public void setCurZipCode(String CurZipCode) {
            this.CurZipCode = CurZipCode;
        }

        public void setFaxNo(String FaxNo) {
            this.FaxNo = FaxNo;
        }

        public void setEmailAddress(String EmailAddress) {
            this.EmailAddress = EmailAddress;
        }

        public void setPhoneNo(String PhoneNo) {
            this.PhoneNo = PhoneNo;
        }

        public void setCurCity(String CurCity) {
            this.CurCity = CurCity;
        }

        public void setCurNeighbor(String CurNeighbor) {
            this.CurNeighbor = CurNeighbor;
        }

        public void setCurRoad(String CurRoad) {
            this.CurRoad = CurRoad;
        }

        public void setOrgPhoneNo(String OrgPhoneNo) {
            this.OrgPhoneNo = OrgPhoneNo;
        }

        public void setPerCountry(String PerCountry) {
            this.PerCountry = PerCountry;
        }

        public void setCurTown(String CurTown) {
            this.CurTown = CurTown;
        }

        public void setMailConfirm(String MailConfirm) {
            this.MailConfirm = MailConfirm;
        }

        public void setMobileNo(String MobileNo) {
            this.MobileNo = MobileNo;
        }

        public void setMemberStatus(String MemberStatus) {
            this.MemberStatus = MemberStatus;
        }
    }
}
