/*
 * One notification record: number, message type and type name, post date, caption, introduction,
 * file URL, content and update time, all Strings.
 */
package com.zenrenix.model;

/**
 * 通知詳情
 */
public class NewsBean {

	/**
	 * Every field starts as an empty string, so getters on a fresh object return "" rather than
	 * null.
	 */
	private String WNo = "";
	private String MessageType = "";
	private String MessageTypeName = "";
	private String PostDate = "";
	private String Caption = "";
	private String Introduction = "";
	private String FileURL = "";
	private String Content = "";
	private String UpdateDatetime = "";

	/**
	 * Sets MessageTypeName; there is no setMessageTypeName, so callers must use this name, and
	 * anything that finds setters by the set prefix will not see it.
	 */
	public void MessageTypeName(String messageTypeName) {
		MessageTypeName = messageTypeName;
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

	public String getIntroduction() {
		return Introduction;
	}

	public String getMessageType() {
		return MessageType;
	}

	public String getMessageTypeName() {
		return MessageTypeName;
	}

	public String getPostDate() {
		return PostDate;
	}

	public String getUpdateDatetime() {
		return UpdateDatetime;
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

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public void setMessageType(String messageType) {
		MessageType = messageType;
	}

	public void setPostDate(String postDate) {
		PostDate = postDate;
	}

	public void setUpdateDatetime(String updateDatetime) {
		UpdateDatetime = updateDatetime;
	}

	public void setWNo(String WNo) {
		this.WNo = WNo;
	}
}
