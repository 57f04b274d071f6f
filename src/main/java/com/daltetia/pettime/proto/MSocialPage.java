/*
 * Carries five repeated string fields, tags 1 to 5, as a Wire protobuf message. The five-list
 * constructor and Builder.build() both pass each list through immutableCopyOf rather than storing
 * it as given. equals and hashCode compare and hash the five lists in tag order.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MSocialPage extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults for the five repeated fields, made the same way as the fields' initial values. No
	 * constructor reads them.
	 */
	public static final List<String> DEFAULT_PETCIRCLE = immutableCopyOf(null);
	public static final List<String> DEFAULT_ACT = immutableCopyOf(null);
	public static final List<String> DEFAULT_PETLY = immutableCopyOf(null);
	public static final List<String> DEFAULT_PETPZ = immutableCopyOf(null);
	public static final List<String> DEFAULT_PETYY = immutableCopyOf(null);

	/**
	 * Each field starts from immutableCopyOf(null), which is what an instance made with the empty
	 * constructor keeps. The five-list constructor replaces all five.
	 */
	@ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
	public List<String> petCircle = immutableCopyOf(null);

	@ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.STRING)
	public List<String> act = immutableCopyOf(null);

	@ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.STRING)
	public List<String> petLy = immutableCopyOf(null);

	@ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.STRING)
	public List<String> petPz = immutableCopyOf(null);

	@ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.STRING)
	public List<String> petYy = immutableCopyOf(null);

	public MSocialPage() {

	}

	/**
	 * Every argument goes through immutableCopyOf instead of being assigned directly, the same
	 * path that Builder.build() reaches through the private constructor.
	 */
	public MSocialPage(List<String> petCircle, List<String> act,
			List<String> petLy, List<String> petPz, List<String> petYy) {
		this.petCircle = immutableCopyOf(petCircle);
		this.act = immutableCopyOf(act);
		this.petLy = immutableCopyOf(petLy);
		this.petPz = immutableCopyOf(petPz);
		this.petYy = immutableCopyOf(petYy);
	}

	private MSocialPage(Builder builder) {
		this(builder.petCircle, builder.act, builder.petLy, builder.petPz,
				builder.petYy);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSocialPage))
			return false;
		MSocialPage o = (MSocialPage) obj;
		// The lists are compared in tag order with the inherited helper, and the comparison stops
		// at the first list that differs.
		return equals(petCircle, o.petCircle) && equals(act, o.act)
				&& equals(petLy, o.petLy) && equals(petPz, o.petPz)
				&& equals(petYy, o.petYy);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list contributes 1, the same value that List.hashCode gives an empty list, so
			// null and empty lists hash alike. With all five lists empty the fold runs 1, 38,
			// 1407, 52060, 1926221. That result is nonzero, so it is cached in the inherited
			// hashCode field.
			result = petCircle != null ? petCircle.hashCode() : 1;
			result = result * 37 + (act != null ? act.hashCode() : 1);
			result = result * 37 + (petLy != null ? petLy.hashCode() : 1);
			result = result * 37 + (petPz != null ? petPz.hashCode() : 1);
			result = result * 37 + (petYy != null ? petYy.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSocialPage> {

		public List<String> petCircle;
		public List<String> act;
		public List<String> petLy;
		public List<String> petPz;
		public List<String> petYy;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * Each list is taken through copyOf, unlike the plain reference copy used for string
		 * fields. A null message leaves all five lists null.
		 */
		public Builder(MSocialPage message) {
			super(message);
			if (message == null)
				return;
			this.petCircle = copyOf(message.petCircle);
			this.act = copyOf(message.act);
			this.petLy = copyOf(message.petLy);
			this.petPz = copyOf(message.petPz);
			this.petYy = copyOf(message.petYy);
		}

		/**
		 * build() checks nothing, so any list left unset reaches the constructor as null.
		 */
		@Override
		public MSocialPage build() {
			return new MSocialPage(this);
		}

	}

}
