/*
 * Carries a payment order as two optional strings: an order identifier under tag 1 and pay
 * information under tag 2. It is a Wire protobuf message built directly or through its Builder.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 微信：以下全为必须，支付宝orderId：商户订单号 ，payIno
 * ：支付宝签名信息，需要艾特，和需要编码，直接放这就行。钱的单位是元
 */
public final class MpayInfo extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ORDERID = "";
	public static final String DEFAULT_PAYINO = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String orderId;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String payIno;

	/**
	 * Both values are stored unchanged, so a null argument stays null.
	 */
	public MpayInfo(String orderId, String payIno) {
		this.orderId = orderId;
		this.payIno = payIno;
	}

	private MpayInfo(Builder builder) {
		this(builder.orderId, builder.payIno);
		setBuilder(builder);
	}

	public MpayInfo() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MpayInfo)) return false;
		MpayInfo o = (MpayInfo)obj;
		// Two orders are equal only when both strings match, with null matching only null.
		return equals(orderId, o.orderId) && equals(payIno, o.payIno);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = orderId != null ? orderId.hashCode() : 0;
			// The order id hash is multiplied by 37 and then the pay information hash is added.
			// For example, orderId "a" with payIno null gives 97 × 37 = 3589, and both null give
			// 0, which is never cached.
			result = result * 37 + (payIno != null ? payIno.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MpayInfo> {

		private static final long serialVersionUID = 1L;

		public String orderId;
		public String payIno;

		public Builder() {
		}

		/**
		 * Copies both strings from an existing message. Given null, both stay unset.
		 */
		public Builder(MpayInfo message) {
			super(message);
			if (message == null) return;
			this.orderId = message.orderId;
			this.payIno = message.payIno;
		}

		@Override
		public MpayInfo build() {
			return new MpayInfo(this);
		}
	}

}
