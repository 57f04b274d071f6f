/* Stand-in for the app's backend (the newPetTime server): shops, hospitals, beauticians, cities and shop reviews.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Shops {

	void register(BackendServer s) {
	}
}
