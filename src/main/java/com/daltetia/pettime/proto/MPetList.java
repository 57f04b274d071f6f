/*
 * Wire protobuf message wrapping a repeated list of MPet entries on tag 1. The field starts from
 * immutableCopyOf(null), and both the list constructor and Builder.build() reassign it through
 * immutableCopyOf, so every stored list passes through that helper.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPetList extends Message {

    public static final List<MPet> DEFAULT_PETS = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    @ProtoField(tag = 1, messageType = MPet.class, label = Label.REPEATED)
    public List<MPet> pets = immutableCopyOf(null);

    public MPetList() {
        super();
    }

    public MPetList(List<MPet> pets) {
        this.pets = immutableCopyOf(pets);
    }

    private MPetList(Builder builder) {
        this(builder.pets);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MPetList)) return false;
        MPetList o = (MPetList) obj;
        return equals(pets, o.pets);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null and an empty list both hash to 1; any other result is cached unless it is zero.
            result = pets != null ? pets.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MPetList> {

        private static final long serialVersionUID = 1L;
        public List<MPet> pets;

        public Builder() {
            super();
        }

        public Builder(MPetList message) {
            super(message);
            // A null message leaves pets null in the builder.
            if (message != null) this.pets = copyOf(message.pets);
        }

        @Override
        public MPetList build() {
            return new MPetList(this);
        }

    }

}
