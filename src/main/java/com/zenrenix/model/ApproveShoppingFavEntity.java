/*
 * Extends BaseResponse with one product record: member id, product number and name, image URL,
 * type, page tag, numeric id, an inCart flag, and the BSNAM and BSITM strings. Strings start as ""
 * and id starts as 0.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

public class ApproveShoppingFavEntity extends BaseResponse {

	private int id = 0;
	private String memberId = "";
	private String productNo = "";
	private String productName = "";
	private String imageUrl = "";
	private String type = "";
	private String pageTag = "";
	/**
	 * This is a boxed Boolean rather than a boolean. It starts false, but setInCart(null) stores
	 * null, and unboxing getInCart() in a condition would then throw NullPointerException.
	 */
	private Boolean inCart = false;
	/**
	 * This key equals the field name. BSITM below has no annotation and is matched by its field
	 * name, which is Gson's default.
	 */
	@SerializedName("BSNAM")
	private String BSNAM = "";

	private String BSITM = "";

	public ApproveShoppingFavEntity() {

	}

	public String getBSITM() {
		return BSITM;
	}

	public String getBSNAM() {
		return BSNAM;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Boolean getInCart() {
		return inCart;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPageTag() {
		return pageTag;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNo() {
		return productNo;
	}

	public String getType() {
		return type;
	}

	public void setBSITM(String bsitm) {
		BSITM = bsitm;
	}

	public void setBSNAM(String bsnam) {
		BSNAM = bsnam;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInCart(Boolean inCart) {
		this.inCart = inCart;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setType(String type) {
		this.type = type;
	}
}
