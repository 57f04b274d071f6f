/* Stand-in for the EaseMob chat SDK's ConnectionListener: told when the chat account connects, written from the app's callers. */
package com.easemob.chat;

public interface ConnectionListener {
	void onConnected();

	void onDisConnected(String error);

	void onReConnected();

	void onReConnecting();

	void onConnecting(String progress);
}
