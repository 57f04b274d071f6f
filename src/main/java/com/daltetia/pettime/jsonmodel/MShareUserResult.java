/*
 * Holds a list of PUser entries in a private data field, reached through getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.PUser;

import java.util.List;

public class MShareUserResult {
	private List<PUser> data;

	public List<PUser> getData() {
		return data;
	}

	public void setData(List<PUser> data) {
		this.data = data;
	}
}
