/*
 * Wraps a repeated MAct field under tag 1. The no-argument constructor keeps a fresh ArrayList
 * that callers can add to, while the list constructor and the Builder store whatever
 * immutableCopyOf returns for their argument.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message wrapping the activity list under tag 1.
 */
public final class MActList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<MAct> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MAct.class)
    public List<MAct> list = new ArrayList<MAct>();

    public MActList() {
    }

    public MActList(List<MAct> list) {
        // The field initializer's ArrayList is created first and then replaced here.
        this.list = immutableCopyOf(list);
    }

    private MActList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MActList)) return false;
        return equals(list, ((MActList) obj).list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value an empty List gives, and the result is
            // cached in the inherited hashCode field.
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MActList> {

        private static final long serialVersionUID = 1L;
        public List<MAct> list;

        public Builder() {
        }

        public Builder(MActList message) {
            super(message);
            if (message != null) {
                // The builder receives the message's list through copyOf rather than taking the
                // reference directly.
                list = copyOf(message.list);
            }
        }

        @Override
        public MActList build() {
            return new MActList(this);
        }
    }
}
