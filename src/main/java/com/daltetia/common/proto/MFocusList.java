/*
 * Wraps the repeated MFocus list under tag 1, giving a message whose equality and hash come from
 * that list alone. A Builder can copy the list out of one message and into a new one.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message wrapping the banner list under tag 1.
 */
public final class MFocusList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<MFocus> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MFocus.class)
    public List<MFocus> list = new ArrayList<MFocus>();

    public MFocusList() {
    }

    public MFocusList(List<MFocus> list) {
        // Stores immutableCopyOf's result in place of the initial ArrayList, so later changes to
        // the caller's list are not reflected here.
        this.list = immutableCopyOf(list);
    }

    private MFocusList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFocusList)) return false;
        // The instanceof test also rejects null, and the lists themselves are compared in order.
        return equals(list, ((MFocusList) obj).list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty list and a null list both hash to 1, while equals still tells them apart.
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFocusList> {

        private static final long serialVersionUID = 1L;
        public List<MFocus> list;

        public Builder() {
        }

        public Builder(MFocusList message) {
            super(message);
            if (message != null) {
                // The builder receives the list through copyOf.
                list = copyOf(message.list);
            }
        }

        @Override
        public MFocusList build() {
            return new MFocusList(this);
        }
    }
}
