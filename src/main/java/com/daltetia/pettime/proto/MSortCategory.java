/*
 * Pairs a repeated list of MCategory messages, tag 1, with a single string field sort, tag 2, as a
 * Wire protobuf message. The list is stored through immutableCopyOf, while sort is kept as given.
 * Builder.build() passes both through the two-argument constructor, and equals and hashCode cover
 * both fields.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MSortCategory extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MCategory> DEFAULT_MCATEGORY = immutableCopyOf(null);
	public static final String DEFAULT_SORT = "";

	@ProtoField(label = Message.Label.REPEATED, messageType = MCategory.class, tag = 1)
	public List<MCategory> mCategory = immutableCopyOf(null);

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String sort;

	public MSortCategory() {

	}

	public MSortCategory(List<MCategory> mCategory, String sort) {
		this.mCategory = immutableCopyOf(mCategory);
		this.sort = sort;
	}

	private MSortCategory(Builder builder) {
		this(builder.mCategory, builder.sort);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSortCategory))
			return false;
		MSortCategory o = (MSortCategory) obj;
		return equals(mCategory, o.mCategory) && equals(sort, o.sort);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list counts as 1 and a null sort counts as 0. With mCategory empty and sort
			// null the result is 1*37+0 = 37, which is nonzero and is cached.
			result = mCategory != null ? mCategory.hashCode() : 1;
			result = result * 37 + (sort != null ? sort.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSortCategory> {

		public List<MCategory> mCategory;
		public String sort;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * mCategory is taken through copyOf, while sort, an immutable String, is shared by
		 * reference. A null message leaves both fields null.
		 */
		public Builder(MSortCategory message) {
			super(message);
			if (message == null)
				return;
			this.mCategory = copyOf(message.mCategory);
			this.sort = message.sort;
		}

		@Override
		public MSortCategory build() {
			return new MSortCategory(this);
		}

	}

}
