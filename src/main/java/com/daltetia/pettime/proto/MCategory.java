/*
 * Holds a two-string protobuf message, code at tag 1 and name at tag 2. It is built either by the
 * public constructors or through the nested Builder, whose build() goes through the private
 * constructor. Equality and the cached hash both use exactly these two fields.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCategory extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_CODE = "";
	public static final String DEFAULT_NAME = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String code;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String name;

	/**
	 * Assigns both fields as given, so a null argument leaves that field null rather than the
	 * empty default.
	 */
	public MCategory(String code, String name) {
		this.code = code;
		this.name = name;
	}

	private MCategory(Builder builder) {
		this(builder.code, builder.name);
		setBuilder(builder);
	}

	public MCategory() {
		super();
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCategory))
			return false;
		MCategory o = (MCategory) obj;
		return equals(code, o.code) && equals(name, o.name);
	}

	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed.
		// Example: code null and name "a" gives 0*37+97 = 97.
		int result = hashCode;
		if (result == 0) {
			result = (code != null ? code.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCategory> {

		private static final long serialVersionUID = 1L;

		public String code;

		public String name;

		public Builder() {
			super();
		}

		public Builder(MCategory message) {
			super(message);
			if (message == null)
				return;
			this.code = message.code;
			this.name = message.name;
		}

		@Override
		public MCategory build() {
			return new MCategory(this);
		}
	}

}
