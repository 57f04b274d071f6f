/*
 * Wraps a repeated field of PUser messages under tag 1 as a Wire protobuf message, built either
 * directly from a list or through Builder. Both the field initializer and the list constructor
 * pass their list through immutableCopyOf, and Builder reads the list back through copyOf.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class SRuleUserList extends Message {

    private static final long serialVersionUID = 1L;

    public static final List<PUser> DEFAULT_USERS = immutableCopyOf(null);

    @ProtoField(tag = 1, messageType = PUser.class, label = REPEATED)
    public List<PUser> users = immutableCopyOf(null);

    public SRuleUserList() {
    }

    public SRuleUserList(List<PUser> users) {
        // The field initializer has already run by this point, so this assignment replaces the
        // list it produced.
        this.users = immutableCopyOf(users);
    }

    private SRuleUserList(Builder builder) {
        this(builder.users);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SRuleUserList)) {
            return false;
        }
        SRuleUserList o = (SRuleUserList) obj;
        return equals(users, o.users);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes to 1, the same value List.hashCode gives an empty list, so an empty
        // user list and a null one cache the same hash.
        return result != 0 ? result : (hashCode =
                users != null ? users.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<SRuleUserList> {

        private static final long serialVersionUID = 1L;

        public List<PUser> users;

        public Builder() {
        }

        public Builder(SRuleUserList message) {
            super(message);
            if (message == null) return;
            // Reads the list through copyOf rather than assigning message.users directly. build()
            // then sends this list back through immutableCopyOf in the constructor.
            this.users = copyOf(message.users);
        }

        @Override
        public SRuleUserList build() {
            return new SRuleUserList(this);
        }
    }

}
