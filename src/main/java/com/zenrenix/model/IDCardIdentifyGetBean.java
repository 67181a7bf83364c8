/*
 * Response of an identity card recognition call: the card side and type, a result code and
 * description, the image with its type, and the recognition result and status, each kept as a
 * String with plain accessors.
 */
package com.zenrenix.model;

/**
 * IDCardIdentifyGetBean
 */
public class IDCardIdentifyGetBean extends BaseResponse {

	/**
	 * CardSide : 正面
	 * CardType : 区分證
	 * Code : 0
	 * Describe : 认证完成
	 * Image : xxxxx
	 * ImageType : PNC（可空）
	 * RecognizeResult : （認證結果）
	 * RecognizeStatus : Y
	 */

	private String CardSide;
	private String CardType;
	private String Code;
	private String Describe;
	private String Image;
	private String ImageType;
	private String RecognizeResult;
	private String RecognizeStatus;

	/**
	 * Success needs both the BaseResponse check and Code equal to "0"; putting the literal first
	 * means a null Code yields false instead of throwing. For example, Code "1" fails even when
	 * the base check passes.
	 */
	@Override
	public boolean isSuccess() {
		return super.isSuccess() && "0".equals(Code);
	}

	public String getCardSide() {
		return CardSide;
	}

	public void setCardSide(String CardSide) {
		this.CardSide = CardSide;
	}

	public String getCardType() {
		return CardType;
	}

	public void setCardType(String CardType) {
		this.CardType = CardType;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String Describe) {
		this.Describe = Describe;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String Image) {
		this.Image = Image;
	}

	public String getImageType() {
		return ImageType;
	}

	public void setImageType(String ImageType) {
		this.ImageType = ImageType;
	}

	public String getRecognizeResult() {
		return RecognizeResult;
	}

	public void setRecognizeResult(String RecognizeResult) {
		this.RecognizeResult = RecognizeResult;
	}

	public String getRecognizeStatus() {
		return RecognizeStatus;
	}

	public void setRecognizeStatus(String RecognizeStatus) {
		this.RecognizeStatus = RecognizeStatus;
	}
}
