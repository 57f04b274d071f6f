/*
 * Pairs a total string and a nested MCouponList with a repeated list of MStorePay entries as a
 * Wire protobuf message. Both the public constructor and Builder.build() end up storing pay
 * through immutableCopyOf, while total and coupons are kept as given. equals checks the three
 * fields in tag order. hashCode mixes them with multiplier 37 and caches the result in the
 * inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class MStoreCoupons extends Message {

	public static final String DEFAULT_TOTAL = "";
	public static final List<MStorePay> DEFAULT_PAY = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = STRING)
	public String total;
	/**
	 * No type is given, so tag 2 is the nested MCouponList message rather than a scalar.
	 */
	@ProtoField(tag = 2)
	public MCouponList coupons;
	@ProtoField(label = REPEATED, messageType = MStorePay.class, tag = 3)
	public List<MStorePay> pay = immutableCopyOf(null);

	public MStoreCoupons(String total, MCouponList coupons, List<MStorePay> pay) {
		this.total = total;
		this.coupons = coupons;
		this.pay = immutableCopyOf(pay);
	}

	private MStoreCoupons(Builder builder) {
		this(builder.total, builder.coupons, builder.pay);
		setBuilder(builder);
	}

	public MStoreCoupons() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MStoreCoupons))
			return false;
		MStoreCoupons o = (MStoreCoupons) obj;
		return equals(total, o.total) && equals(coupons, o.coupons)
				&& equals(pay, o.pay);
	}

	@Override
	public int hashCode() {
		// Null pay adds 1, where a null total or coupons adds 0. For example, all three null gives
		// 0, then 0*37+0 = 0, then 0*37+1 = 1.
		int result = hashCode;
		if (result == 0) {
			result = total != null ? total.hashCode() : 0;
			result = result * 37 + (coupons != null ? coupons.hashCode() : 0);
			result = result * 37 + (pay != null ? pay.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MStoreCoupons> {

		public String total;
		public MCouponList coupons;
		public List<MStorePay> pay;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves all three fields null. Otherwise pay is taken through copyOf,
		 * while coupons keeps the same object as the source message.
		 */
		public Builder(MStoreCoupons message) {
			super(message);
			if (message == null)
				return;
			this.total = message.total;
			this.coupons = message.coupons;
			this.pay = copyOf(message.pay);
		}

		@Override
		public MStoreCoupons build() {
			return new MStoreCoupons(this);
		}

	}
}
