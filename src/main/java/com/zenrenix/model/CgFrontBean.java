/*
 * Reads up to nine CGBean field entries by position into the nine string fields in declaration
 * order. Entries past index 8 are ignored and missing ones are left as "". After construction the
 * object is read-only: it has getters but no setters.
 */
package com.zenrenix.model;

import com.zenrenix.sdk.CGBean;

public class CgFrontBean {
	String name = "";// 姓名
	String birthDay = ""; // 生日
	String information = ""; // 發證日期
	String sex = "";// 性別
	String id = ""; // 身分證字號
	String namePn = ""; // 羅馬拼音
	String informationDate = ""; // 換發 補發 日期
	String informationPlace = ""; // 發證處所
	String informationType = ""; // 身分證類別

	public CgFrontBean(CGBean cgBean) {
		// Unlike CgBackBean, this switch has no default branch, but the effect is the same:
		// indexes above 8 match no case and do nothing. A list of 3 entries fills only name,
		// birthDay and information.
		for (int i = 0; i < cgBean.getFieldList().size(); i++) {
			switch (i) {
			case 0:
				name = cgBean.getFieldList().get(0).getContent();
				break;
			case 1:
				birthDay = cgBean.getFieldList().get(1).getContent();
				break;
			case 2:
				information = cgBean.getFieldList().get(2).getContent();
				break;
			case 3:
				sex = cgBean.getFieldList().get(3).getContent();
				break;
			case 4:
				id = cgBean.getFieldList().get(4).getContent();
				break;
			case 5:
				namePn = cgBean.getFieldList().get(5).getContent();
				break;
			case 6:
				informationDate = cgBean.getFieldList().get(6).getContent();
				break;
			case 7:
				informationPlace = cgBean.getFieldList().get(7).getContent();
				break;
			case 8:
				informationType = cgBean.getFieldList().get(8).getContent();
				break;
			}
		}
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getId() {
		return id;
	}

	public String getInformation() {
		return information;
	}

	public String getInformationDate() {
		return informationDate;
	}

	public String getInformationPlace() {
		return informationPlace;
	}

	public String getInformationType() {
		return informationType;
	}

	public String getName() {
		return name;
	}

	public String getNamePn() {
		return namePn;
	}

	public String getSex() {
		return sex;
	}
}
