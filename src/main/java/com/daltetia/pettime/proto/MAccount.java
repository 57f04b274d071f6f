/*
 * Holds an account id and a verify string under tags 1 and 2, created directly or through Builder,
 * whose build passes both fields to the constructor and then hands the builder to setBuilder.
 * Equality compares both fields; the hash is id's hash times 37 plus verify's, cached after first
 * use.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MAccount extends Message {
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_VERIFY = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String verify;

	public MAccount(final String id, final String verify) {
		this.id = id;
		this.verify = verify;
	}

	public MAccount() {
	}

	private MAccount(final MAccount.Builder builder) {
		this(builder.id, builder.verify);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MAccount))
			return false;
		MAccount o = (MAccount) obj;
		return equals(id, o.id) && equals(verify, o.verify);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For example, a null id and a verify whose hash is 5 give 0*37+5 = 5; if both are
			// null the result stays 0 and is recomputed on each call.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (verify != null ? verify.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MAccount> {
		private static final long serialVersionUID = 1L;

		public String id;

		public String verify;

		public Builder() {

		}

		public Builder(final MAccount message) {
			super(message);
			if (message == null) {
				return;
			}
			id = message.id;
			verify = message.verify;
		}

		@Override
		public MAccount build() {
			return new MAccount(this);
		}
	}

}
