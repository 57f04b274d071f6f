/*
 * Holds one turntable institution record as a Wire protobuf message with eight optional string
 * fields under tags 1 through 8. There are two ways to make an instance: call the public
 * constructors directly, or fill a Builder and call build. build goes through the private
 * constructor, which sets the fields and then passes the builder to the Message base class with
 * setBuilder. equals and hashCode compare every field by value, and the hash is computed once and
 * then cached in the inherited hashCode field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 转盘机构信息
 */
public final class MTurnInstituteInfo extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * These are the values that an unset field stands for. The fields below are not initialized to
	 * them, so a message made without a value keeps null rather than the empty string.
	 */
	public static final String DEFAULT_IMAGE = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_SURENAME = "";
	public static final String DEFAULT_PRICE = "";
	public static final String DEFAULT_STATUS = "";
	public static final String DEFAULT_REVIEWMSG = "";
	public static final String DEFAULT_REVIEWDATE = "";
	public static final String DEFAULT_ID = "";

	/**
	 *图片json
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String image;

	/**
	 *机构类型
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String type;

	/**
	 *机构名字
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String sureName;

	/**
	 *价格
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String price;

	/**
	 *认证状态
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String status;

	/**
	 *认证信息
	 */
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String reviewMsg;

	/**
	 *认证时间
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String reviewDate;

	/**
	 *机构id
	 */
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String id;

	/**
	 * Stores each argument as given, nulls included, so every field stays optional.
	 */
	public MTurnInstituteInfo(String image, String type, String sureName, String price, String status, String reviewMsg, String reviewDate, String id) {
		this.image = image;
		this.type = type;
		this.sureName = sureName;
		this.price = price;
		this.status = status;
		this.reviewMsg = reviewMsg;
		this.reviewDate = reviewDate;
		this.id = id;
	}

	private MTurnInstituteInfo(Builder builder) {
		// Sets the fields through the public constructor before setBuilder hands the builder to
		// the base class.
		this(builder.image, builder.type, builder.sureName, builder.price, builder.status, builder.reviewMsg, builder.reviewDate, builder.id);
		setBuilder(builder);
	}

	public MTurnInstituteInfo() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MTurnInstituteInfo)) return false;
		MTurnInstituteInfo o = (MTurnInstituteInfo)obj;
		// Compares field by field with the null-tolerant equals helper from Message, so a null
		// field matches only another null in the same field.
		return equals(image, o.image) && equals(type, o.type) && equals(sureName, o.sureName) && equals(price, o.price) && equals(status, o.status) && equals(reviewMsg, o.reviewMsg) && equals(reviewDate, o.reviewDate) && equals(id, o.id);
	}

	@Override
	public int hashCode() {
		// Zero means the hash has not been computed yet. The first call computes it and stores it.
		// A message whose real hash is zero gets it recomputed on every call, with the same
		// result.
		int result = hashCode;
		if (result == 0) {
			result = image != null ? image.hashCode() : 0;
			// Each step multiplies the running total by 37 and adds the next field's hash, with
			// null counting as 0, and int overflow wraps. For example, image "a" with every other
			// field null gives 97 multiplied by 37 seven times.
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (sureName != null ? sureName.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (reviewMsg != null ? reviewMsg.hashCode() : 0);
			result = result * 37 + (reviewDate != null ? reviewDate.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MTurnInstituteInfo> {

		private static final long serialVersionUID = 1L;

		public String image;
		public String type;
		public String sureName;
		public String price;
		public String status;
		public String reviewMsg;
		public String reviewDate;
		public String id;

		public Builder() {
		}

		/**
		 * Copies a message's fields so that callers can change some of them and build a new
		 * message. Given null, it leaves every field null.
		 */
		public Builder(MTurnInstituteInfo message) {
			super(message);
			if (message == null) return;
			this.image = message.image;
			this.type = message.type;
			this.sureName = message.sureName;
			this.price = message.price;
			this.status = message.status;
			this.reviewMsg = message.reviewMsg;
			this.reviewDate = message.reviewDate;
			this.id = message.id;
		}

		@Override
		public MTurnInstituteInfo build() {
			return new MTurnInstituteInfo(this);
		}
	}

}
