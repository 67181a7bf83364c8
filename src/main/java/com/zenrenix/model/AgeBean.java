/*
 * Adds one int Age, zero by default, to BaseResponse's status fields.
 */
package com.zenrenix.model;

public class AgeBean extends BaseResponse {
	private int Age;

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}
}
