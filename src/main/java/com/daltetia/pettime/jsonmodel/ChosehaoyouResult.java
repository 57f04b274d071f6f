/*
 * Extends AbResult with a private list of HaoyouInfo entries in data, added to whatever fields
 * AbResult already carries.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.HaoyouInfo;

import java.util.List;

public class ChosehaoyouResult extends AbResult{
	private List<HaoyouInfo> data;

	public List<HaoyouInfo> getData() {
		return data;
	}

	public void setData(List<HaoyouInfo> data) {
		this.data = data;
	}
}
