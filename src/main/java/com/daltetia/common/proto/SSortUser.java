/*
 * Wire protobuf message that pairs a desc string with a repeated list of SUser entries. It is
 * built either through the public two-argument constructor or through the nested Builder, whose
 * build() sends the builder's fields to that same constructor and then registers the builder with
 * the Message base.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class SSortUser extends Message {

    public static final String DEFAULT_DESC = "";
    public static final List<SUser> DEFAULT_USERS = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;

    public SSortUser() {
    }

    public SSortUser(String desc, List<SUser> list) {
        this.desc = desc;
        this.users = immutableCopyOf(list);
    }

    private SSortUser(Builder builder) {
        this(builder.desc, builder.users);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof SSortUser)) {
            return false;
        } else {
            SSortUser sSortUser = (SSortUser) obj;
            return equals(desc, sSortUser.desc) && equals(users, sSortUser.users);
        }
    }

    public int hashCode() {
        // The hashCode field is inherited from Message, and 0 means the hash has not been computed
        // yet. Example: with desc "" (hash 0) and an empty users list (hash 1), the result is
        // 0*37+1 = 1, which is then cached.
        int result = hashCode;
        if (result == 0) {
            int descHash;
            if (desc != null)
                descHash = desc.hashCode();
            else
                descHash = 0;
            result = descHash * 37 + (users != null ? users.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String desc;
    /**
     * REPEATED fields name their element class in messageType because the List's generic type is
     * erased at runtime.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SUser.class)
    public List<SUser> users = immutableCopyOf(null);

    public static final class Builder extends Message.Builder<SSortUser> {

        private static final long serialVersionUID = 1L;
        public String desc;
        public List<SUser> users;

        public Builder() {
        }

        /**
         * Starts from an existing message's values so they can be changed and rebuilt; users goes
         * through copyOf, and a null message leaves both fields null.
         */
        public Builder(SSortUser sSortUser) {
            super(sSortUser);
            if (sSortUser != null) {
                desc = sSortUser.desc;
                users = copyOf(sSortUser.users);
            }
        }

        public SSortUser build() {
            return new SSortUser(this);
        }
    }
}
