/*
 * Holds six optional string fields tagged 1 to 6 for protobuf encoding. Instances come from the
 * positional constructor or from Builder.build, which feeds the builder's fields through that
 * constructor and then passes the builder to setBuilder. Equality compares all six fields, and the
 * hash combines them in tag order and is cached after the first call.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BindProduct extends Message {
	/**
	 * The defaults exist only as constants; no constructor here applies them, so an unset field
	 * stays null.
	 */
	public static final String DEFAULT_USERID = "";
	public static final String DEFAULT_DEVICE = "";
	public static final String DEFAULT_DEVICENAME = "";
	public static final String DEFAULT_ISONLINE = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_RULE = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String userid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String device;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String deviceName;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String isOnline;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String type;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String rule;

	/**
	 * Parameters follow tag order; since all six are String, swapping two still compiles and
	 * stores values under the wrong tags.
	 */
	public BindProduct(final String userid, final String device,
			final String deviceName, final String isOnline, final String type,
			final String rule) {
		this.userid = userid;
		this.device = device;
		this.deviceName = deviceName;
		this.isOnline = isOnline;
		this.type = type;
		this.rule = rule;
	}

	public BindProduct() {
	}

	private BindProduct(final BindProduct.Builder builder) {
		this(builder.userid, builder.device, builder.deviceName,
				builder.isOnline, builder.type, builder.rule);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof BindProduct))
			return false;
		BindProduct o = (BindProduct) obj;
		// Fields are compared in declaration order through the inherited two-argument equals
		// helper, and the && chain stops at the first mismatch.
		return equals(userid, o.userid) && equals(device, o.device)
				&& equals(deviceName, o.deviceName)
				&& equals(isOnline, o.isOnline) && equals(type, o.type)
				&& equals(rule, o.rule);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
			// with only rule set, the result is just rule.hashCode(), because the zeros before it
			// stay zero.
			result = userid != null ? userid.hashCode() : 0;
			result = result * 37 + (device != null ? device.hashCode() : 0);
			result = result * 37
					+ (deviceName != null ? deviceName.hashCode() : 0);
			result = result * 37
					+ (isOnline != null ? isOnline.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (rule != null ? rule.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<BindProduct> {
		private static final long serialVersionUID = 1L;

		public String userid;

		public String device;

		public String deviceName;

		public String isOnline;

		public String type;

		public String rule;

		public Builder() {

		}

		/**
		 * A null message returns right after super, leaving every builder field null.
		 */
		public Builder(final BindProduct message) {
			super(message);
			if (message == null) {
				return;
			}
			userid = message.userid;
			device = message.device;
			deviceName = message.deviceName;
			isOnline = message.isOnline;
			type = message.type;
			rule = message.rule;
		}

		@Override
		public BindProduct build() {
			return new BindProduct(this);
		}
	}

}
