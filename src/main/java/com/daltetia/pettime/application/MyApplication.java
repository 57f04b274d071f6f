/*
 * Application subclass that, after ChatApplication's own setup, creates a Baidu LocationClient and
 * registers a listener copying each fix's latitude, longitude and address into SeriConstant's
 * static fields; further static fields hold feeding-schedule data.
 */
package com.daltetia.pettime.application;

import com.ab.view.app.SeriConstant;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.jsonbean.MFeedTime;
import com.daltetia.pettime.jsonmodel.MFeedTimes;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of the program: ChatApplication (chat, push, device SDK) plus the location client whose fixes go to
 * SeriConstant, and the feeding schedule being edited.
 */
public class MyApplication extends ChatApplication {
	public LocationClient mLocationClient;
	/**
	 * Static, so it lives for the whole process rather than for one screen.
	 */
	public static List<MFeedTime> zdlist = new ArrayList<MFeedTime>();
	public static MFeedTimes mMFeedTimes_new;
	public static MFeedTimes mMFeedTimes_old;
	public static String shoudongWeiYangWeight;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(this.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				SeriConstant.latitude = location.getLatitude();
				SeriConstant.lontitude = location.getLongitude();
				SeriConstant.address = location.getAddrStr();
				// The city is filled only while it is null or empty, so a city set earlier is not
				// overwritten by later fixes.
				if (SeriConstant.city == null || "".equals(SeriConstant.city)) {
					SeriConstant.city = location.getCity();
				}
			}
		});
	}
}
