/*
 * Holds a list of Mlingyang entries in data, a public field that also has getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Mlingyang;

import java.util.List;

public class MlingyangResult {
	public List<Mlingyang> data;

	public List<Mlingyang> getData() {
		return data;
	}

	public void setData(List<Mlingyang> data) {
		this.data = data;
	}
}
