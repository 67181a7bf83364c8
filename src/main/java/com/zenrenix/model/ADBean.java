/*
 * Holds nine string fields with plain getters and setters and no other logic. Every field starts
 * as the empty string, so a fresh instance returns "" from each getter rather than null, and only
 * a setter called with null changes that.
 */
package com.zenrenix.model;

/**
 * 廣告
 */
public class ADBean {
	private String ADKey = "";
	private String ADName = "";
	private String ImageURL = "";
	/**
	 * ObjectHeight is kept as text, not a number, so any caller that sizes a view from it must
	 * parse it and handle "" or non-numeric text itself.
	 */
	private String ObjectHeight = "";
	private String TargetUrl = "";
	private String TargetType = "";
	private String Remark = "";
	private String Introduction = "";
	private String SmallImage = "";

	public String getADKey() {
		return ADKey;
	}

	public String getADName() {
		return ADName;
	}

	public String getImageURL() {
		return ImageURL;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public String getObjectHeight() {
		return ObjectHeight;
	}

	public String getRemark() {
		return Remark;
	}

	public String getSmallImage() {
		return SmallImage;
	}

	public String getTargetType() {
		return TargetType;
	}

	public String getTargetUrl() {
		return TargetUrl;
	}

	public void setADKey(String aDKey) {
		ADKey = aDKey;
	}

	public void setADName(String aDName) {
		ADName = aDName;
	}

	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public void setObjectHeight(String objectHeight) {
		ObjectHeight = objectHeight;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setSmallImage(String smallImage) {
		SmallImage = smallImage;
	}

	public void setTargetType(String targetType) {
		TargetType = targetType;
	}

	public void setTargetUrl(String targetUrl) {
		TargetUrl = targetUrl;
	}

}
