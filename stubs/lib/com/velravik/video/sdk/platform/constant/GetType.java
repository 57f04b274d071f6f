/* Stand-in for the device SDK's GetType: which of an account's devices a list asks for, written from the app's callers. */
package com.velravik.video.sdk.platform.constant;

public enum GetType {
	/** The devices bound to the signed-in account. */
	MINE
}
