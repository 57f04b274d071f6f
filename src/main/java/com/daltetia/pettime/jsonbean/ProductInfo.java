package com.daltetia.pettime.jsonbean;

/**
 * State of a feeder (MProductInfo2), like the Wire proto.MProductInfo: temperature and
 * humidity as text, weight of the bowl in grams, backTime the saved time.
 */
public class ProductInfo {

	private String id;
	private String temperature;
	private String humidity;
	private int weight;
	private int backTime;

	public String getId() {
		return id;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getHumidity() {
		return humidity;
	}

	public int getWeight() {
		return weight;
	}

	public int getBackTime() {
		return backTime;
	}
}
