/*
 * Stand-in for the Baidu location SDK's LocationClient, written from the app's callers. There is no
 * positioning: the fix comes from system properties (location.latitude, location.longitude,
 * location.province, location.city, location.citycode, location.district, location.street,
 * location.address, location.type = the BDLocation loc type, 161 by default; a type other than
 * 61/161 reports a failed fix without a position). After start() and on each requestLocation()
 * while started, the fix is delivered to the registered listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private BDLocation last;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null)
			this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started)
			return;
		started = true;
		deliver();
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	/** 0 when a fix is on its way, 1 when the client is not started. */
	public int requestLocation() {
		if (!started)
			return 1;
		deliver();
		return 0;
	}

	public BDLocation getLastKnownLocation() {
		return last;
	}

	private void deliver() {
		final BDLocation loc = readFix();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				last = loc;
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(loc);
			}
		});
	}

	private BDLocation readFix() {
		BDLocation loc = new BDLocation();
		loc.setCoorType(option.coorType);
		loc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		int type = (int) number("location.type", BDLocation.TypeNetWorkLocation);
		loc.setLocType(type);
		if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation)
			return loc;
		loc.setLatitude(number("location.latitude", 39.9087));
		loc.setLongitude(number("location.longitude", 116.3975));
		loc.setRadius(type == BDLocation.TypeGpsLocation ? 10f : 40f);
		if (!option.needAddress)
			return loc;
		loc.setProvince(System.getProperty("location.province", "北京市"));
		loc.setCity(System.getProperty("location.city", "北京市"));
		loc.setCityCode(System.getProperty("location.citycode", "131"));
		loc.setDistrict(System.getProperty("location.district", "东城区"));
		loc.setStreet(System.getProperty("location.street", "东长安街"));
		loc.setAddrStr(System.getProperty("location.address",
				loc.getProvince() + loc.getDistrict() + loc.getStreet()));
		return loc;
	}

	private static double number(String key, double def) {
		try {
			return Double.parseDouble(System.getProperty(key, "" + def).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
