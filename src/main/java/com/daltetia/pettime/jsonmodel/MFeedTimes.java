/*
 * Holds a list of MFeedTime entries in data, a public field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.MFeedTime;

import java.util.List;

public class MFeedTimes {
	public List<MFeedTime> data;

	public List<MFeedTime> getData() {
		return data;
	}

	public void setData(List<MFeedTime> data) {
		this.data = data;
	}
}
