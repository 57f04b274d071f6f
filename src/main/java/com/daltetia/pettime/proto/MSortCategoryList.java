/*
 * Carries a single repeated field of MSortCategory messages, tag 1, as a Wire protobuf message.
 * The constructor and Builder.build() both pass the list through immutableCopyOf. equals compares
 * only that list, and hashCode caches the list's hash in the inherited field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MSortCategoryList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MSortCategory> DEFAULT_MSORTCATEGORYLIST = immutableCopyOf(null);

	@ProtoField(label = Message.Label.REPEATED, messageType = MSortCategory.class, tag = 1)
	public List<MSortCategory> mSortCategoryList = immutableCopyOf(null);

	public MSortCategoryList() {

	}

	public MSortCategoryList(List<MSortCategory> mSortCategoryList) {
		this.mSortCategoryList = immutableCopyOf(mSortCategoryList);
	}

	private MSortCategoryList(Builder builder) {
		this(builder.mSortCategoryList);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSortCategoryList))
			return false;
		MSortCategoryList o = (MSortCategoryList) obj;
		return equals(mSortCategoryList, o.mSortCategoryList);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// An empty list hashes to 1 under the List contract, and a null list is also mapped to
			// 1, so both are cached on the first call. A list whose own hash happens to be 0 is
			// recomputed on every call.
			result = mSortCategoryList != null ? mSortCategoryList.hashCode()
					: 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSortCategoryList> {

		public List<MSortCategory> mSortCategoryList;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * The base constructor runs before the null check. A null message gives a builder whose
		 * list is null.
		 */
		public Builder(MSortCategoryList message) {
			super(message);
			if (message == null)
				return;
			this.mSortCategoryList = copyOf(message.mSortCategoryList);
		}

		/**
		 * build() checks nothing, so a null list is handed to the constructor as it stands.
		 */
		@Override
		public MSortCategoryList build() {
			return new MSortCategoryList(this);
		}

	}

}
