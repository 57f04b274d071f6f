/*
 * Wraps a repeated list of MCatRanges messages under tag 1, with a Builder for construction and
 * with equals and hashCode based on the list.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCatRangesList extends Message {
	public static final List<MCatRanges> DEFAULT_CATRANGESINFOLIST = Message
			.immutableCopyOf(null);

	private static final long serialVersionUID = 1L;

	/**
	 * A repeated field: tag 1 may occur many times in encoded data, and each occurrence is one
	 * MCatRanges entry.
	 */
	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MCatRanges.class)
	public List<MCatRanges> catRangesInfoList;

	public MCatRangesList() {
		catRangesInfoList = Message.immutableCopyOf(null);
	}

	public MCatRangesList(final List<MCatRanges> catRangesInfoList) {
		this.catRangesInfoList = Message.immutableCopyOf(catRangesInfoList);
	}

	private MCatRangesList(final MCatRangesList.Builder builder) {
		this(builder.catRangesInfoList);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MCatRangesList)) {
			return false;
		}
		return equals(catRangesInfoList,
				((MCatRangesList) obj).catRangesInfoList);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Zero means the hash is not cached yet; a null list yields 1, which matches an empty
			// list's hash under the List contract, so those two cases hash alike.
			result = catRangesInfoList != null ? catRangesInfoList.hashCode()
					: 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCatRangesList> {
		private static final long serialVersionUID = 1L;

		public List<MCatRanges> catRangesInfoList;

		public Builder() {

		}

		/**
		 * With a null message the builder's list stays null; build then passes null to
		 * immutableCopyOf, the same call the no-argument constructor makes.
		 */
		public Builder(final MCatRangesList message) {
			super(message);
			if (message == null) {
				return;
			}
			catRangesInfoList = MCatRangesList
					.copyOf(message.catRangesInfoList);
		}

		@Override
		public MCatRangesList build() {
			return new MCatRangesList(this);
		}
	}

}
