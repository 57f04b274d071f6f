/* Stand-in for the EaseMob chat SDK's EMMessage: one chat message (sender, receiver, body, attributes), written from the app's callers. */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

	public Direct direct;
	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId;
	private String from;
	private String to;
	private long msgTime;
	private MessageBody body;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	boolean unread;

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage m = new EMMessage(type, Direct.SEND);
		m.msgId = String.valueOf(SEQ.incrementAndGet());
		m.from = EMChatManager.getInstance().getCurrentUser();
		m.msgTime = System.currentTimeMillis();
		return m;
	}

	/** The copy that lands in a receiver's conversation. */
	EMMessage receivedCopy() {
		EMMessage m = new EMMessage(type, Direct.RECEIVE);
		m.chatType = chatType;
		m.msgId = msgId;
		m.from = from;
		m.to = to;
		m.msgTime = msgTime;
		m.body = body;
		m.attributes.putAll(attributes);
		m.unread = true;
		return m;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	/**
	 * Only setAttribute(String, String) fills the map, and receivedCopy copies it unchanged, so a
	 * stored value is never a Boolean here and this always returns def; the SDK's EMMessage can
	 * also store boolean attributes.
	 */
	public boolean getBooleanAttribute(String name, boolean def) {
		Object v = attributes.get(name);
		return v instanceof Boolean ? (Boolean) v : def;
	}
}
