/*
 * Runs a location client for as long as the service lives. onCreate asks for fixes that include an
 * address, repeated every 60000 ms, which is once a minute. Each usable fix is written to F's
 * latitude, longitude and locationAddress fields. It then sends message 0 to the first handler
 * registered as FrgPtHome. onDestroy stops the client.
 */
package com.daltetia.psocial.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;
import com.daltetia.psocial.F;

import java.util.List;

/**
 * Keeps F.latitude, F.longitude and F.locationAddress up to date while it runs, and tells the home
 * screen (message 0) after each fix so it can send the user's position.
 */
public class LocService extends Service {
	private LocationClient mLocationClient;

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound, so no binder is returned.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setScanSpan(60000);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only GPS and network fixes pass; every other fix, or a null one, leaves F
				// unchanged.
				if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
						&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
					return;
				}
				F.latitude = location.getLatitude();
				F.longitude = location.getLongitude();
				F.locationAddress = location.getAddrStr();
				List<MHandler> list = Frame.HANDLES.get("FrgPtHome");
				// When no FrgPtHome handler is registered, the new position is stored but nobody
				// is told.
				if (list.size() > 0) {
					list.get(0).sent(0, null);
				}
			}
		});
		mLocationClient.start();
	}

	@Override
	public void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}
}
