/*
 * Wraps one optional string field, tag 1, as a Wire protobuf message, with a Builder for making
 * instances.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Manuals extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_MSTRING = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String mString;

	public Manuals(String mString) {
		this.mString = mString;
	}

	private Manuals(Builder builder) {
		this(builder.mString);
		setBuilder(builder);
	}

	public Manuals() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof Manuals)) return false;
		Manuals o = (Manuals)obj;
		// Two instances are equal when both strings are null or both are equal.
		return equals(mString, o.mString);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is the string's own hash, or 0 when the string is null. For "a" it is 97.
			// An empty string also hashes to 0, so its hash is recomputed on every call.
			result = mString != null ? mString.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Manuals> {

		private static final long serialVersionUID = 1L;

		public String mString;

		public Builder() {
		}

		public Builder(Manuals message) {
			super(message);
			if (message == null) return;
			this.mString = message.mString;
		}

		@Override
		public Manuals build() {
			return new Manuals(this);
		}
	}

}
