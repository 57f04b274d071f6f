/*
 * Wraps one Ret object in a private data field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Ret;

public class RetResult{
	private Ret data;

	public Ret getData() {
		return data;
	}

	public void setData(Ret data) {
		this.data = data;
	}
}
