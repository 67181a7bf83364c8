/*
 * Holds one member address as seven strings. Each field starts as an empty string, so a getter
 * returns null only after a setter was given null. getFullAddress joins six of the fields without
 * separators and leaves out the country.
 */
package com.zenrenix.model;

/**
 * 加盟會員地址 (郵遞區號、縣市、鄉鎮、鄰、路、地址、國家)
 */
public class JoinMemberAddress {
	private String zipCode = "";
	private String city = "";
	private String town = "";
	private String neighbor = "";
	private String road = "";
	private String address = "";
	private String country = "";

	public String getZipCode() {
		return zipCode;
	}

	public String getCity() {
		return city;
	}

	public String getTown() {
		return town;
	}

	public String getNeighbor() {
		return neighbor;
	}

	public String getRoad() {
		return road;
	}

	public String getAddress() {
		return address;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Zip code, city, town, neighbourhood, road and address joined in that order (the country is
	 * not part of it).
	 */
	public String getFullAddress() {
		// The fields are concatenated with no spaces. With zipCode "100", city "A", road "B" and
		// the rest empty, the result is "100AB". A field set to null appears as the text "null".
		return zipCode + city + town + neighbor + road + address;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setNeighbor(String neighbor) {
		this.neighbor = neighbor;
	}

	public void setRoad(String road) {
		this.road = road;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
