/*
 * Bank account details entered while joining: the chosen bank, the chosen branch, the account
 * number and the account holder name.
 */
package com.zenrenix.model;

/**
 * 常設銀行賬戶
 */
public class JoinMemberBankData {
	/**
	 * Bank and branch start as fresh empty beans and the strings as empty text, so getters return
	 * non-null values unless a setter is given null.
	 */
	private BankBean bankBean = new BankBean();
	private BankBranchBean branchBean = new BankBranchBean();
	private String bankAccount="";
	private String AccountName ="";

	public String getAccountName() {
		return AccountName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public BankBean getBankBean() {
		return bankBean;
	}

	public BankBranchBean getBranchBean() {
		return branchBean;
	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankBean(BankBean bankBean) {
		this.bankBean = bankBean;
	}

	public void setBranchBean(BankBranchBean branchBean) {
		this.branchBean = branchBean;
	}
}
