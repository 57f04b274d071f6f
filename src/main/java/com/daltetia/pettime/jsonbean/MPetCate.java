package com.daltetia.pettime.jsonbean;

/**
 * A pet breed/category (MPetCateList): its code and name.
 */
public class MPetCate {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
