/*
 * Models a three-level address tree: a country with a list of Address1Bean entries, each holding a
 * list of Address2Bean entries. The Result and ResultDesc status strings sit on the same object
 * rather than coming from BaseResponse. Top-level fields have no initializers, so they stay null
 * until set. The one-argument constructors of the nested classes build a placeholder branch whose
 * labels come from string resources.
 */
package com.zenrenix.model;

import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;

import java.util.ArrayList;
import java.util.List;

public class AddressBean {
	private String Result;
	private String ResultDesc;

	private String Country;
	private String CountryName;
	private List<Address1Bean> Address1;

	public AddressBean() {

	}

	public AddressBean(String country, String countryName, List<Address1Bean> address1) {
		Country = country;
		CountryName = countryName;
		Address1 = address1;
	}

	public List<Address1Bean> getAddress1() {
		return Address1;
	}

	public String getCountry() {
		return Country;
	}

	public String getCountryName() {
		return CountryName;
	}

	public String getResult() {
		return Result;
	}

	public String getResultDesc() {
		return ResultDesc;
	}

	public void setAddress1(List<Address1Bean> address1) {
		Address1 = address1;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setResultDesc(String resultDesc) {
		ResultDesc = resultDesc;
	}

	public static class Address1Bean {
		private String CodeId;
		private String CodeName;
		private List<Address2Bean> Address2;

		public Address1Bean() {

		}

		/**
		 * Builds a placeholder first-level entry with an empty CodeId and a label read from
		 * R.string.Member_City through the MyApplication instance. It also creates a fresh list
		 * holding one placeholder Address2Bean made from address2Name.
		 */
		public Address1Bean(String address2Name) {
			CodeId = "";
			CodeName = MyApplication.getInstance().getString(R.string.Member_City);
			Address2 = new ArrayList<>();
			Address2.add(new Address2Bean(address2Name));
		}

		public List<Address2Bean> getAddress2() {
			return Address2;
		}

		public String getCodeId() {
			return CodeId;
		}

		public String getCodeName() {
			return CodeName;
		}

		public void setAddress2(List<Address2Bean> address2) {
			Address2 = address2;
		}

		public void setCodeId(String codeId) {
			CodeId = codeId;
		}

		public void setCodeName(String codeName) {
			CodeName = codeName;
		}

		public static class Address2Bean {
			private String CodeId;
			private String CodeName;

			public Address2Bean() {

			}

			public Address2Bean(String address2Name) {
				// Like its parent's placeholder, this sets an empty CodeId and takes its CodeName
				// from R.string.Member_Town3.
				CodeId = "";
				CodeName = MyApplication.getInstance().getString(R.string.Member_Town3);
			}

			public String getCodeId() {
				return CodeId;
			}

			public String getCodeName() {
				return CodeName;
			}

			public void setCodeId(String codeId) {
				CodeId = codeId;
			}

			public void setCodeName(String codeName) {
				CodeName = codeName;
			}
		}
	}
}
