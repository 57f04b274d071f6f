/* Stand-in for the app's backend (the newPetTime server): friends, follows, fans, friend requests, user search and nearby people.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Social {

	void register(BackendServer s) {
	}
}
