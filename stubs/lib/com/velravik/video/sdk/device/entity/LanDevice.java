/*
 * Stand-in for the device SDK's LanDevice: a device on the local network. There is no real network here:
 * the devices present are those named in the system property velravik.lan.devices (ids separated by commas,
 * read at each search) and those that a Wi-Fi set-up (AirLink.start) or addLanDevice has brought on line in
 * this process.
 */
package com.velravik.video.sdk.device.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LanDevice {
	public static final String DEVICES_PROPERTY = "velravik.lan.devices";
	private static final Set<String> joined = new LinkedHashSet<String>();

	private String deviceId;
	private Connection connection;

	private LanDevice(String deviceId) {
		this.deviceId = deviceId;
		this.connection = new Connection(deviceId);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Connection getConnection() {
		return connection;
	}

	/** Brings a device on line on the local network. */
	public static synchronized void addLanDevice(String deviceId) {
		joined.add(deviceId);
	}

	public static synchronized boolean isPresent(String deviceId) {
		return presentIds().contains(deviceId);
	}

	static synchronized List<LanDevice> present() {
		List<LanDevice> list = new ArrayList<LanDevice>();
		for (String id : presentIds()) {
			list.add(new LanDevice(id));
		}
		return list;
	}

	private static Set<String> presentIds() {
		Set<String> ids = new LinkedHashSet<String>();
		String seed = System.getProperty(DEVICES_PROPERTY, "");
		for (String id : seed.split(",")) {
			if (id.trim().length() > 0) {
				ids.add(id.trim());
			}
		}
		ids.addAll(joined);
		return ids;
	}
}
