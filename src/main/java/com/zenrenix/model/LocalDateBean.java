/*
 * Response carrying the server's system date and time as an unparsed String.
 */
package com.zenrenix.model;

public class LocalDateBean extends BaseResponse {
			/**
	 *  SystemDatetime	系統日期時間	DateTime
	 */

	private String SystemDatetime;

	public String getSystemDatetime() {
		return SystemDatetime;
	}

	public void setSystemDatetime(String systemDatetime) {
		SystemDatetime = systemDatetime;
	}
}
