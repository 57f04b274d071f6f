/*
 * Bundles five string fields (daily, rank, score, and today's and yesterday's activity data) with
 * an int32 msg and a string msgbox, tagged 1 to 7. Values enter through the seven-argument
 * constructor, either directly or from Builder.build, which passes the builder to setBuilder
 * afterward. equals checks all seven fields, and hashCode folds them in tag order with factor 37,
 * caching the result in the inherited hashCode field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChartsData extends Message {
	public static final String DEFAULT_DAILY = "";
	public static final String DEFAULT_RANK = "";
	public static final String DEFAULT_SCORE = "";
	public static final String DEFAULT_ACTIVITYDATATODAY = "";
	public static final String DEFAULT_ACTIVITYDATAYESTERDAY = "";
	/**
	 * msg is the only non-string field; its default is a boxed 0, while the field itself stays
	 * null when unset.
	 */
	public static final Integer DEFAULT_MSG = Integer.valueOf(0);
	public static final String DEFAULT_MSGBOX = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String daily;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String rank;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String score;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String activitydataToday;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String activitydataYesterday;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public Integer msg;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String msgbox;

	/**
	 * Argument order matches tag order; the two activity-data strings sit side by side, and
	 * swapping them compiles without complaint.
	 */
	public ChartsData(final String daily, final String rank,
			final String score, final String activitydataToday,
			final String activitydataYesterday, final Integer msg,
			final String msgbox) {
		this.daily = daily;
		this.rank = rank;
		this.score = score;
		this.activitydataToday = activitydataToday;
		this.activitydataYesterday = activitydataYesterday;
		this.msg = msg;
		this.msgbox = msgbox;
	}

	public ChartsData() {
	}

	/**
	 * Reached only from Builder.build; the fields are assigned first, and setBuilder then receives
	 * the builder.
	 */
	private ChartsData(final ChartsData.Builder builder) {
		this(builder.daily, builder.rank, builder.score,
				builder.activitydataToday, builder.activitydataYesterday,
				builder.msg, builder.msgbox);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ChartsData))
			return false;
		ChartsData o = (ChartsData) obj;
		return equals(daily, o.daily) && equals(rank, o.rank)
				&& equals(score, o.score)
				&& equals(activitydataToday, o.activitydataToday)
				&& equals(activitydataYesterday, o.activitydataYesterday)
				&& equals(msg, o.msg) && equals(msgbox, o.msgbox);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Null fields count as 0: with only msg = 1 set, the msg step gives 0*37+1 = 1 and the
			// msgbox step gives 1*37+0 = 37.
			result = daily != null ? daily.hashCode() : 0;
			result = result * 37 + (rank != null ? rank.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			result = result * 37
					+ (activitydataToday != null ? activitydataToday.hashCode()
							: 0);
			result = result
					* 37
					+ (activitydataYesterday != null ? activitydataYesterday
							.hashCode() : 0);
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			result = result * 37 + (msgbox != null ? msgbox.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChartsData> {
		private static final long serialVersionUID = 1L;

		public String daily;

		public String rank;

		public String score;

		public String activitydataToday;

		public String activitydataYesterday;

		public Integer msg;

		public String msgbox;

		public Builder() {

		}

		/**
		 * Each of the seven fields is assigned from the message after the base builder receives
		 * it; a null message leaves the builder empty.
		 */
		public Builder(final ChartsData message) {
			super(message);
			if (message == null) {
				return;
			}
			daily = message.daily;
			rank = message.rank;
			score = message.score;
			activitydataToday = message.activitydataToday;
			activitydataYesterday = message.activitydataYesterday;
			msg = message.msg;
			msgbox = message.msgbox;
		}

		@Override
		public ChartsData build() {
			return new ChartsData(this);
		}
	}

}
