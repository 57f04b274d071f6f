/*
 * Wraps one ChartsData object in a private data field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChartsData;

public class ChartsDataResult {
	private ChartsData data;

	public ChartsData getData() {
		return data;
	}

	public void setData(ChartsData data) {
		this.data = data;
	}
	
}
