/*
 * Wraps the repeated MNotify list under tag 1, with list-based equality and a cached hash. The
 * Builder copies the list from an existing message so that a new list message can be built.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message wrapping the notification list under tag 1.
 */
public final class MNotifyList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<MNotify> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MNotify.class)
    public List<MNotify> list = new ArrayList<MNotify>();

    public MNotifyList() {
    }

    public MNotifyList(List<MNotify> list) {
        // The caller's list is passed through immutableCopyOf instead of being stored directly.
        this.list = immutableCopyOf(list);
    }

    private MNotifyList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MNotifyList)) return false;
        // Messages are equal only if the notifications match one for one in the same order.
        return equals(list, ((MNotifyList) obj).list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null gives 1 rather than 0, so even a missing list gets a cacheable hash.
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MNotifyList> {

        private static final long serialVersionUID = 1L;
        public List<MNotify> list;

        public Builder() {
        }

        public Builder(MNotifyList message) {
            super(message);
            if (message != null) {
                // The message's list reaches the builder through copyOf rather than as the same
                // reference.
                list = copyOf(message.list);
            }
        }

        @Override
        public MNotifyList build() {
            return new MNotifyList(this);
        }
    }
}
