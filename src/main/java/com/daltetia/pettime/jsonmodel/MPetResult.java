/*
 * Extends AbResult with a private list of MPet entries in data, unlike MPetForIdResult, which
 * holds a single MPet.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.MPet;

import java.util.List;

public class MPetResult extends AbResult {
	private List<MPet> data;

	public List<MPet> getData() {
		return data;
	}

	public void setData(List<MPet> data) {
		this.data = data;
	}
}
