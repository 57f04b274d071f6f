/* Stand-in for the app's backend (the newPetTime server): adoption, breeding, foster and Q&A posts over Posts.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Adoption {

	void register(BackendServer s) {
	}
}
