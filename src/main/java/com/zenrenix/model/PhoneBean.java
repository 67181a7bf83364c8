/*
 * Holds a phone number split into area code, number and extension, each an empty string until set,
 * with plain getters and setters and no formatting or validation.
 */
package com.zenrenix.model;

public class PhoneBean {
    private String extension = "";
    private String areaCode = "";
    private String phone = "";

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
