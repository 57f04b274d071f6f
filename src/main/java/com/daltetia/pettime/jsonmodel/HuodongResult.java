/*
 * Holds a list of Huodongpet entries, a type from this same package, in data.
 */
package com.daltetia.pettime.jsonmodel;

import java.util.List;

public class HuodongResult{
	private List<Huodongpet> data;

	public List<Huodongpet> getData() {
		return data;
	}

	public void setData(List<Huodongpet> data) {
		this.data = data;
	}
}
