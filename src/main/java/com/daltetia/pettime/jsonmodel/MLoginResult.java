/*
 * Extends AbResult with one private MLogin object in data, reached through getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.MLogin;

public class MLoginResult extends AbResult {
	private MLogin data;

	public MLogin getData() {
		return data;
	}

	public void setData(MLogin data) {
		this.data = data;
	}
	
}
