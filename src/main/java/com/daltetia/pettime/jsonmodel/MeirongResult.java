/*
 * Holds a list of Meirongshi entries in data, a public field that also has getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Meirongshi;

import java.util.List;

public class MeirongResult {
	public List<Meirongshi> data;

	public List<Meirongshi> getData() {
		return data;
	}

	public void setData(List<Meirongshi> data) {
		this.data = data;
	}

}
