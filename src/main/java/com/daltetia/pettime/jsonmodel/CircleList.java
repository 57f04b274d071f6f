/*
 * Holds a list of CircleResult entries in a private data field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import java.util.List;

public class CircleList {
	private List<CircleResult> data;

	public List<CircleResult> getData() {
		return data;
	}

	public void setData(List<CircleResult> data) {
		this.data = data;
	}
}
