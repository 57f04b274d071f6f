/*
 * Holds a list of Repalydata entries in data, where ReplayRep holds a single one.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Repalydata;

import java.util.List;

public class ReplayResult {
	public List<Repalydata> data;

	public List<Repalydata> getData() {
		return data;
	}

	public void setData(List<Repalydata> data) {
		this.data = data;
	}
}
