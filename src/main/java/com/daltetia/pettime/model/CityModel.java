package com.daltetia.pettime.model;

/**
 * A row of an index-bar list: the shown name and its sort letter.
 */
public class CityModel {

	private String cityName;
	private String nameSort;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}
}
