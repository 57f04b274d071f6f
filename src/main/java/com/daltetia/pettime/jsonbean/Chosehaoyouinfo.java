/*
 * Wraps one HaoyouInfo behind a getter and setter; it is null until setInfo runs.
 */
package com.daltetia.pettime.jsonbean;

public class Chosehaoyouinfo {

	private HaoyouInfo info;

	public HaoyouInfo getInfo() {
		return info;
	}

	public void setInfo(HaoyouInfo info) {
		this.info = info;
	}
	
}
