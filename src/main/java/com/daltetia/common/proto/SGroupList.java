/*
 * Carries a single repeated field of SGroup entries as a Wire protobuf message. Lists enter
 * through the public constructor or through Builder.build(), and both store them via
 * immutableCopyOf. Builder(message) takes the list back out with copyOf. equals and hashCode
 * depend on the list alone.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class SGroupList extends Message {

	public static final List<SGroup> DEFAULT_GROUP = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	@ProtoField(label = REPEATED, messageType = SGroup.class, tag = 1)
	public List<SGroup> group = immutableCopyOf(null);

	public SGroupList(List<SGroup> group) {
		this.group = immutableCopyOf(group);
	}

	private SGroupList(Builder builder) {
		this(builder.group);
		setBuilder(builder);
	}

	public SGroupList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SGroupList))
			return false;
		SGroupList o = (SGroupList) obj;
		return equals(group, o.group);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1 instead of 0. A non-null list uses List.hashCode, which for
			// an empty list is also 1, so an empty list and a null list share a hash.
			result = group != null ? group.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SGroupList> {

		public List<SGroup> group;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves group null, and build() then hands that null to immutableCopyOf.
		 */
		public Builder(SGroupList message) {
			super(message);
			if (message == null)
				return;
			this.group = copyOf(message.group);
		}

		@Override
		public SGroupList build() {
			return new SGroupList(this);
		}

	}
}
