/*
 * Wraps one ChangjianwentiInfo object in a private data field, reached through getData and
 * setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChangjianwentiInfo;

public class ChangjianwentiResult{
	private ChangjianwentiInfo data;

	public ChangjianwentiInfo getData() {
		return data;
	}

	public void setData(ChangjianwentiInfo data) {
		this.data = data;
	}
}
