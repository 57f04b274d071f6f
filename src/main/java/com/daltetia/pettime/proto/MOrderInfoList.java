/*
 * Wire protobuf message wrapping a repeated list of MOrderInfo records on tag 1, built the same
 * way as the other list wrappers: each assignment of orderInfoList runs through immutableCopyOf,
 * and the builder path reaches it through the list constructor.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MOrderInfoList extends Message {

    public static final List<MOrderInfo> DEFAULT_ORDERINFOLIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    @ProtoField(tag = 1, messageType = MOrderInfo.class, label = Label.REPEATED)
    public List<MOrderInfo> orderInfoList = immutableCopyOf(null);

    public MOrderInfoList() {
        super();
    }

    public MOrderInfoList(List<MOrderInfo> orderInfoList) {
        this.orderInfoList = immutableCopyOf(orderInfoList);
    }

    private MOrderInfoList(Builder builder) {
        this(builder.orderInfoList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MOrderInfoList)) return false;
        MOrderInfoList o = (MOrderInfoList) obj;
        return equals(orderInfoList, o.orderInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null maps to 1, the same hash an empty list has; the value is cached in the
            // inherited field unless it is zero.
            result = orderInfoList != null ? orderInfoList.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MOrderInfoList> {

        private static final long serialVersionUID = 1L;
        public List<MOrderInfo> orderInfoList;

        public Builder() {
            super();
        }

        public Builder(MOrderInfoList message) {
            super(message);
            // Without a source message orderInfoList stays null until set, and build() hands that
            // null to immutableCopyOf.
            if (message != null) this.orderInfoList = copyOf(message.orderInfoList);
        }

        @Override
        public MOrderInfoList build() {
            return new MOrderInfoList(this);
        }

    }

}
