/* Stand-in for the app's backend (the newPetTime server): feeders and feeding (bound products, feed now, schedules, food tray, reports, charts...).
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Devices {

	void register(BackendServer s) {
	}
}
