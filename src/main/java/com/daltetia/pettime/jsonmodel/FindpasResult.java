/*
 * Holds one Findpassinfo in data, a public field that also has accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Findpassinfo;

public class FindpasResult {
	public Findpassinfo data;

	public Findpassinfo getData() {
		return data;
	}

	public void setData(Findpassinfo data) {
		this.data = data;
	}
}
