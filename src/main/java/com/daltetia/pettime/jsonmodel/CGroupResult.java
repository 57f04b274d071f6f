/*
 * Holds a list of SGroup entries in data, which is public and also has accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.SGroup;

import java.util.List;

public class CGroupResult {
	public List<SGroup> data;

	public List<SGroup> getData() {
		return data;
	}

	public void setData(List<SGroup> data) {
		this.data = data;
	}
}
