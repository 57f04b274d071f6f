/* Stand-in for the app's backend (the newPetTime server): groups (create, join, members, dissolve, nearby groups).
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Groups {

	void register(BackendServer s) {
	}
}
