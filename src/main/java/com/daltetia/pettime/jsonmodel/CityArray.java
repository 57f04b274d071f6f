/*
 * Groups a list of Citydata entries under citys, and CityResult holds these groups in a list.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Citydata;

import java.util.List;

public class CityArray {
	public List<Citydata> citys;

	public List<Citydata> getCitys() {
		return citys;
	}

	public void setCitys(List<Citydata> citys) {
		this.citys = citys;
	}
}
