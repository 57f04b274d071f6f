package com.daltetia.pettime.jsonbean;

/**
 * A device of the user (getBindProductList), like the Wire proto.BindProduct: type "1" = shared
 * with the user, isOnline "0" = offline, rule the share rights.
 */
public class WeishiqilistInfo {

	private String device;
	private String deviceName;
	private String isOnline;
	private String type;
	private String rule;

	public String getDevice() {
		return device;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public String getType() {
		return type;
	}

	public String getRule() {
		return rule;
	}
}
