/*
 * Holds a list of WeishiqilistInfo entries in a private data field, reached through getData and
 * setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.WeishiqilistInfo;

import java.util.List;

public class WeishiqiListResult{
	private List<WeishiqilistInfo> data;

	public List<WeishiqilistInfo> getData() {
		return data;
	}

	public void setData(List<WeishiqilistInfo> data) {
		this.data = data;
	}
}
