/* Stand-in for the EaseMob chat SDK's EMChatManager: sign-in and messaging within the process. There is no chat server: any
   non-empty account signs in, and conversations are kept in memory per account, so a message that account A sends to B (or to a
   group B is in) shows in B's conversation when B signs in. Written from the app's callers. */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private static final String NEW_MESSAGE_ACTION = "com.easemob.chat.newmsg";
	private static final String ACK_MESSAGE_ACTION = "com.easemob.chat.ackmsg";

	/** Conversations by owner account, then by the other user's id or the group id. */
	private final Map<String, Map<String, EMConversation>> store = new HashMap<String, Map<String, EMConversation>>();
	private final Map<String, String> nicks = new HashMap<String, String>();
	private final List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public String getNewMessageBroadcastAction() {
		return NEW_MESSAGE_ACTION;
	}

	public String getAckMessageBroadcastAction() {
		return ACK_MESSAGE_ACTION;
	}

	public synchronized void addConnectionListener(ConnectionListener listener) {
		listeners.add(listener);
	}

	/** Signs in any non-empty account with a non-empty password; the callback runs on the caller's thread. */
	public void login(String user, String password, EMCallBack callback) {
		if (user == null || user.length() == 0 || password == null || password.length() == 0) {
			callback.onError(-1, "invalid user or password");
			return;
		}
		currentUser = user;
		List<ConnectionListener> copy;
		synchronized (this) {
			copy = new ArrayList<ConnectionListener>(listeners);
		}
		for (ConnectionListener l : copy)
			l.onConnected();
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		if (currentUser == null)
			return false;
		nicks.put(currentUser, nick);
		return true;
	}

	private Map<String, EMConversation> conversationsOf(String owner) {
		String key = owner == null ? "" : owner;
		Map<String, EMConversation> map = store.get(key);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			store.put(key, map);
		}
		return map;
	}

	private synchronized EMConversation conversationOf(String owner, String id, boolean group) {
		Map<String, EMConversation> map = conversationsOf(owner);
		EMConversation c = map.get(id);
		if (c == null) {
			c = new EMConversation(id, group || EMGroupManager.getInstance().find(id) != null);
			map.put(id, c);
		}
		return c;
	}

	/** The current account's conversation with a user or group, made empty when new. */
	public EMConversation getConversation(String id) {
		return conversationOf(currentUser, id, false);
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return new Hashtable<String, EMConversation>(conversationsOf(currentUser));
	}

	public synchronized boolean deleteConversation(String id) {
		return conversationsOf(currentUser).remove(id) != null;
	}

	synchronized void deleteConversationOfAll(String id) {
		for (Map<String, EMConversation> map : store.values())
			map.remove(id);
	}

	public synchronized int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : conversationsOf(currentUser).values())
			n += c.getUnreadMsgCount();
		return n;
	}

	/** Keeps the message in the sender's conversation and delivers a received copy to the user, or to every other group member. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String from = message.getFrom() != null ? message.getFrom() : currentUser;
		String to = message.getTo();
		if (from == null) {
			callback.onError(-1, "not logged in");
			return;
		}
		if (to == null || to.length() == 0) {
			callback.onError(-1, "no receiver");
			return;
		}
		message.setFrom(from);
		EMGroup group = EMGroupManager.getInstance().find(to);
		if (message.getChatType() == EMMessage.ChatType.GroupChat || group != null) {
			if (group == null || !group.hasMember(from)) {
				callback.onError(-1, "not a member of group " + to);
				return;
			}
			message.setChatType(EMMessage.ChatType.GroupChat);
			conversationOf(from, to, true).addMessage(message);
			for (String member : group.getMembers()) {
				if (!member.equals(from))
					deliver(member, to, message);
			}
		} else {
			conversationOf(from, to, false).addMessage(message);
			if (!to.equals(from))
				deliver(to, from, message);
		}
		callback.onSuccess();
	}

	private void deliver(String owner, String peer, EMMessage message) {
		EMMessage copy = message.receivedCopy();
		conversationOf(owner, peer, message.getChatType() == EMMessage.ChatType.GroupChat).addMessage(copy);
		Context context = EMChat.getInstance().getAppContext();
		if (owner.equals(currentUser) && context != null) {
			Intent intent = new Intent(NEW_MESSAGE_ACTION);
			intent.putExtra("msgid", copy.getMsgId());
			intent.putExtra("from", copy.getFrom());
			context.sendOrderedBroadcast(intent, null);
		}
	}
}
