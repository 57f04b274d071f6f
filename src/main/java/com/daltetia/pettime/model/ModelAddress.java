package com.daltetia.pettime.model;

/**
 * A place from the address search: its name, city and street address.
 */
public class ModelAddress {

	private String name;
	private String city;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
