/*
 * Holds a branch code, branch name, and parent bank number and name as strings, and implements
 * Parcelable so instances can travel in Android Bundles or Intents. writeToParcel, the Parcel
 * constructor and readFromParcel all move the four strings in one fixed order: BankBranch,
 * GenBankName, GenBankNo, BankBranchName.
 */
package com.zenrenix.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分行
 */
public class BankBranchBean implements Parcelable {
	private String BankBranch = "";
	private String GenBankName = "";
	private String GenBankNo = "";
	private String BankBranchName = "";

	public BankBranchBean() {

		BankBranchName = "";
	}

	public BankBranchBean(String bankBranchName) {
		BankBranchName = bankBranchName;
	}

	protected BankBranchBean(Parcel in) {
		BankBranchName = "";
		BankBranch = in.readString();
		GenBankName = in.readString();
		GenBankNo = in.readString();
		BankBranchName = in.readString();
	}

	/**
	 * Android requires a public static CREATOR on every Parcelable. It rebuilds instances through
	 * the Parcel constructor and sizes arrays for typed-array unpacking.
	 */
	public static final Creator<BankBranchBean> CREATOR = new Creator<BankBranchBean>() {
		@Override
		public BankBranchBean createFromParcel(Parcel in) {
			return new BankBranchBean(in);
		}

		@Override
		public BankBranchBean[] newArray(int size) {
			return new BankBranchBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBankBranch() {
		return BankBranch;
	}

	public String getBankBranchName() {
		return BankBranchName;
	}

	public String getGenBankName() {
		return GenBankName;
	}

	public String getGenBankNo() {
		return GenBankNo;
	}

	/**
	 * Refills this instance using the same read order as the Parcel constructor.
	 */
	public void readFromParcel(Parcel parcel) {
		BankBranch = parcel.readString();
		GenBankName = parcel.readString();
		GenBankNo = parcel.readString();
		BankBranchName = parcel.readString();
	}

	public void setBankBranch(String bankBranch) {
		BankBranch = bankBranch;
	}

	public void setBankBranchName(String bankBranchName) {
		BankBranchName = bankBranchName;
	}

	public void setGenBankName(String genBankName) {
		GenBankName = genBankName;
	}

	public void setGenBankNo(String genBankNo) {
		GenBankNo = genBankNo;
	}

	@Override
	public String toString() {
		return "BankBranchBean{" + "BankBranch='" + BankBranch + '\'' + ", GenBankName='" + GenBankName + '\''
				+ ", GenBankNo='" + GenBankNo + '\'' + ", BankBranchName='" + BankBranchName + '\'' + '}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A Parcel holds values by position, not by name, so any field added or reordered here
		// must change in both readers too.
		parcel.writeString(BankBranch);
		parcel.writeString(GenBankName);
		parcel.writeString(GenBankNo);
		parcel.writeString(BankBranchName);

	}
}
