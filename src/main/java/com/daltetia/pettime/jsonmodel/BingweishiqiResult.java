/*
 * Wraps one BingweishiqiInfo object in a private data field, reached through getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.BingweishiqiInfo;

public class BingweishiqiResult{
	private BingweishiqiInfo data;

	public BingweishiqiInfo getData() {
		return data;
	}

	public void setData(BingweishiqiInfo data) {
		this.data = data;
	}
}
