/* Stand-in for the app's backend (the newPetTime server): the encyclopedia articles and banners.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Wiki {

	void register(BackendServer s) {
	}
}
