/* Stand-in for the app's backend (the newPetTime server): activities and cat shows (WCF, CFA) over Posts.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Activities {

	void register(BackendServer s) {
	}
}
