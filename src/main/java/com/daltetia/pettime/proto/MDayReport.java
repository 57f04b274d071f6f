/*
 * Carries three int32 protobuf fields, day, feed and eat, at tags 1 to 3. They are boxed Integers,
 * so each can be null when unset. The Builder gathers values and build() passes them positionally
 * through the private constructor. equals and the cached hashCode use all three fields in tag
 * order.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MDayReport extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_DAY = 0;
	public static final Integer DEFAULT_FEED = 0;
	public static final Integer DEFAULT_EAT = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer day;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer feed;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer eat;

	/**
	 * The arguments are positional and all Integer, so swapping two of them compiles without
	 * complaint.
	 */
	public MDayReport(Integer day, Integer feed, Integer eat) {
		this.day = day;
		this.feed = feed;
		this.eat = eat;
	}

	private MDayReport(Builder builder) {
		this(builder.day, builder.feed, builder.eat);
		setBuilder(builder);
	}

	public MDayReport() {
		super();
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MDayReport))
			return false;
		MDayReport o = (MDayReport) obj;
		return equals(day, o.day) && equals(feed, o.feed) && equals(eat, o.eat);
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: day 1, feed 2 and eat 3 give 1, then 1*37+2 = 39, then 39*37+3 = 1446. The
			// result is stored so later calls skip the arithmetic.
			result = (day != null ? day.hashCode() : 0);
			result = result * 37 + (feed != null ? feed.hashCode() : 0);
			result = result * 37 + (eat != null ? eat.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MDayReport> {

		private static final long serialVersionUID = 1L;

		public Integer day;

		public Integer feed;

		public Integer eat;

		public Builder() {
			super();
		}

		public Builder(MDayReport message) {
			super(message);
			if (message == null)
				return;
			this.day = message.day;
			this.feed = message.feed;
			this.eat = message.eat;
		}

		@Override
		public MDayReport build() {
			return new MDayReport(this);
		}
	}

}
