/*
 * Wire protobuf message for a review entry with six optional string fields at tags 1 to 6. The
 * public constructor sets them directly. Builder collects them in its own public fields, and
 * build() passes them through the private constructor, while Builder(MReviewInfo) copies an
 * existing message back for editing. equals compares all six fields, and hashCode caches its
 * result in the base class.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MReviewInfo extends Message {

	private static final long serialVersionUID = 1L;
	/**
	 * No constructor applies these empty-string defaults, so unset fields remain null.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_STATUS = "";
	public static final String DEFAULT_CREATEDATE = "";
	public static final String DEFAULT_TB = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String title;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String type;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String status;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String createDate;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String tb;

	/**
	 * The arguments are taken in tag order and stored without checks.
	 */
	public MReviewInfo(String id, String title, String type, String status,
			String createDate, String tb) {
		super();
		this.id = id;
		this.title = title;
		this.type = type;
		this.status = status;
		this.createDate = createDate;
		this.tb = tb;
	}

	public MReviewInfo() {
		super();
	}

	/**
	 * setBuilder runs only after all six fields have been set from the builder.
	 */
	private MReviewInfo(Builder builder) {
		this(builder.id, builder.title, builder.type, builder.status,
				builder.createDate, builder.tb);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MReviewInfo> {
		private static final long serialVersionUID = 1L;

		public String id;

		public String title;

		public String type;

		public String status;

		public String createDate;

		public String tb;

		public Builder() {
			super();
		}

		/**
		 * Passing null leaves every field null, the same as the no-argument builder.
		 */
		public Builder(MReviewInfo _MReviewInfo) {
			super(_MReviewInfo);
			if (_MReviewInfo == null)
				return;
			id = _MReviewInfo.id;
			title = _MReviewInfo.title;
			type = _MReviewInfo.type;
			status = _MReviewInfo.status;
			createDate = _MReviewInfo.createDate;
			tb = _MReviewInfo.tb;
		}

		@Override
		public MReviewInfo build() {
			return new MReviewInfo(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReviewInfo))
			return false;
		MReviewInfo o = (MReviewInfo) obj;
		// Each field is compared in tag order with the null-safe helper, and the first mismatch
		// ends the check.
		return equals(id, o.id) && equals(title, o.title)
				&& equals(type, o.type) && equals(status, o.status)
				&& equals(createDate, o.createDate) && equals(tb, o.tb);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// A stored 0 is treated as not yet computed, so an all-null message, whose hash is 0, is
		// recomputed each time.
		if (result == 0) {
			// Fields are folded in tag order as result*37 plus the field's hash, with null
			// counting as 0; id "a" with title "b" and the rest null gives (97*37+98) times 37 to
			// the fourth power.
			result = (id != null) ? id.hashCode() : 0;
			result = result * 37 + ((title != null) ? title.hashCode() : 0);
			result = result * 37 + ((type != null) ? type.hashCode() : 0);
			result = result * 37 + ((status != null) ? status.hashCode() : 0);
			result = result * 37
					+ ((createDate != null) ? createDate.hashCode() : 0);
			result = result * 37 + ((tb != null) ? tb.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}
}
