/*
 * Wraps one MReport object in a private data field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.MReport;

public class MReportResult{
	private MReport data;

	public MReport getData() {
		return data;
	}

	public void setData(MReport data) {
		this.data = data;
	}
}
