/*
 * Carries one repeated field of SSortUser entries, tag 1, as a Wire protobuf message. Builder
 * gathers the list, and build() runs it through the private constructor into the public one, which
 * stores it via immutableCopyOf. Builder(message) takes it back out with copyOf. equals and the
 * cached hashCode look at that one list only.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class SSortUseList extends Message {

	public static final List<SSortUser> DEFAULT_SORTUSERS = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	@ProtoField(label = REPEATED, messageType = SSortUser.class, tag = 1)
	public List<SSortUser> sortUsers = immutableCopyOf(null);

	public SSortUseList(List<SSortUser> sortUsers) {
		this.sortUsers = immutableCopyOf(sortUsers);
	}

	private SSortUseList(Builder builder) {
		this(builder.sortUsers);
		setBuilder(builder);
	}

	public SSortUseList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SSortUseList))
			return false;
		SSortUseList o = (SSortUseList) obj;
		return equals(sortUsers, o.sortUsers);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list gives 1. A non-null list uses List.hashCode, which is also 1 when the
			// list is empty, so both cases cache the same value.
			result = sortUsers != null ? sortUsers.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SSortUseList> {

		public List<SSortUser> sortUsers;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves sortUsers null. Otherwise the list is taken through copyOf before
		 * build().
		 */
		public Builder(SSortUseList message) {
			super(message);
			if (message == null)
				return;
			this.sortUsers = copyOf(message.sortUsers);
		}

		@Override
		public SSortUseList build() {
			return new SSortUseList(this);
		}

	}
}
