/*
 * Holds one ChongwuAvator in the field data, but its accessors are named after the type rather
 * than the field.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChongwuAvator;

public class ChongwuAvatorResult{
	private ChongwuAvator data;

	public ChongwuAvator getChongwuAvator() {
		return data;
	}

	public void setChongwuAvator(ChongwuAvator data) {
		this.data = data;
	}
}
