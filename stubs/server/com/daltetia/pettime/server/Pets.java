/* Stand-in for the app's backend (the newPetTime server): pets and breeds (MPetCateList, MEditPet, MPetList, MDelPet, MIndexPetList...).
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Pets {

	void register(BackendServer s) {
	}
}
