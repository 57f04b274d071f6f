/* Stand-in for the Baidu map SDK's GeoPoint: a latitude/longitude pair; written from the app's callers. */
package com.baidu.mapapi.model.inner;

public class GeoPoint {
	private double latitude;
	private double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + latitude + ", Longitude: " + longitude;
	}
}
