/*
 * Carries a cart grouped under a store id and name as a Wire protobuf message, with cart lines, an
 * item count, a total, a coupon, express entries and integer payType codes. Values come in through
 * the public constructor or through Builder. Builder.build() passes its fields to the private
 * constructor, which routes them through the public one and then hands the builder to the base
 * class. Lists are stored via immutableCopyOf, and Builder(message) takes them back out with
 * copyOf. equals and hashCode cover all eight fields in tag order, and the hash is cached in the
 * inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class MShoppingCart extends Message {

	public static final String DEFAULT_STOREID = "";
	public static final String DEFAULT_STORENAME = "";
	/**
	 * List defaults come from immutableCopyOf(null), the same call that gives the list fields
	 * below their starting value, so an unset list and its DEFAULT_ constant are built alike.
	 */
	public static final List<MCart> DEFAULT_GOODS = immutableCopyOf(null);
	public static final Integer DEFAULT_GOODSNUM = 0;
	public static final String DEFAULT_TOTAL = "";
	public static final List<MExpress> DEFAULT_EXPRESS = immutableCopyOf(null);
	public static final List<Integer> DEFAULT_PAYTYPE = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	/**
	 * Tag numbers are the protobuf wire identifiers, and renumbering or reusing one changes how
	 * bytes from a peer decode. Tag 6 gives no type, so coupon is encoded as the nested MCoupon
	 * message.
	 */
	@ProtoField(tag = 1, type = STRING)
	public String storeId;
	@ProtoField(tag = 2, type = STRING)
	public String storeName;
	@ProtoField(label = REPEATED, messageType = MCart.class, tag = 3)
	public List<MCart> goods = immutableCopyOf(null);
	@ProtoField(tag = 4, type = INT32)
	public Integer goodsNum;
	@ProtoField(tag = 5, type = STRING)
	public String total;
	@ProtoField(tag = 6)
	public MCoupon coupon;
	@ProtoField(label = REPEATED, messageType = MExpress.class, tag = 7)
	public List<MExpress> express = immutableCopyOf(null);
	@ProtoField(label = REPEATED, tag = 8, type = INT32)
	public List<Integer> payType = immutableCopyOf(null);

	/**
	 * Scalars and coupon are stored as passed, null included. Each list goes through
	 * immutableCopyOf rather than being stored as given.
	 */
	public MShoppingCart(String storeId, String storeName,
			List<MCart> goods, Integer goodsNum, String total, MCoupon coupon,
			List<MExpress> express, List<Integer> payType) {
		this.storeId = storeId;
		this.storeName = storeName;
		this.goods = immutableCopyOf(goods);
		this.goodsNum = goodsNum;
		this.total = total;
		this.coupon = coupon;
		this.express = immutableCopyOf(express);
		this.payType = immutableCopyOf(payType);
	}

	/**
	 * Called only from Builder.build(). The builder's fields go through the public constructor
	 * first, because the delegating this(...) call must come first. setBuilder then runs once
	 * every field is assigned.
	 */
	private MShoppingCart(Builder builder) {
		this(builder.storeId, builder.storeName,
                builder.goods, builder.goodsNum,
                builder.total, builder.coupon,
                builder.express, builder.payType);
		setBuilder(builder);
	}

	/**
	 * Leaves the scalars and coupon null and the lists at their field initializers.
	 */
	public MShoppingCart() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MShoppingCart))
			return false;
		MShoppingCart o = (MShoppingCart) obj;
		return equals(storeId, o.storeId)
				&& equals(storeName, o.storeName)
				&& equals(goods, o.goods)
				&& equals(goodsNum, o.goodsNum)
				&& equals(total, o.total)
				&& equals(coupon, o.coupon)
				&& equals(express, o.express)
				&& equals(payType, o.payType);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
		// cart whose fields happen to hash to 0 is recomputed on every call. Null lists add 1 and
		// other null fields add 0.
		int result = hashCode;
		if (result == 0) {
			result = storeId != null ? storeId.hashCode() : 0;
			result = result * 37
					+ (storeName != null ? storeName.hashCode() : 0);
			result = result * 37 + (goods != null ? goods.hashCode() : 1);
			result = result * 37
					+ (goodsNum != null ? goodsNum.hashCode() : 0);
			result = result * 37 + (total != null ? total.hashCode() : 0);
			result = result * 37 + (coupon != null ? coupon.hashCode() : 0);
			result = result * 37 + (express != null ? express.hashCode() : 1);
			result = result * 37 + (payType != null ? payType.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Fields are public and unchecked, so build() may be called with any of them null.
	 */
	public static final class Builder extends Message.Builder<MShoppingCart> {

		public String storeId;
		public String storeName;
		public List<MCart> goods;
		public Integer goodsNum;
		public String total;
		public MCoupon coupon;
		public List<MExpress> express;
		public List<Integer> payType;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * With a null message this returns early and leaves every field null. Otherwise the lists
		 * are taken through copyOf, while coupon keeps the same MCoupon object as the source
		 * message.
		 */
		public Builder(MShoppingCart message) {
			super(message);
			if (message == null)
				return;
			this.storeId = message.storeId;
			this.storeName = message.storeName;
			this.goods = copyOf(message.goods);
			this.goodsNum = message.goodsNum;
			this.total = message.total;
			this.coupon = message.coupon;
			this.express = copyOf(message.express);
			this.payType = copyOf(message.payType);
		}

		@Override
		public MShoppingCart build() {
			return new MShoppingCart(this);
		}

	}
}
