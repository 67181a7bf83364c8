/*
 * Copies text out of a CGBean's field list into named strings by position: entry 0 becomes
 * fatherName, entry 1 motherName, and so on up to entry 13 for number. Every field starts as "",
 * so entries the list lacks stay empty, and entries past index 13 are ignored. getCity is the only
 * getter that alters its value; the other getters and all setters pass values through unchanged.
 */
package com.zenrenix.model;

import com.zenrenix.sdk.CGBean;

public class CgBackBean {
	String fatherName = "";// 父親姓名
	String motherName = "";// 母親姓名
	String spouseName = "";// 配偶姓名
	/**
	 * Filled from list position 3.
	 */
	String military = "";
	String placeBirth = "";// 出生地
	String fullAddress = "";// 全部地址
	String city = "";// 地址:市/縣
	String town = "";// 地址:區/鄉/鎮/行政區
	String village = "";// 地址:村
	String neighborhood = "";// 地址:鄰
	String road = "";// 地址:路/街
	String lane = "";// 地址:巷
	String alley = "";// 地址:弄
	String number = "";// 地址:號

	public CgBackBean(CGBean cgBean) {
		// With a list of 6 entries, cases 0 to 5 run, filling fatherName through fullAddress,
		// while city and the fields after it keep "". A null cgBean or a null field list throws
		// NullPointerException.
		for (int i = 0; i < cgBean.getFieldList().size(); i++) {
			switch (i) {
			case 0:
				fatherName = cgBean.getFieldList().get(0).getContent();// 父親姓名
				break;
			case 1:
				motherName = cgBean.getFieldList().get(1).getContent();// 母親姓名
				break;
			case 2:
				spouseName = cgBean.getFieldList().get(2).getContent();// 配偶姓名
				break;
			case 3:
				military = cgBean.getFieldList().get(3).getContent();
				break;
			case 4:
				placeBirth = cgBean.getFieldList().get(4).getContent();// 出生地
				break;
			case 5:
				fullAddress = cgBean.getFieldList().get(5).getContent();// 全部地址
				break;
			case 6:
				city = cgBean.getFieldList().get(6).getContent();
				break;
			case 7:
				town = cgBean.getFieldList().get(7).getContent();
				break;
			case 8:
				village = cgBean.getFieldList().get(8).getContent();
				break;
			case 9:
				neighborhood = cgBean.getFieldList().get(9).getContent();
				break;
			case 10:
				road = cgBean.getFieldList().get(10).getContent();
				break;
			case 11:
				lane = cgBean.getFieldList().get(11).getContent();
				break;
			case 12:
				alley = cgBean.getFieldList().get(12).getContent();
				break;
			case 13:
				number = cgBean.getFieldList().get(13).getContent();
				break;

			// Indexes 14 and up land here and are dropped.
			default:
				break;
			}
		}
	}

	public String getAlley() {
		return alley;
	}

	public String getCity() {
		// Replaces only the first 台 with 臺, so 台北市 is returned as 臺北市. The stored field keeps the
		// original text, and any later 台 in the same string is left as is. A null city throws
		// here.
		return city.replaceFirst("台", "臺");
	}

	public String getFatherName() {
		return fatherName;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public String getLane() {
		return lane;
	}

	public String getMilitary() {
		return military;
	}

	public String getMotherName() {
		return motherName;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public String getNumber() {
		return number;
	}

	public String getPlaceBirth() {
		return placeBirth;
	}

	public String getRoad() {
		return road;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public String getTown() {
		return town;
	}

	public String getVillage() {
		return village;
	}

	public void setAlley(String alley) {
		this.alley = alley;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public void setLane(String lane) {
		this.lane = lane;
	}

	public void setMilitary(String military) {
		this.military = military;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public void setNeighborhood(String neighborhood) {
		this.neighborhood = neighborhood;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPlaceBirth(String placeBirth) {
		this.placeBirth = placeBirth;
	}

	public void setRoad(String road) {
		this.road = road;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setVillage(String village) {
		this.village = village;
	}

}
