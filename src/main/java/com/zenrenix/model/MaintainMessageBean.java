/*
 * Maintenance notice with a close type, content text, release flag and maintenance type, all
 * Strings that read null until set.
 */
package com.zenrenix.model;

/**
 * Unlike the response beans beside it, it does not extend BaseResponse, so it carries no success
 * status of its own.
 */
public class MaintainMessageBean {
    private String CloseType;
    private String Content;
    private String IsRelease;
    private String MaintainType;

    public String getCloseType() {
        return CloseType;
    }

    public String getContent() {
        return Content;
    }

    public String getIsRelease() {
        return IsRelease;
    }

    public String getMaintainType() {
        return MaintainType;
    }

    public void setCloseType(String closeType) {
        CloseType = closeType;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setIsRelease(String isRelease) {
        IsRelease = isRelease;
    }

    public void setMaintainType(String maintainType) {
        MaintainType = maintainType;
    }
}
