/*
 * Mirrors the country, Address1Bean and Address2Bean tree of AddressBean but without the status
 * strings. Every field starts as "" or an empty ArrayList, so getters return non-null values on a
 * fresh object. The nested classes are separate types from AddressBean's, so a list of one cannot
 * be assigned to the other. Address1Bean here has only the implicit no-argument constructor.
 */
package com.zenrenix.model;

import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;

import java.util.ArrayList;
import java.util.List;

public class AddressObj {

	private String Country = "";
	private String CountryName = "";
	private List<Address1Bean> Address1 = new ArrayList<>();

	public AddressObj() {

	}

	public AddressObj(String country, String countryName, List<Address1Bean> address1) {

		Country = country;
		CountryName = countryName;
		// The list is stored by reference, so later changes the caller makes to it show up in this
		// object, and passing null replaces the empty default.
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

	public void setAddress1(List<Address1Bean> address1) {
		Address1 = address1;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public static class Address1Bean {
		private String CodeId = "";
		private String CodeName = "";
		private List<Address2Bean> Address2 = new ArrayList<>();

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
			private String CodeId = "";
			private String CodeName = "";

			public Address2Bean() {
				CodeId = "";
				CodeName = "";
			}

			public Address2Bean(String address2Name) {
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
