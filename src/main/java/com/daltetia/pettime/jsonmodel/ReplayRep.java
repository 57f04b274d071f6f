/*
 * Holds one Repalydata in data, where ReplayResult holds a list of the same type.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Repalydata;

public class ReplayRep {
	public Repalydata data;

	public Repalydata getData() {
		return data;
	}

	public void setData(Repalydata data) {
		this.data = data;
	}
}
