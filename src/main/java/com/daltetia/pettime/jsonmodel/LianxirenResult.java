/*
 * Extends AbResult with a private list of LianxirenList entries in data, added to the fields that
 * AbResult already provides.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.LianxirenList;

import java.util.List;

public class LianxirenResult extends AbResult {
	private List<LianxirenList> data;

	public List<LianxirenList> getData() {
		return data;
	}

	public void setData(List<LianxirenList> data) {
		this.data = data;
	}
	
	
}
