/*
 * Holds one picture URL; Gson fills PicURL from that key or from any of three alternate keys, and
 * it starts as an empty string.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

/**
 * 圖片引用
 */
public class ImagesBean {
	@SerializedName(value = "PicURL",
			alternate = {"ImgURL","ImageURL","ProductImage"})
	private String PicURL = "";

	public String getPicURL() {
		return PicURL;
	}

	public void setPicURL(String picURL) {
		PicURL = picURL;
	}
}
