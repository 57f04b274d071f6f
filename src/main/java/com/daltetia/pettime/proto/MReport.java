/*
 * Wire protobuf message carrying two string fields, feedWeight at tag 1 and eatWeight at tag 2. It
 * is built either directly or through its Builder, compares both fields for equality, and caches
 * its hash after first use.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MReport extends Message
{
	
	private static final long serialVersionUID = 1L;
	public static final String DEFAULT_FEEDWEIGHT = "";
	public static final String DEFAULT_EATWEIGHT = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String feedWeight;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String eatWeight;

	public MReport(String feedWeight, String eatWeight)
	{
		super();
		this.feedWeight = feedWeight;
		this.eatWeight = eatWeight;
	}
	
	public MReport()
	{
		super();
	}
	
	/**
	 * Copies the builder's two fields first, then passes the builder to the base class through
	 * setBuilder.
	 */
	private MReport(Builder builder)
	{
		this(builder.feedWeight, builder.eatWeight);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MReport>
	{
		private static final long serialVersionUID = 1L;
		
		public String feedWeight;

		public String eatWeight;

		public Builder()
		{
			super();
		}

		/**
		 * A null source yields an empty builder with both fields null.
		 */
		public Builder(MReport tMReport)
		{
			super(tMReport);
			if (tMReport == null)
				return;
			feedWeight = tMReport.feedWeight;
			eatWeight = tMReport.eatWeight;
		}

		@Override
		public MReport build()
		{
			return new MReport(this);
		}
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReport))
			return false;
		MReport o = (MReport) obj;
		return equals(feedWeight, o.feedWeight) && equals(eatWeight, o.eatWeight);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// With feedWeight "a" (97) and eatWeight "b" (98), the hash is 97*37+98 = 3687; two
			// null fields give 0, which reads as not yet computed, so that hash is rebuilt on each
			// call.
			result = (feedWeight != null) ? feedWeight.hashCode() : 0;
			result = result * 37 + ((eatWeight != null) ? eatWeight.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}
}
