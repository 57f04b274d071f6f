package com.daltetia.common.proto;

import com.squareup.wire.Message;

/**
 * Wire message for a store's coupons (MStoreCoupons.coupons, tag 2). No caller reads a field of
 * it, so it carries none.
 */
public final class MCouponList extends Message {

    private static final long serialVersionUID = 1L;

    public MCouponList() {
    }

    private MCouponList(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MCouponList;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MCouponList> {

        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(MCouponList message) {
            super(message);
        }

        @Override
        public MCouponList build() {
            return new MCouponList(this);
        }
    }
}
