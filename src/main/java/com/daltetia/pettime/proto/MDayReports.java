/*
 * Wraps a repeated list of MDayReport messages at tag 1, in the same shape as MCategoryList. The
 * Builder's list passes through the private constructor into immutableCopyOf, and equality and
 * hashing depend on that one list.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MDayReports extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MDayReport> DEFAULT_REPORT = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MDayReport.class, tag = 1)
	public List<MDayReport> report = immutableCopyOf(null);

	public MDayReports(List<MDayReport> report) {
		this.report = immutableCopyOf(report);
	}

	private MDayReports(Builder builder) {
		this(builder.report);
		setBuilder(builder);
	}

	public MDayReports() {
		super();
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MDayReports))
			return false;
		return equals(report, ((MDayReports) obj).report);
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, matching the hash the List contract gives an empty list. A
			// computed 0 is simply recomputed on later calls.
			result = report != null ? report.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MDayReports> {

		private static final long serialVersionUID = 1L;

		public List<MDayReport> report;

		public Builder() {
			super();
		}

		public Builder(MDayReports message) {
			super(message);
			if (message == null)
				return;
			// The message's list goes through copyOf instead of a direct assignment.
			this.report = copyOf(message.report);
		}

		@Override
		public MDayReports build() {
			return new MDayReports(this);
		}
	}

}
