/* Stand-in for the app's backend (the newPetTime server): the pet circle (posts, feed, a user's posts) over Posts.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Circle {

	void register(BackendServer s) {
	}
}
