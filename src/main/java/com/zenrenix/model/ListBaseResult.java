/*
 * Generic list response on BaseResult: Gson puts the array from any one of many key names into
 * dataList and the count into TotalCount.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表数据通用
 */
public class ListBaseResult<T> extends BaseResult {
	/**
	 * dataList has no initializer and stays null when none of these keys is present.
	 */
	@SerializedName(value = "Lists",
			alternate = {"List","CateList","CateLists","Products","orders","Payments" ,
					"Address1","NewsLists", "CodeTypeLists", "TradeLists", "EwalletAccount" ,
					"DownloadTypeLists", "Address3"})

	private List<T> dataList;
	/**
	 * Filled from TotalCount or ItemCount; stays 0 when neither appears.
	 */
	@SerializedName(value = "TotalCount",
	alternate = "ItemCount")
	private int TotalCount = 0;

	public List<T> getDataList() {
		return dataList;
	}

	public void setData(List<T> Lists) {
		this.dataList = Lists;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
}
