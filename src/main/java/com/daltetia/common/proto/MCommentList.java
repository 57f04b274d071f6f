/*
 * Wraps repeated MGoodsComment entries under tag 1. equals and hashCode depend only on that list,
 * and the Builder carries the list out of a message and back into a new one.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message wrapping the goods comment list under tag 1.
 */
public final class MCommentList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<MGoodsComment> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MGoodsComment.class)
    public List<MGoodsComment> list = new ArrayList<MGoodsComment>();

    public MCommentList() {
    }

    public MCommentList(List<MGoodsComment> list) {
        // Whatever list the caller passes goes through immutableCopyOf, so the message does not
        // hold the caller's own reference, and a null argument is handed on as is.
        this.list = immutableCopyOf(list);
    }

    private MCommentList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCommentList)) return false;
        // List equality is order-sensitive: the same comments in another order make two messages
        // unequal.
        return equals(list, ((MCommentList) obj).list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null hashes to 1 here and is cached like any other value, because only 0 marks an
            // uncomputed hash.
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MCommentList> {

        private static final long serialVersionUID = 1L;
        public List<MGoodsComment> list;

        public Builder() {
        }

        public Builder(MCommentList message) {
            super(message);
            if (message != null) {
                // The list goes through copyOf on its way into the builder.
                list = copyOf(message.list);
            }
        }

        @Override
        public MCommentList build() {
            return new MCommentList(this);
        }
    }
}
