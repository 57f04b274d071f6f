/*
 * Carries a repeated list of MPet messages under protobuf tag 1, built through the nested Builder
 * or the list constructor. Equality and hashing depend only on that list, and the hash is cached
 * in the inherited hashCode field after its first computation.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class BindPetList extends Message {
	public static final List<MPet> DEFAULT_PETS = Message.immutableCopyOf(null);

	private static final long serialVersionUID = 1L;

	/**
	 * Encoded data finds this list by tag 1, so the tag must stay fixed.
	 */
	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MPet.class)
	public List<MPet> pets;

	public BindPetList() {
		pets = Message.immutableCopyOf(null);
	}

	public BindPetList(final List<MPet> pets) {
		this.pets = Message.immutableCopyOf(pets);
	}

	private BindPetList(final BindPetList.Builder builder) {
		this(builder.pets);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof BindPetList)) {
			return false;
		}
		return equals(pets, ((BindPetList) obj).pets);
	}

	@Override
	public int hashCode() {
		// Zero marks an uncomputed hash; a null list and an empty list both give 1, since
		// List.hashCode starts from 1.
		int result = hashCode;
		if (result == 0) {
			result = pets != null ? pets.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<BindPetList> {
		private static final long serialVersionUID = 1L;

		public List<MPet> pets;

		public Builder() {

		}

		public Builder(final BindPetList message) {
			super(message);
			if (message == null) {
				return;
			}
			pets = BindPetList.copyOf(message.pets);
		}

		@Override
		public BindPetList build() {
			return new BindPetList(this);
		}
	}

}
