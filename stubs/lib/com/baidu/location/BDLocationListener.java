/* Stand-in for the Baidu location SDK's BDLocationListener: receives the fixes a LocationClient reports; written from the app's callers. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
