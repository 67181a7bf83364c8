/*
 * Holds one organization record as mutable string properties plus an enable flag, with a getter
 * and setter per field and no other logic. Every string field starts as an empty string and
 * isEnable starts true, so a new instance returns no null until a setter is given null. The
 * two-argument constructor sets only the enable flag and the company name, and leaves the rest at
 * those defaults.
 */
package com.zenrenix.model;

public class OrganizationsBean {
    /**
     * Each numbered pair, such as ShipOrgNo with ShipOrgNo2 or ShipOrgCompanyNames with
     * ShipOrgCompanyNames2, is stored as separate fields; no code here keeps the two in step or
     * copies one into the other.
     */
    private String ShipOrgCompanyNames2 = "";
    private String BusinessHours = "";
    private String ShipOrgCompanyNames = "";
    private String CompanyName = "";
    private String IsFrontSite = "";
    private String AttendSales = "";
    private String CompanyAddr = "";
    private String ShipOrgNo = "";
    private String ShipOrgNo2 = "";
    private String FaxNo = "";
    private String OrgNo = "";
    private String ContactPhone = "";
    private String RegionName = "";
    /**
     * Starts true, so an instance built with the no-argument constructor counts as enabled until
     * setEnable(false) is called.
     */
    private boolean isEnable = true;
    private String CompanyNames = "";
    private String RegionNo = "";
    private String Memo = "";

    public OrganizationsBean() {
    }

    /**
     * Sets only isEnable and CompanyName; for example, new OrganizationsBean(false, name) gives a
     * disabled record whose other strings are all empty.
     */
    public OrganizationsBean(boolean isEnable, String companyName) {
        this.isEnable = isEnable;
        this.CompanyName = companyName;
    }

    public String getAttendSales() {
        return this.AttendSales;
    }

    public String getBusinessHours() {
        return this.BusinessHours;
    }

    public String getCompanyAddr() {
        return this.CompanyAddr;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    public String getCompanyNames() {
        return this.CompanyNames;
    }

    public String getContactPhone() {
        return this.ContactPhone;
    }

    public String getFaxNo() {
        return this.FaxNo;
    }

    public String getIsFrontSite() {
        return this.IsFrontSite;
    }

    public String getMemo() {
        return this.Memo;
    }

    public String getOrgNo() {
        return this.OrgNo;
    }

    public String getRegionName() {
        return this.RegionName;
    }

    public String getRegionNo() {
        return this.RegionNo;
    }

    public String getShipOrgCompanyNames() {
        return this.ShipOrgCompanyNames;
    }

    public String getShipOrgCompanyNames2() {
        return this.ShipOrgCompanyNames2;
    }

    public String getShipOrgNo() {
        return this.ShipOrgNo;
    }

    public String getShipOrgNo2() {
        return this.ShipOrgNo2;
    }

    /**
     * The isEnable()/setEnable() pair names the JavaBean property enable, not isEnable, for tools
     * that follow JavaBean naming.
     */
    public boolean isEnable() {
        return this.isEnable;
    }

    public void setAttendSales(String attendSales) {
        this.AttendSales = attendSales;
    }

    public void setBusinessHours(String businessHours) {
        this.BusinessHours = businessHours;
    }

    public void setCompanyAddr(String companyAddr) {
        this.CompanyAddr = companyAddr;
    }

    /**
     * Setters store the given value as it is, with no trimming or null check, so passing null
     * replaces the empty-string default with null.
     */
    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public void setCompanyNames(String companyNames) {
        this.CompanyNames = companyNames;
    }

    public void setContactPhone(String contactPhone) {
        this.ContactPhone = contactPhone;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public void setFaxNo(String faxNo) {
        this.FaxNo = faxNo;
    }

    public void setIsFrontSite(String isFrontSite) {
        this.IsFrontSite = isFrontSite;
    }

    public void setOrgNo(String orgNo) {
        this.OrgNo = orgNo;
    }

    public void setRegionName(String regionName) {
        this.RegionName = regionName;
    }

    public void setRegionNo(String regionNo) {
        this.RegionNo = regionNo;
    }

    public void setShipOrgCompanyNames(String shipOrgCompanyNames) {
        this.ShipOrgCompanyNames = shipOrgCompanyNames;
    }

    public void setShipOrgCompanyNames2(String shipOrgCompanyNames2) {
        this.ShipOrgCompanyNames2 = shipOrgCompanyNames2;
    }

    public void setShipOrgNo(String shipOrgNo) {
        this.ShipOrgNo = shipOrgNo;
    }

    public void setShipOrgNo2(String shipOrgNo2) {
        this.ShipOrgNo2 = shipOrgNo2;
    }
}
