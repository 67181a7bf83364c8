/*
 * Response telling whether web shopping is open, with separate close-type codes for the shop and
 * for the carrier.
 */
package com.zenrenix.model;

/**
 * IsWebShoppingTimeBean
 */
public class IsWebShoppingTimeBean extends BaseResponse {


	/**
	 * Open : Y/N
	 * CloseType : 0=无限制,1=打烊, 2=不在可送达时间
	 * CarrierCloseType : 0=无限制,1=打烊
	 */
	// Y 是開 N是關閉
	private String Open;
	private String CloseType;
	private String CarrierCloseType;

	public String getOpen() {
		return Open;
	}

	public void setOpen(String Open) {
		this.Open = Open;
	}

	public String getCloseType() {
		return CloseType;
	}

	public void setCloseType(String CloseType) {
		this.CloseType = CloseType;
	}

	public String getCarrierCloseType() {
		return CarrierCloseType;
	}

	public void setCarrierCloseType(String CarrierCloseType) {
		this.CarrierCloseType = CarrierCloseType;
	}

	/**
	 * Lists all three fields for logging; an unset field prints as null inside the quotes, e.g.
	 * Open='Y', CloseType='null'.
	 */
	@Override
	public String toString() {
		return "IsWebShoppingTimeBean{" +
				"Open='" + Open + '\'' +
				", CloseType='" + CloseType + '\'' +
				", CarrierCloseType='" + CarrierCloseType + '\'' +
				'}';
	}
}
