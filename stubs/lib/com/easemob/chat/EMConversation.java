/* Stand-in for the EaseMob chat SDK's EMConversation: the messages one account has with one user or group, kept in memory, written from the app's callers. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final boolean group;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	/** The other user's id, or the group id. */
	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	public synchronized int getUnreadMsgCount() {
		return unreadCount;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadCount = 0;
		for (EMMessage m : messages)
			m.unread = false;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	/** Adds a message once (a message already here, by id, is skipped); a new received one counts as unread. */
	public synchronized void addMessage(EMMessage message) {
		for (EMMessage m : messages) {
			if (m == message || (m.getMsgId() != null && m.getMsgId().equals(message.getMsgId())))
				return;
		}
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE && message.unread)
			unreadCount++;
	}
}
