/*
 * Holds a list of CityArray groups in data, each group carrying its own Citydata list.
 */
package com.daltetia.pettime.jsonmodel;

import java.util.List;

public class CityResult {
	public List<CityArray> data;

	public List<CityArray> getData() {
		return data;
	}

	public void setData(List<CityArray> data) {
		this.data = data;
	}
}
