/*
 * Holds a reply with Result, ResultCode and ResultDesc plus a list of PromoteBean rows, each with
 * a promote number, type, item number, status and status description. It does not extend
 * BaseResponse and has no isSuccess. No field has an initializer, so every getter returns null
 * until a value is set.
 */
package com.zenrenix.model;

import java.util.List;

public class CheckCartPromoteBean {

	private String Result;
	private String ResultCode;
	private String ResultDesc;
	/**
	 * This is null rather than empty when never set, so callers that iterate it must check for
	 * null first.
	 */
	private List<PromoteBean> Promote;

	public List<PromoteBean> getPromote() {
		return Promote;
	}

	public String getResult() {
		return Result;
	}

	public String getResultCode() {
		return ResultCode;
	}

	public String getResultDesc() {
		return ResultDesc;
	}

	public void setPromote(List<PromoteBean> promote) {
		Promote = promote;
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		ResultDesc = resultDesc;
	}

	public static class PromoteBean {

		private String PromoteNo;
		private String PromoteType;
		private String PromoteItemNo;
		private String Status;
		private String StatusDesc;

		public String getPromoteItemNo() {
			return PromoteItemNo;
		}

		public String getPromoteNo() {
			return PromoteNo;
		}

		public String getPromoteType() {
			return PromoteType;
		}

		public String getStatus() {
			return Status;
		}

		public String getStatusDesc() {
			return StatusDesc;
		}

		public void setPromoteItemNo(String promoteItemNo) {
			PromoteItemNo = promoteItemNo;
		}

		public void setPromoteNo(String promoteNo) {
			PromoteNo = promoteNo;
		}

		public void setPromoteType(String promoteType) {
			PromoteType = promoteType;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public void setStatusDesc(String statusDesc) {
			StatusDesc = statusDesc;
		}
	}
}
