/*
 * Extends AbResult with a private list of Searchhaoyouinfo entries in data, added to the fields
 * that AbResult already provides.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;

import java.util.List;

public class SearchhaoyouResult extends AbResult{
	private List<Searchhaoyouinfo> data;

	public List<Searchhaoyouinfo> getData() {
		return data;
	}

	public void setData(List<Searchhaoyouinfo> data) {
		this.data = data;
	}
}
