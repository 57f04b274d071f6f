/*
 * Wire protobuf message wrapping a single repeated field of STopic entries. It is built directly
 * from a list or through the nested Builder, and both equals and a cached hashCode depend only on
 * that list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class STopicList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<STopic> DEFAULT_LIST = immutableCopyOf(null);

    public STopicList() {
    }

    public STopicList(List<STopic> _list) {
        this.list = immutableCopyOf(_list);
    }

    private STopicList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof STopicList)) {
            return false;
        } else {
            return equals(list, ((STopicList) obj).list);
        }
    }

    public int hashCode() {
        // A result of 0 means the hash has not been computed yet. A list holding one topic with
        // hash h gives 31*1+h by the List.hashCode rule, and a null list gives 1.
        int result = hashCode;
        if (result == 0) {
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<STopicList> {

        private static final long serialVersionUID = 1L;
        public List<STopic> list;

        public Builder() {
        }

        /**
         * A null message leaves list null; build() then passes that null to the constructor, which
         * wraps it with immutableCopyOf.
         */
        public Builder(STopicList message) {
            super(message);
            if (message != null) {
                list = copyOf(message.list);
            }
        }

        @Override
        public STopicList build() {
            return new STopicList(this);
        }
    }
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = STopic.class)
    public List<STopic> list = immutableCopyOf(null);
}
