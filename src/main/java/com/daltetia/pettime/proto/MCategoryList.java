/*
 * Wraps a repeated list of MCategory messages under tag 1. The Builder collects a list, and
 * build() passes it through the private constructor into immutableCopyOf. Equality and hashing
 * depend on that list alone.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCategoryList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MCategory> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MCategory.class, tag = 1)
	public List<MCategory> list = immutableCopyOf(null);

	public MCategoryList(List<MCategory> list) {
		this.list = immutableCopyOf(list);
	}

	private MCategoryList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MCategoryList() {
		super();
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCategoryList))
			return false;
		return equals(list, ((MCategoryList) obj).list);
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, the same value Java's List contract gives an empty list, so
			// both cases hash alike.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCategoryList> {

		private static final long serialVersionUID = 1L;

		public List<MCategory> list;

		public Builder() {
			super();
		}

		public Builder(MCategoryList message) {
			super(message);
			if (message == null)
				return;
			// The list goes through copyOf instead of a direct assignment, unlike the plain fields
			// in the other builders.
			this.list = copyOf(message.list);
		}

		@Override
		public MCategoryList build() {
			return new MCategoryList(this);
		}
	}

}
