/*
 * Holds one bank's number, name, combined number-name label and account length as strings, plus
 * its list of BankBranchBean entries. Both constructors create a new branch list, so
 * getBranchBeanList() is non-null until setBranchBeanList replaces it.
 */
package com.zenrenix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 銀行
 */
public class BankBean {

	private String BankNo = "";
	private String BankName = "";
	private String BankNoName = "";
	private String AccountLen = "";
	private List<BankBranchBean> branchBeanList;

	public BankBean() {
		branchBeanList = new ArrayList<>();
	}

	/**
	 * Builds a placeholder bank whose only branch carries the same text as its BankNoName, with
	 * the other string fields left as "". For example, new BankBean("X") yields one branch with
	 * BankBranchName "X".
	 */
	public BankBean(String bankNoName) {

		branchBeanList = new ArrayList<>();
		BankNoName = bankNoName;
		branchBeanList.add(new BankBranchBean(bankNoName));
	}

	public String getAccountLen() {
		return AccountLen;
	}

	public String getBankName() {
		return BankName;
	}

	public String getBankNo() {
		return BankNo;
	}

	public String getBankNoName() {
		return BankNoName;
	}

	public List<BankBranchBean> getBranchBeanList() {
		return branchBeanList;
	}

	public void setAccountLen(String accountLen) {
		AccountLen = accountLen;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setBankNo(String bankNo) {
		BankNo = bankNo;
	}

	public void setBankNoName(String bankNoName) {
		BankNoName = bankNoName;
	}

	public void setBranchBeanList(List<BankBranchBean> branchBeanList) {
		this.branchBeanList = branchBeanList;
	}

	@Override
	public String toString() {
		return "BankBean{" + "BankNo='" + BankNo + '\'' + ", BankName='" + BankName + '\'' + ", BankNoName='"
				+ BankNoName + '\'' + ", AccountLen='" + AccountLen + '\'' + ", branchBeanList=" + branchBeanList + '}';
	}
}
