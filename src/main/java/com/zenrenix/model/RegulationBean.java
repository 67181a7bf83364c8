/*
 * Extends BaseListResponse with RegulationBean itself as the type argument. Each instance carries
 * WNo, Caption, Content, FileURL and Type strings, read and written through plain accessors.
 */
package com.zenrenix.model;

public class RegulationBean extends BaseListResponse<RegulationBean> {

    private String WNo;
    private String Caption;
    private String Content;
    private String FileURL;
    private String Type;
    
    /**
     * Sets every field of this class to an empty string after super(), so getters return empty
     * text instead of null on a new instance. Setters can still store null.
     */
    public RegulationBean() {
        super();
        this.WNo = "";
        this.Caption = "";
        this.Content = "";
        this.FileURL = "";
        this.Type = "";
    }

    public String getCaption() {
        return Caption;
    }

    public String getContent() {
        return Content;
    }

    public String getFileURL() {
        return FileURL;
    }

    public String getType() {
        return Type;
    }

    public String getWNo() {
        return WNo;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setWNo(String wNo) {
        WNo = wNo;
    }

    
   
    
    
    
}
