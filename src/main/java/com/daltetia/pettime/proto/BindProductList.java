/*
 * Wraps a repeated list of BindProduct messages under tag 1, in the same shape as BindPetList:
 * each public constructor passes the list through immutableCopyOf, equality compares the lists,
 * and the hash is cached after the first call.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class BindProductList extends Message {
	public static final List<BindProduct> DEFAULT_BINDPRODUCT = Message
			.immutableCopyOf(null);

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = BindProduct.class)
	public List<BindProduct> bindProduct;

	public BindProductList() {
		bindProduct = Message.immutableCopyOf(null);
	}

	/**
	 * The no-argument constructor makes the same immutableCopyOf call with null, so both paths
	 * treat the list alike.
	 */
	public BindProductList(final List<BindProduct> bindProduct) {
		this.bindProduct = Message.immutableCopyOf(bindProduct);
	}

	private BindProductList(final BindProductList.Builder builder) {
		this(builder.bindProduct);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof BindProductList)) {
			return false;
		}
		return equals(bindProduct, ((BindProductList) obj).bindProduct);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list yields 1, the same hash an empty list gives under the List contract, and
			// the result is stored in the inherited cache.
			result = bindProduct != null ? bindProduct.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<BindProductList> {
		private static final long serialVersionUID = 1L;

		public List<BindProduct> bindProduct;

		public Builder() {

		}

		public Builder(final BindProductList message) {
			super(message);
			if (message == null) {
				return;
			}
			bindProduct = BindProductList.copyOf(message.bindProduct);
		}

		@Override
		public BindProductList build() {
			return new BindProductList(this);
		}
	}

}
