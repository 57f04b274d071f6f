/*
 * Wire protobuf message holding a repeated list of SUser under tag 1. It is created directly or
 * through the nested Builder, whose build passes its list to the public constructor. Equality
 * compares the lists, and the hash is cached after it is first computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message wrapping a list of users under tag 1.
 */
public final class SUserList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<SUser> DEFAULT_USERS = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = SUser.class)
    public List<SUser> users = new ArrayList<SUser>();

    public SUserList() {
    }

    public SUserList(List<SUser> users) {
        // Replaces the ArrayList from the field initializer with the result of Wire's
        // immutableCopyOf.
        this.users = immutableCopyOf(users);
    }

    private SUserList(Builder builder) {
        this(builder.users);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SUserList)) return false;
        return equals(users, ((SUserList) obj).users);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, and an empty list also hashes to 1 under the List contract,
            // so the two cases share a hash.
            result = users != null ? users.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SUserList> {

        private static final long serialVersionUID = 1L;
        public List<SUser> users;

        public Builder() {
        }

        public Builder(SUserList message) {
            super(message);
            if (message != null) {
                users = copyOf(message.users);
            }
        }

        @Override
        public SUserList build() {
            return new SUserList(this);
        }
    }
}
