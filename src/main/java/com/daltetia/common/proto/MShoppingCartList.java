/*
 * Wraps a list of MShoppingCart entries together with one total string as a Wire protobuf message.
 * Builder feeds its two fields through the private constructor into the public one, and
 * Builder(message) reverses that with copyOf on the list. equals and hashCode compare and mix both
 * fields, and the hash is cached in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class MShoppingCartList extends Message {

	public static final List<MShoppingCart> DEFAULT_CART = immutableCopyOf(null);
	public static final String DEFAULT_TOTAL = "";
	private static final long serialVersionUID = 1L;

	/**
	 * Tag 1 repeats nested MShoppingCart messages, so each element carries its own store, goods
	 * and total fields.
	 */
	@ProtoField(label = REPEATED, messageType = MShoppingCart.class, tag = 1)
	public List<MShoppingCart> cart = immutableCopyOf(null);
	@ProtoField(tag = 2, type = STRING)
	public String total;

	public MShoppingCartList(List<MShoppingCart> cart, String total) {
		this.cart = immutableCopyOf(cart);
		this.total = total;
	}

	private MShoppingCartList(Builder builder) {
		this(builder.cart, builder.total);
		setBuilder(builder);
	}

	public MShoppingCartList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MShoppingCartList))
			return false;
		MShoppingCartList o = (MShoppingCartList) obj;
		return equals(cart, o.cart) && equals(total, o.total);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Example: cart null and total null give 1, then 1*37+0 = 37. A computed 0 is never cached
		// and is recomputed on each call.
		if (result == 0) {
			result = cart != null ? cart.hashCode() : 1;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MShoppingCartList> {

		public List<MShoppingCart> cart;
		public String total;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves both fields null. Otherwise the list is taken through copyOf and
		 * total is assigned as is.
		 */
		public Builder(MShoppingCartList message) {
			super(message);
			if (message == null)
				return;
			this.cart = copyOf(message.cart);
			this.total = message.total;
		}

		@Override
		public MShoppingCartList build() {
			return new MShoppingCartList(this);
		}

	}
}
