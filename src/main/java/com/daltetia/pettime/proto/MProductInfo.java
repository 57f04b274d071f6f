/*
 * Holds one product's status as a Wire protobuf message with eight optional fields at tags 1 to 8,
 * where online, weight and backTime are int32 and the rest are strings. Instances come either from
 * the field constructor or from Builder, whose build() sends its public fields through the private
 * constructor. Builder(MProductInfo) goes the other way, copying a message's fields back into a
 * builder. equals compares all eight fields, and hashCode caches its result in the base class's
 * hashCode field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MProductInfo extends Message {

	private static final long serialVersionUID = 1L;
	/**
	 * No constructor here writes the DEFAULT_ constants into the fields, so an unset field stays
	 * null rather than taking these values.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TEMPERATURE = "";
	public static final String DEFAULT_HUMIDITY = "";
	public static final Integer DEFAULT_ONLINE = 0;
	public static final String DEFAULT_SDKACCOUNT = "";
	public static final String DEFAULT_SDKPASSWORD = "";
	public static final Integer DEFAULT_WEIGHT = 0;
	public static final Integer DEFAULT_BACKTIME = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String temperature;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String humidity;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer online;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String sdkAccount;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String sdkPassword;

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public Integer weight;

	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public Integer backTime;

	/**
	 * Each argument is stored as given, null included, with no checks; the parameters follow tag
	 * order.
	 */
	public MProductInfo(String id, String temperature, String humidity,
			Integer online, String sdkAccount, String sdkPassword,
			Integer weight, Integer backTime) {
		super();
		this.id = id;
		this.temperature = temperature;
		this.humidity = humidity;
		this.online = online;
		this.sdkAccount = sdkAccount;
		this.sdkPassword = sdkPassword;
		this.weight = weight;
		this.backTime = backTime;
	}
	public MProductInfo() {
		super();
	}
	
	/**
	 * The fields are copied first through the public constructor, and only then does setBuilder
	 * hand the builder itself to the Wire base class, so build() is the only path that calls it.
	 */
	private MProductInfo(Builder builder) {
		this(builder.id, builder.temperature, builder.humidity, builder.online,
				builder.sdkAccount, builder.sdkPassword, builder.weight, builder.backTime);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MProductInfo> {
		private static final long serialVersionUID = 1L;

		public String id;

		public String temperature;

		public String humidity;

		public Integer online;

		public String sdkAccount;

		public String sdkPassword;

		public Integer weight;

		public Integer backTime;

		public Builder() {
			super();
		}

		/**
		 * A null source leaves every field null, which is the same state Builder() gives.
		 */
		public Builder(MProductInfo mProductInfo) {
			super(mProductInfo);
			if (mProductInfo == null)
				return;
			id = mProductInfo.id;
			temperature = mProductInfo.temperature;
			humidity = mProductInfo.humidity;
			online = mProductInfo.online;
			sdkAccount = mProductInfo.sdkAccount;
			sdkPassword = mProductInfo.sdkPassword;
			weight = mProductInfo.weight;
			backTime = mProductInfo.backTime;
		}

		@Override
		public MProductInfo build() {
			return new MProductInfo(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MProductInfo))
			return false;
		MProductInfo o = (MProductInfo) obj;
		// Each pair goes through the base class's null-safe equals helper, so two null fields
		// count as equal; && stops at the first field that differs.
		return equals(id, o.id) && equals(temperature, o.temperature)
				&& equals(humidity, o.humidity) && equals(online, o.online)
				&& equals(sdkAccount, o.sdkAccount)
				&& equals(sdkPassword, o.sdkPassword)
				&& equals(weight, o.weight) && equals(backTime, o.backTime);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// A stored 0 means not yet computed, so the hash is rebuilt from the fields; a message
		// whose fields are all null hashes to 0 and is therefore recomputed on every call.
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
			// with only id set to "a" (hash 97), the seven later steps give 97 times 37 to the
			// seventh power, wrapping in int arithmetic.
			result = (id != null) ? id.hashCode() : 0;
			result = result * 37
					+ ((temperature != null) ? temperature.hashCode() : 0);
			result = result * 37
					+ ((humidity != null) ? humidity.hashCode() : 0);
			result = result * 37 + ((online != null) ? online.hashCode() : 0);
			result = result * 37
					+ ((sdkAccount != null) ? sdkAccount.hashCode() : 0);
			result = result * 37
					+ ((sdkPassword != null) ? sdkPassword.hashCode() : 0);
			result = result * 37 + ((weight != null) ? weight.hashCode() : 0);
			result = result * 37 + ((backTime != null) ? backTime.hashCode() : 0);
			// Later changes to the public fields do not clear the cached value, so fields should
			// stay unchanged once the message has been hashed.
			this.hashCode = result;
		}
		return result;
	}
}
