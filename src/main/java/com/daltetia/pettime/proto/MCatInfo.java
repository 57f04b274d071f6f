/*
 * Holds eleven string fields tagged 1 to 11, running from catCareName through the owner fields,
 * type, sureName, price, status, reviewMsg and reviewDate to id. Instances are built through the
 * eleven-argument constructor, either directly or via Builder.build, which feeds in the builder's
 * fields in tag order and then calls setBuilder. equals compares every field with
 * short-circuiting, and hashCode folds all eleven in tag order with multiplier 37, caching the
 * result in the inherited hashCode field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCatInfo extends Message {
	/**
	 * The DEFAULT_ constants list ownerPhone before ownerName, but the tags put ownerName at 2 and
	 * ownerPhone at 3, so the tags decide. No constructor applies these defaults, so unset fields
	 * stay null.
	 */
	public static final String DEFAULT_CATCARENAME = "";
	public static final String DEFAULT_OWNERPHONE = "";
	public static final String DEFAULT_OWNERNAME = "";
	public static final String DEFAULT_OWNERADDRESS = "";
	public static final String DEFAULT_SURENAME = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_PRICE = "";
	public static final String DEFAULT_STATUS = "";
	public static final String DEFAULT_REVIEWMSG = "";
	public static final String DEFAULT_REVIEWDATE = "";
	public static final String DEFAULT_ID = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String catCareName;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String ownerName;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String ownerPhone;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String ownerAddress;

	/**
	 * type takes tag 5 and sureName tag 6, and the constructor, builder copy and hash all follow
	 * that order.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String type;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String sureName;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String price;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String status;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String reviewMsg;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String reviewDate;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String id;

	/**
	 * Takes eleven positional String parameters in tag order; the compiler can't catch two swapped
	 * arguments, so any change here must keep the Builder-based constructor's argument list in
	 * step.
	 */
	public MCatInfo(final String catCareName, final String ownerName,
			final String ownerPhone, final String ownerAddress,
			final String type, final String sureName, final String price,
			final String status, final String reviewMsg,
			final String reviewDate, final String id) {
		this.catCareName = catCareName;
		this.ownerName = ownerName;
		this.ownerPhone = ownerPhone;
		this.ownerAddress = ownerAddress;
		this.type = type;
		this.sureName = sureName;
		this.price = price;
		this.status = status;
		this.reviewMsg = reviewMsg;
		this.reviewDate = reviewDate;
		this.id = id;
	}

	public MCatInfo() {
	}

	private MCatInfo(final MCatInfo.Builder builder) {
		this(builder.catCareName, builder.ownerName, builder.ownerPhone,
				builder.ownerAddress, builder.type, builder.sureName,
				builder.price, builder.status, builder.reviewMsg,
				builder.reviewDate, builder.id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCatInfo))
			return false;
		MCatInfo o = (MCatInfo) obj;
		// Comparison runs in tag order and stops at the first field that differs.
		return equals(catCareName, o.catCareName)
				&& equals(ownerName, o.ownerName)
				&& equals(ownerPhone, o.ownerPhone)
				&& equals(ownerAddress, o.ownerAddress) && equals(type, o.type)
				&& equals(sureName, o.sureName) && equals(price, o.price)
				&& equals(status, o.status) && equals(reviewMsg, o.reviewMsg)
				&& equals(reviewDate, o.reviewDate) && equals(id, o.id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The repeated multiplication makes field position matter: with only id set the result
			// is id.hashCode(), while with only catCareName set it is catCareName.hashCode() times
			// 37 to the tenth power, wrapping in int arithmetic.
			result = catCareName != null ? catCareName.hashCode() : 0;
			result = result * 37 + (ownerName != null ? ownerName.hashCode() : 0);
			result = result * 37
					+ (ownerPhone != null ? ownerPhone.hashCode() : 0);
			result = result * 37
					+ (ownerAddress != null ? ownerAddress.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (sureName != null ? sureName.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37
					+ (reviewMsg != null ? reviewMsg.hashCode() : 0);
			result = result * 37
					+ (reviewDate != null ? reviewDate.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCatInfo> {
		private static final long serialVersionUID = 1L;

		public String catCareName;

		public String ownerName;

		public String ownerPhone;

		public String ownerAddress;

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
		 * A null message returns right after super, leaving all eleven builder fields null;
		 * otherwise each field is assigned from the message.
		 */
		public Builder(final MCatInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			catCareName = message.catCareName;
			ownerName = message.ownerName;
			ownerPhone = message.ownerPhone;
			ownerAddress = message.ownerAddress;
			type = message.type;
			sureName = message.sureName;
			price = message.price;
			status = message.status;
			reviewMsg = message.reviewMsg;
			reviewDate = message.reviewDate;
			id = message.id;
		}

		@Override
		public MCatInfo build() {
			return new MCatInfo(this);
		}
	}

}
