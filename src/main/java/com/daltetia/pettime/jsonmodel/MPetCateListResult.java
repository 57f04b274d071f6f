/*
 * Extends AbResult with a private list of MPetCate entries in data, added to the fields that
 * AbResult provides.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.MPetCate;

import java.util.List;

public class MPetCateListResult extends AbResult {
	private List<MPetCate> data;

	public List<MPetCate> getData() {
		return data;
	}

	public void setData(List<MPetCate> data) {
		this.data = data;
	}
}
