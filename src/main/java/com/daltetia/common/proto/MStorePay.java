/*
 * Ties a storeId to repeated integer payType values and repeated MExpress entries as a Wire
 * protobuf message. Builder collects the three values, and build() routes them through the private
 * constructor into the public one. That constructor keeps storeId as given and passes both lists
 * through immutableCopyOf. equals compares the three fields, and hashCode combines them with
 * multiplier 37, cached in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class MStorePay extends Message {

	public static final String DEFAULT_STOREID = "";
	public static final List<Integer> DEFAULT_PAYTYPE = immutableCopyOf(null);
	public static final List<MExpress> DEFAULT_EXPRESS = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = STRING)
	public String storeId;
	/**
	 * Tag 2 is a repeated INT32 and tag 3 repeats nested MExpress messages. These tag numbers must
	 * match the peer's schema for bytes to land in the right fields.
	 */
	@ProtoField(label = REPEATED, tag = 2, type = INT32)
	public List<Integer> payType = immutableCopyOf(null);
	@ProtoField(label = REPEATED, messageType = MExpress.class, tag = 3)
	public List<MExpress> express = immutableCopyOf(null);

	public MStorePay(String storeId, List<Integer> payType,
			List<MExpress> express) {
		this.storeId = storeId;
		this.payType = immutableCopyOf(payType);
		this.express = immutableCopyOf(express);
	}

	/**
	 * setBuilder runs after the fields are assigned, since the delegating this(...) call has to
	 * come first.
	 */
	private MStorePay(Builder builder) {
		this(builder.storeId, builder.payType, builder.express);
		setBuilder(builder);
	}

	public MStorePay() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MStorePay))
			return false;
		MStorePay o = (MStorePay) obj;
		return equals(storeId, o.storeId) && equals(payType, o.payType)
				&& equals(express, o.express);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Both lists add 1 when null and storeId adds 0, so a message with all three null hashes
		// to (0*37+1)*37+1 = 38.
		if (result == 0) {
			result = storeId != null ? storeId.hashCode() : 0;
			result = result * 37 + (payType != null ? payType.hashCode() : 1);
			result = result * 37 + (express != null ? express.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MStorePay> {

		public String storeId;
		public List<Integer> payType;
		public List<MExpress> express;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves every field null. Otherwise the two lists are taken through copyOf
		 * before the next build().
		 */
		public Builder(MStorePay message) {
			super(message);
			if (message == null)
				return;
			this.storeId = message.storeId;
			this.payType = copyOf(message.payType);
			this.express = copyOf(message.express);
		}

		@Override
		public MStorePay build() {
			return new MStorePay(this);
		}

	}
}
