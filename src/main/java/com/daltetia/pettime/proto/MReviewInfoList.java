/*
 * Wire protobuf message wrapping one repeated field of MReviewInfo messages at tag 1. The message
 * keeps the entries as an immutable list, while its Builder holds a plain list.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MReviewInfoList extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * immutableCopyOf(null) gives an empty list, so both this default and the field start empty
	 * rather than null.
	 */
	public static final List<MReviewInfo> DEFAULT_REVIEWINFOLIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MReviewInfo.class)
	public List<MReviewInfo> reviewInfoList = immutableCopyOf(null);

	public MReviewInfoList(List<MReviewInfo> reviewInfoList) {
		super();
		// The caller's list is copied into an immutable one, so later changes to it do not reach
		// the message; a null argument becomes an empty list.
		this.reviewInfoList = immutableCopyOf(reviewInfoList);
	}

	public MReviewInfoList() {
		super();
	}

	private MReviewInfoList(Builder builder) {
		this(builder.reviewInfoList);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MReviewInfoList> {
		private static final long serialVersionUID = 1L;

		public List<MReviewInfo> reviewInfoList;

		public Builder() {
			super();
		}

		public Builder(MReviewInfoList mind) {
			super(mind);
			if (mind == null)
				return;
			// copyOf gives the builder its own changeable list, separate from the source message's
			// immutable one.
			reviewInfoList = copyOf(mind.reviewInfoList);
		}

		@Override
		public MReviewInfoList build() {
			// A builder whose list was never set passes null here, and the constructor turns that
			// into an empty list.
			return new MReviewInfoList(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReviewInfoList))
			return false;
		MReviewInfoList o = (MReviewInfoList) obj;
		return equals(reviewInfoList, o.reviewInfoList);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// An empty list and the null branch both give 1, so in those cases the cached value is
			// non-zero and is computed only once.
			result = (reviewInfoList != null) ? reviewInfoList.hashCode() : 1;
			this.hashCode = result;
		}
		return result;
	}
}
