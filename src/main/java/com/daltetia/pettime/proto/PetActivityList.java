/*
 * Groups a page of PetActivity messages with an unread count under tag 2 and a message text under
 * tag 3, as a Wire protobuf message. The activity list goes through immutableCopyOf when it is
 * stored and through copyOf when a Builder is made from a message. equals and hashCode use all
 * three fields, and the hash is cached once it is computed.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PetActivityList extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the default for the repeated field, and it is the same expression that initializes
	 * petActivitys below.
	 */
	public static final List<PetActivity> DEFAULT_PETACTIVITYS = immutableCopyOf(null);
	public static final Integer DEFAULT_MSG = 0;
	public static final String DEFAULT_MSGBOX = "";

	@ProtoField(tag = 1, messageType = PetActivity.class, label = Label.REPEATED)
	public List<PetActivity> petActivitys = immutableCopyOf(null);

	/**
	 *消息盒子未读消息
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer msg;

	/**
	 *消息盒子信息
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String msgbox;

	public PetActivityList(List<PetActivity> petActivitys, Integer msg, String msgbox) {
		// Only the list is wrapped. msg and msgbox are stored as given, so either may be null.
		this.petActivitys = immutableCopyOf(petActivitys);
		this.msg = msg;
		this.msgbox = msgbox;
	}

	private PetActivityList(Builder builder) {
		this(builder.petActivitys, builder.msg, builder.msgbox);
		setBuilder(builder);
	}

	public PetActivityList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof PetActivityList)) return false;
		PetActivityList o = (PetActivityList)obj;
		// Lists are compared as wholes, so the same activities in a different order make the
		// messages unequal.
		return equals(petActivitys, o.petActivitys) && equals(msg, o.msg) && equals(msgbox, o.msgbox);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash starts from the list's hash, or from 1 when the list is null. It is then
			// multiplied by 37 before the count is added and again before the text is added. For
			// example, a null list with msg 2 and msgbox null gives (1 × 37 + 2) × 37 = 1443.
			result = petActivitys != null ? petActivitys.hashCode() : 1;
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			result = result * 37 + (msgbox != null ? msgbox.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PetActivityList> {

		private static final long serialVersionUID = 1L;

		public List<PetActivity> petActivitys;
		public Integer msg;
		public String msgbox;

		public Builder() {
		}

		public Builder(PetActivityList message) {
			super(message);
			if (message == null) return;
			// The list goes through copyOf, and the other two fields are assigned directly.
			this.petActivitys = copyOf(message.petActivitys);
			this.msg = message.msg;
			this.msgbox = message.msgbox;
		}

		@Override
		public PetActivityList build() {
			return new PetActivityList(this);
		}
	}

}
