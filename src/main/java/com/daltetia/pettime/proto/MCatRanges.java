/*
 * Carries six string fields (range, cat, reg, catClass, points and rings) under tags 1 to 6. The
 * six-argument constructor assigns the fields, and the private Builder-based constructor reuses it
 * before calling setBuilder. equals and hashCode both cover all six fields in tag order, and the
 * hash is cached once it is non-zero.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCatRanges extends Message {
	/**
	 * The constructors never assign these defaults, so an unset field is null rather than its
	 * DEFAULT_ value.
	 */
	public static final String DEFAULT_RANGE = "";
	public static final String DEFAULT_CAT = "";
	public static final String DEFAULT_REG = "";
	public static final String DEFAULT_CATCLASS = "";
	public static final String DEFAULT_POINTS = "";
	public static final String DEFAULT_RINGS = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String range;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String cat;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String reg;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String catClass;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String points;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String rings;

	public MCatRanges(final String range, final String cat, final String reg,
			final String catClass, final String points, final String rings) {
		this.range = range;
		this.cat = cat;
		this.reg = reg;
		this.catClass = catClass;
		this.points = points;
		this.rings = rings;
	}

	public MCatRanges() {
	}

	private MCatRanges(final MCatRanges.Builder builder) {
		this(builder.range, builder.cat, builder.reg, builder.catClass,
				builder.points, builder.rings);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCatRanges))
			return false;
		MCatRanges o = (MCatRanges) obj;
		return equals(range, o.range) && equals(cat, o.cat)
				&& equals(reg, o.reg) && equals(catClass, o.catClass)
				&& equals(points, o.points) && equals(rings, o.rings);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: with only reg set and a hash of 3, the steps give 3, then 111, then 4107,
			// then 151959. Once the result is non-zero, the cached value is returned as is, even
			// if a public field is reassigned afterward.
			result = range != null ? range.hashCode() : 0;
			result = result * 37 + (cat != null ? cat.hashCode() : 0);
			result = result * 37 + (reg != null ? reg.hashCode() : 0);
			result = result * 37 + (catClass != null ? catClass.hashCode() : 0);
			result = result * 37 + (points != null ? points.hashCode() : 0);
			result = result * 37 + (rings != null ? rings.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCatRanges> {
		private static final long serialVersionUID = 1L;

		public String range;

		public String cat;

		public String reg;

		public String catClass;

		public String points;

		public String rings;

		public Builder() {

		}

		/**
		 * A null message leaves all six builder fields null.
		 */
		public Builder(final MCatRanges message) {
			super(message);
			if (message == null) {
				return;
			}
			range = message.range;
			cat = message.cat;
			reg = message.reg;
			catClass = message.catClass;
			points = message.points;
			rings = message.rings;
		}

		@Override
		public MCatRanges build() {
			return new MCatRanges(this);
		}
	}

}
