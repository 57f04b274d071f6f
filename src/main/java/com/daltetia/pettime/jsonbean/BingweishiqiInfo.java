package com.daltetia.pettime.jsonbean;

/**
 * Answer to binding a feeder or camera (MBindProduct2); code 0 means bound.
 */
public class BingweishiqiInfo {

	private int code;

	public int getCode() {
		return code;
	}
}
