/*
 * Adds a typed item list and a total count to BaseResponse's status fields.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseListResponse<T> extends BaseResponse {

	/**
	 * Gson fills dataList from whichever of these JSON keys appears, so endpoints that name their
	 * array differently can share this class. If none of the keys appears, the empty list from the
	 * initializer remains.
	 */
	@SerializedName(value = "Lists", alternate = { "List", "CateList", "CateLists", "Products", "orders", "Payments",
			"Address1", "NewsLists","CodeTypeLists","TradeLists","EwalletAccount","DownloadTypeLists","RegulationLists","GetMaintainMessageList","WillingsurveAList","QueryWillingsurveDetailList","QueryWillingsurveLists" })
	private List<T> dataList = new ArrayList<>();
	@SerializedName(value = "TotalCount", alternate = { "ItemCount" })
	private int TotalCount = 0;

	public List<T> getDataList() {
		return dataList;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setData(List<T> dataList) {
		this.dataList = dataList;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

}
