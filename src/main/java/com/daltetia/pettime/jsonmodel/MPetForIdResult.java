/*
 * Extends AbResult with one private MPet object in data, reached through plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.MPet;

public class MPetForIdResult extends AbResult {
	private MPet data;

	public MPet getData() {
		return data;
	}

	public void setData(MPet data) {
		this.data = data;
	}
}
