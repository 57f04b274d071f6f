/*
 * Carries a repeated list of Mbd messages under tag 1 as a Wire protobuf message. The list passes
 * through immutableCopyOf when it goes into a message and through copyOf when it goes back into a
 * Builder. equals compares the lists as a whole.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class Mbds extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * 版本信息
	 */
	public static final List<Mbd> DEFAULT_BDS = immutableCopyOf(null);

	/**
	 * The field starts from immutableCopyOf(null), so the no-argument constructor gives it the
	 * same starting value as DEFAULT_BDS.
	 */
	@ProtoField(tag = 1, messageType = Mbd.class, label = Label.REPEATED)
	public List<Mbd> bds = immutableCopyOf(null);

	public Mbds(List<Mbd> bds) {
		this.bds = immutableCopyOf(bds);
	}

	private Mbds(Builder builder) {
		this(builder.bds);
		setBuilder(builder);
	}

	public Mbds() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof Mbds)) return false;
		Mbds o = (Mbds)obj;
		return equals(bds, o.bds);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list contributes 1, unlike the 0 that the other messages here use for a null
			// scalar field.
			result = bds != null ? bds.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Mbds> {

		private static final long serialVersionUID = 1L;

		public List<Mbd> bds;

		public Builder() {
		}

		public Builder(Mbds message) {
			super(message);
			if (message == null) return;
			// The list is passed through copyOf instead of being assigned by reference.
			this.bds = copyOf(message.bds);
		}

		@Override
		public Mbds build() {
			return new Mbds(this);
		}
	}

}
